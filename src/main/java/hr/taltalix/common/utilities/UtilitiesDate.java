package hr.taltalix.common.utilities;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers working on whole days.
 */
public final class UtilitiesDate {

    private UtilitiesDate() {
    }

    /**
     * The date at midnight (time of day cleared).
     */
    public static Date getDate(Date date) {
        return DateUtilities.roundDate(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * Midnight of the given day; month is 0-based as in Calendar.
     */
    public static Date getDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * Today at midnight.
     */
    public static Date getToday() {
        return getDate(new Date());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Last millisecond of the period of the Calendar field that holds the date, e.g. YEAR gives
     * 31.12. 23:59:59.999 of that year.
     */
    public static Date getEndForField(Date date, int field) {
        return add(add(DateUtilities.roundDate(date, field), field, 1), Calendar.MILLISECOND, -1);
    }

    /**
     * Adds the amount to the Calendar field of the date.
     */
    public static Date add(Date date, int field, int amount) {
        return DateUtilities.add(date, field, amount);
    }

    /**
     * Date as dd.MM.yyyy.
     */
    public static String format(Date date) {
        return format(date, new SimpleDateFormat("dd.MM.yyyy"));
    }

    public static String format(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Time of day as HH:mm.
     */
    public static String formatTime(Date date) {
        return format(date, new SimpleDateFormat("HH:mm"));
    }
}
