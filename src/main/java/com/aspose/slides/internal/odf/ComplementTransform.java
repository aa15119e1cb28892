/*
 * Reads and writes an element that has no attributes and no recognized children. Reading consumes
 * the element and skips each nested element until the matching end tag. Writing opens the element
 * through addRelationship and closes it at once with endElement.
 */
package com.aspose.slides.internal.odf;

public class ComplementTransform extends BaseElement {
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        // flag is true only right after skip(), which has already moved the reader past the
        // skipped subtree, so the next pass tests isEof instead of calling read() again and losing
        // a node.
        boolean flag = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((flag && !reader.isEof() || reader.read()) && ((15 != reader.getNodeType()) || !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), name))) {
            flag = false;
            if (1 == reader.getNodeType()) {
                // attributeTable holds a single empty name and this switch has only a default
                // branch, so every child element is skipped whatever its name.
                switch (attributeTable.getIndex(reader.getLocalName())) {
                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public ComplementTransform(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ComplementTransform() {
        initialize();
    }

    @Override
    protected void initFields() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void resetChildren() {
    }

    @Override
    public void writeContent(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relXmlWriter, String elementName) {
        // Nothing is written between opening and closing, so the output carries no attributes or
        // children.
        relXmlWriter.addRelationship(prefix, elementName, null);

        relXmlWriter.endElement();
    }

    private static final com.aspose.slides.internal.events2.NameIndex attributeTable = new com.aspose.slides.internal.events2.NameIndex("");
}
