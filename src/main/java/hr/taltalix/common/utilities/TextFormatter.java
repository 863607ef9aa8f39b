package hr.taltalix.common.utilities;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Text forms of amounts and dates in the Croatian convention (1.234,56 and dd.MM.yyyy), and
 * formatter factories for JFormattedTextField that use the same forms.
 */
public final class TextFormatter {

    private static final Locale LOCALE = new Locale("hr", "HR");

    private static final String DATE_PATTERN = "dd.MM.yyyy";

    /** Amounts with two decimals. */
    public static final DefaultFormatterFactory CURRENCY_FACTORY =
            new DefaultFormatterFactory(new NumberFormatter(createNumberFormat(2)));

    /** Exchange rates with eight decimals. */
    public static final DefaultFormatterFactory TECAJ_FACTORY =
            new DefaultFormatterFactory(new NumberFormatter(createNumberFormat(8)));

    /** Whole numbers without grouping, e.g. a year. */
    public static final DefaultFormatterFactory INTEGER_FACTORY =
            new DefaultFormatterFactory(new NumberFormatter(createIntegerFormat()));

    /** Dates as dd.MM.yyyy. */
    public static final DefaultFormatterFactory DATE_FACTORY =
            new DefaultFormatterFactory(new DateFormatter(new SimpleDateFormat(DATE_PATTERN)));

    private TextFormatter() {
    }

    private static DecimalFormat createNumberFormat(int decimals) {
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(LOCALE));
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private static NumberFormat createIntegerFormat() {
        NumberFormat format = NumberFormat.getIntegerInstance(LOCALE);
        format.setGroupingUsed(false);
        return format;
    }

    /**
     * Amount with the given number of decimals, e.g. getCurrency(1234.5, 2) gives "1.234,50".
     */
    public static String getCurrency(BigDecimal value, int decimals) {
        return createNumberFormat(decimals).format(value);
    }

    /**
     * Amount read from text in the form of {@link #getCurrency(BigDecimal, int)}.
     * @throws IllegalArgumentException if the text is no amount
     */
    public static BigDecimal currency2BigDecimal(String text) {
        DecimalFormat format = createNumberFormat(0);
        format.setParseBigDecimal(true);
        try {
            return (BigDecimal) format.parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /**
     * Date as dd.MM.yyyy.
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN).format(date);
    }

    /**
     * Date read from dd.MM.yyyy.
     * @throws IllegalArgumentException if the text is no date
     */
    public static Date string2Date(String text) {
        try {
            return new SimpleDateFormat(DATE_PATTERN).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }
}
