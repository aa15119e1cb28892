/*
 * Holds either a ResourceKind, parsed from a function-name value by the registered enum converter,
 * or a length read from a numeric value by AutoLength.parseUnit.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.ResourceKind;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css5.Locales;
import com.aspose.imaging.internal.numeric.NumericValue;

public class ResourceOrLength extends SvgValue
{
    /**
     * Keeps this default instance when the value is a length.
     */
    private ResourceKind resource = new ResourceKind();
    private Locales length;

    private ResourceOrLength(CssValue source)
    {
        super(source);
        if (isFunctionName())
        {
            resource = (ResourceKind) ConverterRegistry.getEnumConverter(ResourceKind.class).parse(getText());
        }
        else
        {
            length = AutoLength.parseUnit((NumericValue) source);
        }
    }

    public static ResourceOrLength create(CssValue source)
    {
        return new ResourceOrLength(source);
    }

    /**
     * Derived from a null length rather than a separate flag. parseUnit always returns an object,
     * so a numeric source makes this false.
     */
    public boolean isResource()
    {
        return length == null;
    }

    public ResourceKind getResource()
    {
        return resource;
    }

    public Locales getLength()
    {
        return length;
    }
}
