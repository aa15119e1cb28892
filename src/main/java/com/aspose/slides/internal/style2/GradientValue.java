/*
 * Holds either the text of a keyword-or-number node or a LinearGradient built from a
 * linear-gradient() function node. isEmpty is true when neither was set. That happens for any
 * other node kind and for a function with any other name.
 */
package com.aspose.slides.internal.style2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.enums.GradientAngle;
import com.aspose.slides.ms.System.StringUtil;

public class GradientValue
    extends CssValue
{
    public GradientValue(com.aspose.slides.internal.css.CssNode value)
    {
        super(value);
        if (isKeywordOrNumber())
        {
            this.value = getText();
        }
        else if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(value, com.aspose.slides.internal.values.CssFunction.class))
        {
            com.aspose.slides.internal.values.CssFunction node = com.aspose.slides.internal.runtime.TypeChecks.asType(value, com.aspose.slides.internal.values.CssFunction.class);
            // The function name is lowered with the invariant culture before lookup, so case does
            // not matter. Index 0 is "linear-gradient". Other names match no case, and gradient
            // stays null.
            switch (linearGradientName.indexOf(StringUtil.toLowerInvariant(node.getName())))
            {
                case 0:
                {
                    // The expected argument layout is: slot 0 an identifier parsed as
                    // GradientAngle, slot 1 an optional direction that may be null, and slots 2
                    // onward colour stops. For example, five arguments build three stops from
                    // data[2], data[3] and data[4]. With fewer than two arguments, reading data[1]
                    // throws ArrayIndexOutOfBoundsException.
                    com.aspose.slides.internal.css.CssNode[] data = node.getArguments();

                    int angle = (int)(com.aspose.slides.ms.System.EnumBase.parse(com.aspose.slides.internal.runtime.TypeChecks.typeOf(GradientAngle.class), ((com.aspose.slides.internal.values.CssIdentifier)data[0]).getIdentifier()));
                    DirectionValue direction = null;
                    if (data[1] != null)
                    {
                        direction = new DirectionValue(data[1]);
                    }

                    List<ColorStopValue> stops = new List<ColorStopValue>();
                    for (int i = 2; i < data.length; i++)
                    {
                        stops.addItem(new ColorStopValue(data[i]));
                    }

                    gradient = new com.aspose.slides.internal.gradient.LinearGradient(angle, direction, stops);
                    break;
                }
            }
        }

    }

    public final String getValue()
    {
        return value;
    }

    private String value;

    public final com.aspose.slides.internal.gradient.Gradient getGradient()
    {
        return gradient;
    }

    private com.aspose.slides.internal.gradient.Gradient gradient;

    /**
     * Only empty when both the text and the gradient are absent. A null and an empty text count
     * the same.
     */
    public final boolean isEmpty()
    {
        return StringUtil.isNullOrEmpty(value) && (getGradient() == null);
    }

    private static final com.aspose.slides.internal.runtime.NameIndex linearGradientName = new com.aspose.slides.internal.runtime.NameIndex(new String[] {"linear-gradient"});
}
