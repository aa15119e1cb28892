/*
 * Reads an element while discarding its attributes and children, and writes it back as an empty
 * element. readContent steps over each child subtree and stops at the element's own closing tag.
 * writeXml passes only the prefix and local name, with no namespace or attributes, and closes the
 * element right away.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OpaqueElementB extends ElementBase {

    /**
     * The lookup has only a default branch below, so every child is skipped whatever the lookup
     * returns.
     */
    private static final NameIndex elementNames = new NameIndex(
            ""
    );

    @Override
    protected void readContent(XmlReader r) {
        boolean diagContinue = false;
        String nameEnd = r.getLocalName();
        parseAttributes(r);
        if (r.isEmptyElement())
            return;
        diagContinue = false;
        // The next read is skipped when the reader is already on the next node
        while ((diagContinue && !r.isEof())
                || r.read()) {
            diagContinue = false;
            switch (r.getNodeType()) {
                case 1:
                    switch (elementNames.indexOf(r.getLocalName())) {
                        default:
                            // After skip the reader already sits on the node following the child;
                            // setting the flag lets the loop handle that node without another
                            // read.
                            r.skip();
                            diagContinue = true;
                            break;
                    }
                    break;
                default: {
                }
                break;
                case 15:
            // End tags with other local names are passed over; only this element's own closing tag
            // returns.
            if (StringUtil.areEqual(r.getLocalName(), nameEnd))
                    return;
            }
        }
    }

    /**
     * Nothing is read here and the reader is not moved off the element, so the empty-element check
     * in readContent still sees it.
     */
    private void parseAttributes(XmlReader r) {
    }

    public OpaqueElementB(XmlReader r) {
        readFrom(r);
    }

    public OpaqueElementB() {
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

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rs, String localName) {
        // Emits the element with no namespace and no content, closing it with the following
        // endElement.
        rs.addRelationship(prefix, localName, null);

        rs.endElement();
    }
}
