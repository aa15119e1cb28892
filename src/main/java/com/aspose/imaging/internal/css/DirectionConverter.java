/*
 * Maps the two text-direction keywords "ltr" and "rtl" to and from Visibility constants. format is
 * keyed on the numeric value (0 or 1), and tryParse on the index of the normalized name in
 * directionNames.
 */
package com.aspose.imaging.internal.css;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.text.StringUtils;
import com.aspose.imaging.internal.codes.Visibility;

class DirectionConverter extends EnumConverter<Visibility> {
    private static final StringIndexMap directionNames = new StringIndexMap("ltr", "rtl");

    @Override
    public String format(Visibility value) {
        switch (value.getValue()) {
            case 0:
                return "ltr";
            case 1:
                return "rtl";
            default:
                // Any other value, such as 2, throws ArgumentException.
                throw new ArgumentException("value");
        }
    }

    @Override
    public boolean tryParse(String name, Visibility[] classRef) {
        switch (directionNames.indexOf(StringUtils.normalizeKey(name))) {
            case 0:
                classRef[0] = Visibility.LTR;
                return true;
            case 1:
                classRef[0] = Visibility.RTL;
                return true;
            // Names other than the two keywords return false, and this call leaves classRef[0]
            // unset.
            default:
                return false;
        }
    }
}
