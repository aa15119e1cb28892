/*
 * Reduces a CSS value to one of three forms: an auto flag, an inherit flag or an integer. The AUTO
 * and NORMAL keyword constants are matched by identity. Any other value is read as a number.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.cssvalues.CssNumber;
import com.aspose.imaging.internal.enums.ValueConverter;

public class FlagValue extends SvgValue {

    private boolean auto;

    private boolean inherit;
    private int number;

    private FlagValue(CssValue source) {
        super(source);

        // Both keyword tests compare object identity with the shared constants. At most one flag
        // is ever set.
        if (CssKeywords.AUTO == source) {
            auto = true;
        } else if (CssKeywords.NORMAL == source) {
            // The NORMAL keyword is what sets the inherit flag here.
            inherit = true;
        } else {
            // The source must be a CssNumber. Its unit value is converted by ValueConverter.toInt.
            // For the two keyword cases, number keeps its default of 0.
            number = ValueConverter.toInt(AutoLength.parseUnit((CssNumber) source).getValue());
        }
    }

    public static FlagValue create(CssValue source) {
        return new FlagValue(source);
    }

    public boolean isAuto() {
        return auto;
    }

    public boolean isInherit() {
        return inherit;
    }

    public int getNumber() {
        return number;
    }
}
