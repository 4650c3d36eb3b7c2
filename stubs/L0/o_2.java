// Stand-in for the ads SDK's request configuration (the ads SDK is not served): three values,
// built from and turned back into an n_2 builder.
package L0;

public final class o_2 {
    /** The builder's field b. */
    public final int b;
    /** The builder's field a. */
    public final int a;
    /** The builder's field c. */
    public final String c;

    /** Arguments in the order the app passes them: builder.b, builder.a, builder.c. */
    public o_2(int b, int a, String c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    /** A builder seeded with this configuration's values. */
    public n_2 a() {
        n_2 builder = new n_2();
        builder.a = a;
        builder.b = b;
        builder.c = c;
        return builder;
    }
}
