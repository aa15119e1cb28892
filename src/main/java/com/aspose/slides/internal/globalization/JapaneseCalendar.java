/*
 * A calendar that hands date parts and date construction to an EraHelper built over the Japanese
 * era table. Its lower date bound is 8 September 1868. The two-digit-year limit defaults lazily to
 * 99 and must fall between 99 and the helper's maximum year.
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
public class JapaneseCalendar extends Calendar2 {
    /**
     * Built from year, month and day and returned by getMinDate as the earliest supported date.
     */
    static final DoubleHolder minDate = new DoubleHolder(1868, 9, 8);

    EraHelper helper = new EraHelper(this, CalendarTables.getJapaneseEras());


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
        return JapaneseCalendar.minDate;
    }


    @Override
    public int getTwoDigitYearMax() {
        // A value of -1 means never set; reading stores the default of 99, which also passes the
        // setter's lower bound of 99.
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 99;
        }


        return twoDigitYearMax;
    }


    @Override
    public void setTwoDigitYearMax(int value) {
        super.checkReadOnly();
        // The same bounds apply as in EastAsianCalendar: 99 up to the last year the Japanese era
        // table covers.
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
        return 4;
    }

    @Override
    public Object deepClone() {
        // The fresh instance is writable, so copying the limit through the setter succeeds as long
        // as it is in range.
        JapaneseCalendar jc = new JapaneseCalendar();
        jc.setTwoDigitYearMax(getTwoDigitYearMax());
        return jc;
    }
}
