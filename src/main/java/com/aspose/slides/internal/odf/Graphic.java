/*
 * Holds the one graphicData child of a DrawingML graphic element, reading it from an XmlReader and
 * writing it back through a RelationshipUriResolver. readContent walks the children, accepts only
 * graphicData and hands the reader to a GraphicalObjectData, which reads that child itself.
 * writeXml opens the element in the DrawingML main namespace, writes the child as a:graphicData
 * and closes the element. writeXml needs data to be set, either by readContent or by
 * createChildren.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Graphic extends ElementBase {
    private GraphicalObjectData data;

    /**
     * Only index 0 is ever matched; any other child name falls to the default branch and throws.
     */
    private static final NameIndex graphicDataNames = new NameIndex(
            "graphicData"
    );

    @Override
    protected void readContent(XmlReader r) {
        boolean diagContinue = false;
        String nameEnd = r.getLocalName();
        if (r.isEmptyElement())
            return;
        diagContinue = false;
        // The next read is skipped when the reader is already on the next node
        while ((diagContinue && !r.isEof())
                || r.read()) {
            diagContinue = false;
            switch (r.getNodeType()) {
                case 1:
                    switch (graphicDataNames.indexOf(r.getLocalName())) {
                        default:
                            throw new Exception(StringUtil.concat(
                                    "Unknown element \"",
                                    r.getLocalName(),
                                    "\""));
                        case 0:
                            data = new GraphicalObjectData(r);
                            // GraphicalObjectData can leave the reader on the node after its own
                            // end tag (its fragment path uses readInnerXml); if that node is this
                            // element's closing tag, the flag stops the loop from reading past it,
                            // and the next pass returns through case 15.
                            diagContinue = StringUtil.areEqual(
                                    r.getLocalName(), nameEnd);
                            break;
                    }
                    break;
                default: {
                }
                break;
                case 15:
            // Only the closing tag with this element's own local name ends the parse.
            if (StringUtil.areEqual(r.getLocalName(), nameEnd))
                    return;
            }
        }
    }

    Graphic(XmlReader r) {
        readFrom(r);
    }

    Graphic() {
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
        // Replaces data with an empty GraphicalObjectData, dropping any child read earlier.
        data = new GraphicalObjectData();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rs, String localName) {
        // When the resolver maps the DrawingML main namespace to a prefix other than "a", the
        // namespace is passed explicitly; otherwise none is passed.
        if (!"a".equals(rs.resolveUri(
                "http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            rs.addRelationship(prefix,
                    localName,
                    "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            rs.addRelationship(prefix, localName, null);
        }

        data.writeXml("a", rs, "graphicData");

        rs.endElement();
    }

    public final GraphicalObjectData getData() {
        return data;
    }
}
