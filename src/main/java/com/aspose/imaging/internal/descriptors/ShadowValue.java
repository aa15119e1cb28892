/*
 * Reads a CSS value as either a ShadowEffectList or a numeric color. A source that passes
 * isFunctionName() is parsed from its text by the enum converter. Any other source must be a
 * CssNumber and goes to AutoLength.parseUnit.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.ShadowEffectList;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.cssvalues.CssNumber;
import com.aspose.imaging.internal.css5.Locales;

public class ShadowValue extends SvgValue {

    private Locales color;
    /**
     * Starts as a new ShadowEffectList, so getEffects is non-null when the source was a number.
     */
    private ShadowEffectList effects = new ShadowEffectList();

    private ShadowValue(CssValue source) {
        super(source);

        if (isFunctionName()) {
            effects = ConverterRegistry.getEnumConverter(ShadowEffectList.class).parse(getText());
        } else {
            // The cast throws ClassCastException for non-number sources that did not pass
            // isFunctionName().
            color = AutoLength.parseUnit((CssNumber) source);
        }
    }

    public static ShadowValue create(CssValue source) {
        return new ShadowValue(source);
    }

    public Locales getColor() {
        return color;
    }

    public ShadowEffectList getEffects() {
        return effects;
    }

    /**
     * True after the effects branch, where color is not assigned.
     */
    public boolean isNone() {
        return color == null;
    }
}
