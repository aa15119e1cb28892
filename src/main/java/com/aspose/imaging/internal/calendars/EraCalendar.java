/*
 * Implements a calendar with Gregorian leap rules whose years are counted within eras, working on
 * DateTimeValue tick counts. Era years become absolute years through getAbsoluteYear, which every
 * year-taking method uses for validation. Ticks become year, day of year, month or day through
 * getDatePart, which splits the day count into 400-, 100-, 4- and 1-year cycles. The shared era
 * array sets minYear and maxYear from its first entry, and getEra and getYearOfEra take the first
 * entry whose start is not after the date, so eras must be ordered latest first.
 */
package com.aspose.imaging.internal.calendars;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.globalization.Calendar;
import com.aspose.imaging.internal.globalization.CalendarProvider;

public final class EraCalendar
{
	/**
	 * 86,400 seconds a day times the 10,000,000 ticks per second used in hmsToTicks.
	 */
	private final long ticksPerDay = 864000000000L;
	DateTimeValue baseDate;
	Calendar culture;
	Era[] eras;
	/**
	 * Built on the first getEraIds call and reused afterwards.
	 */
	int[] eraIdCache;
	int minYear;
	int maxYear;
	
	/**
	 * Gets identifiers of eras, which supported
	 * @return Ids of eras
	 */
	public int[] getEraIds()
	{
		if (this.eraIdCache == null)
		{
			this.eraIdCache = new int[this.eras.length];
			for (int i = 0; i < this.eras.length; i++)
			{
				this.eraIdCache[i] = this.eras[i].eraId;
			}
		}

		// A copy is returned so callers cannot change the cached ids.
		return (int[])this.eraIdCache.clone();
	}
	
	public int getMaxYear()
	{
		return this.maxYear;
	}

	/**
	 * eras must hold at least one entry, since the year range is read from eras[0] alone.
	 */
	public EraCalendar(Calendar culture, Era[] eras)
	{
		this.culture = culture;
		this.eras = eras;
		this.baseDate = this.culture.getMinSupportedDate();
		this.maxYear = this.eras[0].maxYear;
		this.minYear = this.eras[0].minYear;
	}

	public DateTimeValue addMonths(DateTimeValue date, int months)
	{
		// 120,000 months is 10,000 years, which covers the years 1 to 9999 that dateToDays
		// accepts.
		if (months < -120000 || months > 120000)
		{
			throw new ArgumentOutOfRangeException("months");
		}

		checkTicks(date.getTicks());
		int y = getDatePart(date.getTicks(), 0);
		int m = getDatePart(date.getTicks(), 2);
		int d = getDatePart(date.getTicks(), 3);
		// i is a zero-based month count: January (m 1) plus 13 months gives i 13, so m 2 of the
		// next year.
		int i = m - 1 + months;
		if (i >= 0)
		{
			m = i % 12 + 1;
			y = y + i / 12;
		}
		else
		{
			// Integer division rounds toward zero, so negative i needs the i - 11 form: January
			// minus two months gives i -2, m 12 + (-1) = 11 and y - 1, November of the previous
			// year.
			m = 12 + (i + 1) % 12;
			y = y + (i - 11) / 12;
		}

		int[] daysArray = (y % 4 == 0 && (y % 100 != 0 || y % 400 == 0)) ? CalendarUtils.daysToMonth366 : CalendarUtils.daysToMonth365;
		int days = daysArray[m] - daysArray[m - 1];
		// The day is clamped to the target month's length, so January 31 plus one month becomes
		// February 28 in a common year.
		if (d > days)
		{
			d = days;
		}

		// The time of day is carried over from the original ticks.
		long ticks = EraCalendar.dateToTicks(y, m, d) + date.getTicks() % this.ticksPerDay;
		CalendarUtils.checkTicksRange(ticks, culture.getMinSupportedDate(), culture.getMaxSupportedDate());
		return new DateTimeValue(ticks);
	}
	
	public DateTimeValue addYears(DateTimeValue date, int years)
	{
		return this.addMonths (date, years * 12);
	}

	public int getDayOfMonth(DateTimeValue date)
	{
		return this.getDatePart(date.getTicks(), 3);
	}

	public int getDayOfWeek(DateTimeValue date)
	{
		this.checkTicks(date.getTicks());
		// The whole-day count plus one, modulo 7: tick 0 gives 1, and each later day advances by
		// one.
		return (int)((date.getTicks() / this.ticksPerDay + 1) % 7);
	}

	public int getDayOfYear(DateTimeValue date)
	{
		return this.getDatePart(date.getTicks(), 1);
	}

