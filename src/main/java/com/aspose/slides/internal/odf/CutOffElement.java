/*
 * Holds a cut-off record made of an id string and an integer position, both read from the
 * element's attributes. readContent reads the attributes first, then skips every child element up
 * to the closing tag. writeXml writes both attributes back with no conditions.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CutOffElement extends ElementBase {
    private String id;
    private int position;

    /**
     * Qualified attribute names; each array index is the case number in readAttributes.
     */
    private static final NameIndex NAMES = new NameIndex(new String[]{"table:id", "table:position"});

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Kept so the loop can recognize this element's own closing tag among nested nodes.
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // after skip() the reader already stands on the next node, so read() is not called then
        while ((skipped && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), localName))) {
            skipped = false;
            // No child name has a case, so every child subtree is skipped and nothing inside the
            // element is kept.
            if (xmlReader.getNodeType() == 1) {
                switch (NAMES.getIndex(xmlReader.getLocalName())) {
                    default:
                        xmlReader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean handled = true;
                // The name is tried as written, then as returned by resolveName. Anything matching
                // neither is ignored, and a repeated attribute overwrites the earlier one.
                switch (NAMES.getIndex(xmlReader.getName())) {
                    case 0:
                        this.id = xmlReader.getValue();
                        break;
                    case 1:
                        this.position = XmlNumberConverter.parseInt32(xmlReader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
                }
                // retry with the resolved name when the raw attribute name is not known
                if (!handled) {
                    switch (NAMES.getIndex(resolveName(xmlReader))) {
                        case 0:
                            this.id = xmlReader.getValue();
                            break;
                        case 1:
                            this.position = XmlNumberConverter.parseInt32(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Puts the reader back on the element so readContent's isEmptyElement check refers to it.
        xmlReader.moveToElement();
    }

    public CutOffElement() {
        initialize();
    }

    public CutOffElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    /**
     * No explicit defaults: position starts at Java's 0 and id at null until an attribute sets
     * them.
     */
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
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        relationshipUriResolver.addRelationship(prefix, localName, null);
        // Both attributes are written on every call; a position of 0 still comes out formatted,
        // and id goes out as whatever it holds.
        relationshipUriResolver.setAttributeValue("table:id", this.id);
        relationshipUriResolver.setAttributeValue("table:position", XmlNumberConverter.formatInt32(this.position));
        relationshipUriResolver.writeEndElement();
    }
}
