/*
 * Converts cursor keywords to and from Unit2 constants for the CSS layer. format switches on the
 * constant's numeric value 0..17 and returns the keyword. tryParse normalizes the incoming name,
 * finds its index in cursorNames and maps that index to the named constant. Here the list order
 * matches the format case labels, so "pointer" is both list index 3 and format case 3, and the two
 * tables can be read side by side.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Unit2;

class CursorConverter extends EnumConverter<Unit2> {
    /**
     * Eighteen names at indices 0..17, and tryParse relies on this exact order. For example, index
     * 9 "se-resize" becomes Unit2.SE_RESIZE, so a name inserted mid-list would shift every later
     * case.
     */
    private static final StringIndexMap cursorNames =
        new StringIndexMap("auto", "crosshair", "default", "pointer", "move", "e-resize", "ne-resize", "nw-resize",
            "n-resize", "se-resize", "sw-resize", "s-resize", "w-resize", "text", "wait", "progress", "help", "url");

    @Override
    public String format(Unit2 value) {
        // A null value fails on getValue() before the switch is reached.
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "crosshair";
            case 2:
                return "default";
            case 3:
                return "pointer";
            case 4:
                return "move";
            case 5:
                return "e-resize";
            case 6:
                return "ne-resize";
            case 7:
                return "nw-resize";
            case 8:
                return "n-resize";
            case 9:
                return "se-resize";
            case 10:
                return "sw-resize";
            case 11:
                return "s-resize";
            case 12:
                return "w-resize";
            case 13:
                return "text";
            case 14:
                return "wait";
            case 15:
                return "progress";
            case 16:
                return "help";
            case 17:
                return "url";
            default:
                // Numbers outside 0..17 have no keyword and raise ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Unit2[] classRef) {
        // classRef acts as an out parameter: only slot 0 is written, and only on a match.
        switch (cursorNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Unit2.AUTO;
                return true;
            case 1:
                classRef[0] = Unit2.CROSSHAIR;
                return true;
            case 2:
                classRef[0] = Unit2.DEFAULT;
                return true;
            case 3:
                classRef[0] = Unit2.POINTER;
                return true;
            case 4:
                classRef[0] = Unit2.MOVE;
                return true;
            case 5:
                classRef[0] = Unit2.E_RESIZE;
                return true;
            case 6:
                classRef[0] = Unit2.NE_RESIZE;
                return true;
            case 7:
                classRef[0] = Unit2.NW_RESIZE;
                return true;
            case 8:
                classRef[0] = Unit2.N_RESIZE;
                return true;
            case 9:
                classRef[0] = Unit2.SE_RESIZE;
                return true;
            case 10:
                classRef[0] = Unit2.SW_RESIZE;
                return true;
            case 11:
                classRef[0] = Unit2.S_RESIZE;
                return true;
            case 12:
                classRef[0] = Unit2.W_RESIZE;
                return true;
            case 13:
                classRef[0] = Unit2.TEXT;
                return true;
            case 14:
                classRef[0] = Unit2.WAIT;
                return true;
            case 15:
                classRef[0] = Unit2.PROGRESS;
                return true;
            case 16:
                classRef[0] = Unit2.HELP;
                return true;
            case 17:
                classRef[0] = Unit2.URL;
                return true;
            // Unrecognized names return false with classRef untouched.
            default:
                return false;
        }
    }
}
