/*
 * Holds a cell's value type and date value, taken from the table:value-type and table:date-value
 * attributes, and writes them back out. readContent passes the start tag to parseAttributes and
 * then skips each child element, since this class keeps no child content. setDefaults sets "date"
 * and MIN_DATE. writeXml emits an attribute only when its value differs from that default. The
 * reader constructor fills the object from the reader, while the no-argument constructor goes
 * through initialize.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellValue extends ElementBase
{
    public abstract static class DelegateBase extends ConversionBase
    {
    }

    public abstract static class DelegateFactory extends ConversionBase
    {
    }

    private String valueType;

    /**
     * Each instance owns its own holder. setDefaults and parseAttributes fill it with copyTo, so
     * the field never points at the shared MIN_DATE object.
     */
    private DoubleHolder dateValue = new DoubleHolder();

    /**
     * Sentinel for "no date". writeXml compares dateValue against it to decide whether
     * table:date-value is written, so a cell left at its default produces no date attribute.
     */
    public static final DoubleHolder MIN_DATE = DoubleHolder.MIN_VALUE.toDateTime();

    /**
     * Indexes in this table are the case labels in parseAttributes: 0 is value-type and 1 is
     * date-value. Reordering the entries would send values to the wrong field.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex(new String[] {
        "table:value-type",
        "table:date-value",

    });

    @Override
    protected void readContent(XmlReader reader)
    {
        // The name is captured before parseAttributes moves the reader onto attributes. The loop
        // below needs it to recognise this element's own end tag.
        String elementName = reader.getName();
        parseAttributes(reader);

        // A self-closing element has no children and no end tag, so entering the loop would read
        // past it into the parent's content.
        if (reader.isEmptyElement()) return;

        // Set after reader.skip(), which already leaves the reader on the next node. It makes the
        // loop condition test that node instead of calling read() again and losing it.
        boolean mustRead = false;

        // Walk the child nodes until the matching end element
        while ((mustRead || reader.read())
            && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.equals(reader.getName(), elementName)))
        {
            mustRead = false;

            // Nodes whose type is not 1 (text, whitespace, comments and the like) are passed over
            // without action.
            if (reader.getNodeType() != 1)
            {
                continue;
            }
            // This switch has only a default case, so every child element is skipped whole,
            // including its descendants.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
            {
            default:
                reader.skip();
                mustRead = true;
                break;
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            // Only an attribute named exactly xmlns is skipped here. Prefixed declarations fall
            // through to the name lookup and are ignored when they match no entry.
            if ("xmlns".equals(xmlReader.getAttributeName()))
            {
                continue;
            }

            boolean parsed = true;
            // The first lookup uses the attribute's local name. If that misses, parsed becomes
            // false and a second lookup is tried with the name from resolveName.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getAttributeLocalName()))
            {
            case 0: // table:value-type
                valueType = xmlReader.getValue();
                break;
            case 1: // table:date-value
                // The text is parsed with the default format and the flags value 0x10, then copied
                // into this instance's holder.
                DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getDefault(), 0x10).copyTo(dateValue);
                break;
            default:
                parsed = false;
                break;
            }

            if (!parsed)
            {
                // Fallback lookup. An attribute that matches neither name is silently ignored.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader)))
                {
                case 0: // table:value-type
                    valueType = xmlReader.getValue();
                    break;
                case 1: // table:date-value
                    DoubleHolder.parse(xmlReader.getValue(), DefaultFormat.getDefault(), 0x10).copyTo(dateValue);
                    break;
                }

            }
        }

        // Returns the reader from the last attribute to the element node, so that isEmptyElement
        // and getName in readContent refer to the element itself.
        xmlReader.moveToElement();
    }

    public CellValue(XmlReader reader)
    {
        readFrom(reader);
    }

    public CellValue()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // These defaults are also the "omit" markers in writeXml: a value type of "date" and a
        // date equal to MIN_DATE are not written.
        this.valueType = "date";

        MIN_DATE.copyTo(this.dateValue);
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
        // Every attribute call below sits between this call and endElement, which closes the
        // element.
        resolver.addRelationship(prefix, elementName, null);

        // Example: with valueType "float" the attribute is written. With the default "date" it is
        // left out.
        if (!"date".equals(valueType))
        {
            resolver.setAttributeValue("table:value-type", valueType);
        }
        if (DoubleHolder.notEquals(dateValue, MIN_DATE))
        {
            // The date is written as text in the pattern yyyy-MM-ddTHH:mm:ss.fffffffK, which
            // covers seven fractional-second digits and the zone designator.
            resolver.setAttributeValue("table:date-value", XmlNumberConverter.formatDate(dateValue.toDateTime(),
                "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        }
        resolver.endElement();
    }

}
