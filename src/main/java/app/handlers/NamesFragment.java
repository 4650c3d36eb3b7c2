/*
 * Shows the names menu and opens a list screen for the tapped category. onActivityCreated stores
 * the host activity and gives six text items a NamesClickListener. On a tap, the listener passes
 * the view's tag to startNamesActivity, which sends it to Activity_Names as the NAMESOF extra.
 */
package app.handlers;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrivex.urdualphabet.Activity_Names;
import com.pelrivex.urdualphabet.MainMyApplication;
import com.pelrivex.urdualphabet.R;

/**
 * A fragment that launches other parts of the application.
 */

public class NamesFragment extends Fragment {
    /**
     * Set in onActivityCreated and used as the Intent context in startNamesActivity, so taps must
     * come after that call.
     */
    public Activity activity;

    public NamesFragment() {}

    /**
     * Static, but it needs a fragment instance, which supplies both the context and the
     * startActivity call.
     */
    public static void startNamesActivity(NamesFragment fragment, String namesof) {
        // An empty string returns without opening anything, and a null string throws here.
        if (namesof.length() < 1) {
            return;
        }
        Intent intent = new Intent(fragment.activity, Activity_Names.class);
        // Example: a tag "abc" reaches Activity_Names as the NAMESOF extra with the value "abc".
        intent.putExtra("NAMESOF", namesof);
        fragment.startActivity(intent);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = this.getActivity();
        MainMyApplication application = (MainMyApplication) activity.getApplication();

        // All six ids must exist in the attached layout, or setOnClickListener throws on the null
        // result.
        TextView demoBtn1 = (TextView) activity.findViewById(R.id.txt_names_boys);
        TextView demoBtn2 = (TextView) activity.findViewById(R.id.txt_names_girls);
        TextView demoBtn3 = (TextView) activity.findViewById(R.id.txt_names_ladakiyan);
        TextView demoBtn4 = (TextView) activity.findViewById(R.id.txt_names_birds);
        TextView demoBtn5 = (TextView) activity.findViewById(R.id.txt_names_animals);
        TextView demoBtn6 = (TextView) activity.findViewById(R.id.txt_names_countries);
        demoBtn1.setOnClickListener(new NamesClickListener(this, 0));
        demoBtn2.setOnClickListener(new NamesClickListener(this, 1));
        demoBtn3.setOnClickListener(new NamesClickListener(this, 2));
        demoBtn4.setOnClickListener(new NamesClickListener(this, 3));
        demoBtn5.setOnClickListener(new NamesClickListener(this, 4));
        demoBtn6.setOnClickListener(new NamesClickListener(this, 5));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.names, container, false);
    }

    public NamesFragment(int i) {}
}
