/*
 * Bundles a CalendarInfo, a CalendarData, a culture name, a user-override flag and an lcid; the
 * constructor creates both objects so neither field starts null.
 */
package com.aspose.imaging.internal.calendars;

public final class CalendarSettings
{
	public CalendarInfo calendarInfo;
	public CalendarData calendarData;
	public String cultureName;
	public boolean useUserOverride;

	public int lcid;

	public CalendarSettings()
	{
		calendarInfo = new CalendarInfo();
		calendarData = new CalendarData();
	}
}
