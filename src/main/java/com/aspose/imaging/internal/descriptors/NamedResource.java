/*
 * Classifies a CSS value as a named resource or a resource kind. A keyword stores its text as name
 * and sets the kind to NAMED. A function name is parsed into a NamedResourceKind by the registered
 * converter, leaving name null. Any other value keeps the default kind and a null name.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.NamedResourceKind;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;

public class NamedResource extends SvgValue
{
    private String name;
    private NamedResourceKind resource = new NamedResourceKind();

    private NamedResource(CssValue source)
    {
        super(source);
        if (isKeyword())
        {
            name = getText();
            resource = NamedResourceKind.NAMED;
        }
        else if (isFunctionName())
        {
            resource = (NamedResourceKind) ConverterRegistry.getEnumConverter(NamedResourceKind.class).parse(getText());
        }
    }

    public static NamedResource create(CssValue source)
    {
        return new NamedResource(source);
    }

    public NamedResourceKind getResource()
    {
        return resource;
    }

    public String getName()
    {
        return name;
    }
}
