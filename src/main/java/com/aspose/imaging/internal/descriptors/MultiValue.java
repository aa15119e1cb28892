/*
 * Reads a CSS value list of colors and effect keywords into two colors and two effect slots. An
 * empty list leaves everything null. A leading NONE sets only firstEffect to Item0. A leading
 * effect keyword (keyword id 23) fills one effect slot, and an optional second element fills
 * firstEffect. Otherwise one or two colors are read, then an optional trailing effect.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.ColorStopOptions;
import com.aspose.imaging.internal.codes.OptionSet22;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public class MultiValue extends SvgValue {

    private Locales secondColor;
    private OptionSet22 firstEffect = null;
    private ColorStopOptions secondEffect = null;
    private Locales firstColor;

    private MultiValue(CssValue source) {
        super(source);

        // The source must be a CssValueList, or this cast throws.
        final CssValueList list = (CssValueList) source;
        final IGenericEnumerator e = list.iterator();
        // For an empty list all four fields stay null.
        if (!e.hasNext()) {
            return;
        }
        final CssValue first = (CssValue) e.next();
        if (first == CssKeywords.NONE) {
            firstEffect = OptionSet22.Item0;
            return;
        }
        // 23 is the keyword id that isFunctionName() checks for
        if (((PrimitiveValue) first).getKeywordId() == 23) {
            // Only the FIRST_EFFECT and SECOND_EFFECT constants are parsed as OptionSet22. Every
            // other keyword with this id is parsed as ColorStopOptions.
            if (first == CssKeywords.FIRST_EFFECT || first == CssKeywords.SECOND_EFFECT)
                firstEffect = ConverterRegistry.parseValue(first.toCssString(), OptionSet22.class);
            else
                secondEffect = ConverterRegistry.parseValue(first.toCssString(), ColorStopOptions.class);

            // A second element is always parsed into firstEffect. This overwrites the value from
            // the previous step if that step also set firstEffect.
            if (e.hasNext()) {
                final CssValue nextEffect = (CssValue) e.next();
                firstEffect = ConverterRegistry.parseValue(nextEffect.toCssString(), OptionSet22.class);
            }
        } else {
            firstColor = AutoLength.parse(first);
            if (e.hasNext()) {
                final CssValue second = (CssValue) e.next();
                // A color followed by an effect keyword counts as one color, so secondColor reuses
                // the first.
                if (((PrimitiveValue) second).getKeywordId() == 23) {
                    secondColor = firstColor;
                    firstEffect = ConverterRegistry.parseValue(second.toCssString(), OptionSet22.class);
                } else {
                    secondColor = AutoLength.parse(second);
                    // This third element is read only after two colors, and it is taken as the
                    // effect.
                    if (e.hasNext()) {
                        final CssValue nextEffect = (CssValue) e.next();
                        firstEffect = ConverterRegistry.parseValue(nextEffect.toCssString(), OptionSet22.class);
                    }
                }
            } else {
                // A single-color list gives both color fields the same object.
                secondColor = firstColor;
            }
        }
    }

    public static MultiValue create(CssValue source) {
        return new MultiValue(source);
    }

    public Locales getFirstColor() {
        return firstColor;
    }

    public Locales getSecondColor() {
        return secondColor;
    }

    public OptionSet22 getFirstEffect() {
        return firstEffect;
    }

    public ColorStopOptions getSecondEffect() {
        return secondEffect;
    }
}
