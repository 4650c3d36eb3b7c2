// Stand-in for the snackbar manager's queue record (Material's internal one is not usable from
// the app): a bar's duration and a weak link to its callback.
package messagebar;

import java.lang.ref.WeakReference;

public final class BarRecord {
    /** -2 indefinite, -1 short, 0 long, >0 milliseconds. */
    public int duration;
    public final WeakReference<BarCallback> callback;

    public BarRecord(int duration, BarCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
