/*
 * Reads and writes one element's style, width, height, vertical-align and colour attributes.
 * readContent stores the attributes and skips every child element, since no child name is matched.
 * writeXml omits style, height and colour when they equal the values set in setDefaults, and
 * always writes width and vertical alignment.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColumnSeparatorStyle2 extends ElementBase
{
    /**
     * Border style code from BorderStyleEnumValues; defaultStyle is the code for "solid".
     */
    private int style;

    private String width;

    private String height;

    /**
     * Code from VerticalAlignEnumValues; it starts at 0 but is written even then.
     */
    private int verticalAlign;

    private String color;

    public ColumnSeparatorStyle2(XmlReader xmlReader)
    {
        super();
        readFrom(xmlReader);
    }

    public ColumnSeparatorStyle2()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        style = defaultStyle;
        // Height "100%" and colour "#000000" are the exact strings writeXml compares against to
        // drop the attributes.
        height = "100%";
        verticalAlign = 0;
        color = "#000000";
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
     * Only attribute names are listed, at positions 0 to 4 matching the case labels below.
     */
    private static final NameIndex attributes = new NameIndex("style:style",
        "style:width", "style:height", "style:vertical-align", "style:color");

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
        // Ends at end of input or at a type-15 node named like this element; after skip() the flag
        // prevents a second read(), so the node skip() landed on is still examined.
        while ((nodeDepthUpToDate && !xmlReader.isEof() || xmlReader
            .read())
            && !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(xmlReader.getName(), elementName)))
        {
            nodeDepthUpToDate = false;

            if (xmlReader.getNodeType() == 1)
            {
                // With only a default branch, each child element and its subtree is skipped.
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
            // Namespace declarations are not stored as values.
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }
            boolean handled = true;
            // Local name first, then the resolveName form; a matching attribute sets its field
            // once, and names found in neither form are dropped.
            switch (attributes.indexOf(xmlReader.getAttributeLocalName()))
            {
                case 0:
                    style = BorderStyleEnumValues.parse(xmlReader
                        .getAttributeValue());
                    break;
                case 1:
                    width = xmlReader.getAttributeValue();
                    break;
                case 2:
                    height = xmlReader.getAttributeValue();
                    break;
                case 3:
                    verticalAlign = VerticalAlignEnumValues.parse(xmlReader
                        .getAttributeValue());
                    break;
                case 4:
                    color = xmlReader.getAttributeValue();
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
                        style = BorderStyleEnumValues.parse(xmlReader
                            .getAttributeValue());
                        break;
                    case 1:
                        width = xmlReader.getAttributeValue();
                        break;
                    case 2:
                        height = xmlReader.getAttributeValue();
                        break;
                    case 3:
                        verticalAlign = VerticalAlignEnumValues
                            .parse(xmlReader.getAttributeValue());
                        break;
                    case 4:
                        color = xmlReader.getAttributeValue();
                        break;
                }
            }
        }
        // Back on the element node so readContent can test isEmptyElement.
        xmlReader.moveToElement();
    }

    @Override
    public void writeXml(String pageNamespace,
        RelationshipUriResolver relationshipResolver, String elementName)
    {
        String tempuri = null;
        relationshipResolver.addRelationship(pageNamespace, elementName,
            tempuri);

        if (style != defaultStyle)
        {
            relationshipResolver.setAttributeValue("style:style",
                BorderStyleEnumValues.format(style));
        }

        // Width has no default and no null check before it is passed on.
        relationshipResolver.setAttributeValue("style:width", width);

        // Plain string comparison: "100%" is left out, but the same height written as "100.0%" is
        // still emitted.
        if (!("100%".equals(height)))
        {
            relationshipResolver.setAttributeValue("style:height", height);
        }

        relationshipResolver.setAttributeValue("style:vertical-align",
            VerticalAlignEnumValues.format(verticalAlign));

        // Only the exact text "#000000" is omitted, so "#000" would be written.
        if (!("#000000".equals(color)))
        {
            relationshipResolver.setAttributeValue("style:color", color);
        }

        relationshipResolver.endElement();
    }

    /**
     * Code for "solid"; a style equal to it is not written.
     */
    public final static int defaultStyle = BorderStyleEnumValues
        .parse("solid");

    public abstract static class Setter extends ConversionBase
    {
    }

    public abstract static class Adder extends ConversionBase
    {
    }
}
