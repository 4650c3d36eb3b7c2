/*
 * Reads the pressed button's view id as a letter index and stores it in the activity. It then
 * erases the drawing and has the activity refresh the letter shown, in that order.
 */
package listeners;

import android.view.View;

import com.pelrivex.urdualphabet.Activity_writing;

/**
 * A letter button in the writing screen's row: its id is the letter's position, which becomes the
 * letter to write, on a cleared drawing.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity_writing activity;

    public ClickListener(Activity_writing activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.position = view.getId();
        activity.erase(view);
        activity.updateLetter();
    }
}
