/*
 * A countdown that clears the arrange activity's animating flag when it finishes; ticks do
 * nothing. It has no effect until the caller starts it, and the flag stays set for startTime
 * milliseconds.
 */
package app.handlers;

import android.os.CountDownTimer;

import com.pelrivex.urdualphabet.Activity_arrange;

public final class ArrangeTimer extends CountDownTimer {
    public final Activity_arrange activity;

    public ArrangeTimer(Activity_arrange activity, long startTime,
                        long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.animating = false;
    }

    @Override
    public final void onTick(long millisUntilFinished) {

    }
}