	public int getDaysInMonth(int year, int month, int era)
	{
		year = this.getAbsoluteYear(year, era);
		if (month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException("month");
		}

		int[] daysArray = (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? CalendarUtils.daysToMonth366 : CalendarUtils.daysToMonth365;
		return daysArray[month] - daysArray[month - 1];
	}

	public int getDaysInYear(int year, int era)
	{
		year = this.getAbsoluteYear(year, era);
		if (year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))
		{
			return 366;
		}
		else
		{
			return 365;
		}
	}

	public int getEra(DateTimeValue date)
	{
		long ticks = date.getTicks();
		for (int i = 0; i < this.eras.length; i++)
		{
			if (ticks >= this.eras[i].startTicks)
			{
				return this.eras[i].eraId;
			}
		}

		throw new ArgumentOutOfRangeException("ArgumentOutOfRange_Era");
	}

	public int getAbsoluteYear(int year, int era)
	{
		if (year < 0)
		{
			throw new ArgumentOutOfRangeException("year");
		}

		if (era == 0)
		{
			// An era of 0 means the culture's current era.
			era = this.culture.getCurrentEra();
		}

		for (int i = 0; i < this.eras.length; i++)
		{
			if (era == this.eras[i].eraId)
			{
				if (year < this.eras[i].minYear || year > this.eras[i].maxYear)
				{
					throw new ArgumentOutOfRangeException("year");
				}

				// The year has already been checked against this era's own range before the offset
				// is added.
				return this.eras[i].yearOffset + year;
			}
		}

		throw new ArgumentOutOfRangeException("era");
	}

	public int getMinMonth(int year, int era)
	{
		this.getAbsoluteYear(year, era);
		return 0;
	}

	public int getMonth(DateTimeValue date)
	{
		return this.getDatePart(date.getTicks(), 2);
	}

	public int getMonthsInYear(int year, int era)
	{
		this.getAbsoluteYear(year, era);
		return 12;
	}

	public int getWeekOfYear(DateTimeValue date, int rule, int firstDayOfWeek)
	{
		this.checkTicks(date.getTicks());
		return CalendarProvider.getDefault().getWeekOfYear(date, rule, firstDayOfWeek);
	}

	public int getYearOfEra(DateTimeValue date)
	{
		long ticks = date.getTicks();
		int year = this.getDatePart(ticks, 0);
		for (int i = 0; i < this.eras.length; i++)
		{
			if (ticks >= this.eras[i].startTicks)
			{
				return year - this.eras[i].yearOffset;
			}
		}

		throw new ArgumentException("Argument_NoEra");
	}

	public int getYearOfEra(int year, DateTimeValue date)
	{
		long ticks = date.getTicks();
		for (int i = 0; i < this.eras.length; i++)
		{
			if (ticks >= this.eras[i].startTicks)
			{
				return year - this.eras[i].yearOffset;
			}
		}

		throw new ArgumentException("Argument_NoEra");
	}

	public boolean isLeapDay(int year, int month, int day, int era)
	{
		// The day is checked against the month length first, so an invalid day throws even in a
		// common year.
		if (day < 1 || day > this.getDaysInMonth(year, month, era))
		{
			throw new ArgumentOutOfRangeException("day");
		}

		if (!this.isLeapYear(year, era))
		{
			return false;
		}

		return month == 2 && day == 29;
	}

	public boolean isLeapMonth(int year, int month, int era)
	{
		this.getAbsoluteYear(year, era);
		if (month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException("month");
		}

		return false;
	}

	public boolean isLeapYear(int year, int era)
	{
		year = this.getAbsoluteYear(year, era);
		if (year % 4 != 0)
		{
			return false;
		}

		if (year % 100 == 0)
		{
			return year % 400 == 0;
		}

		return true;
	}

	public boolean isValidYear(int year, int era)
	{
		if (year < 0)
		{
			return false;
		}

		if (era == 0)
		{
			era = this.culture.getCurrentEra();
		}

		for (int i = 0; i < this.eras.length; i++)
		{
			if (era == this.eras[i].eraId)
			{
				return year >= this.eras[i].minYear && year <= this.eras[i].maxYear;
			}
		}

		return false;
	}

