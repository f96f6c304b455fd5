package app.text;

/**
 * Text helpers shared by the screens.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Joins the text forms of the parts, e.g. concat("0", 7) gives "07" and concat("08", ":", "30")
     * gives "08:30".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * Adds the item and then the separator to the text, e.g. ("a@x, ", "b@y", ", ") gives
     * "a@x, b@y, "; callers cut the last separator off.
     */
    public static String appendWithSeparator(String text, String item, String separator) {
        return text + item + separator;
    }

    /**
     * Starts a builder with first followed by second, for more text to be appended.
     */
    public static StringBuilder concatToBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
