/*
 * Maps baseline keywords to and from Alignment constants for the CSS converters. format reads the
 * constant's numeric value (0..5) and returns its keyword. tryParse normalizes the text, looks up
 * its index in baselineNames and assigns the matching constant into classRef[0].
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Alignment;

class BaselineConverter extends EnumConverter<Alignment> {
    /**
     * The index in this list selects the tryParse case, so "middle" at index 3 yields
     * Alignment.MIDDLE. Reordering entries changes which constant each name parses to.
     */
    private static final StringIndexMap baselineNames = new StringIndexMap("before-edge", "text-before-edge", "central",
            "middle", "hanging", "mathematical");

    @Override
    public String format(Alignment value) {
        switch (value.getValue()) {
            case 0:
                return "before-edge";
            case 1:
                return "text-before-edge";
            case 2:
                return "central";
            case 3:
                return "middle";
            case 4:
                return "hanging";
            case 5:
                return "mathematical";
            default:
                // Any value outside 0..5 throws instead of producing text.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Alignment[] classRef) {
        switch (baselineNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Alignment.BEFORE_EDGE;
                return true;
            case 1:
                classRef[0] = Alignment.TEXT_BEFORE_EDGE;
                return true;
            case 2:
                classRef[0] = Alignment.CENTRAL;
                return true;
            case 3:
                classRef[0] = Alignment.MIDDLE;
                return true;
            case 4:
                classRef[0] = Alignment.HANGING;
                return true;
            case 5:
                classRef[0] = Alignment.MATHEMATICAL;
                return true;
            // A miss returns false and writes nothing to classRef.
            default:
                return false;
        }
    }
}
