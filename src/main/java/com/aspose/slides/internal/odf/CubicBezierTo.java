/*
 * Holds the points of a cubicBezTo path command as an ordered list of PositionElement children.
 * Parsing appends one PositionElement per <pt> child in document order, while createChildren seeds
 * three empty ones for a command built in code. The three getters read list positions 0, 1 and 2,
 * and writeXml writes exactly those three back as <pt> elements, so the list must hold at least
 * three entries before either is used.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

public class CubicBezierTo extends BaseElement {
    private List<PositionElement> pointTags;

    private static final com.aspose.slides.internal.common.NameIndex pointNames = new com.aspose.slides.internal.common.NameIndex("pt");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader source) {
        String startName = source.getLocalName();
        readAttributes(source);

        if (source.isEmptyElement()) return;

        // After skip() the reader already sits on the node following the skipped element, so this
        // flag suppresses one read() call; otherwise that node would be stepped over unseen.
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
                            PositionElement element = new PositionElement(source);
                            // Points pile up in order with no limit, so a fourth <pt> stays in the
                            // list but is never written out by writeXml.
                            pointTags.addItem(element);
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

    public CubicBezierTo(com.aspose.slides.ms.System.Xml.XmlReader source) {
        readFrom(source);
    }

    public CubicBezierTo() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        pointTags = new List<PositionElement>();
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {
        // Three empty points give getFirstPoint, getSecondPoint and getThirdPoint a valid index 0
        // to 2 when nothing was parsed.
        pointTags.addItem(new PositionElement());
        pointTags.addItem(new PositionElement());
        pointTags.addItem(new PositionElement());
    }

    @Override
    public void writeXml(String elementNs, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementNs, elementName, null);

        // Only the first three list entries are written, each under the fixed prefix "a" and tag
        // "pt".
        getFirstPoint().writeXml("a", resolver, "pt");
        getSecondPoint().writeXml("a", resolver, "pt");
        getThirdPoint().writeXml("a", resolver, "pt");

        resolver.writeEndElement();
    }

    public final PositionElement getFirstPoint() {
        return pointTags.get_Item(0);
    }

    public final PositionElement getSecondPoint() {
        return pointTags.get_Item(1);
    }

    public final PositionElement getThirdPoint() {
        return pointTags.get_Item(2);
    }
}
