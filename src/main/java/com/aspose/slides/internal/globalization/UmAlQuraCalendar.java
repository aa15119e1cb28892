/*
 * A table-driven lunar calendar covering years 1318 to 1450 in a single era. Each table row holds
 * one year: a month-length bit mask and the Gregorian date on which the year begins. splitTicks
 * walks rows and month bits to turn a time into year, month and day, and computeParts walks the
 * other way to a Gregorian date. All reads first check the time against minDate and maxDate.
 */
package com.aspose.slides.internal.globalization;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.calendar.CalendarTables;
import com.aspose.slides.ms.System.RuntimeMetadata;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.DoubleHolder;

@RuntimeMetadata
public class UmAlQuraCalendar extends Calendar2 {
    /**
     * Row index is the year minus 1318; column 0 is the month-length mask and columns 1 to 3 are
     * the Gregorian year, month and day of the year's first day.
     */
    private final static int[][] hijriYearData = CalendarTables.getUmAlQuraYearData();

    static DoubleHolder minDate = new DoubleHolder(1900, 4, 30);
    static DoubleHolder maxDate;

    static {
        DoubleHolder dtMax = new DoubleHolder(2029, 5, 13, 23, 59, 59, 999);
        // Adding 9999 ticks moves to the last tick of that millisecond, since one millisecond is
        // 10,000 ticks.
        maxDate = new DoubleHolder(dtMax.getTicks() + 9999);
    }


    @Override
    public int[] getEras() {
        return new int[]{1};
    }

    @Override
    public DoubleHolder getMaxDate() {
        return maxDate;
    }

    @Override
    public DoubleHolder getMinDate() {
        return minDate;
    }

    @Override
    public int getTwoDigitYearMax() {
        if (twoDigitYearMax == -1) {
            twoDigitYearMax = 1451;
        }

        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value) {
        // The range test comes before the read-only check, so a bad value fails with
        // ArgumentOutOfRangeException even on a read-only calendar.
        if (value != 99 && (value < 1318 || value > 1450)) {
            throw new ArgumentOutOfRangeException("value");
        }

        checkReadOnly();
        twoDigitYearMax = value;
    }

    @Override
    public int getDayOfMonth(DoubleHolder time) {
        return getPart(time, 3);
    }


    @Override
    public int getDayOfWeek(DoubleHolder time) {
        // 864,000,000,000 is the tick count of one day; whole days plus one, modulo 7, so day 0
        // gives 1 and day 6 gives 0.
        return (int) ((time.getTicks() / 864000000000L + 1) % 7);
    }

    public int getDaysInMonth(int year, int month, int era) {
        checkYearMonthDay(year, month, era);
        // Bit month-1 set means 30 days, clear means 29; month 3 reads bit 2.
        if ((hijriYearData[year - 1318][0] & (1 << (month - 1))) == 0) {
            return 29;
        } else {
            return 30;
        }
    }

    @Override
    public int getEra(DoubleHolder time) {
        checkTicks(time.getTicks());
        return 1;
    }

    @Override
    public int getMonth(DoubleHolder time) {
        return getPart(time, 2);
    }

    @Override
    public int getYear(DoubleHolder time) {
        return getPart(time, 0);
    }

