// Stand-in for Material's SnackbarManager: a queue that shows one bar at a time and hides it
// when its time ends.
package notices;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import messagebar.BarCallback;
import messagebar.BarRecord;

public final class BarManager {
    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    /** Dismiss event sent when a bar's time runs out. */
    private static final int EVENT_TIMEOUT = 2;

    private static BarManager instance;

    public final Object lock = new Object();
    public BarRecord current;
    public BarRecord next;
    /** Main-looper handler; each timeout message carries its BarRecord as obj. */
    public final Handler handler;

    private BarManager() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == MSG_TIMEOUT) {
                    // Any record is cancelled when its time runs out, whereas Material's manager
                    // acts only if the record is still the current or the next one.
                    cancel((BarRecord) message.obj, EVENT_TIMEOUT);
                    return true;
                }
                return false;
            }
        });
    }

    public static synchronized BarManager getInstance() {
        if (instance == null) {
            instance = new BarManager();
        }
        return instance;
    }

    public boolean isCurrent(BarCallback callback) {
        synchronized (lock) {
            return current != null && callback != null && current.callback.get() == callback;
        }
    }

    /** Replaces any pending timeout of the record; -2 (indefinite) never times out. */
    public void scheduleTimeout(BarRecord record) {
        handler.removeCallbacksAndMessages(record);
        if (record.duration == -2) {
            return;
        }
        int delay;
        if (record.duration > 0) {
            delay = record.duration;
        } else if (record.duration == -1) {
            delay = SHORT_DURATION_MS;
        } else {
            delay = LONG_DURATION_MS;
        }
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), delay);
    }

    /**
     * Dismisses the record's bar; if it was the current one, the next one is shown. False when
     * the bar's callback is gone.
     */
    public boolean cancel(BarRecord record, int event) {
        synchronized (lock) {
            BarCallback callback = record.callback.get();
            if (callback == null) {
                return false;
            }
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            // The next bar is shown as soon as this one is told to go, whereas Material's manager
            // waits for the bar to report it has been dismissed.
            if (record == current) {
                current = null;
                showNext();
            }
            return true;
        }
    }

    /** Makes the queued bar current, shows it and starts its timeout. */
    public void showNext() {
        synchronized (lock) {
            BarRecord record = next;
            if (record == null) {
                return;
            }
            BarCallback callback = record.callback.get();
            if (callback == null) {
                // Its bar is gone; it can never be shown.
                next = null;
                return;
            }
            current = record;
            next = null;
            callback.show();
            scheduleTimeout(record);
        }
    }
}
