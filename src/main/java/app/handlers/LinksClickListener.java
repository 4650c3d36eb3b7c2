/*
 * Opens external destinations from the links screen. LinksFragment gives each text item a listener
 * with a fixed index, and onClick turns that index into an Intent. Index 0, and any index past 4,
 * opens the app's store page; 1 shares a message with a store link; 2 opens the more-apps screen;
 * 3 opens a web page; and 4 plays a video whose id the fragment holds.
 */
package app.handlers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelrivex.Extras.ActivityMoreApps;
import com.pelrivex.urdualphabet.R;

public final class LinksClickListener implements View.OnClickListener {
    public final int index;
    public final LinksFragment fragment;

    public LinksClickListener(LinksFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object target;
        switch (this.index) {
            case 0:
                // ACTION_VIEW with an https URI lets the system pick a browser or store app. If
                // nothing can handle it, startActivity throws ActivityNotFoundException, which
                // this case does not catch.
                target = Uri.parse("https://play.google.com/store/apps/details?id=com.appmaker.urdualphabet&hl=en");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, (Uri) target);
                this.fragment.startActivity(likeIng);
                break;
            case 1:
                LinksFragment shareorg = this.fragment;
                // The shared link is built from the running package name, not from the fixed id
                // used in case 0.
                String appPackageName = shareorg.activity.getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "Sharing: wonderful app for Urdu learning for biginers: https://play.google.com/store/apps/details?id=" + appPackageName;
                intent.putExtra(Intent.EXTRA_SUBJECT, shareorg.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser reuses the share body as its title, so the dialog shows the whole
                // message.
                shareorg.startActivity(Intent.createChooser(intent, shareBody));
                break;
            case 2:
                shareorg = this.fragment;
                Activity activitytarget = shareorg.activity;
                target = new Intent(activitytarget, ActivityMoreApps.class);
                // Started for a result with request code 0.
                shareorg.startActivityForResult((Intent)target, 0);
                break;
            case 3:
                target = Uri.parse("https://sites.example/view/appmaker/coronavirus-disease-covid-19-who-advice-for-the-public");
                Intent corona = new Intent(Intent.ACTION_VIEW, (Uri) target);
                this.fragment.startActivity(corona);
                break;
            case 4:
                shareorg = this.fragment;
                // Nothing opens until the reader has set videoId. The video-app scheme is tried
                // first.
                if (shareorg.videoId == null)
                    break;
                target = Uri.parse(new StringBuilder("vnd.youtube:").append(shareorg.videoId).toString());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, (Uri) target);
                target = Uri.parse(new StringBuilder("http://www.youtube.com/watch?v=").append(shareorg.videoId).toString());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, (Uri) target);
                try {
                    shareorg.startActivity(intent1);
                } catch (ActivityNotFoundException ignored) {
                    // Runs only when no app claims the vnd.youtube scheme; if the web address also
                    // has no handler, the exception escapes.
                    shareorg.startActivity(intent2);
                }
                break;
            // Also reached by the index 5 given to the sharing text item, so that item opens the
            // store page as well.
            default:
                target = Uri.parse("https://play.google.com/store/apps/details?id=com.appmaker.urdualphabet&hl=en");
                Intent like = new Intent(Intent.ACTION_VIEW, (Uri) target);
                this.fragment.startActivity(like);
                break;
        }
    }
}
