/*
 * Reads the secondary group of style properties over a PropertyContext; the public constructor
 * lets callers choose the context. The source color comes from getAttribute and the option values
 * from getValue. The matrix, size and scale come from descriptor factories applied to raw values.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.codes.AngleValue;
import com.aspose.imaging.internal.codes.OptionSetThreeE;
import com.aspose.imaging.internal.codes.OptionSetTwoC;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.css5.StyleAccessor;
import com.aspose.imaging.internal.descriptors.EdgePair;
import com.aspose.imaging.internal.descriptors.LinearGradientValue;
import com.aspose.imaging.internal.descriptors.PairColorValue;

public class SecondaryPropertySet extends StyleAccessor {
    public SecondaryPropertySet(PropertyContext context) {
        super(context);
    }

    public ArgbColor getSource() {
        return getAttribute(CssPropertyId.SOURCE);
    }

    /**
     * TARGET and ORIGIN share the OptionSetThreeE type but are separate property ids, and each is
     * read on its own.
     */
    public OptionSetThreeE getTarget() {
        return getValue(CssPropertyId.TARGET, OptionSetThreeE.class);
    }

    public LinearGradientValue getMatrix() {
        return LinearGradientValue.create(getRawValue(CssPropertyId.MATRIX));
    }

    public OptionSetThreeE getOrigin() {
        return getValue(CssPropertyId.ORIGIN, OptionSetThreeE.class);
    }

    /**
     * The SIZE raw value is wrapped as a PairColorValue, not read as a length.
     */
    public PairColorValue getSize() {
        return PairColorValue.create(getRawValue(CssPropertyId.SIZE));
    }

    public AngleValue getAngle() {
        return getValue(CssPropertyId.ANGLE, AngleValue.class);
    }

    public OptionSetTwoC getOffset() {
        return getValue(CssPropertyId.OFFSET, OptionSetTwoC.class);
    }

    public EdgePair getScale() {
        return EdgePair.create(getRawValue(CssPropertyId.SCALE));
    }
}
