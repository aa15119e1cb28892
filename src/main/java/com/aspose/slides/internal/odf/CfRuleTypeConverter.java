/*
 * Translates conditional-format rule type names, such as "cellIs", "dataBar" or "timePeriod", to
 * integer codes and back. It uses one static NameIndexTable built with the same leading argument 1
 * as the other name tables.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class CfRuleTypeConverter {
    private static final NameIndexTable conditionalFormatNames = new NameIndexTable(1, new String[] {
            "expression",
            "cellIs",
            "colorScale",
            "dataBar",
            "iconSet",
            "top10",
            "uniqueValues",
            "duplicateValues",
            "containsText",
            "notContainsText",
            "beginsWith",
            "endsWith",
            "containsBlanks",
            "notContainsBlanks",
            "containsErrors",
            "notContainsErrors",
            "timePeriod",
            "aboveAverage" });
    
    public static int parseConditionalFormatType(String string)
    {
        // The containsName check runs first, so an unknown type string maps to 0. Formatting
        // passes the code straight to nameAt with no range check.
        return conditionalFormatNames.containsName(string) ? conditionalFormatNames.indexOf(string) : 0;
    }
    
    public static String formatConditionalFormatType(int value)
    {
        return conditionalFormatNames.nameAt(value);
    }
}
