/*
 * Runs one deferred action, chosen by kind, against an untyped target. The target must be of the
 * type the chosen branch casts to, or run throws ClassCastException. Kinds 0 and 2 load words or a
 * round on two screens, and kind 1 resets the match screen's finger line and redraws its board.
 * Kinds 3 to 5 call into other types. Kind 6 is set only by the second constructor, and any other
 * kind clears a stored app set ID after it expires.
 */
package app.handlers;

import android.content.Context;
import android.util.Log;

import com.pelrivex.urdualphabet.Activity_makewords;
import com.pelrivex.urdualphabet.Activity_match;
import com.pelrivex.urdualphabet.Activity_shabdawali;
import com.pelrivex.urdualphabet.FingerLine;

public final class DeferredActionRunnable implements Runnable {
    /**
     * Picks the branch in run, so each constructor call must pair it with a target of the matching
     * type.
     */
    public final int kind;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Activity_makewords activity_makewords = (Activity_makewords) target;
                activity_makewords.loadWords();
                return;
            case 1:
                Activity_match activity_match = (Activity_match) target;
                FingerLine line = activity_match.fingerLine;
                // The chained assignment clears both the lineValid flag and line visibility before
                // the lines are cleared and the board redrawn.
                activity_match.lineValid = line.lineVisible =  Boolean.FALSE;
                line.clearLines();
                activity_match.updateBoard();
                return;
            case 2:
                Activity_shabdawali activity_shabdawali = (Activity_shabdawali) target;
                activity_shabdawali.loadRound();
                return;
            case 3:
                ((n1.k_2) target).e();
                return;
            case 4:
                m1.c client = ((n1.k_2) ((B.h_2) target).h).i;
                client.d(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            case 5:
                ((n1.s_2) target).o.b(new l1.b_2(4));
                return;
            case 6:
                throw null;
            default:
                // Clears the stored app set ID once it has expired.
                Context context = (Context) ((x1.e_2) target).i;
                // -1 is the default when no last-used time is stored, so in that case nothing is
                // cleared.
                long lastUsed = x1.e_2.J(context).getLong("app_set_id_last_used_time", -1L);
                long expiry;
                if (lastUsed != -1) {
                    // The offset is 33,696,000,000 ms, which is 390 days. Example: an ID last used
                    // at time t is cleared on the first run after t plus 390 days.
                    expiry = lastUsed + 33696000000L;
                } else {
                    expiry = -1;
                }
                // commit writes synchronously and returns false on failure, and a failure is only
                // logged.
                if (expiry != -1 && System.currentTimeMillis() > expiry) {
                    if (!x1.e_2.J(context).edit().remove("app_set_id").commit()) {
                        String s = String.valueOf(context.getPackageName());
                        Log.e("AppSet", s.length() != 0 ? "Failed to clear app set ID generated for App ".concat(s) : new String("Failed to clear app set ID generated for App "));
                    }
                    // Runs whether or not the first removal succeeded, so a failure there does not
                    // stop the timestamp from being removed.
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String s = String.valueOf(context.getPackageName());
                        Log.e("AppSet", s.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(s) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
        }
    }

    /**
     * Fixes kind at 6; the first argument is not stored.
     */
    public DeferredActionRunnable(n1.i_2 ignored, G.h_2 target) {
        kind = 6;
        this.target = target;
    }
}
