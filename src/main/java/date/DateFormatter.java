/*
 * Gives fixed-pattern date strings; each call asks DateFormats for a formatter of its own pattern.
 */
package date;

import java.util.Date;

/**
 * Date texts for pickers and request parameters.
 */
public class DateFormatter {

    /**
     * A picked date as "yyyy-MM-dd".
     */
    public static String formatDate(Date date) {
        return DateFormats.createFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        // Uses the same pattern as formatDate, so today's text equals the text of a date picked
        // today.
        return formatDate(new Date());
    }

    /**
     * This month as "yyyy-MM".
     */
    public static String currentYearMonth() {
        return DateFormats.createFormat("yyyy-MM").format(new Date());
    }

    /**
     * The current time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String now() {
        return DateFormats.createFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
