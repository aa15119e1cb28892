/*
 * Parses the CSS value once with AutoLength.parse and uses the result for both fill and stroke.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;

public class PairValue extends SvgValue {

    private AutoLength fill;
    private AutoLength stroke;

    private PairValue(CssValue source) {
        super(source);

        // Both fields refer to the same AutoLength object, not two copies.
        AutoLength length = AutoLength.parse(getSource());
        stroke = length;
        fill = length;
    }

    public static PairValue create(CssValue source) {
        return new PairValue(source);
    }

    public AutoLength getFill() {
        return fill;
    }

    public AutoLength getStroke() {
        return stroke;
    }
}
