package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the invite and smartlock screens: empty checks, the screens' "dd/MM/yyyy" and
 * "HH:mm" fields read into a Calendar in the device's time zone, and a text as character codes.
 */
public final class ByteStringUtils {

    private ByteStringUtils() {
    }

    /** True for null or "". Blank text with spaces is not empty. */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * The day ("dd/MM/yyyy") at 00:00. A text that is not such a date throws
     * IllegalArgumentException.
     */
    public static Calendar parseDate(String day) {
        return parse("dd/MM/yyyy", day);
    }

    /**
     * The day ("dd/MM/yyyy") at the time ("HH:mm"), e.g. ("17/12/2026", "23:59"). A text that
     * does not fit throws IllegalArgumentException.
     */
    public static Calendar calendarFromDayAndTime(String day, String time) {
        return parse("dd/MM/yyyy HH:mm", day + " " + time);
    }

    /** The code of each character in order: "AB" gives {65, 66}. */
    public static int[] toIntArray(String value) {
        int[] values = new int[value.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = value.charAt(i);
        }
        return values;
    }

    private static Calendar parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a " + pattern + " value: " + text, e);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
