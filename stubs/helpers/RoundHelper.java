// Stand-in for an ads trigger fired each time a new round is loaded (the ads SDK is not
// served); it shows nothing.
package helpers;

import android.app.Activity;
import app.handlers.AdCallback;

public final class RoundHelper {

    public RoundHelper(Activity activity, AdCallback callback) {
    }

    public void onRoundLoaded() {
        // No ads SDK: nothing to count or show.
    }
}
