// Stand-in for an ads trigger fired on a tap (the ads SDK is not served); it shows nothing.
package helpers;

import android.app.Activity;
import app.handlers.AdCallback;

public final class TapHelper {

    public TapHelper(Activity activity, AdCallback callback) {
    }

    public void onTap() {
        // No ads SDK: nothing to count or show.
    }
}
