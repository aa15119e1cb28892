/*
 * A calendar that hands every date computation and date construction to an EraHelper built over
 * the East Asian era table. Only the two-digit-year limit and cloning are handled here. The limit
 * defaults lazily to 4362 and is checked against the helper's maximum year.
 */
package com.aspose.slides.internal.globalization;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.calendar.CalendarTables;
import com.aspose.slides.internal.calendar.EraHelper;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.DoubleHolder;

/**
 * Represents time in calendar divided into eras
 */
@RuntimeMetadata
public class EastAsianCalendar extends Calendar2 {
    EraHelper helper = new EraHelper(this, CalendarTables.getEastAsianEras());


    @Override
    public int[] getEras() {
        return helper.getEras();
    }

    @Override
    public DoubleHolder getMaxDate() {
        return DoubleHolder.MAX_VALUE.copy();
    }

    @Override
    public DoubleHolder getMinDate() {
        return DoubleHolder.MIN_VALUE.copy();
    }

    @Override
    public int getTwoDigitYearMax() {
        // A value of -1 means never set; the default is filled in on first read and stored, so
        // later reads and clones see it.
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 4362;
        }


        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        super.checkReadOnly();
        // The limit must lie between 99 and the last year the era table covers, inclusive.
        if (value < 99 || value > helper.getMaxYear()) {
            throw new ArgumentOutOfRangeException("year");
        }
        twoDigitYearMax = value;
    }


    @Override
    public int getDayOfMonth(DoubleHolder time) {
        return helper.getDayOfMonth(time);
    }


    @Override
    public int getDayOfWeek(DoubleHolder time) {
        return helper.getDayOfWeek(time);
    }


    @Override
    public int getEra(DoubleHolder time) {
        return helper.getEra(time);
    }

    @Override
    public int getMonth(DoubleHolder time) {
        return helper.getMonth(time);
    }

    @Override
    public int getYear(DoubleHolder time) {
        return helper.getYear(time);
    }

    @Override
    public DoubleHolder createDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        return helper.toDateTime(year, month, day, hour, minute, second, millisecond, era);
    }

    @Override
    public int getAlgorithmType() {
        return 1;
    }

    @Override
    public Object deepClone() {
        // The new calendar starts writable, so the setter below succeeds; copying through it runs
        // the same range check on the value.
        EastAsianCalendar easianCalendar = new EastAsianCalendar();
        easianCalendar.setTwoDigitYearMax(getTwoDigitYearMax());
        return easianCalendar;
    }

    public static int defaultEra2 = 1;
}
