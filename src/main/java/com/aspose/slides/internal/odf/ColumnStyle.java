/*
 * Reads and writes one column entry: a relative width plus start and end indents and space before
 * and after, all kept as raw strings. Columns builds one of these per column child and writes them
 * back in order. readContent stores the attributes and skips any child element. writeXml always
 * emits the relative width and leaves out each of the four spacing values whose text is exactly
 * "0cm".
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColumnStyle extends ElementBase
{
    /**
     * No default; stays null unless an attribute supplies it.
     */
    private String relWidth;

    private String startIndent;

    private String endIndent;

    private String spaceBefore;

    private String spaceAfter;

    public ColumnStyle(XmlReader xmlReader)
    {
        super();
        readFrom(xmlReader);
    }

    public ColumnStyle()
    {
        super();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // Each spacing value starts as "0cm", the same text writeXml compares against to omit it.
        startIndent = "0cm";
        endIndent = "0cm";
        spaceBefore = "0cm";
        spaceAfter = "0cm";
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
     * Attribute names only; positions 0 to 4 match the case labels in parseAttributes.
     */
    private static final NameIndex attributes = new NameIndex("style:rel-width",
        "fo:start-indent", "fo:end-indent", "fo:space-before",
        "fo:space-after");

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
        // The loop ends at end of input or at a type-15 node with this element's name; the flag
        // means skip() has already moved the reader, so no extra read() is made.
        while ((nodeDepthUpToDate && !xmlReader.isEof() || xmlReader
            .read())
            && !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.sameOrEqual(xmlReader.getName(), elementName)))
        {
            nodeDepthUpToDate = false;

            if (xmlReader.getNodeType() == 1)
            {
                // No case besides default, so every child is skipped with its subtree.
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
            // xmlns-prefixed attributes are namespace declarations and are passed over.
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }
            boolean handled = true;
            // The local name is looked up first; on no match the resolveName form is tried, so an
            // attribute found in either form sets its field once.
            switch (attributes.indexOf(xmlReader.getAttributeLocalName()))
            {
                case 0:
                    relWidth = xmlReader.getAttributeValue();
                    break;
                case 1:
                    startIndent = xmlReader.getAttributeValue();
                    break;
                case 2:
                    endIndent = xmlReader.getAttributeValue();
                    break;
                case 3:
                    spaceBefore = xmlReader.getAttributeValue();
                    break;
                case 4:
                    spaceAfter = xmlReader.getAttributeValue();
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
                        relWidth = xmlReader.getAttributeValue();
                        break;
                    case 1:
                        startIndent = xmlReader.getAttributeValue();
                        break;
                    case 2:
                        endIndent = xmlReader.getAttributeValue();
                        break;
                    case 3:
                        spaceBefore = xmlReader.getAttributeValue();
                        break;
                    case 4:
                        spaceAfter = xmlReader.getAttributeValue();
                        break;
                }
            }
        }
        // Returns the reader to the element node after the last attribute.
        xmlReader.moveToElement();
    }

    @Override
    public void writeXml(String pageNamespace,
        RelationshipUriResolver relationshipResolver, String elementName)
    {
        String tempuri = null;
        relationshipResolver.addRelationship(pageNamespace, elementName,
            tempuri);

        // The relative width is always passed on, even while still null.
        relationshipResolver.setAttributeValue("style:rel-width", relWidth);

        // Compared as text: "0cm" is omitted, while "0mm" or "0.0cm" are written although they
        // give the same length.
        if (!("0cm".equals(startIndent)))
        {
            relationshipResolver.setAttributeValue("fo:start-indent",
                startIndent);
        }

        if (!("0cm".equals(endIndent)))
        {
            relationshipResolver
                .setAttributeValue("fo:end-indent", endIndent);
        }

        if (!("0cm".equals(spaceBefore)))
        {
            relationshipResolver.setAttributeValue("fo:space-before",
                spaceBefore);
        }

        if (!("0cm".equals(spaceAfter)))
        {
            relationshipResolver.setAttributeValue("fo:space-after",
                spaceAfter);
        }

        // Closes the element opened by addRelationship; no child content is written.
        relationshipResolver.endElement();
    }

    public abstract static class Setter extends ConversionBase
    {
    }

    public abstract static class Adder extends ConversionBase
    {
    }
}
