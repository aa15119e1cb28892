package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.EnumNameMap;

/**
 * Maps fill type names to int values and back.
 */
public class FillTypes {
    /**
     * Returns a parsed String fill type as the Int enum, or 0 if the name is unknown.
     *
     * @param value A String value of a FillType
     * @return An int flag of a String FillType
     */
    public static int parseFillType(java.lang.String value) {
        // An unknown or unmatched name gives 0, which may not map back to a name in
        // formatFillType.
        return FILL_TYPES.containsName(value) ? FILL_TYPES.getValue(value) : 0;
    }
    
    /**
     * Returns a formatted Int enum as a fill type.
     *
     * @param value An int flag of a String FillType
     * @return A String value of a FillType
     */
    public static java.lang.String formatFillType(int value) {
        return FILL_TYPES.getName(value);
    }
    
    /**
     * Names are numbered from 1 in array order, so "gradientCenter" is 1 and "background" is 9; 0
     * is left for unknown names.
     */
    private static final EnumNameMap FILL_TYPES = new EnumNameMap(1,
            new java.lang.String[] { "gradientCenter", "solid", "pattern", "tile", "frame", "gradientUnscaled",
                    "gradientRadial", "gradient", "background" });
    
}
