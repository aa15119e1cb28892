/*
 * Maps "show" and "hide" to and from BorderStyle2 constants. format switches on the numeric value,
 * where 0 is "show" and 1 is "hide". tryParse uses the index in visibilityNames, where "hide"
 * comes first. The two numberings are reversed, so each switch must be read against its own table.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.BorderStyle2;

class VisibilityConverter extends EnumConverter<BorderStyle2> {
    private static final StringIndexMap visibilityNames = new StringIndexMap("hide", "show");

    @Override
    public String format(BorderStyle2 value) {
        switch (value.getValue()) {
            case 0:
                return "show";
            case 1:
                return "hide";
            default:
                // Any other value throws ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, BorderStyle2[] classRef) {
        switch (visibilityNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = BorderStyle2.HIDE;
                return true;
            case 1:
                classRef[0] = BorderStyle2.SHOW;
                return true;
            // Any other name returns false and leaves classRef[0] unchanged.
            default:
                return false;
        }
    }
}
