/*
 * Maps aggregate function names such as "sum" or "stdDev" to integer codes and back through one
 * shared NameIndexTable; parsing an unlisted name gives 0, and formatting hands the code to the
 * table's nameAt.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class AggregateFunctionTable
{
    private static final NameIndexTable aggregateFunctionNames = new NameIndexTable(1, new String[] { "average", "count",
            "countNums", "max", "min", "product", "stdDev", "stdDevp", "sum", "var", "varp"});
    
    public static int parseAggregateFunction(String string)
    {
        return aggregateFunctionNames.containsName(string) ? aggregateFunctionNames.indexOf(string) : 0;
    }
    
    public static String formatAggregateFunction(int value)
    {
        return aggregateFunctionNames.nameAt(value);
    }
}
