// Stand-in for the ads SDK's request-configuration builder (the ads SDK is not served): it only
// holds the three values the app reads and sets.
package L0;

public final class n_2 {
    public int a = -1;
    public int b = -1;
    public String c;

    /** Sets field a; returns this builder. */
    public n_2 a(int value) {
        this.a = value;
        return this;
    }
}
