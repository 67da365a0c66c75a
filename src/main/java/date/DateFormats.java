/*
 * Returns a new China-locale SimpleDateFormat, falling back to "yyyy-MM-dd HH:mm" for a null or
 * empty pattern.
 */
package date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    /**
     * 日期格式
     */
    public static SimpleDateFormat createFormat(String format) {
        if (format == null || "".equals(format)) {
            format = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(format, Locale.CHINA);
    }
}
