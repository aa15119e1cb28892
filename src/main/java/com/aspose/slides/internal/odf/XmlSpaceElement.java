/*
 * Holds an xml:space setting and the element's text, read from an XmlReader and written back
 * through a RelationshipUriResolver. Reading takes the xml_Space attribute as an int via
 * XmlSpaceConverter, then reads exactly one following node and stores its value as the text.
 * writeXml emits xml:space only when the value is nonzero, then passes the text to setSpace.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class XmlSpaceElement extends ElementBase
{
    private int value;
    private String space;

    @Override
    protected void readContent(XmlReader reader)
    {
        reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            // An empty element has no text node, so space stays null.
            return;
        }
        // Only one node is read and the reader is left on it; for an element whose content is the
        // text abc, that node's value is abc.
        reader.read();
        space = reader.getValue();
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
            {
                continue;
            }
            boolean knownName = true;
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    value = XmlSpaceConverter.parse(reader.getValue());
                    continue;
                default:
                    knownName = false;
                    break;
            }
            if (!knownName)
            {
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        value = XmlSpaceConverter.parse(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Returns the reader to the element so isEmptyElement and the following read() start from
        // the element node.
        reader.moveToElement();
    }

    public XmlSpaceElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public XmlSpaceElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        value = 0;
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        resolver.addRelationship(prefix, elementName, null);
        if (value != 0)
        {
            resolver.setAttributeValue("xml:space", XmlSpaceConverter.format(value));
        }

        // Called after the attribute, and passes null when no text was read.
        resolver.setSpace(space);

        resolver.endElement();
    }

    public static abstract class ElementTypeB extends ConversionBase
    {
    }

    public static abstract class ElementTypeC extends ConversionBase
    {
    }

    private static final NameIndex attributeNames = new NameIndex("xml_Space");
}
