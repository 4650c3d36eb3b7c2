/*
 * Receives the ads SDK's start-up callback and writes one info line under the "Ads" tag; no ad is
 * requested or shown from here.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

/**
 * Told when the ads SDK has finished starting; the screens load their own ads, so it only logs.
 */
public final class AdsInitListener implements MobileAds.InitListener {
    public final int kind;

    public AdsInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete() {
        Log.i("Ads", "Ads SDK initialised");
    }
}
