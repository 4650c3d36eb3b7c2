// Stand-in for an ads trigger fired each time a page of questions is refreshed (the ads SDK is
// not served); it shows nothing.
package speech;

import android.app.Activity;
import app.handlers.AdCallback;

public final class TtsHelper {

    public TtsHelper(Activity activity, AdCallback callback) {
    }

    public void refresh() {
        // No ads SDK: nothing to count or show.
    }
}
