/*
 * Shows the exercise menu layout and wires its six text items to ActivityClickListener.
 * onCreateView inflates the layout. onActivityCreated then stores the host activity, looks the
 * items up and gives each a listener with its position 0 to 5, which the listener turns into the
 * screen to open.
 */
package app.handlers;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrivex.urdualphabet.MainMyApplication;
import com.pelrivex.urdualphabet.R;

/**
 * A fragment that launches other parts of the application.
 */

public class ActivityMenuFragment extends Fragment
{
    public ActivityMenuFragment() {}

    /**
     * Null until onActivityCreated runs; ActivityClickListener reads it on each tap to build its
     * Intent.
     */
    public Activity activity;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        this.activity = this.getActivity();
        MainMyApplication application = (MainMyApplication)this.activity.getApplication();

        // The lookups go through the host activity rather than the fragment's own view, and the
        // ids resolve because the inflated layout is attached by onActivityCreated. A missing id
        // gives null, and the setOnClickListener calls below then throw.
        TextView demoBtn1 = (TextView) this.activity.findViewById(R.id.txt_activity_jodi);
        TextView demoBtn2 = (TextView) this.activity.findViewById(R.id.txt_activity_shabadsazi);
        TextView demoBtn3 = (TextView) this.activity.findViewById(R.id.txt_activity_kisakahan);
        TextView demoBtn4 = (TextView) this.activity.findViewById(R.id.txt_activities_shababdawali);
        TextView demoBtn5 = (TextView) this.activity.findViewById(R.id.txt_activities_matra);
        TextView demoBtn6 = (TextView) this.activity.findViewById(R.id.txt_activities_shabd);
        // The second argument is the index ActivityClickListener switches on, so this order fixes
        // which item opens which screen.
        demoBtn1.setOnClickListener(new ActivityClickListener(this, 0));
        demoBtn2.setOnClickListener(new ActivityClickListener(this, 1));
        demoBtn3.setOnClickListener(new ActivityClickListener(this, 2));
        demoBtn4.setOnClickListener(new ActivityClickListener(this, 3));
        demoBtn5.setOnClickListener(new ActivityClickListener(this, 4));
        demoBtn6.setOnClickListener(new ActivityClickListener(this, 5));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.hindi_activities, container, false);
    }

    public ActivityMenuFragment(int i) {}
}
