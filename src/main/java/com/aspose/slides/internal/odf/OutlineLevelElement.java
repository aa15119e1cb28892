/*
 * Reads and writes an element with a text:display format, an unsigned text:outline-level and the
 * text it contains. readContent stores the attributes through readAttributes, then joins text from
 * type 3, 13 and 14 nodes and skips child elements. writeXml always writes both attributes,
 * converting them back through DisplayFormat and XmlNumberConverter, and writes the text last if
 * any was read.
 */
package com.aspose.slides.internal.odf;

public class OutlineLevelElement extends ElementBase {

    /**
     * Holds the value from DisplayFormat.parseNumFormat; setDefaults sets it to 0.
     */
    private int display;
    private long outlineLevel;
    private String text;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        final String name_parent = reader.getName();
        boolean processed = false;
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // If the last pass called skip, the node skip moved to is examined without calling
        // readNext, so it is not missed.
        while ((processed && !reader.isEndOfContent() || reader.readNext()) && (reader.getNodeType() != 15 || !(com.aspose.slides.ms.System.StringUtil.equalsName(reader.getName(), name_parent)))) {
            processed = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        processed = true;
                        break;
                }
            } else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 ||
                    reader.getNodeType() == 14) {
                // Text pieces are appended in order, so several adjacent nodes make one string.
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
                    this.display = DisplayFormat.parseNumFormat(reader.getValue());
                    break;
                case 1:
                    // The mask keeps only the low 32 bits, so a result with its top bit set, as an
                    // int -1 would have, becomes 4294967295 rather than a negative long.
                    this.outlineLevel = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
                    break;
                default:
                    parsed = false;
                    break;
            }
            // second lookup for attributes the first name did not match
            if (!parsed) {
                switch (attributeKeys.indexOf(this.getPrefixedName(reader))) {
                    case 0:
                        display = DisplayFormat.parseNumFormat(reader.getValue());
                        break;
                    case 1:
                        outlineLevel = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
                        break;
                    default:
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public OutlineLevelElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        this.readFrom(reader);
    }

    public OutlineLevelElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.display = 0;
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
        // Both attributes are written even when never read; display then goes out as
        // DisplayFormat's text for 0, and outline-level goes out as formatUnsigned of 0.
        output.setAttributeValue("text:display", DisplayFormat.formatNumFormat(this.display));
        output.setAttributeValue("text:outline-level", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUnsigned(this.outlineLevel));
        if (this.text != null) {
            output.writeText(this.text);
        }
        output.endElement();
    }

    private static final com.aspose.slides.internal.od.NameIndex attributeKeys =
            new com.aspose.slides.internal.od.NameIndex("text:display", "text:outline-level");
}
