// Stand-in for the ads SDK's helper that gives a snackbar's accessible timeout (the ads SDK is
// not served); it asks the accessibility manager for the recommended time.
package com.google.android.gms.internal.ads;

import android.view.accessibility.AccessibilityManager;

public final class QF {
    /** Snackbar's long duration, in milliseconds. */
    private static final int LONG_DURATION_MS = 2750;

    private QF() {
    }

    /** Recommended timeout for a text-only bar (API 29+). */
    public static int b(AccessibilityManager am) {
        return am.getRecommendedTimeoutMillis(LONG_DURATION_MS, AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
