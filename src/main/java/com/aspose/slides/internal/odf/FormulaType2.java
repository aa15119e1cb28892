/*
 * Converts between the formula type names normal, array, dataTable and shared and integer codes,
 * using one shared EnumNameMap for both directions.
 */
package com.aspose.slides.internal.odf;

public class FormulaType2 {
    private static final com.aspose.slides.internal.markup.EnumNameMap types = new com.aspose.slides.internal.markup.EnumNameMap(0, new String[]{"normal", "array", "dataTable", "shared"});

    public static int parse(String value) {
        return types.parse(value);
    }

    public static String format(int value) {
        return types.format(value);
    }
}
