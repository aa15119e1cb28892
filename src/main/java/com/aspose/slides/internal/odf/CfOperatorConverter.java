/*
 * Converts conditional-format comparison operator names, from "lessThan" to "endsWith", to integer
 * codes and back through a static NameIndexTable.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class CfOperatorConverter
{
    private static final NameIndexTable comparisonOperatorNames = new NameIndexTable(1, new String[] {
            "lessThan", "lessThanOrEqual", "equal", "notEqual", "greaterThanOrEqual", "greaterThan", "between",
            "notBetween", "containsText", "notContains", "beginsWith", "endsWith"});
    
    public static int parseComparisonOperator(String string)
    {
        // Names the table doesn't hold, for example "contains", fall back to 0 instead of whatever
        // indexOf would report.
        return comparisonOperatorNames.containsName(string) ? comparisonOperatorNames.indexOf(string) : 0;
    }
    
    public static String formatComparisonOperator(int value)
    {
        return comparisonOperatorNames.nameAt(value);
    }
}
