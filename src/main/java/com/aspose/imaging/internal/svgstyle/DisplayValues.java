/*
 * Maps CSS display keywords to integer codes and back, and uses the code to hide elements.
 * applyDisplay reads an element's display attribute, trims it and has parseDisplay translate it
 * case-insensitively. It then sets ViewSettings visibility to false only for code 15, which
 * displayName calls none. An unrecognised value leaves visibility untouched.
 */
package com.aspose.imaging.internal.svgstyle;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.paths.ViewSettings;
import com.aspose.imaging.internal.svgmodel.SvgElement;

public final class DisplayValues {
    /**
     * inherit is listed before none here. parseDisplay swaps those two indices, so none yields
     * code 15 and inherit 16, as displayName expects.
     */
    private static final StringIndexMap DISPLAY_KEYWORDS = new StringIndexMap("inline", "block", "list-item", "run-in", "compact", "table", "inline-table", "table-row-group", "table-header-group", "table-footer-group", "table-row", "table-column-group", "table-column", "table-cell", "table-caption", "inherit", "none");

    public static void applyDisplay(ViewSettings viewSettings, SvgElement node) {
        if (node.getAttributes().containsKey("display")) {
            // display starts at 0 and is passed in a one-element array, the out-parameter form
            // that parseDisplay fills.
            int display = 0;
            String s = StringUtils2.trim(node.getAttributes().get("display").toString());
            int[] displayOut = new int[]{display};
            boolean result = parseDisplay(s, displayOut);
            display = displayOut[0];
            if (result) {
                // Any recognised value other than none sets visibility to true, inherit included,
                // so a flag set false earlier is turned back on.
                viewSettings.setVisible(display != 15);
            }
        }
    }

    /**
     * Inverse of parseDisplay: code 15 names none and 16 names inherit. Any other number,
     * including the failure code 17, gives unknown.
     */
    public static String displayName(int index) {
        switch (index) {
            case 0:
                return "inline";
            case 1:
                return "block";
            case 2:
                return "list-item";
            case 3:
                return "run-in";
            case 4:
                return "compact";
            case 5:
                return "table";
            case 6:
                return "inline-table";
            case 7:
                return "table-row-group";
            case 8:
                return "table-header-group";
            case 9:
                return "table-footer-group";
            case 10:
                return "table-row";
            case 11:
                return "table-column-group";
            case 12:
                return "table-column";
            case 13:
                return "table-cell";
            case 14:
                return "table-caption";
            case 15:
                return "none";
            case 16:
                return "inherit";
            default:
                return "unknown";
        }
    }

    /**
     * Lowercases but does not trim, so BLOCK gives code 1; applyDisplay trims before calling. For
     * an unmatched keyword it stores 17 and returns false.
     */
    public static boolean parseDisplay(String subject, int[] returnVal) {
        switch (DISPLAY_KEYWORDS.indexOf(StringUtils2.toLowerCase(subject))) {
            case 0:
                returnVal[0] = 0;
                return true;
            case 1:
                returnVal[0] = 1;
                return true;
            case 2:
                returnVal[0] = 2;
                return true;
            case 3:
                returnVal[0] = 3;
                return true;
            case 4:
                returnVal[0] = 4;
                return true;
            case 5:
                returnVal[0] = 5;
                return true;
            case 6:
                returnVal[0] = 6;
                return true;
            case 7:
                returnVal[0] = 7;
                return true;
            case 8:
                returnVal[0] = 8;
                return true;
            case 9:
                returnVal[0] = 9;
                return true;
            case 10:
                returnVal[0] = 10;
                return true;
            case 11:
                returnVal[0] = 11;
                return true;
            case 12:
                returnVal[0] = 12;
                return true;
            case 13:
                returnVal[0] = 13;
                return true;
            case 14:
                returnVal[0] = 14;
                return true;
            // Index 15 of DISPLAY_KEYWORDS is inherit, stored as code 16.
            case 15:
                returnVal[0] = 16;
                return true;
            case 16:
                returnVal[0] = 15;
                return true;
            default:
                returnVal[0] = 17;
                return false;
        }
    }

    private DisplayValues() {
    }
}
