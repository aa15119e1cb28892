/*
 * Same split as the other option-or-color wrappers, using OptionSet38. A source that passes
 * isFunctionName() has its text parsed by the OptionSet38 enum converter. Otherwise
 * AutoLength.parse fills a color field typed as Locales.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.OptionSet38;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;

public class DefaultsColorValue extends SvgValue {

    /**
     * Starts as a new OptionSet38, so it is non-null when the source was a color.
     */
    private OptionSet38 defaults = new OptionSet38();
    private Locales color;

    private DefaultsColorValue(CssValue source) {
        super(source);

        if (isFunctionName()) {
            defaults = ConverterRegistry.getEnumConverter(OptionSet38.class).parse(getText());
        } else {
            color = AutoLength.parse(source);
        }
    }

    public static DefaultsColorValue create(CssValue source) {
        return new DefaultsColorValue(source);
    }

    /**
     * Reports whether the option-set branch was taken, because that branch leaves color
     * unassigned.
     */
    public boolean isNoColor() {
        return color == null;
    }

    public Locales getColor() {
        return color;
    }

    public OptionSet38 getDefaults() {
        return defaults;
    }
}
