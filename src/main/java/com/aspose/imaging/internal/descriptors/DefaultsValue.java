/*
 * Reads a CSS value as either an OptionSetSix or a numeric color. A source that passes
 * isFunctionName() is parsed from its text by the enum converter. Otherwise the source is treated
 * as a CssNumber and passed to AutoLength.parseUnit.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.OptionSetSix;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.cssvalues.CssNumber;
import com.aspose.imaging.internal.css5.Locales;

public class DefaultsValue extends SvgValue {

    private Locales color;
    private OptionSetSix defaults = new OptionSetSix();

    private DefaultsValue(CssValue source) {
        super(source);

        if (isFunctionName()) {
            defaults = ConverterRegistry.getEnumConverter(OptionSetSix.class).parse(getText());
        } else {
            // Any source that does not pass isFunctionName() must be a CssNumber instance, or this
            // cast throws ClassCastException.
            color = AutoLength.parseUnit((CssNumber) source);
        }
    }

    public static DefaultsValue create(CssValue source) {
        return new DefaultsValue(source);
    }

    /**
     * True after the option-set branch, where color stays null.
     */
    public boolean isNoColor() {
        return color == null;
    }

    public OptionSetSix getDefaults() {
        return defaults;
    }

    public Locales getColor() {
        return color;
    }
}
