/*
 * Converts dynamic filter type names to integer codes and back with a static NameIndexTable. The
 * names range from relative periods like "lastWeek" to quarters "Q1" to "Q4" and months "M1" to
 * "M12".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class DynamicFilterTypeTable {
    /**
     * The first entry is the literal four-letter string "null". It is matched like any other name
     * and is not a Java null.
     */
    private static final NameIndexTable dynamicFilterNames = new NameIndexTable(1, new String[] {
            "null",
            "aboveAverage",
            "belowAverage",
            "tomorrow",
            "today",
            "yesterday",
            "nextWeek",
            "thisWeek",
            "lastWeek",
            "nextMonth",
            "thisMonth",
            "lastMonth",
            "nextQuarter",
            "thisQuarter",
            "lastQuarter",
            "nextYear",
            "thisYear",
            "lastYear",
            "yearToDate",
            "Q1",
            "Q2",
            "Q3",
            "Q4",
            "M1",
            "M2",
            "M3",
            "M4",
            "M5",
            "M6",
            "M7",
            "M8",
            "M9",
            "M10",
            "M11",
            "M12" });
    
    public static int parseDynamicFilterType(String string)
    {
        // Any name outside the table, such as "Q5" or "M13", parses to 0.
        return dynamicFilterNames.containsName(string) ? dynamicFilterNames.indexOf(string) : 0;
    }
    
    public static String formatDynamicFilterType(int value)
    {
        return dynamicFilterNames.nameAt(value);
    }
}
