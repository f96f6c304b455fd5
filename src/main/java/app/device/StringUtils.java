/*
 * Offers a null-or-whitespace check: a value counts as blank when it is null or empty after
 * trimming.
 */
package app.device;

import java.util.regex.Pattern;

public final class StringUtils {
    private static final Pattern VARIABLE_NAME_PATTERN = Pattern.compile( "\\$\\{(.*?)\\}" );

    public static boolean isNullOrBlank( final String value ) {
        return value == null || value.trim().isEmpty();
    }
}
