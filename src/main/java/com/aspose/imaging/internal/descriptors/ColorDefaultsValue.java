/*
 * Wraps a CSS value as either a set of options or a color. A source that passes isFunctionName()
 * has its text parsed by the registered OptionSetFiveA enum converter. Any other source is parsed
 * into an AutoLength color.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.OptionSetFiveA;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css5.Locales;

public class ColorDefaultsValue extends SvgValue {

    private AutoLength color;
    /**
     * Starts as a new OptionSetFiveA, so getDefaults returns a non-null object even when the
     * source was parsed as a color.
     */
    private OptionSetFiveA defaults = new OptionSetFiveA();

    private ColorDefaultsValue(CssValue source) {
        super(source);

        if (isFunctionName()) {
            defaults = ConverterRegistry.getEnumConverter(OptionSetFiveA.class).parse(getText());
        } else {
            color = AutoLength.parse(source);
        }
    }

    public static ColorDefaultsValue create(CssValue source) {
        return new ColorDefaultsValue(source);
    }

    /**
     * True when color is null. This is the case after the option-set branch, which never assigns
     * color.
     */
    public boolean isNoColor() {
        return color == null;
    }

    public Locales getColor() {
        return color;
    }

    public OptionSetFiveA getDefaults() {
        return defaults;
    }
}
