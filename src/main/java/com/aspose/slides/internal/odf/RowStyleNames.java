/*
 * Reads and writes an element carrying table and text style names and paragraph style names as
 * four string attributes. readContent reads the attributes through readAttributes and then skips
 * all child nodes until the end tag with this element's name. writeXml writes the four values back
 * as attributes between addRelationship and endElement, asserting in debug builds that each was
 * set. The reader constructor goes through readFrom and the no-argument constructor through
 * initialize.
 */
package com.aspose.slides.internal.odf;

public class RowStyleNames extends com.aspose.slides.internal.odf.ElementBase {
    private java.lang.String tableStyleName;
    private java.lang.String tableParagraphStyleName;
    private java.lang.String textStyleName;
    private java.lang.String textParagraphStyleName;

    /**
     * The order of these names matters: positions 0 to 3 decide which field each matching
     * attribute is stored in.
     */
    private static final com.aspose.slides.internal.util.NameIndex KNOWN_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("table:style-name", "table:paragraph-style-name", "text:style-name", "text:paragraph-style-name");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        // Saved before the attributes are visited, because the loop condition compares later end
        // tags against this name.
        java.lang.String localName = xmlReader.getName();
        readAttributes(xmlReader);
        // Empty elements end right after their attributes, with no separate end tag to look for.
        if (xmlReader.isEmptyElement()) return;

        boolean eofOnSkip = false;
        // after a skip the reader already stands on the next node; 15 = end element, 1 = element
        while ((eofOnSkip || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !com.aspose.slides.ms.System.StringUtil.equalStrings(xmlReader.getName(), localName))) {
            eofOnSkip = false;
            if (xmlReader.getNodeType() != 1) continue;
            // With only a default branch, every child element is skipped with its subtree, and the
            // flag keeps the following node from being stepped over by an extra read.
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getName())) {
            default:
                xmlReader.skip();
                eofOnSkip = true;
                break;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            // Tracks whether the local-name lookup stored a value; only when it did not is the
            // resolveName form tried.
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
                // Second chance using the name from resolveName with the same mapping; unmatched
                // attributes are dropped, and a repeated attribute overwrites the earlier value.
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
        // Leaves the reader on the element node, which the emptiness check and the read loop in
        // readContent need.
        xmlReader.moveToElement();
    }

    public RowStyleNames(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public RowStyleNames() {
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
        // A failed check only logs through the debug assertion, and the attribute is passed on
        // regardless, so a null value still reaches setAttributeValue.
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
        // Pairs with addRelationship at the top of the method, so every attribute set above sits
        // between the two calls.
        relationshipResolver.endElement();
    }

    /**
     * Returns null if table:style-name was never read or assigned, since setDefaults gives it no
     * value.
     */
    public final java.lang.String getTableStyleName() {
        return tableStyleName;    }

    public final java.lang.String getTextStyleName() {
        return textStyleName;    }

    public abstract static class AddDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }
}
