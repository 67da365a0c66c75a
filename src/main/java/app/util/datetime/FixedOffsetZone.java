/*
 * Builds a TimeZone from a sign, hours and minutes, and answers every offset query with that one
 * value, whatever the date. The id is built once in the constructor, and the offset cannot be
 * changed afterwards.
 */
package app.util.datetime;

import java.util.Date;
import java.util.TimeZone;

/**
 * A time zone a fixed offset from GMT with no daylight saving, named like "GMT+08:00".
 */
public class FixedOffsetZone extends TimeZone {

    private final int offset;
    private final String zoneId;

    public FixedOffsetZone(boolean negative, int hours, int minutes) {
        // Worked example: 8 hours and 0 minutes give (8 * 60 + 0) * 60 * 1000 = 28,800,000 ms, and
        // with negative set the offset is -28,800,000.
        int milliseconds = (hours * 60 + minutes) * 60 * 1000;
        offset = negative ? -milliseconds : milliseconds;
        // The hours and minutes are padded to two digits, so negative with 5 and 30 gives
        // "GMT-05:30".
        zoneId = String.format("GMT%s%02d:%02d", negative ? "-" : "+", hours, minutes);
    }

    @Override
    public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds) {
        // The date arguments are ignored, because the offset is the same at every instant.
        return offset;
    }

    @Override
    public void setRawOffset(int offsetMillis) {
        // Throws, so the offset set in the constructor is the only one the zone ever has.
        throw new UnsupportedOperationException();
    }

    @Override
    public int getRawOffset() {
        return offset;
    }

    @Override
    public String getID() {
        return zoneId;
    }

    @Override
    public boolean useDaylightTime() {
        return false;
    }

    @Override
    public boolean inDaylightTime(Date date) {
        return false;
    }
}
