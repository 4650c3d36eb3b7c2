/*
 * Inflates the main menu layout and, once the host activity exists, wires its three text items to
 * MenuClickListener with indexes 0 to 2. The activity is stored first because each listener reads
 * it when an item is tapped.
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

public class MenuFragment extends Fragment {
    public MenuFragment() {}

    public Activity activity;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = this.getActivity();
        MainMyApplication application = (MainMyApplication) activity.getApplication();

        // The lookups go through the host activity, which works because the inflated layout is
        // attached by onActivityCreated. A missing id leaves null, and the next lines then throw.
        TextView demoBtn1 = (TextView) activity.findViewById(R.id.txt_alpha);
        TextView demoBtn2 = (TextView) activity.findViewById(R.id.txt_vocabulary);
        TextView demoBtn3 = (TextView) activity.findViewById(R.id.txt_poetries);
        demoBtn1.setOnClickListener(new MenuClickListener(this, 0));
        demoBtn2.setOnClickListener(new MenuClickListener(this, 1));
        demoBtn3.setOnClickListener(new MenuClickListener(this, 2));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main, container, false);
    }

    public MenuFragment(int i) {}
}
