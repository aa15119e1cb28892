/*
 * Reads and writes an element with a style:num-format string, an optional style:num-letter-sync
 * flag and any character data it contains. readContent stores the attributes through
 * readAttributes, then gathers text from type 3, 13 and 14 nodes and skips child elements.
 * writeXml writes only the attributes that were set, followed by the text.
 */
package com.aspose.slides.internal.odf;

public class ListLevelFormatElement extends ElementBase {

    private String numFormat;
    // -1: not set, 1: true, otherwise false
    private byte numLetterSync;
    private String text;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Name of the element being read; the loop stops at a type-15 node that has this name.
        final String nameParent = reader.getName();
        boolean processed = false;
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // A skipped child leaves processed true, so the node after it is examined in place instead
        // of being passed over by readNext.
        while ((processed && !reader.isEndOfContent() || reader.readNext()) && (reader.getNodeType() != 15 || !(com.aspose.slides.ms.System.StringUtil.equalsName(reader.getName(), nameParent)))) {
            processed = false;
            if (reader.getNodeType() == 1) {
                // Every child element falls to default and is skipped, so nested markup is dropped
                // and only the text around it is kept.
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        processed = true;
                        break;
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 ||
                    reader.getNodeType() == 14) {
                // Consecutive text pieces are joined in order into one string.
                this.text = com.aspose.slides.ms.System.StringUtil.concat(this.text, reader.getValue());
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean parsed = true;
            switch (attributeKeys.indexOf(reader.getLocalName())) {
                case 0:
                    this.numFormat = reader.getValue();
                    break;
                case 1:
                    // parseBoolean yields the byte form noted at the field, with 1 meaning true.
                    this.numLetterSync = parseBoolean(reader.getValue());
                    break;
                default:
                    parsed = false;
                    break;
            }
            // second lookup for attributes the first name did not match
            if (!parsed) {
                switch (attributeKeys.indexOf(this.getPrefixedName(reader))) {
                    case 0:
                        numFormat = reader.getValue();
                        break;
                    case 1:
                        numLetterSync = parseBoolean(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public ListLevelFormatElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        this.readFrom(reader);
    }

    public ListLevelFormatElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Starts at -1 so that writeXml omits style:num-letter-sync when the attribute was not
        // read.
        this.numLetterSync = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String text_out, com.aspose.slides.internal.markup.RelationshipUriResolver output, String local_name) {
        output.addRelationship(text_out, local_name, null);
        // A null numFormat means no attribute is written.
        if (this.numFormat != null) {
            output.setAttributeValue("style:num-format", numFormat);
        }
        if (this.numLetterSync != -1) {
            // Any stored value other than -1 and 1 goes out as false.
            output.setAttributeValue("style:num-letter-sync", this.numLetterSync == 1 ? "true" : "false");
        }
        if (this.text != null) {
            output.writeText(this.text);
        }
        output.endElement();
    }

    private static final com.aspose.slides.internal.od.NameIndex attributeKeys =
            new com.aspose.slides.internal.od.NameIndex("style:num-format", "style:num-letter-sync");
}
