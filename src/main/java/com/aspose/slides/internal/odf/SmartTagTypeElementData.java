/*
 * Holds one smart tag type as three optional strings read from XML attributes, and writes them
 * back. readContent reads the attributes first. It then steps past every child element without
 * keeping it and stops at the end tag that has the opening element's name. readAttributes matches
 * each attribute by its plain name and, failing that, by the name resolveName returns, so either
 * spelling fills the same field. writeXml emits only fields that are non-null, so a value that was
 * never read stays out of the output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SmartTagTypeElementData extends ElementBase
{
    private String namespaceUri;

    private String name;

    private String url;

    @Override
    protected void readContent(XmlReader source)
    {
        // The name is kept so the loop can stop at an end tag with the same name.
        String mainElement = source.getName();
        readAttributes(source);
        // An empty element has no end tag, so reading on would run into the nodes that follow it.
        if (source.isEmptyElement())
            return;

        // Set after skip(), which already leaves the reader on the next node; the flag lets the
        // loop test that node without calling readNextNode, which would step over it.
        boolean try_read_ended_element = false;
        while (((try_read_ended_element) && (! source.atEndOfContent()))  || source.readNextNode())
        {
            if (source.getNodeType() == 15/*EndElement*/ && com.aspose.slides.ms.System.StringUtil.equals(source.getName(), mainElement))
            {
                break;
            }
            try_read_ended_element = false;

            if (source.getNodeType() != 1/*Element*/)
            {
                continue;
            }
            // No child name is matched here, so every child element goes to default and is skipped
            // whole.
            switch (attributeNames.indexOf(source.getName()))
            {
                default:
                {
                    source.skip();
                    try_read_ended_element = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xr)
    {
        while (xr.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(xr.getAttributePrefix())) continue;
            // Cleared when the plain name matches none of the three entries; only then is the
            // resolved name tried, and an attribute matching neither is ignored.
            boolean restored = true;
            int index = attributeNames.indexOf(xr.getAttributeName());

            switch (index)
            {
                case 0:
                {
                    namespaceUri = xr.getAttributeValue();
                    break;
                }
                case 1:
                {
                    name = xr.getAttributeValue();
                    break;
                }
                case 2:
                {
                    url = xr.getAttributeValue();
                    break;
                }
                default:
                    restored = false;
                    break;
            }

            if (restored)
                continue;

            index = attributeNames.indexOf(resolveName(xr));
            switch (index)
            {
                case 0:
                {
                    namespaceUri = xr.getAttributeValue();
                    continue;
                }
                case 1:
                {
                    name = xr.getAttributeValue();
                    continue;
                }
                case 2:
                {
                    url = xr.getAttributeValue();
                    continue;
                }
            }
        }
        // Moves the reader from its last attribute back to the element, which readContent then
        // asks isEmptyElement about.
        xr.moveToElement();
    }

    public SmartTagTypeElementData(XmlReader source)
    {
        this.readFrom(source);
    }

    public SmartTagTypeElementData()
    {
        this.initialize();
    }

    @Override
    protected void setDefaults()
    {
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
    {
        resolver.addRelationship(prefix, localName, null);
        // Each field still null is left out, so an attribute missing on input is missing on
        // output.
        if (namespaceUri != null)
            resolver.setAttributeValue("namespaceUri", namespaceUri);
        if (name != null)
            resolver.setAttributeValue("name", name);
        if (url != null)
            resolver.setAttributeValue("url", url);
        resolver.endElement();
    }

    public abstract static class SmartTagTypeSetter extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    public abstract static class SmartTagTypeAdder extends com.aspose.slides.ms.System.ConversionBase
    {
    }

    /**
     * Indexes 0, 1 and 2 match the case labels in readAttributes; reordering the names would swap
     * the fields.
     */
    private static final NameIndex attributeNames = new NameIndex("namespaceUri", "name", "url");
}
