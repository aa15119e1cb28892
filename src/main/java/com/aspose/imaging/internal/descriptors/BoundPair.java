/*
 * Reads one or two BoundKind values from a CSS value through the enum converter registered for
 * BoundKind. A value of kind 1 supplies a single keyword, parsed from the inherited text, that
 * fills both first and second. Any other value is treated as a list whose first two items give
 * first and second in order.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.BoundKind;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.runtime.Operators;

public class BoundPair extends SvgValue
{
    /**
     * Replaced in both constructor branches. The default instance only matters if a converter call
     * throws.
     */
    private BoundKind first = new BoundKind();
    private BoundKind second = new BoundKind();

    private BoundPair(CssValue source)
    {
        super(source);
        if (source.getValueKind() == 1)
        {
            BoundKind b = (BoundKind) ConverterRegistry.getEnumConverter(BoundKind.class).parse(getText());
            second = b;
            first = b;
        }
        else
        {
            // Items after the second are ignored. Each of the first two must be a PrimitiveValue,
            // since its string value is what the converter parses.
            CssValueList list = Operators.as(source, CssValueList.class);
            first = (BoundKind) ConverterRegistry.getEnumConverter(BoundKind.class).parse(((PrimitiveValue) list.getItem(0)).getStringValue());
            second = (BoundKind) ConverterRegistry.getEnumConverter(BoundKind.class).parse(((PrimitiveValue) list.getItem(1)).getStringValue());
        }
    }

    public static BoundPair create(CssValue source)
    {
        return new BoundPair(source);
    }

    public BoundKind getFirst()
    {
        return first;
    }

    public BoundKind getSecond()
    {
        return second;
    }
}
