/*
 * Turns a touch-down on an arrange-board tile into a framework drag, recording the tile in the
 * activity's DropState first.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.pelrivex.urdualphabet.Activity_arrange;

/**
 * Starts dragging a tile when it is pressed, with the tile itself as the drag's local state. While
 * the board is still being shuffled the touch is left alone.
 */
public final class ModeTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Activity_arrange activity;

    public ModeTouchListener(Activity_arrange activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN || activity.puzzleActive) {
            // Returning false leaves every other action, and any touch during shuffling, to the
            // view's normal handling.
            return false;
        }
        // The tile is recorded before startDrag, so the drop side can find it.
        activity.dropState.tile = view;
        view.startDrag(null, new View.DragShadowBuilder(view), view, 0);
        return true;
    }
}