	public DateTimeValue toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era)
	{
		long ticks = EraCalendar.dateToTicks(this.getAbsoluteYear(year, era), month, day) + EraCalendar.timeToTicks(hour, minute, second, millisecond);
		this.checkTicks(ticks);
		return new DateTimeValue(ticks);
	}

	public int toFourDigitYear(int year, int twoDigitYearMax)
	{
		if (year < 0)
		{
			throw new ArgumentOutOfRangeException("year");
		}

		if (year < 100)
		{
			int y = year % 100;
			// With twoDigitYearMax 2029, year 29 gives 20 * 100 + 29 = 2029, while year 30 exceeds
			// 29 and gives (20 - 1) * 100 + 30 = 1930.
			return (twoDigitYearMax / 100 - ((y) > (twoDigitYearMax % 100) ? 1 : 0)) * 100 + y;
		}

		if (year < this.minYear || year > this.maxYear)
		{
			throw new ArgumentOutOfRangeException("year");
		}

		return year;
	}

	static long timeToTicks(int hour, int minute, int second, int millisecond)
	{
		if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60)
		{
			throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadHourMinuteSecond");
		}

		if (millisecond < 0 || millisecond >= 1000)
		{
			throw new ArgumentOutOfRangeException("millisecond");
		}

		return EraCalendar.hmsToTicks(hour, minute, second) + (long)(millisecond * 10000);
	}

	static long hmsToTicks(int hour, int minute, int second)
	{
		long num = hour * 3600L + minute * 60L + second;
		// The limit is Long.MAX_VALUE divided by 10,000,000, so the multiplication below stays
		// within a long.
		if (num > 922337203685L || num < -922337203685L)
		{
			throw new ArgumentOutOfRangeException("Overflow_TimeSpanTooLong");
		}

		return num * 10000000L;
	}

	static long dateToTicks(int year, int month, int day)
	{
		return EraCalendar.dateToDays(year, month, day) * 864000000000L;
	}

	static long dateToDays(int year, int month, int day)
	{
		if (year < 1 || year > 9999 || month < 1 || month > 12)
		{
			throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadYearMonthDay");
		}

		int[] daysArray = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? CalendarUtils.daysToMonth366 : CalendarUtils.daysToMonth365;
		if (day < 1 || day > daysArray[month] - daysArray[month - 1])
		{
			throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadYearMonthDay");
		}

		int y = year - 1;
		// Days before the year count 365 per year plus leap days from the 4, 100 and 400 rules:
		// for year 2001, y is 2000 and 730000 + 500 - 20 + 5 = 730485.
		return (long)(y * 365 + y / 4 - y / 100 + y / 400 + daysArray[month - 1] + day - 1);
	}

	int getDatePart(long ticks, int part)
	{
		this.checkTicks(ticks);
		// Whole days since tick 0 are split into 146,097-day 400-year cycles, 36,524-day
		// centuries, 1,461-day four-year blocks and 365-day years.
		int num1 = (int)(ticks / ticksPerDay);
		int num2 = num1 / 146097;
		int num3 = num1 - num2 * 146097;
		int num4 = num3 / 36524;
		// A quotient of 4 occurs only on the final day of a 400-year cycle, the extra leap day,
		// which is pulled back into the fourth century.
		if (num4 == 4)
		{
			num4 = 3;
		}

		int num5 = num3 - num4 * 36524;
		int num6 = num5 / 1461;
		int num7 = num5 - num6 * 1461;
		int num8 = num7 / 365;
		// Likewise the last day of a four-year block belongs to its fourth, leap, year.
		if (num8 == 4)
		{
			num8 = 3;
		}

		if (part == 0)
		{
			// All cycle counts are zero-based, hence the + 1 for the year.
			return num2 * 400 + num4 * 100 + num6 * 4 + num8 + 1;
		}

		int num9 = num7 - num8 * 365;
		if (part == 1)
		{
			return num9 + 1;
		}

		// The year is leap when it is the fourth of its block (num8 3), unless that block ends a
		// century (num6 24) that is not the last of its 400-year cycle (num4 below 3).
		int[] numArray = num8 == 3 && (num6 != 24 || num4 == 3) ? CalendarUtils.daysToMonth366 : CalendarUtils.daysToMonth365;
		// num9 >> 6 divides the day of year by 64; since no month reaches 64 days, this start
		// never passes the right month, and the loop only steps forward, leaving index as the
		// 1-based month.
		int index = num9 >> 6;
		while (num9 >= numArray[index])
		{
			++index;
		}

		if (part == 2)
		{
			return index;
		}

		// The day of month is the offset within the year minus the days before this month, plus
		// one.
		return num9 - numArray[index - 1] + 1;
	}

	void checkTicks(long ticks)
	{
		CalendarUtils.checkTicksRange(ticks, this.culture.getMinSupportedDate(), this.culture.getMaxSupportedDate());
	}
}
