/*
 * Builds either a plain keyword string or a LinearGradient from a CSS value. A named keyword
 * stores its text. A CssFunction whose lowercased name matches the linear-gradient map entry has
 * its arguments split into three parts: a direction, an optional length, and a list of stops. A
 * function with any other name, or any other kind of value, leaves both fields null.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.GradientDirection;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css7.CssFunction;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.internal.gradients.Gradient;
import com.aspose.imaging.internal.gradients.LinearGradient;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

public class LinearGradientValue extends SvgValue {

    private String value;
    private Gradient gradient;

    /**
     * A single-entry map. indexOf returning 0 therefore means the name equals this one entry.
     */
    private static final StringIndexMap LINEAR_GRADIENT_KEYWORD = new StringIndexMap("linear-gradient");

    private LinearGradientValue(CssValue source) {
        super(source);

        if (isNamedKeyword()) {
            value = getText();
        } else if (ValueConverter.isInstance2(getSource(), CssFunction.class)) {
            CssFunction function = ValueConverter.tryCast(source, CssFunction.class);
            // The name is lowercased first, so the match ignores case.
            if (LINEAR_GRADIENT_KEYWORD.indexOf(StringUtils2.toLowerCase(function.getName())) == 0) {
                CssValue[] arguments = function.getArguments();
                // The first argument must be a CssString, and it holds the direction text. A
                // function with no arguments would fail at this index.
                GradientDirection direction = GradientDirection.parse(((CssString) arguments[0]).getString());
                LengthHolder length = null;
                // The length is optional: it is read only when a second, non-null argument exists.
                if (arguments.length > 1 && arguments[1] != null) {
                    length = LengthHolder.create(arguments[1]);
                }

                List<FontValue> list = new List<FontValue>();
                // Arguments from index 2 onward each become one FontValue, in order. For example,
                // five arguments give three list entries.
                for (int i = 2; i < arguments.length; i++) {
                    list.addItem(FontValue.create(arguments[i]));
                }

                gradient = new LinearGradient(direction, length, list);
            }
        }
    }

    public String getValue() {
        return value;
    }

    public Gradient getGradient() {
        return gradient;
    }

    public static LinearGradientValue create(CssValue value) {
        return new LinearGradientValue(value);
    }

    /**
     * True when neither a keyword string nor a gradient was produced, such as for a function with
     * a different name.
     */
    public boolean isDefault() {
        return StringUtils2.isNullOrEmpty(value) && gradient == null;
    }

}
