/*
 * Reads and writes an element that holds four style-name attributes, two with the table prefix and
 * two with the text prefix, and keeps no child content. Parsing starts in readContent, which
 * passes the reader to readAttributes to fill the four string fields. It then moves forward until
 * this element's own end tag. writeXml emits the same four attributes between addRelationship and
 * endElement. The reader constructor hands off to readFrom and the no-argument one to initialize.
 */
package com.aspose.slides.internal.odf;

public class CellStyleNames extends com.aspose.slides.internal.odf.ElementBase {
    private java.lang.String tableStyleName;
    private java.lang.String tableParagraphStyleName;
    private java.lang.String textStyleName;
    private java.lang.String textParagraphStyleName;

    /**
     * Positions 0 to 3 in this index are what the switches in readAttributes map to fields, so
     * reordering the names would store values in the wrong fields.
     */
    private static final com.aspose.slides.internal.util.NameIndex KNOWN_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("table:style-name", "table:paragraph-style-name", "text:style-name", "text:paragraph-style-name");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        // The name is captured before readAttributes moves onto the attributes, so the loop can
        // later recognise the end tag that matches this element.
        java.lang.String localName = xmlReader.getName();
        readAttributes(xmlReader);
        // A self-closing element has no end tag to wait for, so reading stops once its attributes
        // are taken.
        if (xmlReader.isEmptyElement()) return;

        boolean eofOnSkip = false;
        // after a skip the reader already stands on the next node; 15 = end element, 1 = element
        while ((eofOnSkip || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !com.aspose.slides.ms.System.StringUtil.equalStrings(xmlReader.getName(), localName))) {
            eofOnSkip = false;
            if (xmlReader.getNodeType() != 1) continue;
            // This switch has only a default branch, so every child element is skipped with its
            // whole subtree, whatever its name.
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getName())) {
            default:
                xmlReader.skip();
                // The flag makes the next loop test look at the current node instead of calling
                // read, which would pass over one node unseen.
                eofOnSkip = true;
                break;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            // Each attribute is looked up by its local name first; the flag records whether that
            // lookup stored a value, so the resolveName lookup below runs only on a miss.
            boolean flag = false;
            //skip namespace attributes
            if ("xmlns".equals(xmlReader.getAttributeName())) continue;
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getAttributeLocalName())) {
                case 0:
                    tableStyleName = xmlReader.getAttributeValue();
                    flag = true;
                    break;
                case 1:
                    tableParagraphStyleName = xmlReader.getAttributeValue();
                    flag = true;
                    break;
                case 2:
                    textStyleName = xmlReader.getAttributeValue();
                    flag = true;
                    break;
                case 3:
                    textParagraphStyleName = xmlReader.getAttributeValue();
                    flag = true;
                    break;
            }

            if (!flag) {
                // Same index-to-field mapping applied to the name from resolveName; an attribute
                // that matches in neither form is ignored, and its field keeps its earlier value.
                switch (KNOWN_ATTRIBUTES.indexOf(resolveName(xmlReader))) {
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
                }
            }
        }
        // Returning to the element node lets isEmptyElement and the read loop in readContent act
        // on the element rather than on its last attribute.
        xmlReader.moveToElement();
    }

    public CellStyleNames(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public CellStyleNames() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relationshipResolver, java.lang.String localName) {
        relationshipResolver.addRelationship(prefix, localName, null);
        // The check is only a debug assertion, and the attribute is still passed to
        // setAttributeValue afterwards, even when the field is null.
        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage((tableStyleName != null),"Required property \"Table_StyleName\" is uninitialized.");
        {
            relationshipResolver.setAttributeValue("table:style-name", tableStyleName);
        }
        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage((tableParagraphStyleName != null),"Required property \"Table_ParagraphStyleName\" is uninitialized.");
        {
            relationshipResolver.setAttributeValue("table:paragraph-style-name", tableParagraphStyleName);
        }
        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage((textStyleName != null),"Required property \"Text_StyleName\" is uninitialized.");
        {
            relationshipResolver.setAttributeValue("text:style-name", textStyleName);
        }
        com.aspose.slides.internal.fr.DebugLog.assertConditionWithMessage((textParagraphStyleName != null),"Required property \"Text_ParagraphStyleName\" is uninitialized.");
        {
            relationshipResolver.setAttributeValue("text:paragraph-style-name", textParagraphStyleName);
        }
        // Pairs with addRelationship at the start of the method, so all four setAttributeValue
        // calls fall between the two.
        relationshipResolver.endElement();
    }

    public final java.lang.String getTableStyleName() {
        return tableStyleName;    }

    public final java.lang.String getTextStyleName() {
        return textStyleName;    }

    public abstract static class AddDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }
}
