/*
 * Reads and writes four style names held as attributes of one markup element. The reader
 * constructor passes the XmlReader to the inherited readFrom. readContent fills the fields through
 * readAttributes and then skips all child content up to the element's closing node. writeXml emits
 * the four attributes in a fixed order between addRelationship and endElement. The table and text
 * style names have getters; the two paragraph style names leave this object only through writeXml.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;

public class TableDefaultStyles extends ElementBase
{

    public abstract static class ChildHandle extends ConversionBase
    {
    }

    public abstract static class ParentHandle extends ConversionBase
    {
    }

    /**
     * These fields have no default and are set only from matching attributes, so an attribute
     * absent from the input leaves its field null.
     */
    private String tableStyleName;
    private String tableParagraphStyleName;
    private String textStyleName;
    private String textParagraphStyleName;

    /**
     * The same table serves two lookups: in readAttributes its four positions select the field to
     * fill, and in readContent child-element names are looked up but no position has a branch.
     */
    private static final com.aspose.slides.internal.util.NameIndex styleAttributeNames = new com.aspose.slides.internal
        .util.NameIndex("table:style-name", "table:paragraph-style-name", "text:style-name", "text:paragraph-style-name");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        // The loop below stops on a type 15 node only when that node's name equals this one.
        String elementName = xmlReader.getName();
        boolean isElementProcessingFinished = false;

        readAttributes(xmlReader);

        // An empty element ends here, right after its attributes, because nothing inside it
        // remains to read.
        if (xmlReader.isEmptyElement())
        {
            return;
        }

        do
        {
            // after a skip the reader already stands on the following node
            if (isElementProcessingFinished || xmlReader.readNextNode())
            {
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

                switch (styleAttributeNames.indexOf(xmlReader.getName()))
                {
                    default:
                        // Any child element is skipped as a whole; setting the flag makes the next
                        // pass use the reader's current node instead of calling readNextNode
                        // again.
                        xmlReader.skip();
                        isElementProcessingFinished = true;
                        break;
                }
            }
            else
            {
                // If readNextNode reports false, reading ends even though no closing node was
                // seen.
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
            if ("xmlns".equals(xmlReader.getAttributePrefix()))
            {
                continue;
            }

            isProcessed = true;
            // The first lookup uses the attribute's local name; on a hit isProcessed stays true
            // and the resolved-name lookup below is not tried.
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

        // Attribute iteration leaves the reader on an attribute; this call returns it to the
        // element before readContent continues.
        xmlReader.moveToElement();
    }

    public TableDefaultStyles(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
    {
        readFrom(xmlReader);
    }

    public TableDefaultStyles()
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
        writer.addRelationship(prefix, qualifiedName, null);

        // Each of the four names is checked before it is written, and the checks and attributes
        // follow the order of the NameIndex entries.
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

    /**
     * Returns null when readAttributes stored nothing for this field.
     */
    public final String getTableStyleName()
    {
        return tableStyleName;
    }

    public final String getTextStyleName()
    {
        return textStyleName;
    }
}
