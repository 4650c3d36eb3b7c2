/*
 * Holds the tile that ModeTouchListener records on touch-down, for the drop handling to read back.
 */
package app.handlers;

import android.view.View;

/**
 * The arrange board's drag under way: the tile that was picked up. Every drop clears it.
 */
public final class DropState {
    public View tile;

    public void reset() {
        tile = null;
    }
}
