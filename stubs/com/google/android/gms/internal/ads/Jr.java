// Stand-in for the ads SDK's interstitial loader (the ads SDK is not served); it never has an ad.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import app.handlers.AdCallback;

public final class Jr {
    private final Activity activity;

    public Jr(Activity activity, AdCallback callback) {
        this.activity = activity;
    }

    /**
     * Would show the loaded interstitial; with no ad ever loaded it leaves the screen the way
     * Back would.
     */
    public void b() {
        activity.finish();
    }
}
