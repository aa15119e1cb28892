/*
 * Converts between the keywords strokeWidth and userSpaceOnUse and the codes 0 and 1. parseStroke
 * trims and lowercases its input before lookup, and stores 2 and returns false for anything else.
 * strokeName gives back the camel-case spelling, or unknown.
 */
package com.aspose.imaging.internal.svgstyle;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;

public final class StrokeValues {
    /**
     * Keywords are stored lowercase to match the lowercased input.
     */
    private static final StringIndexMap STROKE_KEYWORDS = new StringIndexMap("strokewidth", "userspaceonuse");

    public static String strokeName(int index) {
        switch (index) {
            case 0:
                return "strokeWidth";
            case 1:
                return "userSpaceOnUse";
            default:
                return "unknown";
        }
    }

    public static boolean parseStroke(String subject, int[] returnVal) {
        switch (STROKE_KEYWORDS.indexOf(StringUtils2.trim(StringUtils2.toLowerCase(subject)))) {
            case 0:
                returnVal[0] = 0;
                return true;
            case 1:
                returnVal[0] = 1;
                return true;
            default:
                returnVal[0] = 2;
                return false;
        }
    }

    private StrokeValues() {
    }
}
