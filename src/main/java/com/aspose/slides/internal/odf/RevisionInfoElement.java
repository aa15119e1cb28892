/*
 * Holds the author, date and numeric id of a revision, read from an XmlReader's attributes and
 * written back through a RelationshipUriResolver. Child elements are skipped during reading. The
 * date lives in a DoubleHolder that is copied into rather than replaced, and it counts as unset
 * while it equals the shared defaultDate. Author and id are always written, and the date only when
 * it differs from that default.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RevisionInfoElement extends ElementBase
{
    private String author;
    /**
     * The holder object stays the same for the element's life; parsing and setDefaults copy values
     * into it.
     */
    private DoubleHolder date = new DoubleHolder();
    private int id;

    @Override
    protected void readContent(XmlReader reader)
    {
        String sourceName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
        {
            return;
        }
        // Signals that reader.skip() has already advanced past a child, so the next condition
        // check skips read().
        boolean skipAdvance = false;
        // node type 15 is an end element
        while ((skipAdvance && !reader.isEOF() || reader.read()) && !((reader.getNodeType() == 15) && StringExtensions.equals(reader.getName(), sourceName)))
        {
            skipAdvance = false;
            // node type 1 is an element
            if ((reader.getNodeType() == 1))
            {
                // The lone default branch means every child element is skipped.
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
            // Case numbers follow attributeNames order: 0 author, 1 date, 2 id.
            switch (attributeNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    author = reader.getValue();
                    continue;
                case 1:
                    // 16 is the date style flag set used for parsing
                    DoubleHolder.parseDate(reader.getValue(), DefaultFormat.getDefault(), 16).copyTo(date);
                    continue;
                case 2:
                    id = XmlNumberConverter.parseInt(reader.getValue());
                    continue;
                default:
                    knownName = false;
                    break;
            }
            if (!knownName)
            {
                // Fallback lookup through resolveName for attributes whose local name is not in
                // the table; unmatched attributes are ignored.
                switch (attributeNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        author = reader.getValue();
                        continue;
                    case 1:
                        DoubleHolder.parseDate(reader.getValue(), DefaultFormat.getDefault(), 16).copyTo(date);
                        continue;
                    case 2:
                        id = XmlNumberConverter.parseInt(reader.getValue());
                        continue;
                    default:
                        continue;
                }
            }
        }
        // Puts the reader back on the element so readContent's isEmptyElement check applies to the
        // element and not to an attribute.
        reader.moveToElement();
    }

    public RevisionInfoElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public RevisionInfoElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Starting from defaultDate means an element whose date was never read writes no w:date.
        defaultDate.copyTo(date);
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

        // author has no default, so writing expects it to have been read from a w_Author
        // attribute.
        DebugLog.assertConditionWithMessage(author != null, "Required property \"W_Author\" is uninitialized.");

        resolver.setAttributeValue("w:author", author);

        if (DoubleHolder.isNotEqual(date, defaultDate))
        {
            // The date is formatted from a copy, with seven fractional-second digits in the
            // pattern.
            resolver.setAttributeValue("w:date", XmlNumberConverter.formatDate(date.copy(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
        }

        // id is always written, so an unset id appears as 0.
        resolver.setAttributeValue("w:id", XmlNumberConverter.formatInt(id));

        resolver.endElement();
    }

    private static final NameIndex attributeNames = new NameIndex("w_Author", "w_Date", "w_Id");
    /**
     * Public shared reference value that marks the date as unset.
     */
    public static final DoubleHolder defaultDate = DoubleHolder.DEFAULT.copy();
}
