package hr.taltalix.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date arithmetic and formatting.
 */
public final class DateUtilities {

    /** Default pattern, day.month.year. */
    private static final String DEFAULT_PATTERN = "dd.MM.yyyy";

    /** Calendar fields from the largest to the smallest. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};

    private DateUtilities() {
    }

    /**
     * Date formatted as dd.MM.yyyy; empty text for null.
     */
    public static String getFormatted(Date date) {
        return getFormatted(date, DEFAULT_PATTERN);
    }

    /**
     * Date formatted with the SimpleDateFormat pattern; empty text for null.
     */
    public static String getFormatted(Date date, String pattern) {
        return null == date ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Adds the amount to the Calendar field of the date, e.g. add(d, Calendar.DAY_OF_MONTH, 1).
     */
    public static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /**
     * Rounds the date down to the Calendar field: every smaller field is set to its minimum, e.g.
     * DAY_OF_MONTH gives midnight of that day and YEAR gives 1 January 00:00.
     */
    public static Date roundDate(Date date, int field) {
        if (Calendar.HOUR == field) {
            field = Calendar.HOUR_OF_DAY;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        boolean smaller = false;
        for (int f : FIELDS) {
            if (smaller) {
                calendar.set(f, calendar.getActualMinimum(f));
            }
            smaller |= f == field;
        }
        return calendar.getTime();
    }
}
