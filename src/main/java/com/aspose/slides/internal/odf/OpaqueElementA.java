/*
 * Reads an element while keeping none of its content, then writes it back empty. readContent reads
 * no attributes and skips every child subtree until the element's own closing tag. writeXml passes
 * only the prefix and local name, with no namespace or attributes, and closes the element at once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OpaqueElementA extends ElementBase {

    /**
     * The lookup's only branch is default, so its result decides nothing: every child is skipped.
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
                            // skip moves past the whole child and leaves the reader on the
                            // following node; the flag makes the loop look at that node next
                            // instead of reading over it.
                            r.skip();
                            diagContinue = true;
                            break;
                    }
                    break;
                default: {
                }
                break;
                case 15:
            // Ends only at a closing tag carrying this element's own local name.
            if (StringUtil.areEqual(r.getLocalName(), nameEnd))
                    return;
            }
        }
    }

    /**
     * Attributes are not read and the reader stays on the element, so the empty-element check
     * still applies to it.
     */
    private void parseAttributes(XmlReader r) {
    }

    public OpaqueElementA(XmlReader r) {
        readFrom(r);
    }

    public OpaqueElementA() {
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
        // No namespace is passed, and endElement follows at once, so nothing read earlier is
        // reproduced.
        rs.addRelationship(prefix, localName, null);

        rs.endElement();
    }
}
