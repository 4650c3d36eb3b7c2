/*
 * Forwards clicks to the number activity's swar_click. It passes the TextView given at
 * construction rather than the clicked view, so the view acted on can differ from the one tapped.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.pelrivex.urdualphabet.Activity_number;

public final class SwarClickListener implements View.OnClickListener {
    public final TextView textView;
    public final Activity_number activity;

    public SwarClickListener(Activity_number activity, TextView textView) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.swar_click(textView);
    }
}
