/*
 * Holds one reference entry made of six short attributes: a string r, a signed integer i and four
 * flags named s, l, t and a. readContent loads the attributes through readAttributes, then skips
 * every child element up to this element's own end tag. writeXml always writes r, and writes i and
 * the flags only when they differ from the zero or false values set in setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.writer.XmlElementWriter;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellRefData extends ElementBase
{
    public static abstract class ValueHandler extends ConversionBase
    {
    }

    public static abstract class ElementHandler extends ConversionBase
    {
    }

    /**
     * Holds the r attribute. setDefaults does not assign it, so on a new instance it stays null
     * until an r attribute is read.
     */
    private String reference;
    /**
     * Signed 32-bit value from the i attribute. 0 is its default and is omitted on output.
     */
    private int index;
    private boolean hidden;
    private boolean locked;
    private boolean textRotated;
    private boolean tabSelected;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Remembered so the loop stops only at this element's own end tag.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        boolean skipped = false;
        // Node type 1 is an element start, 15 an element end
        while ((skipped && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), name)))
        {
            skipped = false;
            if (reader.getNodeType() == 1)
            {
                // No child element is recognised, so each is skipped whole. Setting skipped stops
                // the loop from calling read() again after skip() has already moved on.
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    default:
                    reader.skip();
                    skipped = true;
                    continue;
                }
            }
        }
    }

    private static final NameIndex attributeNames = new NameIndex(
        "r",
        "i",
        "s",
        "l",
        "t",
        "a"
    );
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean matched = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 0:
                reference = reader.getValue();
                break;
                case 1:
                // Read as a signed 32-bit integer, so no masking is applied.
                index = XmlNumberConverter.toInt32(reader.getValue());
                break;
                case 2:
                hidden = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 3:
                locked = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 4:
                textRotated = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 5:
                tabSelected = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                default:
                matched = false;
                break;
            }
            if (!matched)
            {
                // Second lookup by the name resolveAttributeName returns, used only when the
                // qualified name matched nothing. Unmatched attributes are ignored.
                switch (attributeNames.indexOf(resolveAttributeName(reader)))
                {
                    case 0:
                    reference = reader.getValue();
                    continue;
                    case 1:
                    index = XmlNumberConverter.toInt32(reader.getValue());
                    continue;
                    case 2:
                    hidden = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 3:
                    locked = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 4:
                    textRotated = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 5:
                    tabSelected = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    default:
                    continue;
                }
            }
        }

        // Returns from the attributes to the element, so readContent's isEmptyElement and read
        // calls act on the element.
        reader.moveToElement();
    }


    public CellRefData(XmlReader reader)
    {
        readFrom(reader);
    }


    public CellRefData()
    {
        initialize();
    }


    /**
     * Only i and the four flags get defaults here. r is the one attribute without a default value.
     */
    @Override
    protected void setDefaults()
    {
        index = 0;
        hidden = false;
        locked = false;
        textRotated = false;
        tabSelected = false;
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
    public void writeXml(String prefix, XmlElementWriter writer, String tagName)
    {
        writer.addRelationship(prefix, tagName, null);
        // r has no default to compare with, so it is written every time.
        writer.setAttributeValue("r", reference);
        // Example: i="0" in the input gives index 0, and on output the attribute is dropped.
        // Reading and writing back keeps the value but not the explicit zero.
        if ((index != 0))
        {
            writer.setAttributeValue("i", XmlNumberConverter.fromInt32(index));
        }
        // Each flag is written only when true, so the ternary always yields "1". A flag read as
        // "0" comes back out as an absent attribute.
        if ((hidden))
        {
            writer.setAttributeValue("s", (hidden) ? "1" : "0");
        }
        if ((locked))
        {
            writer.setAttributeValue("l", (locked) ? "1" : "0");
        }
        if ((textRotated))
        {
            writer.setAttributeValue("t", (textRotated) ? "1" : "0");
        }
        if ((tabSelected))
        {
            writer.setAttributeValue("a", (tabSelected) ? "1" : "0");
        }
        // Ends the element. All attributes must be set before this call.
        writer.writeEndElement();
    }

}
