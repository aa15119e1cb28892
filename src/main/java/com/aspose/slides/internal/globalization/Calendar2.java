/*
 * Abstract base for calendars that split a DoubleHolder time into era, year, month and day and
 * build times back from those parts. Subclasses supply the parts and createDateTime; toDateTime
 * forwards to createDateTime with era 0. A read-only flag guards setters through checkReadOnly,
 * and clone returns a writable deep copy. The static helpers turn a time of day into ticks of
 * 10,000 per millisecond.
 */
package com.aspose.slides.internal.globalization;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.DoubleHolder;

/**
 * Represents time in calendar divided into eras
 */
@RuntimeMetadata
public abstract class Calendar2 implements DeepCloneable, Cloneable {
    public static int defaultEra = 0;

    protected Calendar2() {

    }

    public abstract int[] getEras();


    public DoubleHolder getMaxDate() {
        return DoubleHolder.MAX_VALUE.copy();
    }


    public DoubleHolder getMinDate() {
        return DoubleHolder.MIN_VALUE.copy();
    }

    private boolean readOnly;


    /**
     * Last year of the 100-year range into which two-digit years are mapped; -1 until set.
     */
    int twoDigitYearMax = -1;

    public int getTwoDigitYearMax() {
        return twoDigitYearMax;
    }

    public void setTwoDigitYearMax(int value) {
        checkReadOnly();
        twoDigitYearMax = value;
    }

    public abstract int getAlgorithmType();


    public abstract int getDayOfMonth(DoubleHolder time);


    public abstract int getDayOfWeek(DoubleHolder time);


    public abstract int getEra(DoubleHolder time);


    public abstract int getMonth(DoubleHolder time);


    public abstract int getYear(DoubleHolder time);

    /**
     * Subclasses build the copy in deepClone; clearing the flag here makes every clone writable
     * even when this calendar is read-only.
     */
    @Override
    public Object clone() {
        Calendar2 cal = (Calendar2) this.deepClone();
        cal.setReadOnly(false);
        return cal;
    }


    public DoubleHolder toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {

        // Era 0 is one of the two values UmAlQuraCalendar.checkEra accepts.
        return this.createDateTime(year, month, day, hour, minute, second, millisecond, 0);
    }

    public abstract DoubleHolder createDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era);

    void setReadOnly(boolean value) {
        readOnly = value;
    }

    /**
     * Hours 0 to 23, minutes and seconds 0 to 59, milliseconds 0 to 999; 1:02:03.004 gives 3723
     * seconds times 10,000,000 plus 4 times 10,000, so 37,230,040,000 ticks.
     */
    static long toTicks(int hour, int minute, int second, int millisecond) {
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            throw new ArgumentOutOfRangeException(null);
        }
        if (millisecond < 0 || millisecond >= 1000) {
            throw new ArgumentOutOfRangeException("millisecond");
        }
        return timeToTicks(hour, minute, second) + ((long) millisecond * 10000);
    }

    static long timeToTicks(int hour, int minute, int second) {
        long seconds = ((long) hour * 3600) +
                ((long) minute * 60) +
                second;
        // 922,337,203,685 is Long.MAX_VALUE divided by 10,000,000, so this bound keeps the
        // multiplication below inside long range.
        if (seconds > 922337203685L || seconds < -922337203685L) {
            throw new ArgumentOutOfRangeException("Overflow_TimeSpanTooLong");
        }
        return seconds * 10000000;
    }

    /**
     * Setters call this first, so a read-only calendar rejects changes with
     * InvalidOperationException.
     */
    void checkReadOnly() {
        if (readOnly) {
            throw new InvalidOperationException("InvalidOperation_ReadOnly");
        }
    }
}
