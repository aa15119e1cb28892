/*
 * Reads an XML element but keeps none of its content. No attributes are read, and every child
 * element is skipped whole until the element's own end tag. writeXml writes the element back with
 * nothing inside it, so any content of the source element is lost on a round trip.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EmptyContentParser extends ElementBase {
    @Override
    protected void readContent(XmlReader xmlReader) {
        String aUri = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing element has no children and no end tag to stop at.
        if (xmlReader.isEmptyElement()) return;
        boolean jumpNext = false;
        // after a skip the reader already stands on the next node; stop at the matching end element (15)
        while ((jumpNext && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), aUri))) {
            jumpNext = false;
            if (xmlReader.getNodeType() == 1) {
                switch (emptyNames.indexOf(xmlReader.getLocalName())) {
                default:
                    // skip() consumes the whole child subtree and leaves the reader on the node
                    // after it. jumpNext keeps the loop from calling read() again, which would
                    // lose that node.
                    xmlReader.skip();
                    jumpNext = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
    }

    public EmptyContentParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public EmptyContentParser() {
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
        // Nothing is written between opening and closing, so the output never has attributes or
        // children.
        resolver.addRelationship(tag, ns, null);
        resolver.endElement();
    }

    /**
     * Only consulted by the switch in readContent, whose single default branch ignores the result.
     */
    private static final NameIndex emptyNames = new NameIndex(
            new String[] {
                    ""
            }
    );
}
