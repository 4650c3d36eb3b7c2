/*
 * Robolectric tests for the links screen of MainActivity, opened from its navigation bar. Every
 * click is read back as the next started intent. Two tests start a PoemServer; with it running,
 * the screen's labels and video id come from that host, and without it the string resources stay.
 * links() blocks until the screen's background read has finished and its result has been posted
 * back to the main thread, so the assertions see the final texts.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.pelrivex.Extras.ActivityMoreApps;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PoemServer;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    /**
     * The store page expected for the like and start-sharing links. The share text checked below
     * carries a different package id.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.appmaker.urdualphabet&hl=en";

    @Test
    public void linksOpenTheirPages() throws Exception {
        MainActivity activity = links();
        assertEquals(STORE, clicked(activity, R.id.alpha_link_like).getDataString());
        assertEquals(STORE, clicked(activity, R.id.alpha_link_start_sharing).getDataString());
        Intent chooser = clicked(activity, R.id.alpha_link_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the com.pelrivex id, not the one in STORE.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.pelrivex.urdualphabet"));
        // the video waits for its id from the host
        assertNull(clicked(activity, R.id.alpha_link_youtube_video));
        activity.findViewById(R.id.alpha_link_more_apps).performClick();
        assertEquals(ActivityMoreApps.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("https://sites.example/view/appmaker/coronavirus-disease-covid-19-who-advice-for-the-public",
                clicked(activity, R.id.alpha_coronavirus_detail).getDataString());
    }

    @Test
    public void videoFallsBackToTheWebPageWhenNoAppHandlesIt() throws Exception {
        PoemServer server = PoemServer.start();
        try {
            MainActivity activity = links();
            // The web watch URL for the video id served by the host. It is registered below as the
            // only resolvable target.
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Qm7Zr2Lx9Tb"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
            // With activity checking on, Robolectric throws ActivityNotFoundException for an
            // intent that nothing resolves. The vnd.youtube intent therefore fails, and the screen
            // must fall back to the registered web URL.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            assertEquals(web.getDataString(), clicked(activity, R.id.alpha_link_youtube_video).getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void fillsTheScreenFromTheHostAndKeepsItWhenTheReadFails() throws Exception {
        // Without the host, the read fails and the label keeps its string resource.
        TextView share = links().findViewById(R.id.alpha_link_start_sharing);
        assertEquals(share.getContext().getString(R.string.link_start_sharing), share.getText().toString());
        PoemServer server = PoemServer.start();
        try {
            MainActivity activity = links();
            assertEquals("یہ ایپ اپنے دوستوں کے ساتھ شیئر کریں",
                    ((TextView) activity.findViewById(R.id.alpha_link_start_sharing)).getText().toString());
            assertEquals("اردو حروف تہجی کی ویڈیو دیکھیں",
                    ((TextView) activity.findViewById(R.id.alpha_link_youtube_video)).getText().toString());
            // The host's video id is opened through the vnd.youtube scheme.
            assertEquals("vnd.youtube:Qm7Zr2Lx9Tb", clicked(activity, R.id.alpha_link_youtube_video).getDataString());
        } finally {
            server.stop();
        }
    }

    /** Opens the links screen and waits for its reader (queued on AsyncTask's serial executor). */
    private static MainActivity links() throws Exception {
        // Called before every activity build, here and in the other tests.
        Support.startedApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_links).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // SERIAL_EXECUTOR runs tasks one at a time in the order queued. When this latch is
        // released, the reader queued earlier has finished. The second idle() then runs whatever
        // that reader posted to the main thread.
        CountDownLatch read = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
        read.await();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent clicked(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
