/*
 * Turns cell text into numbers. parseDouble and parseInteger return null when the text does not
 * parse. parseDate first tries an interval, then a calendar date, which it converts to a day
 * serial. dateToSerial counts days from a base chosen by dateSystem: 0 picks 1 January 1900 and
 * any other value picks 2 January 1904, and each base date is serial 1. toSerial adds the one
 * extra rule for 29 February 1900.
 */
package com.aspose.slides;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.DateValue;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.TimeInterval;

class CellValueParser
{
    private static final DateValue date1900 = new DateValue(1900, 1, 1);
    private static final DateValue date1904 = new DateValue(1904, 1, 2);

    public static Double parseDouble(String s)
    {
        final double tempParent[] = {0.0};
        if (DoubleHelper.tryParse(
                s,
                511,
                DefaultFormat.getInstance(),
                tempParent))
        {
            Double value = tempParent[0];
            return new Double(value);
        }
        return null;
    }

    public static Integer parseInteger(String s)
    {
        final int tempParent[] = {0};
        if (IntegerHelper.tryParseAt(s, 7, DefaultFormat.getInstance(), tempParent) )
        {
            Integer value = tempParent[0];
            // Only 0 and 1 are accepted. Any other parsed integer, such as 2, yields null, the
            // same as unparseable text.
            if (value == 0 || value == 1)
                return new Integer(value);
        }
        return null;
    }

    public static Double parseDate(String s, int dateSystem)
    {
        TimeInterval parsedDate = new TimeInterval();
        TimeInterval[] tempRef_parsedDate = {parsedDate};
        boolean parsed = TimeInterval.tryParse(s, tempRef_parsedDate);
        // Copies the out-parameter result back into parsedDate, which getTotalDays then reads.
        tempRef_parsedDate[0].cloneTo(parsedDate);
        if (parsed)
        {
            double numberValue = parsedDate.getTotalDays();
            return new Double(numberValue);
        }
        else
        {
            DateValue dt = new DateValue();
            DateValue[] tempRef_dt = {dt};
            // A value that parses as an interval never reaches this calendar-date attempt, so the
            // interval interpretation wins for text that both parsers accept.
            boolean tempVar = DateValue.tryParse(s, DefaultFormat.getInstance(), 128, tempRef_dt);
            tempRef_dt[0].cloneTo(dt);
            if (!tempVar)
            {
                return null;
            }
            else
            {
                return dateToSerial(dt.getDate(), dateSystem);
            }
        }
    }

    /**
     Creates the timestamp value
    */
    public static Double toSerial(int year, int month, int day, int dateSystem)
    {
        // For 29 February 1900 the day is moved back to the 28th before the DateValue is built,
        // which gives serial 59. The result is then bumped to 60. Since 1 March 1900 comes out of
        // dateToSerial as 61, serial 60 is left for this date alone.
        boolean serialFebruary29 = false;
        if (year == 1900 && month == 2 && day == 29)
        {
            serialFebruary29 = true;
            --day;
        }
        DateValue dt = new DateValue(year, month, day);
        Double result = dateToSerial(dt.getDate(), dateSystem);
        if (result != null && serialFebruary29)
        {
            result += 1;
        }
        return result;
    }

    public static Double dateToSerial(DateValue dt, int dateSystem)
    {
        TimeInterval macDate = new TimeInterval();
        // Dates before the chosen base return null; in the 1904 system this includes 1 January
        // 1904.
        if (dateSystem == 0)
        {
            if (DateValue.lessThan(dt, date1900))
            {
                return null;
            }
            TimeInterval dtSince = DateValue.subtract(dt, date1900);
            dtSince.cloneTo(macDate);
        }
        else
        {
            if (DateValue.lessThan(dt, date1904))
            {
                return null;
            }
            TimeInterval dtSince = DateValue.subtract(dt, date1904);
            dtSince.cloneTo(macDate);
        }
        // Days since the base plus one, so the base itself is 1; for example, 28 February 1900
        // gives 58 + 1 = 59. In the 1900 system one more day is added from 60 onward, so 1 March
        // 1900 (59 + 1 = 60) becomes 61.
        double value = macDate.getTotalDays() + 1;
        if (dateSystem == 0 && value >= 60)
        {
            value += 1;
        }
        return value;
    }
}
