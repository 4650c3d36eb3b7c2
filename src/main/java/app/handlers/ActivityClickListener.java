/*
 * Starts one of six exercise screens when a menu item is tapped. ActivityMenuFragment creates one
 * listener per item with a fixed index, and onClick maps that index to a screen class. It builds
 * the Intent from the fragment's stored activity and launches it through the fragment. The
 * fragment's activity field must already be set; the fragment sets it in onActivityCreated before
 * it attaches any listener.
 */
package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelrivex.urdualphabet.Activity_Matrawords;
import com.pelrivex.urdualphabet.Activity_arrange;
import com.pelrivex.urdualphabet.Activity_khojo;
import com.pelrivex.urdualphabet.Activity_makewords;
import com.pelrivex.urdualphabet.Activity_match;
import com.pelrivex.urdualphabet.Activity_shabdawali;

public final class ActivityClickListener implements View.OnClickListener
{
    /**
     * Fixed at construction; it alone selects the screen to open.
     */
    public final int index;
    /**
     * Supplies the Intent's context through its activity field and also makes the startActivity
     * call.
     */
    public final ActivityMenuFragment fragment;

    public ActivityClickListener(ActivityMenuFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {

        Activity target;
        Intent intent;
        // Indexes 0 to 4 each pick one screen. Every other value, including the 5 the fragment
        // passes for its sixth item, falls to the default and opens Activity_makewords.
        switch (this.index) {
            case 0:
                ActivityMenuFragment fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_match.class);
                fragment.startActivity(intent);
                break;
            case 1:
                fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_arrange.class);
                fragment.startActivity(intent);
                break;
            case 2:
                fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_khojo.class);
                fragment.startActivity(intent);
                break;
            case 3:
                fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_shabdawali.class);
                fragment.startActivity(intent);
                break;
            case 4:
                fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_Matrawords.class);
                fragment.startActivity(intent);
                break;
            default:
                fragment = this.fragment;
                target = fragment.activity;
                intent = new Intent(target, Activity_makewords.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
