/*
 * A ContextBase with no added behaviour that HtmlAttributeConverter fills from HTML attributes.
 */
package com.aspose.imaging.internal.css2;

public class HexWriter extends ContextBase
{
    public HexWriter(StyleResolver resolver)
    {
        super(resolver);
    }
}
