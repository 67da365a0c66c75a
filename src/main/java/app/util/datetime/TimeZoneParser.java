/*
 * Turns a zone string into a TimeZone. "Z", "UTC" or any zero offset give the shared utcZone,
 * other offsets that match offsetPattern give a FixedOffsetZone, and anything else gives null.
 */
package app.util.datetime;

import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeZoneParser {
    // Optional "GMT" prefix, optional sign, hours and minutes
    public static final Pattern offsetPattern = Pattern.compile("^(?:(?i)GMT)?([+-])?(\\d\\d?)?(:?(\\d\\d?))?$");

    public static final TimeZone utcZone = new FixedOffsetZone(false, 0, 0);

    public static TimeZone parseZone(String zone) {
        if ("Z".equals(zone) || "UTC".equals(zone)) return utcZone;
        Matcher matcher = offsetPattern.matcher(zone);
        if (!matcher.matches()) return null;
        // Example: "GMT-8" gives sign "-", hours 8 and minutes 0, while "0530" gives hours 05 and
        // minutes 30 because the colon is optional.
        int hours = parseOffsetPart(matcher.group(2));
        int minutes = parseOffsetPart(matcher.group(4));
        if (hours == 0 && minutes == 0) return utcZone;
        return new FixedOffsetZone(hasNegativeSign(matcher.group(1)), hours, minutes);
    }

    public static int parseOffsetPart(String offsetPart) {
        return offsetPart != null ? Integer.parseInt(offsetPart) : 0;
    }

    public static boolean hasNegativeSign(String sign) {
        return sign != null && sign.charAt(0) == '-';
    }


}
