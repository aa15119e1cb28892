/*
 * Keeps one text:name attribute for an element read from an XmlReader or made empty, and writes it
 * back with writeXml. readContent stores the attribute through readAttributes and skips all child
 * elements, so nothing else from the input is kept.
 */
package com.aspose.slides.internal.odf;

public class NamedRangeElement2 extends ElementBase {

    private String name;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Recorded before readAttributes moves the reader; the loop ends at a type-15 node with
        // this name.
        final String name_parent = reader.getName();
        boolean processed = false;
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // When skip has just run, processed makes the loop test the node skip left the reader on
        // instead of calling readNext and passing over it.
        while ((processed && !reader.isEndOfContent() || reader.readNext()) && (reader.getNodeType() != 15 || !(com.aspose.slides.ms.System.StringUtil.equalsName(reader.getName(), name_parent)))) {
            processed = false;
            if (reader.getNodeType() == 1) {
                // With only a default branch, each child element is skipped regardless of its
                // name.
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        processed = true;
                        break;
                }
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
                    this.name = reader.getValue();
                    break;
                default:
                    parsed = false;
                    break;
            }
            // second lookup for attributes the first name did not match
            if (!parsed) {
                switch (attributeKeys.indexOf(this.getPrefixedName(reader))) {
                    case 0:
                        name = reader.getValue();
                        break;
                    default:
                        break;
                }
            }
        }
        // Puts the reader back on the element, so readContent goes on from the element rather than
        // from its last attribute.
        reader.moveToElement();
    }

    public NamedRangeElement2(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        this.readFrom(reader);
    }

    public NamedRangeElement2() {
        this.initialize();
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
    public void writeXml(String text_out, com.aspose.slides.internal.markup.RelationshipUriResolver output, String local_name) {
        output.addRelationship(text_out, local_name, null);
        // Writes text:name between addRelationship and endElement.
        output.setAttributeValue("text:name", this.name);
        output.endElement();
    }

    private static final com.aspose.slides.internal.od.NameIndex attributeKeys =
            new com.aspose.slides.internal.od.NameIndex("text:name");
}
