/*
 * Holds five attributes of one point entry: three unsigned 32-bit numbers id, min and max, and two
 * flags stored in manual and pt. readContent reads the attributes through readAttributes, then
 * skips every child element until this element's own end tag. writeXml writes each attribute only
 * when it differs from the zero or false default that setDefaults assigns, so an instance at its
 * defaults writes no attributes.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.writer.XmlElementWriter;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PointData extends ElementBase
{
    public static abstract class ValueHandler extends ConversionBase
    {
    }

    public static abstract class ElementHandler extends ConversionBase
    {
    }

    /**
     * Unsigned 32-bit values kept in longs, always within 0..4294967295. min and max follow the
     * same rule, and 0 is the default, which is never written.
     */
    private long id;
    private long min;
    private long max;
    /**
     * Read from and written to the attribute named man.
     */
    private boolean manual;
    private boolean pt;

    @Override
    protected void readContent(XmlReader reader)
    {
        // Remembered so the loop stops at this element's own end tag and not at a nested one.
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
                // No child is recognised, so each one is skipped whole. Setting skipped keeps the
                // loop from calling read() again after skip() has already advanced.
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
        "id",
        "min",
        "max",
        "man",
        "pt"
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
                // The mask keeps the low 32 bits. id="7" stays 7, and a negative signed result
                // would map into 0..4294967295.
                id = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                case 1:
                min = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                case 2:
                max = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
                case 3:
                manual = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                case 4:
                pt = XmlNumberConverter.toBoolean(reader.getValue());
                break;
                default:
                matched = false;
                break;
            }
            if (!matched)
            {
                // Second lookup by the name resolveAttributeName returns, used only when the
                // qualified name matched nothing. Other attributes are ignored.
                switch (attributeNames.indexOf(resolveAttributeName(reader)))
                {
                    case 0:
                    id = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue;
                    case 1:
                    min = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue;
                    case 2:
                    max = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    continue;
                    case 3:
                    manual = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    case 4:
                    pt = XmlNumberConverter.toBoolean(reader.getValue());
                    continue;
                    default:
                    continue;
                }
            }
        }

        // Returns from the attributes to the element, so readContent's isEmptyElement and read
        // calls act on the element itself.
        reader.moveToElement();
    }


    public PointData(XmlReader reader)
    {
        readFrom(reader);
    }


    public PointData()
    {
        initialize();
    }


    @Override
    protected void setDefaults()
    {
        // These zero and false values are exactly what writeXml compares against to decide which
        // attributes to omit.
        id = 0L;
        min = 0L;
        max = 0L;
        manual = false;
        pt = false;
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
        // Example: id="7" is written back as id="7", while id="0" is read as 0 and disappears on
        // output.
        if ((id & 0xffffffffL) != 0L)
        {
            writer.setAttributeValue("id", XmlNumberConverter.fromUInt32(id));
        }
        if ((min & 0xffffffffL) != 0L)
        {
            writer.setAttributeValue("min", XmlNumberConverter.fromUInt32(min));
        }
        if ((max & 0xffffffffL) != 0L)
        {
            writer.setAttributeValue("max", XmlNumberConverter.fromUInt32(max));
        }
        // Flags are written only when true, so the ternary always yields "1".
        if ((manual))
        {
            writer.setAttributeValue("man", (manual) ? "1" : "0");
        }
        if ((pt))
        {
            writer.setAttributeValue("pt", (pt) ? "1" : "0");
        }
        // Ends the element once all non-default attributes are set.
        writer.writeEndElement();
    }

}
