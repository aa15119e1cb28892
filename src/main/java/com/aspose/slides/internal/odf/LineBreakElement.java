/*
 * Represents an XML element with no attributes and no content of its own. Reading consumes the
 * element and skips any child it contains. Writing emits it empty: addRelationship comes first and
 * writeEndElement follows at once.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LineBreakElement extends ElementBase {
    /**
     * Holds only an empty name, so no child local name maps to a case and the switch below always
     * takes default.
     */
    private static final NameIndex lookup = new NameIndex("");

    @Override
    protected void readContent(XmlReader reader) {
        boolean exit = false;
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Skip child elements until the end element of this element.
        while ((exit && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            exit = false;

            switch (reader.getNodeType()) {
                case 1:
                    switch (lookup.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            // skip leaves the reader on the following node. exit tells the loop
                            // condition not to call read, which would pass over that node, and to
                            // check only isEOF.
                            exit = true;
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * There are no attributes to take. The reader stays on the element, so the isEmptyElement
     * check in readContent applies to it directly.
     */
    private void readAttributes(XmlReader reader) {

    }

    public LineBreakElement(XmlReader reader) {
        readFrom(reader);
    }

    public LineBreakElement() {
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
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementNamespace) {
        // Nothing is written between the start and the end, so the output is always an empty
        // element.
        uriResolver.addRelationship(prefix, elementNamespace, null);
        uriResolver.writeEndElement();
    }
}
