/*
 * Represents an element that keeps no attributes or content. Reading consumes everything up to its
 * matching end element and discards it. Writing emits only an empty element with the given tag.
 */
package com.aspose.slides.internal.odf;

public class PlainElement2 extends ElementBase {
    private static final com.aspose.slides.internal.util.NameIndex keys = new com.aspose.slides.internal.util.NameIndex(
            "");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String opName = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has nothing after it to consume.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean ok = false;
        // Read up to the matching end element; a skipped child has already moved the reader on.
        while ((ok && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15
                        || !com.aspose.slides.ms.System.StringHelper.areEqual(reader.getLocalName(), opName))) {
            ok = false;
            if (reader.getNodeType() == 1) {
                // Every child element, whatever its name, is skipped with its subtree. Text and
                // other nodes are passed over by the next read().
                switch (keys.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        ok = true;
                        break;
                    }
                }
                continue;
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public PlainElement2(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public PlainElement2() {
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

    /**
     * The output never carries attributes or children, whatever was read.
     */
    @Override
    public void writeXml(String tagName, com.aspose.slides.internal.markup.RelationshipUriResolver resolver,
                         String ns) {
        resolver.addRelationship(tagName, ns, null);
        resolver.endElement();
    }
}
