package com.garrira.office.excel.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time helpers: log time stamps and the date texts of old cells.
 */
public final class TimeUtils {

    private static final String LOG_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    /** The date form of old cell values, e.g. "2020/01/31". */
    private static final String DATE_PATTERN = "yyyy/MM/dd";

    private static final double MILLIS_PER_DAY = 24D * 60 * 60 * 1000;

    private TimeUtils() {
    }

    /** Current time for log lines. */
    public static String now() {
        // A new SimpleDateFormat each call, since its instances are not safe to share across
        // threads.
        return new SimpleDateFormat(LOG_PATTERN).format(new Date());
    }

    /** Parses {@code text} strictly with {@code pattern}. */
    public static Date parseDate(String text, String pattern) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Not lenient, so "2020/02/30" fails instead of rolling over into March.
        format.setLenient(false);
        return format.parse(text);
    }

    /** The value as a date (a Date, or a "yyyy/MM/dd" text), null when it is no date. */
    public static Date toDate(Object value) {
        // A Date is returned as it is, without going through text.
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value == null) {
            return null;
        }
        try {
            return parseDate(value.toString().trim(), DATE_PATTERN);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Days from {@code start} to {@code end} (fractional), on the wall clock of the default time zone. */
    public static double daysBetween(Date start, Date end) {
        TimeZone zone = TimeZone.getDefault();
        // Each instant gets its own zone offset, so midnight to midnight across a 23-hour
        // daylight-saving day gives 1.0, not 0.958.
        long from = start.getTime() + zone.getOffset(start.getTime());
        long to = end.getTime() + zone.getOffset(end.getTime());
        return (to - from) / MILLIS_PER_DAY;
    }
}
