/*
 * Describes one era by id, allowed year range, start instant and the offset added to an era year
 * to get an absolute year; the constructor turns the start date into DateTimeValue ticks.
 */
package com.aspose.imaging.internal.calendars;

import com.aspose.imaging.internal.conversion.DateTimeValue;

public final class Era
{
	public int eraId;
	public long startTicks;
	public int yearOffset;
	public int minYear;
	public int maxYear;

	Era(int eraId, int startYear, int startMonth, int startDay, int yearOffset, int minEraYear, int maxEraYear)
	{
		this.eraId = eraId;
		this.yearOffset = yearOffset;
		this.minYear = minEraYear;
		this.maxYear = maxEraYear;
		DateTimeValue dt = new DateTimeValue(startYear, startMonth, startDay);
		this.startTicks = dt.getTicks();
	}
}
