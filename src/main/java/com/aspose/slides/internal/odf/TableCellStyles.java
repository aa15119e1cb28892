/*
 * Carries four style names for one markup element between an XmlReader and a
 * RelationshipUriResolver writer. readContent stores the element's attributes through
 * readAttributes, then passes over every child element until it meets the node that closes the
 * element. writeXml sends the four names back out as attributes, each after a DebugLog assertion
 * that it is set, between addRelationship and endElement. One NameIndex links each attribute name
 * to its field by position.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;

public class TableCellStyles extends ElementBase
{

    public abstract static class ChildHandle extends ConversionBase
    {
    }

    public abstract static class ParentHandle extends ConversionBase
    {
    }

    /**
     * All four names stay null unless readAttributes finds the matching attribute, because
     * setDefaults assigns nothing; writeXml asserts that each one is non-null.
     */
    private String tableStyleName;
    private String tableParagraphStyleName;
    private String textStyleName;
    private String textParagraphStyleName;
    /**
     * Order matters: in both readAttributes switches, index 0 feeds tableStyleName, 1
     * tableParagraphStyleName, 2 textStyleName and 3 textParagraphStyleName.
     */
    private static final com.aspose.slides.internal.util.NameIndex styleAttributeNames = new com.aspose.slides.internal.util.NameIndex("table:style-name", "table:paragraph-style-name", "text:style-name", "text:paragraph-style-name");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        // Saved so the loop can tell this element's closing node apart from other nodes.
        String elementName = xmlReader.getName();
        boolean isElementProcessingFinished = false;

        readAttributes(xmlReader);

        // A self-closing element has no child nodes and no closing node, so the loop must not
        // start.
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        do
        {
            // after a skip the reader already stands on the following node
            if (isElementProcessingFinished || xmlReader.readNextNode())
            {
                // A node of type 15 carrying the saved name ends the loop and leaves the reader on
                // it.
                if (xmlReader.getNodeType() == 15 &&
                    com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getName(), elementName))
                {
                    break;
                }
                isElementProcessingFinished = false;
                if (xmlReader.getNodeType() != 1)
                {
                    continue;
                }

                // The switch has only a default branch, so each child element is skipped with its
                // subtree, whatever its name; the flag then stops the next pass from reading past
                // the node that skip() left the reader on.
                switch (styleAttributeNames.indexOf(xmlReader.getName()))
                {
                    default:
                        xmlReader.skip();
                        isElementProcessingFinished = true;
                        break;
                }
            }
            else
            {
                break;
            }
        }
        while (true);
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        boolean isProcessed;
        while (xmlReader.moveToNextAttribute())
        {
            // Namespace declarations use the xmlns prefix and never hold a style name.
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }

            isProcessed = true;
            switch (styleAttributeNames.indexOf(xmlReader.getAttributeLocalName()))
            {
                case 0:
                    tableStyleName = xmlReader.getAttributeValue();
                    break;
                case 1:
                    tableParagraphStyleName = xmlReader.getAttributeValue();
                    break;
                case 2:
                    textStyleName = xmlReader.getAttributeValue();
                    break;
                case 3:
                    textParagraphStyleName = xmlReader.getAttributeValue();
                    break;
                default:
                    isProcessed = false;
                    break;
            }
            if (!isProcessed)
            {
                // Reached only when the local name matched no entry; the name from the inherited
                // resolveName gets a second try, and an attribute that misses both lookups is
                // dropped.
                switch (styleAttributeNames.indexOf(resolveName(xmlReader)))
                {
                    case 0:
                        tableStyleName = xmlReader.getAttributeValue();
                        break;
                    case 1:
                        tableParagraphStyleName = xmlReader.getAttributeValue();
                        break;
                    case 2:
                        textStyleName = xmlReader.getAttributeValue();
                        break;
                    case 3:
                        textParagraphStyleName = xmlReader.getAttributeValue();
                        break;
                    default:
                        break;
                }
            }
        }

        // Puts the reader back on the element after the attribute walk, which readContent needs
        // for its isEmptyElement test.
        xmlReader.moveToElement();
    }

    public TableCellStyles(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public TableCellStyles()
    {
        initialize();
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String qualifiedName)
    {
        // Paired with the endElement call at the end; every attribute is set between the two
        // calls.
        writer.addRelationship(prefix, qualifiedName, null);

        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(
            this.tableStyleName != null, "Required property \"Table_StyleName\" is uninitialized.");

        writer.setAttributeValue("table:style-name", tableStyleName);
        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(
            this.tableParagraphStyleName != null, "Required property \"Table_ParagraphStyleName\" is uninitialized.");

        writer.setAttributeValue("table:paragraph-style-name", tableParagraphStyleName);
        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(
            this.textStyleName != null, "Required property \"Text_StyleName\" is uninitialized.");

        writer.setAttributeValue("text:style-name", textStyleName);
        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage(
            this.textParagraphStyleName != null, "Required property \"Text_ParagraphStyleName\" is uninitialized.");

        writer.setAttributeValue("text:paragraph-style-name", textParagraphStyleName);

        writer.endElement();
    }

    public final String getTableStyleName()
    {
        return tableStyleName;
    }

    public final String getTextStyleName()
    {
        return textStyleName;
    }
}
