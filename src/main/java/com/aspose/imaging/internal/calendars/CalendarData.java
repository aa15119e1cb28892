/*
 * Holds one calendar's formatting and structural data as public fields with no behaviour: date,
 * time and month-day patterns, names, the month count and per-month day-count arrays, era names
 * and year limits, and week and two-digit-year rules.
 */
package com.aspose.imaging.internal.calendars;

public final class CalendarData
{
	public String abbreviatedMonthName;
	public String calendarName;
	public int calendarEra;

	public String dayNamePattern;
	public String dateSeparator;
	public String nativeName;
	public String fullDatePattern;
	public String shortDatePattern;
	public String longDatePattern;
	public String monthDayPattern;
	public int monthCount;
	public String monthName;
	public int[] leapMonthDays;
	public int[] shortMonthDays;
	public int[] monthDays;
	public String shortDayName;
	public int weekendStart;
	public String yearMonthPattern;
	public int maxEraYear;
	public String yearPattern;
	public int firstDayOfWeek;

	public int twoDigitYearMax;
	public int weekOfYearRule;
	public int calendarType;
	public String[] eraNames;
	public String timePattern;

}
