/*
 * Keeps one text:name attribute for an element that is either read from an XmlReader or built
 * empty, and writes it back through writeXml. readContent stores the attribute through
 * readAttributes and then skips every child element, so the name is the only state that survives a
 * read and write.
 */
package com.aspose.slides.internal.odf;

public class BookmarkElement extends ElementBase {

    private String name;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        final String name_parent = reader.getName();
        boolean processed = false;
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // The loop ends at a type-15 node that carries the starting element's name. After a skip,
        // processed is true, so the loop checks the current node instead of calling readNext,
        // which would pass over the node that skip moved to. The exception is when the reader
        // reports end of content.
        while ((processed && !reader.isEndOfContent() || reader.readNext()) && (reader.getNodeType() != 15 || !(com.aspose.slides.ms.System.StringUtil.equalsName(reader.getName(), name_parent)))) {
            processed = false;
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element is skipped whatever
                // its name.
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
        // Moves the reader from the last attribute back to the element, so the isEmptyElement
        // check and the child loop in readContent start from the element itself.
        reader.moveToElement();
    }

    public BookmarkElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        this.readFrom(reader);
    }

    public BookmarkElement() {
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
        // addRelationship opens the output with text_out and local_name, and endElement closes it;
        // the attribute goes between the two calls.
        output.addRelationship(text_out, local_name, null);
        output.setAttributeValue("text:name", this.name);
        output.endElement();
    }

    private static final com.aspose.slides.internal.od.NameIndex attributeKeys =
            new com.aspose.slides.internal.od.NameIndex("text:name");
}
