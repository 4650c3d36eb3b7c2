// Stand-in for the ads SDK's internal singleton that holds the current request configuration
// (the ads SDK is not served).
package S0;

import L0.o_2;

public final class F0_2 {
    private static final F0_2 INSTANCE = new F0_2();

    /** The request configuration in force; defaults to "unspecified" values. */
    public volatile o_2 g = new o_2(-1, -1, null);

    private F0_2() {
    }

    public static F0_2 e() {
        return INSTANCE;
    }
}
