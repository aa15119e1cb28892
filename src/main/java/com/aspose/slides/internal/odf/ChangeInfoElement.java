/*
 * Wraps a single change-info child. readContent builds a ChangeInfo from each change-info child
 * element, with the last one replacing any earlier one, and skips every other child; the element's
 * own attributes are ignored. writeXml always writes that child, with the office prefix, between
 * this element's start and end.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChangeInfoElement extends ElementBase {
    private ChangeInfo changeInfo;

    private static final NameIndex attributeLookup;

    static {
        // Child-element names, not attribute names, are looked up here; local name "change-info"
        // maps to 0.
        attributeLookup = new NameIndex("change-info");// 0
    }

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // Node types: 1 element, 15 end element.
        // After a skip the reader already stands on the next node, so no read is done.
        boolean fetchContent = false;
        while ((fetchContent && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !StringUtil.areEqual(reader.getLocalName(), name))) {
            fetchContent = false;
            if (reader.getNodeType() == 1) {
                NameIndex lookup = attributeLookup;

                String localName = reader.getLocalName();

                int index = lookup.indexOf(localName);
                switch (index) {
                case 0: {
                    // ChangeInfo consumes its element from the reader itself; fetchContent stays
                    // false, so the loop does a fresh read next.
                    changeInfo = new ChangeInfo(reader);
                    break;
                }
                default: {
                    reader.skip();
                    fetchContent = true;
                    break;
                }
                }
            }
        }
    }

    /**
     * No attributes are kept, and the reader is never moved off the element, so no moveToElement
     * is needed.
     */
    private void readAttributes(XmlReader reader) {
    }

    public ChangeInfoElement(XmlReader reader) {
        readFrom(reader);
    }

    public ChangeInfoElement() {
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
        // Gives the no-argument construction path a ChangeInfo, so writeXml has a child to write.
        this.changeInfo = new ChangeInfo();
    }

    @Override
    public void writeXml(String nsprefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(nsprefix, elementName, null);
        // Written with the office prefix whatever nsprefix this element itself uses.
        this.changeInfo.writeXml("office", resolver, "change-info");
        resolver.endElement();
    }
}
