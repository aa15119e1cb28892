/*
 * Holds one integer w_Val attribute, parsed with XmlNumberConverter from an XmlReader and written
 * back through a RelationshipUriResolver. Reading takes the attribute and skips any child elements
 * until the end tag with the same name. Zero doubles as the unset marker, so writeXml omits w:val
 * when the value is 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValIntElement extends ElementBase
{
    private int value;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Used by the loop to stop only at this element's own end tag.
        String sourceName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // reader.skip() leaves the reader past the skipped child, so this flag lets the next
        // condition check bypass read() once.
        boolean skipAdvance = false;
        // node type 15 is an end element
        while ((skipAdvance && !reader.isEOF() || reader.read()) && !((reader.getNodeType() == 15) && StringExtensions.equals(reader.getName(), sourceName)))
        {
            skipAdvance = false;
            // node type 1 is an element
            if ((reader.getNodeType() == 1))
            {
                // Only a default branch exists, so all child elements are skipped.
                switch (attributeNames.indexOf(reader.getName()))
                {
                    default:
                        reader.skip();
                        skipAdvance = true;
                        continue;
                }
            }
        }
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
            // Index 0, w_Val, is the only entry; names not found by local name are retried via
            // resolveName below, and others are ignored.
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    value = XmlNumberConverter.parseInt(reader.getValue());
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
                        value = XmlNumberConverter.parseInt(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Moves from the attributes back to the element node before readContent calls
        // isEmptyElement.
        reader.moveToElement();
    }

    public ValIntElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public ValIntElement()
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

        // For example, an input w_Val of "0" parses to 0 and is dropped on output, as is the value
        // of an element never read.
        if (value != 0)
        {
            resolver.setAttributeValue("w:val", XmlNumberConverter.formatInt(value));
        }

        resolver.endElement();
    }

    public static abstract class ElementTypeA extends ConversionBase
    {
    }

    public static abstract class ElementTypeB extends ConversionBase
    {
    }

    public static abstract class ElementTypeC extends ConversionBase
    {
    }

    private static final NameIndex attributeNames = new NameIndex("w_Val");
}
