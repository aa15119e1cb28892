/*
 * Sorts a CSS value into one of three forms: inherit, a ColorOptionSet or an AutoLength color. A
 * source that passes isFunctionName() is checked against the INHERIT keyword first; if it is not
 * that keyword, its text goes to the ColorOptionSet enum converter. Every other source becomes a
 * color.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.ColorOptionSet;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css.CssDefinitions.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;

public class ColorOptionValue extends SvgValue {

    private boolean inherit;
    /**
     * Left as a new ColorOptionSet for inherit and color sources, so the getter does not return
     * null.
     */
    private ColorOptionSet defaults = new ColorOptionSet();
    private AutoLength color;

    private ColorOptionValue(CssValue source) {
        super(source);

        if (isFunctionName()) {
            // This is an identity comparison, so only the shared INHERIT constant object matches.
            if (CssKeywords.INHERIT == source) {
                inherit = true;
            } else {
                defaults = ConverterRegistry.getEnumConverter(ColorOptionSet.class).parse(getText());
            }
        } else {
            color = AutoLength.parse(source);
        }
    }

    public static ColorOptionValue create(CssValue source) {
        return new ColorOptionValue(source);
    }

    public AutoLength getColor() {
        return color;
    }

    public ColorOptionSet getDefaults() {
        return defaults;
    }

    public boolean isInherit() {
        return inherit;
    }

    /**
     * False for both the inherit branch and the option-set branch, since neither one assigns
     * color.
     */
    public boolean hasColor() {
        return color != null;
    }
}
