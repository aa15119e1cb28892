/*
 * Holds either a StringResourceKind, parsed from a function-name value, or the value's own text.
 * hasText tells the two apart by testing text for null. On the function-name path text is never
 * assigned, so hasText is false there and resource holds the parsed kind.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.StringResourceKind;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class ResourceOrString extends SvgValue
{
    private StringResourceKind resource = new StringResourceKind();
    private String text;

    private ResourceOrString(CssValue source)
    {
        super(source);
        if (isFunctionName())
        {
            resource = (StringResourceKind) ConverterRegistry.getEnumConverter(StringResourceKind.class).parse(getText());
        }
        else
        {
            text = getText();
        }
    }

    public static ResourceOrString create(CssValue source)
    {
        return new ResourceOrString(source);
    }

    public String getString()
    {
        return text;
    }

    public StringResourceKind getResource()
    {
        return resource;
    }

    public boolean hasText()
    {
        return text != null;
    }
}
