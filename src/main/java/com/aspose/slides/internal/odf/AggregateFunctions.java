/*
 * Maps the aggregate names held in one shared name table to integer codes and back. parse yields 0
 * for any name the table lacks.
 */
package com.aspose.slides.internal.odf;

public class AggregateFunctions {
    
    
    private static final com.aspose.slides.internal.markup.EnumNameMap names = new com.aspose.slides.internal.markup.EnumNameMap(1, new String[]{"none", "sum", "min", "max", "average",
            "count", "countNums", "stdDev", "var", "custom"});

    public static int parse(String name) {
        return names.contains(name) ? names.getValue(name) : 0;
    }

    public static String toName(int val) {
        return names.getName(val);
    }
}
