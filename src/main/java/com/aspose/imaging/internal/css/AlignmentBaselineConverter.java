/*
 * Converts between alignment-baseline keywords and Gradient constants for the CSS layer, through
 * the EnumConverter contract. format switches on the constant's numeric value and returns its
 * keyword. tryParse normalizes the input, finds its position in alignmentBaselineNames and maps
 * that position to a constant. The two directions use separate tables, so a new keyword has to go
 * into the name list and both switches.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Gradient;

class AlignmentBaselineConverter extends EnumConverter<Gradient> {
    /**
     * Lookup order for tryParse: each keyword's position is its case label there, e.g. "hanging"
     * sits at index 6 and yields Gradient.HANGING.
     */
    private static final StringIndexMap alignmentBaselineNames = new StringIndexMap("central", "middle", "after-edge",
            "text-after-edge", "ideographic", "alphabetic", "hanging", "mathematical");

    @Override
    public String format(Gradient value) {
        // The switch keys on getValue(), so a null value fails with a NullPointerException before
        // any case is tried.
        switch (value.getValue()) {
            case 0:
                return "central";
            case 1:
                return "middle";
            case 2:
                return "after-edge";
            case 3:
                return "text-after-edge";
            case 4:
                return "ideographic";
            case 5:
                return "alphabetic";
            case 6:
                return "hanging";
            case 7:
                return "mathematical";
            default:
                // Values outside 0..7 have no keyword and raise ArgumentException instead of
                // producing text.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Gradient[] classRef) {
        // The result comes back through classRef[0], so the caller must supply an array with at
        // least one slot.
        switch (alignmentBaselineNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Gradient.CENTRAL;
                return true;
            case 1:
                classRef[0] = Gradient.MIDDLE;
                return true;
            case 2:
                classRef[0] = Gradient.AFTER_EDGE;
                return true;
            case 3:
                classRef[0] = Gradient.TEXT_AFTER_EDGE;
                return true;
            case 4:
                classRef[0] = Gradient.IDEOGRAPHIC;
                return true;
            case 5:
                classRef[0] = Gradient.ALPHABETIC;
                return true;
            case 6:
                classRef[0] = Gradient.HANGING;
                return true;
            case 7:
                classRef[0] = Gradient.MATHEMATICAL;
                return true;
            // Unknown names return false and leave classRef[0] unchanged.
            default:
                return false;
        }
    }
}
