/*
 * Groups stateless helpers for the UI layer: display-unit conversion, date, time and duration
 * formatting and parsing, a week-of-month phrase built from string resources, and CPF and e-mail
 * checks. Date helpers build a new SimpleDateFormat or Calendar on each call and use the device's
 * default time zone; the CPF check feeds calculateCheckDigit from the shared weights table.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;

import java.security.PublicKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CommonUtils
{
    /**
     * Ten weights, 11 down to 2; calculateCheckDigit uses only the last n of them for an n-digit
     * input, so one table serves both CPF check digits.
     */
    public static final int[] weights = {11, 10, 9, 8, 7, 6, 5, 4, 3, 2};

    public static PublicKey publicKey;

    public static boolean isBlank(String value)
    {
        // A string of only spaces is not blank here; only null or length zero count.
        return (value == null || value.isEmpty());
    }

    public static float dpToPx(float dp, Context context)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi over 160, the baseline density, gives the scale: 16 dp at 480 dpi is 16 × 3 =
        // 48 px.
        float px = (dp * (metrics.densityDpi / 160f));
        return px;
    }

    public static String formatDate(Date mDate, Locale brazil)
    {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", brazil);

        return format.format(mDate);
    }

    public static String formatLongDate(Long mDate, Locale brazil)
    {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", brazil);

        return format.format(mDate);
    }

    public static Calendar calendarFromMillis(long millis)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static Calendar calendarAtOffset(long millisOffset)
    {
        // Counts the offset from local midnight today, so 32400000 ms gives today at 09:00 on a
        // day without a clock change.
        long basePart = todayStartMillis();
        long total = basePart + millisOffset;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(total);
        return calendar;
    }

    public static Date startOfDay(long millis)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static long todayStartMillis()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String weekDescription(int weekNumber, int weekOfMonth, Context context, Locale brazil)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", brazil);

        // Only weekNumber 0 and 6 leave ary false and pick the male strings; every other value
        // picks the female ones, e.g. weekNumber 2 with weekOfMonth 3 joins whole_female, 3,
        // nary_female, the day name and from_month as shown.
        boolean ary = false;

        if (weekNumber + 1 != 7)
        {
            if (weekNumber + 1 == 1)
            {
                ary = false;
            }
            else
            {
                ary = true;
            }
        }
        else
        {
            ary = false;

        }

        if (ary)
        {
            return context.getResources().getString(R.string.whole_female)+ " " + weekOfMonth +
                    context.getResources().getString(R.string.nary_female) +
                    " " + context.getString(WeekDaysEnum.getWeekNameByCode(weekNumber)) + " " + context.getResources().getString(R.string.from_month);
        }
        else
        {
            return context.getResources().getString(R.string.whole_male)+ " " + weekOfMonth +
                    context.getResources().getString(R.string.nary_male) + " " + context.getString(WeekDaysEnum.getWeekNameByCode(weekNumber))
                    + " " + context.getResources().getString(R.string.from_month);

        }
    }

    public static String formatDuration(long millis)
    {
        // Whole hours are taken first and minutes from the rest: 5400000 ms gives 1 h and 30 min,
        // printed as 01:30; hours above 99 print with more digits.
        long hours = TimeUnit.MILLISECONDS.toHours(millis);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis - TimeUnit.HOURS.toMillis(hours));

        String strHours = hours < 10 ? "0" + hours : String.valueOf(hours);

        String strMinutes = minutes < 10 ? "0" + minutes : String.valueOf(minutes);

        return strHours + ":" + strMinutes;
    }

    public static Long parseDurationMillis(String value) throws ParseException
    {
        String cleaned = value;
        // Expects hours:minutes, so 01:30 gives 5400000 ms, the inverse of formatDuration; a value
        // without a colon throws ArrayIndexOutOfBoundsException and non-numeric parts throw
        // NumberFormatException.
        String[] parts = cleaned.split(":");

        long hours = Long.parseLong(parts[0]);

        long minutes = Long.parseLong(parts[1]);

        long result = TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
        return result;
    }

    public static String formatHourMinutes(int value)
    {
        // Formats a whole hour with minutes fixed at zero: 9 gives 09:00, 14 gives 14:00.
        String strValue = value < 10 ? "0" + value : value + "";
        return strValue + ":" + "00";
    }

    public static String formatMillis(Long value, Locale locale)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", locale);
        // DateFormat accepts a Number as epoch milliseconds, so the Long is formatted as local
        // 24-hour time.
        return dateFormat.format(value);
    }

    public static String formatDateTime(Date mDate, Locale brazil)
    {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", brazil);

        return format.format(mDate);
    }

    /**
     * Checks a Brazilian CPF, plain (12345678909) or formatted (123.456.789-09): the two last
     * digits must be the check digits of the first nine, each one 11 minus the weighted sum mod 11
     * (0 when that is above 9), with weights 10..2 for the first and 11..2 for the second.
     */
    public static boolean isValidCpf(String cpf)
    {
        if (!(cpf == null || cpf.isEmpty() || !cpf.matches("[0-9]{3}\\.?[0-9]{3}\\.?[0-9]{3}-?[0-9]{2}")))
        {
            boolean valid = false;
            cpf = cpf.replace(".", "");
            cpf = cpf.replace("-", "");

            if (cpf != null && cpf.length() == 11) {
                // For 111.444.777-35 the first nine digits sum to 162 with weights 10..2; 162 mod
                // 11 is 8, so the first digit is 3, and the ten digits with 3 appended give 5.
                Integer digito1 = calculateCheckDigit(cpf.substring(0, 9), weights);

                Integer digito2 = calculateCheckDigit(cpf.substring(0, 9) + digito1, weights);

                valid = cpf.equals(cpf.substring(0, 9) + digito1.toString() + digito2.toString());
            }
            return valid;
        }
        else
        {
            return false;
        }
    }

    public static int calculateCheckDigit(String numero, int[] weights)
    {
        int soma = 0;
        int index;
        int checkDigit;

        for (index = numero.length() - 1 ; index >= 0 ; index--)
        {
            // The weight index weights.length - numero.length() + index aligns the last digit with
            // the last weight, so the input must not be longer than the table or the index goes
            // negative.
            soma += Integer.parseInt(numero.substring(index, index + 1) ) *
                    weights[ weights.length - numero.length() + index ];
        }

        // Remainders 0 and 1 give 11 and 10, which the branch below turns into 0.
        checkDigit = 11 - soma % 11;

        if (checkDigit > 9)
        {
            return 0;
        }
        else
        {
            return checkDigit;
        }
    }

    public static boolean isValidEmail(final String value)
    {
        // Uses Android's built-in e-mail pattern and requires the whole string to match.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(value ).matches();
    }
}
