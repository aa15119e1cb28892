/*
 * Reads and writes a lnTo path command, which holds a single target point as a PositionElement.
 * Parsing keeps the <pt> child and skips any other children, createChildren supplies an empty
 * point for a command built in code, and writeXml writes that point back as one <pt> element.
 */
package com.aspose.slides.internal.odf;

public class LineTo extends BaseElement {
    /**
     * Stays null until a <pt> child is parsed or createChildren runs; writeXml calls it without a
     * null check, so one of those must happen first.
     */
    private PositionElement point;

    private static final com.aspose.slides.internal.common.NameIndex pointNames = new com.aspose.slides.internal.common.NameIndex("pt");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader source) {
        String startName = source.getLocalName();
        readAttributes(source);

        if (source.isEmptyElement()) return;

        // skip() already moves the reader onward, so this flag stops the next pass from calling
        // read() and losing a node.
        boolean unknownElementFound = false;
        // node type 1 is an element, 15 an end element
        while (((unknownElementFound && !source.isEof()) || source.read())
                && (source.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(source.getLocalName(), startName))) {
            unknownElementFound = false;

            if (source.getNodeType() == 1) {
                {
                    int nodeType = pointNames.indexOf(source.getLocalName());
                    switch (nodeType) {
                        case 0: {
                            // Each <pt> overwrites the previous one, so with two points in the
                            // source only the last is kept.
                            point = new PositionElement(source);
                            break;
                        }
                        default: source.skip(); unknownElementFound = true; break;
                    }

                }
            }

        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader source) {

    }

    public LineTo(com.aspose.slides.ms.System.Xml.XmlReader source) {
        readFrom(source);
    }

    public LineTo() {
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
        point = new PositionElement();
    }

    @Override
    public void writeXml(String elementNs, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementNs, elementName, null);

        // Always written under the fixed prefix "a" and tag "pt", whatever namespace the caller
        // passed for this element.
        point.writeXml("a", resolver, "pt");

        resolver.writeEndElement();
    }

    public final PositionElement getPoint() {
        return point;
    }
}
