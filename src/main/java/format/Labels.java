/*
 * Plain string concatenation; a negative number keeps its sign, so joinNumber("s", -2) gives
 * "s-2".
 */
package format;

/**
 * Builds view names from a number: joinNumber("img", 3) gives "img3", insertNumber(3, "opt", "a")
 * gives "opt3a".
 */
public final class Labels {
    public static String joinNumber(String prefix, int number) {
        return prefix + number;
    }

    public static String insertNumber(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