    @Override
    public DoubleHolder createDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era) {
        // Days 1 to 29 exist in every month, so only year and month need checking; day 30 needs
        // the table through getDaysInMonth.
        if (day >= 1 && day <= 29) {
            checkYearMonthDay(year, month, era);
        } else {
            int daysInMonth = getDaysInMonth(year, month, era);
            if (day < 1 || day > daysInMonth) {
                throw new ArgumentOutOfRangeException("day");
            }

        }
        long partsAsTicks = partsToTicks(year, month, day);
        if (partsAsTicks >= 0) {
            // The value from partsToTicks is multiplied by the ticks in one day, so it is used as
            // a day count, and the time of day is then added.
            return new DoubleHolder(partsAsTicks * 864000000000L + toTicks(hour, minute, second, millisecond));
        }
        throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadYearMonthDay");
    }


    @Override
    public int getAlgorithmType() {
        return 1;
    }

    @Override
    public Object deepClone() {
        UmAlQuraCalendar calendar = new UmAlQuraCalendar();
        calendar.twoDigitYearMax = getTwoDigitYearMax();
        return calendar;
    }

    static void checkEra(int era) {
        if (era < 0 || era > 1) {
            throw new ArgumentOutOfRangeException("era");
        }
    }

    static void checkTicks(long ticks) {
        // Both bounds are inclusive: minDate and maxDate themselves pass.
        if (maxDate.getTicks() < ticks || minDate.getTicks() > ticks) {
            throw new ArgumentOutOfRangeException("time");
        }
    }


    static void checkYearMonthDay(int year, int month, int era) {
        checkYear(year, era);
        if (month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException("month");
        }
    }

    static void checkYear(int year, int era) {
        checkEra(era);
        if (year < 1318 || year > 1450) {
            throw new ArgumentOutOfRangeException("year");
        }
    }

    private static void splitTicks(DoubleHolder time, int[] year, int[] month, int[] day) {
        long ticks = time.getTicks() - minDate.getTicks();
        // Elapsed days since minDate divided by 355 give a first guess at the row, which the loop
        // below moves forward from.
        int startIndex = (int) (ticks / 864000000000L) / 355;

        // The pre-increment moves to the next row before comparing, so the loop stops on the first
        // row whose start is not before time.
        while (time.compareTo(makeDate(hijriYearData[++startIndex])) > 0) {
            ;
        }
        // Unless time falls exactly on that row's first day, it belongs to the previous year.
        if (time.compareTo(makeDate(hijriYearData[startIndex])) != 0) {
            startIndex--;
        }

        TimeSpan datediff = time.subtract(makeDate(hijriYearData[startIndex]));
        double datediffInDays = datediff.getTotalDays();

        year[0] = startIndex + 1318;
        month[0] = 1;
        day[0] = 1;

        int monthDays = 0;
        int currentMonth = 1;

        int monthBits = hijriYearData[startIndex][0];
        monthDays = 29 + (monthBits & 1);

        // Whole months are peeled off in order; with 45 days elapsed and a 30-day first month, 15
        // remain, which is less than a 29-day second month, so the result is month 2, day 16.
        while (datediffInDays >= monthDays) {
            datediffInDays -= monthDays;
            monthBits >>= 1;
            monthDays = 29 + (monthBits & 1);
            currentMonth++;
        }

        month[0] = currentMonth;
        day[0] += (int) datediffInDays;
    }

    /**
     * Turns a year, month and day in this calendar into a Gregorian date by adding days to the
     * year's start; month 3, day 5 after months of 30 and 29 days adds 4 plus 59, so 63 days.
     */
    private static void computeParts(int year, int month, int day, int[] retYear, int[] retMonth, int[] retDay) {

        int totalDays = 0;
        totalDays += day - 1;
        int absoluteYearIndex = year - 1318;
        DoubleHolder beginDate = makeDate(hijriYearData[absoluteYearIndex]);
        int monthBits = hijriYearData[absoluteYearIndex][0];

        for (int m = 1; m < month; m++) {
            totalDays += 29 + (monthBits & 1);
            monthBits >>= 1;
        }

        beginDate = beginDate.addDays(totalDays);
        retYear[0] = beginDate.getYear();
        retMonth[0] = beginDate.getMonth();
        retDay[0] = beginDate.getDay();
    }

    private static long partsToTicks(int year, int month, int day) {
        int[] retYear = new int[1];
        int[] retMonth = new int[1];
        int[] retDay = new int[1];
        computeParts(year, month, day, retYear, retMonth, retDay);

        // Converts the Gregorian date from computeParts into the count that createDateTime and the
        // day-of-year case multiply or subtract.
        return CalendarTables.dateToTicks(retYear[0], retMonth[0], retDay[0]);
    }

    int getPart(DoubleHolder time, int part) {
        int[] year = new int[1];
        int[] month = new int[1];
        int[] day = new int[1];

        checkTicks(time.getTicks());
        splitTicks(time, year, month, day);

        int curYear = year[0];
        int curMonth = month[0];
        int curDay = day[0];

        // Part 0 is year, 2 is month, 3 is day and 1 is day of year; any other value throws.
        switch (part) {
            case 0:
                return curYear;
            case 2:
                return curMonth;
            case 3:
                return curDay;

            default:
                if (part != 1) {
                    throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
                }
                // The difference from the year's first day plus one gives the day of year, so the
                // first day gives 1.
                return (int) (partsToTicks(curYear, curMonth, curDay) - partsToTicks(curYear, 1, 1) + 1);
        }
    }

    private static DoubleHolder makeDate(int[] umAlQuraDate) {
        // Columns 1 to 3 are read as Gregorian year, month and day.
        return new DoubleHolder(umAlQuraDate[1], umAlQuraDate[2], umAlQuraDate[3]);
    }
}
