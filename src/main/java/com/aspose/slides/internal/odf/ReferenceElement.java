/*
 * Reads and writes an element with a text:ref-name, a text:reference-format code and the text it
 * contains. readContent stores the attributes through readAttributes, then collects text from type
 * 3, 13 and 14 nodes and skips child elements. writeXml writes each attribute only when it differs
 * from its unset value, then the text.
 */
package com.aspose.slides.internal.odf;

public class ReferenceElement extends ElementBase {

    private String refName;
    private int referenceFormat;
    private String text;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        final String name_parent = reader.getName();
        boolean processed = false;
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // processed stays true right after a skip, so the loop checks the node skip moved to
        // instead of reading past it with readNext.
        while ((processed && !reader.isEndOfContent() || reader.readNext()) && (reader.getNodeType() != 15 || !(com.aspose.slides.ms.System.StringUtil.equalsName(reader.getName(), name_parent)))) {
            processed = false;
            if (reader.getNodeType() == 1) {
                // No child names are handled; every child element is skipped and only text nodes
                // are kept.
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        processed = true;
                        break;
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 ||
                    reader.getNodeType() == 14) {
                // Adjacent text pieces are joined in order into one string.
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
                    this.refName = reader.getValue();
                    break;
                case 1:
                    // IndexNumberFormat turns the attribute text into the int code that writeXml
                    // later turns back with formatNumberFormat.
                    this.referenceFormat = IndexNumberFormat.parseNumberFormat(reader.getValue());
                    break;
                default:
                    parsed = false;
                    break;
            }
            // second lookup for attributes the first name did not match
            if (!parsed) {
                switch (attributeKeys.indexOf(this.getPrefixedName(reader))) {
                    case 0:
                        refName = reader.getValue();
                        break;
                    case 1:
                        referenceFormat = IndexNumberFormat.parseNumberFormat(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public ReferenceElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        this.readFrom(reader);
    }

    public ReferenceElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // 0 is the unset value that writeXml checks to decide whether to write
        // text:reference-format.
        this.referenceFormat = 0;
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
        // A null refName writes no text:ref-name attribute.
        if (this.refName != null) {
            output.setAttributeValue("text:ref-name", refName);
        }
        // Because 0 means unset, a parsed format that IndexNumberFormat maps to 0 is also left out
        // on writing.
        if (this.referenceFormat != 0) {
            output.setAttributeValue("text:reference-format", IndexNumberFormat.formatNumberFormat(referenceFormat));
        }
        // The text follows the attributes and is skipped when no text node was read.
        if (this.text != null) {
            output.writeText(this.text);
        }
        output.endElement();
    }

    private static final com.aspose.slides.internal.od.NameIndex attributeKeys =
            new com.aspose.slides.internal.od.NameIndex("text:ref-name", "text:reference-format");
}
