/*
 * Posts a shuffle step back to the arrange activity: run calls advanceShuffle on it. Both switch
 * branches do the same thing, so the index stored at construction does not change the outcome.
 */
package app.handlers;

import com.pelrivex.urdualphabet.Activity_arrange;

public final class ArrangeRunnable implements Runnable {
    public final int index;
    public final Activity_arrange activity;

    public ArrangeRunnable(Activity_arrange activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                activity.advanceShuffle();
                break;

            default:
                activity.advanceShuffle();
                break;
        }
    }
}
