/*
 * Supplies the fixed range and lookup data for a lunisolar calendar covering years 918 to 2050
 * with a single era. The package-private overrides give LunisolarCalendarBase the year limits, the
 * era and year validation, and the per-month data, which is read from a table whose first row is
 * year 918.
 */
package com.aspose.imaging.internal.globalization;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.culturedata.LunisolarTables;

public class LunisolarCalendar extends LunisolarCalendarBase
{
	public static int eraCount=1;
	
	static DateTimeValue minDate = new DateTimeValue(918, 2, 14);
	static DateTimeValue maxDate;
	
	static
	{
		final DateTimeValue dtValue = new DateTimeValue(2051, 2, 10, 23, 59, 59, 999);
		// The upper bound is the last millisecond of 10 February 2051 plus 9999 further ticks.
		maxDate = new DateTimeValue(dtValue.getTicks() +9999L);
	}
	
	@Override
	public int getEra(DateTimeValue t)
	{
		 super.checkTicksRange(t.getTicks());
         return 1;                // The Era value for LunisolarCalendar is always 1
	}

	@Override
	public int[] getEras()
	{
		return new int[] { 1 };
	}

	@Override
	public DateTimeValue getMaxDate()
	{
		return LunisolarCalendar.maxDate;
	}

	@Override
	public DateTimeValue getMinDate()
	{
		return LunisolarCalendar.minDate;
	}

	 @Override
     public int getTwoDigitYearMax()
     {
         // -1 marks an unset value: the first read stores 4362, and later reads return whatever is
         // stored, including a value set through setTwoDigitYearMax.
         if (twoDigitYearMax == -1)
         {
             twoDigitYearMax = 4362;
         }
         return twoDigitYearMax;
     }

	@Override
	public int getEraCount()
	{
		return 1;
	}

	@Override
	public Object deepClone()
	{
		final LunisolarCalendar cln = new LunisolarCalendar();
		// Only the two-digit-year maximum is carried over, since the range data is static and
		// shared.
		cln.setTwoDigitYearMax(getTwoDigitYearMax());
		
		return cln;
	}
	
	private static final int[][] monthTable = LunisolarTables.getMonthData();
	
	// Throws if the era or the year is out of range; otherwise returns the year.
	@Override
	 int validateEraYear(int year, int era)
	{
		// Era 0 passes as well as era 1, and the year must lie in 918..2050 inclusive.
		if ((era != 0) && (era != 1))
		{
			throw new ArgumentOutOfRangeException("era");
		}
		
		if ((year < 918) || (year > 2050))
		{
			throw new ArgumentOutOfRangeException("year");
		}
		
        return year;
	}

	@Override
	int toGregorianYear(int year, DateTimeValue t)
	{
		return year;
	}

	@Override
	int getLunarMonthData(int year, int month)
	{
		if ((year < 918) || (year > 2050))
		{
            throw new ArgumentOutOfRangeException("year");
        }
        // Row 0 holds year 918, so 2050 maps to row 1132. Only the year is checked here, so the
        // month must be a valid index into the row.
        return (int)LunisolarCalendar.monthTable[year - 918][month];
	}

	@Override
	int getMaxYear()
	{
		return 2050;
	}

	@Override
	DateTimeValue getMaxDateValue()
	{
		return LunisolarCalendar.maxDate;
	}

	@Override
	int getMinYear()
	{
		return 918;
	}

	@Override
	DateTimeValue getMinDateValue()
	{
		return LunisolarCalendar.minDate;
	}
}
