/*
 * Maps dominant-baseline keywords to and from Display constants. format switches on the constant's
 * numeric value 0..11 and returns the matching keyword. tryParse normalizes the name, looks up its
 * index in dominantBaselineNames and writes the constant into classRef[0]. The list order and the
 * format case labels coincide, so "central" is both index 8 and format case 8. Adding a keyword at
 * position 12 in the list and in both switches keeps the two in step.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Display;

/**
 * Converter for dominant-baseline property.
 */
class DominantBaselineConverter extends EnumConverter<Display> {
    /**
     * Twelve entries whose positions 0..11 are the case labels of tryParse, e.g. "text-after-edge"
     * at 10 yields Display.TEXT_AFTER_EDGE.
     */
    private static final StringIndexMap dominantBaselineNames = new StringIndexMap("auto", "use-script", "no-change", "reset-size",
            "alphabetic", "hanging", "ideographic", "mathematical", "central", "middle", "text-after-edge", "text-before-edge");

    @Override
    public String format(Display value) {
        // A null argument fails here with a NullPointerException from getValue().
        switch (value.getValue()) {
            case 0:
                return "auto";
            case 1:
                return "use-script";
            case 2:
                return "no-change";
            case 3:
                return "reset-size";
            case 4:
                return "alphabetic";
            case 5:
                return "hanging";
            case 6:
                return "ideographic";
            case 7:
                return "mathematical";
            case 8:
                return "central";
            case 9:
                return "middle";
            case 10:
                return "text-after-edge";
            case 11:
                return "text-before-edge";
            default:
                // Numbers outside 0..11 throw ArgumentException instead of yielding text.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Display[] classRef) {
        // classRef is a one-slot out parameter; the caller should read slot 0 only when true comes
        // back.
        switch (dominantBaselineNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Display.AUTO;
                return true;
            case 1:
                classRef[0] = Display.USE_SCRIPT;
                return true;
            case 2:
                classRef[0] = Display.NO_CHANGE;
                return true;
            case 3:
                classRef[0] = Display.RESET_SIZE;
                return true;
            case 4:
                classRef[0] = Display.ALPHABETIC;
                return true;
            case 5:
                classRef[0] = Display.HANGING;
                return true;
            case 6:
                classRef[0] = Display.IDEOGRAPHIC;
                return true;
            case 7:
                classRef[0] = Display.MATHEMATICAL;
                return true;
            case 8:
                classRef[0] = Display.CENTRAL;
                return true;
            case 9:
                classRef[0] = Display.MIDDLE;
                return true;
            case 10:
                classRef[0] = Display.TEXT_AFTER_EDGE;
                return true;
            case 11:
                classRef[0] = Display.TEXT_BEFORE_EDGE;
                return true;
            default:
                // Failure returns false and leaves classRef[0] as the caller set it.
                return false;
        }
    }
}
