// Stand-in for the ads SDK's entry point (the ads SDK is not served): initialising only records
// that it happened and reports completion; setting the request configuration stores it.
package com.google.android.gms.ads;

import L0.o_2;
import S0.F0_2;
import android.content.Context;

public final class MobileAds {

    /** Told once, right away, that initialisation is complete. */
    public interface InitListener {
        void onInitializationComplete();
    }

    /** Set by a(...). */
    public static volatile boolean initialized;

    private MobileAds() {
    }

    /** Initialises the (absent) SDK and calls the listener back once. */
    public static void a(Context context, InitListener listener) {
        initialized = true;
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    /** Sets the request configuration used from now on. */
    public static void b(o_2 config) {
        F0_2.e().g = config;
    }
}
