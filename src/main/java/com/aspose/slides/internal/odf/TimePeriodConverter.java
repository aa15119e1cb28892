/*
 * Maps relative date filter names such as "today", "last7Days" or "nextWeek" to integer codes and
 * back through a static NameIndexTable.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class TimePeriodConverter {
    private static final NameIndexTable relativeDateFilterNames = new NameIndexTable(1, new String[] {
            "today",
            "yesterday",
            "tomorrow",
            "last7Days",
            "thisMonth",
            "lastMonth",
            "nextMonth",
            "thisWeek",
            "lastWeek",
            "nextWeek" });
    
    public static int parseRelativeDateFilterType(String string)
    {
        // Periods not in the list, for example "last30Days", parse to 0.
        return relativeDateFilterNames.containsName(string) ? relativeDateFilterNames.indexOf(string) : 0;
    }
    
    public static String formatRelativeDateFilterType(int value)
    {
        return relativeDateFilterNames.nameAt(value);
    }
}
