/*
 * Builds and caches date/time Format instances in two stages. Style requests go through getFormat,
 * which turns a date style, time style and locale into a SimpleDateFormat pattern string via the
 * static patternCache. That pattern then goes to getPatternFormat, which looks it up with the time
 * zone and locale in the per-instance formatCache and calls the subclass's createFormat only on a
 * miss. Both caches keep the first value stored for a key, so concurrent callers end up sharing
 * one instance.
 */
package app.util.datetime;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import lib.shared.common.core.Preconditions;

/**
 * Caches <code>Format</code> instances by pattern, time zone and locale.
 */
public abstract class FormatCache<F extends Format> {

    /**
     * Static, so pattern strings are shared by every subclass instance; keyed by (dateStyle,
     * timeStyle, locale).
     */
    public static final ConcurrentMap<CacheKey, String> patternCache = new ConcurrentHashMap<>(7);
    /**
     * Per-instance; keyed by (pattern, timeZone, locale), with a null zone or locale already
     * replaced by the defaults.
     */
    public final ConcurrentMap<CacheKey, F> formatCache = new ConcurrentHashMap<>(7);

    public F getDefaultFormat() {
        return getFormatByStyle(DateFormat.SHORT, DateFormat.SHORT, TimeZone.getDefault(), Locale.getDefault());
    }

    public F getPatternFormat(final String pattern, TimeZone timeZone, Locale locale) {
        Preconditions.notNull(pattern, "pattern must not be null");
        if (timeZone == null) timeZone = TimeZone.getDefault();
        if (locale == null) locale = Locale.getDefault();
        CacheKey key = new CacheKey(pattern, timeZone, locale);
        F format = formatCache.get(key);
        if (format == null) {
            format = createFormat(pattern, timeZone, locale);
            // If another thread stored a format for this key first, that instance is returned and
            // the one just created is dropped.
            F prev = formatCache.putIfAbsent(key, format);
            if (prev != null) format = prev;
        }
        return format;
    }

    public final F getFormat(Integer dateStyle, Integer timeStyle, TimeZone timeZone, Locale locale) {
        if (locale == null) locale = Locale.getDefault();
        String pattern = getPattern(dateStyle, timeStyle, locale);
        return getPatternFormat(pattern, timeZone, locale);
    }

    public F getFormatByStyle(int dateStyle, int timeStyle, TimeZone timeZone, Locale locale) {
        return getFormat(dateStyle, timeStyle, timeZone, locale);
    }

    public F getDateFormat(final int dateStyle, TimeZone timeZone, Locale locale) {
        return getFormat(dateStyle, null, timeZone, locale);
    }

    public static String getPattern(Integer dateStyle, Integer timeStyle, Locale locale) {
        CacheKey key = new CacheKey(dateStyle, timeStyle, locale);
        String pattern = patternCache.get(key);
        if (pattern == null) {
            try {
                // A null dateStyle selects a time-only formatter, a null timeStyle a date-only
                // one, and otherwise both are combined.
                Format formatter = dateStyle == null ? DateFormat.getTimeInstance(timeStyle, locale) :
                        timeStyle == null ? DateFormat.getDateInstance(dateStyle, locale) :
                                DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
                pattern = ((SimpleDateFormat) formatter).toPattern();
                String previous = patternCache.putIfAbsent(key, pattern);
                if (previous != null) {
                    pattern = previous;
                }
            } catch (ClassCastException e) {
                // Raised when the locale's DateFormat is not a SimpleDateFormat, because no
                // pattern string can be read from it.
                throw new IllegalArgumentException("No date time pattern for locale: " + locale);
            }
        }
        return pattern;
    }

    public F getTimeFormat(final int timeStyle, TimeZone timeZone, Locale locale) {
        return getFormat(null, timeStyle, timeZone, locale);
    }

    /**
     * @param pattern non-null {@link SimpleDateFormat} pattern
     * @param timeZone non-null time zone to use
     * @param locale non-null locale to use
     * @return a pattern based Format instance
     */
    public abstract F createFormat(String pattern, TimeZone timeZone, Locale locale);

    public static class CacheKey {
        public final Object[] keys;
        public int hashCodeCache;

        public CacheKey(final Object... keys) {
            this.keys = keys;
        }

        @Override
        public boolean equals(final Object obj) {
            return Arrays.equals(keys, ((CacheKey) obj).keys);
        }

        @Override
        public int hashCode() {
            // Computed once and then kept; a stored value of 0 counts as not yet computed.
            if (hashCodeCache == 0) {
                int result = 0;
                // Null elements are skipped, so (null, 3, locale) and (3, null, locale) hash
                // alike, but equals still tells them apart because Arrays.equals compares position
                // by position.
                for (final Object o : keys) {
                    if (o != null)
                        result = 7 * result + o.hashCode();
                }
                hashCodeCache = result;
            }
            return hashCodeCache;
        }
    }
}
