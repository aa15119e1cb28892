/*
 * Keeps a conditional text element: three string attributes, an optional true or false current
 * value, and the character data inside the element. readContent fills the attributes first through
 * readAttributes, then appends the values of type 3, 13 and 14 nodes while skipping child
 * elements. writeXml emits the attributes and then the collected text, and leaves out
 * current-value and text when they hold their unset values.
 */
package com.aspose.slides.internal.odf;

public class ConditionalTextElement2 extends ElementBase {

    private String condition;
    private String valueIfTrue;
    private String valueIfFalse;
    // -1: not set, 1: true, otherwise false
    private byte currentValue;
    private String text;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Saved before the attribute walk so the loop can tell when the type-15 node for this same
        // element is reached.
        final String nameParent = reader.getName();
        boolean processed = false;
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // When the last pass skipped a child, processed keeps the loop on the node skip left it at
        // instead of reading past it.
        while ((processed && !reader.isEndOfContent() || reader.readNext()) && (reader.getNodeType() != 15 || !(com.aspose.slides.ms.System.StringUtil.equalsName(reader.getName(), nameParent)))) {
            processed = false;
            if (reader.getNodeType() == 1) {
                // No element names are handled, so child elements are skipped whole and only their
                // surrounding text is kept.
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        processed = true;
                        break;
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 ||
                    reader.getNodeType() == 14) {
                // Pieces are appended in reading order, so text that is split across several such
                // nodes comes back as one string.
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
                    this.condition = reader.getValue();
                    break;
                case 1:
                    this.valueIfTrue = reader.getValue();
                    break;
                case 2:
                    this.valueIfFalse = reader.getValue();
                    break;
                case 3:
                    this.currentValue = parseBoolean(reader.getValue());
                    break;
                default:
                    parsed = false;
                    break;
            }
            // second lookup for attributes the first name did not match
            if (!parsed) {
                switch (attributeKeys.indexOf(this.getPrefixedName(reader))) {
                    case 0:
                        condition = reader.getValue();
                        break;
                    case 1:
                        valueIfTrue = reader.getValue();
                        break;
                    case 2:
                        valueIfFalse = reader.getValue();
                        break;
                    case 3:
                        currentValue = parseBoolean(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public ConditionalTextElement2(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        this.readFrom(reader);
    }

    public ConditionalTextElement2() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks the current value as unread, which writeXml checks to leave text:current-value
        // out.
        this.currentValue = -1;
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
        output.setAttributeValue("text:condition", this.condition);
        output.setAttributeValue("text:string-value-if-true", this.valueIfTrue);
        output.setAttributeValue("text:string-value-if-false", this.valueIfFalse);
        if (this.currentValue != -1) {
            // Any stored value other than 1 is written as false, so only 1 comes back out as true.
            output.setAttributeValue("text:current-value", this.currentValue == 1 ? "true" : "false");
        }
        // An element with no text nodes keeps text null, and then no content is written.
        if (this.text != null) {
            output.writeText(this.text);
        }
        output.endElement();
    }

    private static final com.aspose.slides.internal.od.NameIndex attributeKeys =
            new com.aspose.slides.internal.od.NameIndex("text:condition", "text:string-value-if-true", "text:string-value-if-false", "text:current-value");
}
