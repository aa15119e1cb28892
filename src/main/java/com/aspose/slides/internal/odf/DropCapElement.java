/*
 * Reads and writes one drop-cap element's length, line count, distance and style name attributes.
 * readContent stores the attributes and skips every child element. writeXml leaves out each value
 * still equal to what setDefaults gives it ("1", 1, "0cm"), and the style name while it is null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DropCapElement extends ElementBase
{
    private String length;

    /**
     * Line count kept as a long holding an unsigned 32-bit value; defaults to 1.
     */
    private long lines;

    private String distance;

    private String styleName;

    public DropCapElement(XmlReader xmlReader)
    {
        super();
        readFrom(xmlReader);
    }

    public DropCapElement()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // These are the exact values writeXml compares against to omit an attribute.
        length = "1";
        lines = 1L;
        distance = "0cm";
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    /**
     * Attribute names only, at positions 0 to 3 as used by the case labels.
     */
    private static final NameIndex attributes = new NameIndex("style:length",
        "style:lines", "style:distance", "style:style-name");

    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String elementName = xmlReader.getName();
        parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        // after skip() the reader already sits on the next node
        boolean nodeDepthUpToDate = false;
        // Ends at end of input or at a type-15 node with this element's name; a set flag avoids
        // reading again after skip() has advanced.
        while ((nodeDepthUpToDate && !xmlReader.isEof() || xmlReader
            .read())
            && !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(xmlReader.getName(), elementName)))
        {
            nodeDepthUpToDate = false;

            if (xmlReader.getNodeType() == 1)
            {
                // No child name is handled, so each child is skipped.
                switch (attributes.indexOf(xmlReader.getName()))
                {
                    default:
                        xmlReader.skip();
                        nodeDepthUpToDate = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }
            boolean handled = true;
            // Tries the local name first and the resolveName form only if that fails; xmlns
            // declarations never reach here.
            switch (attributes.indexOf(xmlReader.getAttributeLocalName()))
            {
                case 0:
                    length = xmlReader.getAttributeValue();
                    break;
                case 1:
                    // Masking keeps the low 32 bits as a non-negative long, so an int result of -1
                    // is stored as 4294967295.
                    lines = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
                    break;
                case 2:
                    distance = xmlReader.getAttributeValue();
                    break;
                case 3:
                    styleName = xmlReader.getAttributeValue();
                    break;
                default:
                    handled = false;
                    break;
            }
            if (!handled)
            {
                switch (attributes.indexOf(resolveName(xmlReader)))
                {
                    case 0:
                        length = xmlReader.getAttributeValue();
                        break;
                    case 1:
                        lines = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
                        break;
                    case 2:
                        distance = xmlReader.getAttributeValue();
                        break;
                    case 3:
                        styleName = xmlReader.getAttributeValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element node for readContent.
        xmlReader.moveToElement();
    }

    @Override
    public void writeXml(String pageNamespace,
        RelationshipUriResolver relationshipResolver, String elementName)
    {
        String tempuri = null;
        relationshipResolver.addRelationship(pageNamespace, elementName,
            tempuri);

        // String comparison, so "01" is written although it reads as the same length.
        if (!("1".equals(length)))
        {
            relationshipResolver.setAttributeValue("style:length", length);
        }

        // Compared on the unsigned value: a parsed "1" is omitted, while "2" writes style:lines
        // with "2".
        if ((lines & 0xffffffffL) != 1)
        {
            relationshipResolver.setAttributeValue("style:lines", XmlNumberConverter.toStringValue(lines));
        }

        if (!("0cm".equals(distance)))
        {
            relationshipResolver.setAttributeValue("style:distance",
                distance);
        }

        // No default; written only once an attribute has set it.
        if (styleName != null)
        {
            relationshipResolver
                .setAttributeValue("style:style-name", styleName);
        }

        // Closes the element; this class writes no children.
        relationshipResolver.endElement();
    }
}
