/*
 * Parses an element and discards everything inside it. No attributes are recognised, and each
 * child element is skipped with its whole subtree until the matching end tag. On output, writeXml
 * opens and immediately closes the element, so whatever the source held does not survive.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EmptyElementParser extends ElementBase {
    @Override
    protected void readContent(XmlReader xmlReader) {
        String aUri = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // Self-closing elements have nothing to walk and no end tag, so parsing ends here.
        if (xmlReader.isEmptyElement()) return;
        boolean jumpNext = false;
        // after a skip the reader already stands on the next node; stop at the matching end element (15)
        while ((jumpNext && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), aUri))) {
            jumpNext = false;
            if (xmlReader.getNodeType() == 1) {
                switch (emptyNames.indexOf(xmlReader.getLocalName())) {
                default:
                    // After skip() the reader already sits on the next node. Setting jumpNext
                    // makes the loop condition test that node instead of reading past it.
                    xmlReader.skip();
                    jumpNext = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
    }

    public EmptyElementParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public EmptyElementParser() {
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
    public void writeXml(String tag, RelationshipUriResolver resolver, String ns) {
        // addRelationship is followed directly by endElement, so the written element is always
        // empty.
        resolver.addRelationship(tag, ns, null);
        resolver.endElement();
    }

    /**
     * The lookup result is never used, because the switch it feeds has only a default branch.
     */
    private static final NameIndex emptyNames = new NameIndex(
            new String[] {
                    ""
            }
    );
}
