/*
 * Reads and writes a cell-validity element: a range address, a direction, a contains-error flag
 * and a marked-invalid flag, all taken from attributes. A reader-based constructor hands off to
 * readFrom in ElementBase, which reaches readContent. readContent pulls the attributes through
 * readAttributes, then walks and discards every child element up to the element's closing tag.
 * writeXml emits the element through the RelationshipUriResolver and leaves out each attribute
 * that still equals its default, so a default spelled out in the source is dropped on output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellValidityElement extends ElementBase {
    private String cellRangeAddress;
    private int direction;
    private boolean containsError;
    // -1 when the attribute is absent, otherwise 0 or 1
    private byte markedInvalid;
    /**
     * Entries are qualified attribute names, prefix included; each array index is the case number
     * used in readAttributes.
     */
    private static final NameIndex NAMES = new NameIndex(new String[]{"table:cell-range-address", "table:direction",
            "table:contains-error", "table:marked-invalid"});

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before readAttributes moves the reader onto attributes; the loop compares
        // end-tag names against it to find where this element closes.
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // An empty element has no closing tag, so the child loop would otherwise read past it into
        // the parent's content.
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Set when a child subtree was skipped, so the next loop test does not advance the reader
        // a second time.
        boolean skipped = false;
        // after skip() the reader already stands on the next node, so read() is not called then
        while ((skipped && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), localName))) {
            skipped = false;
            // Only element nodes are acted on; text and other nodes fall through to the next read.
            // No child name has a case, so every child subtree is skipped and nothing inside is
            // kept.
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
            // Namespace declarations are ignored so they are never matched as data attributes.
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean handled = true;
                // The name is first tried as written, for example "table:direction"; a repeated
                // attribute overwrites the earlier value.
                switch (NAMES.getIndex(xmlReader.getName())) {
                    case 0:
                        this.cellRangeAddress = xmlReader.getValue();
                        break;
                    case 1:
                        this.direction = TableReferenceType.parseType(xmlReader.getValue());
                        break;
                    case 2:
                        this.containsError = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                        break;
                    case 3:
                        this.markedInvalid = parseOptionalBoolean(xmlReader.getValue());
                        break;
                    default:
                        handled = false;
                        break;
                }
                // retry with the resolved name when the raw attribute name is not known
                if (!handled) {
                    // Second lookup uses resolveName from ElementBase; an attribute that matches
                    // neither name is ignored.
                    switch (NAMES.getIndex(resolveName(xmlReader))) {
                        case 0:
                            this.cellRangeAddress = xmlReader.getValue();
                            break;
                        case 1:
                            this.direction = TableReferenceType.parseType(xmlReader.getValue());
                            break;
                        case 2:
                            this.containsError = XmlNumberConverter.parseBoolean(xmlReader.getValue());
                            break;
                        case 3:
                            this.markedInvalid = parseOptionalBoolean(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, which readContent
        // needs before it asks isEmptyElement and reads children.
        xmlReader.moveToElement();
    }

    public CellValidityElement() {
        initialize();
    }

    public CellValidityElement(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    /**
     * The -1 lets writeXml tell an absent marked-invalid apart from an explicit false. Direction 0
     * and a false contains-error are the values writeXml omits.
     */
    @Override
    protected void setDefaults() {
        this.direction = 0;
        this.containsError = false;
        this.markedInvalid = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        // Opens the element; the attribute calls that follow attach to it until writeEndElement
        // closes it.
        relationshipUriResolver.addRelationship(prefix, localName, null);
        if (this.cellRangeAddress != null) {
            relationshipUriResolver.setAttributeValue("table:cell-range-address", this.cellRangeAddress);
        }
        if (this.direction != 0) {
            relationshipUriResolver.setAttributeValue("table:direction", TableReferenceType.formatType(this.direction));
        }
        // Only a true value is written, so a false flag and an absent one both produce no
        // attribute.
        if (this.containsError) {
            relationshipUriResolver.setAttributeValue("table:contains-error", this.containsError ? "true" : "false");
        }
        // A value of 1 is written as "true" and any other stored value as "false"; -1 writes
        // nothing.
        if (this.markedInvalid != -1) {
            relationshipUriResolver.setAttributeValue("table:marked-invalid", this.markedInvalid == 1 ? "true" : "false");
        }
        relationshipUriResolver.writeEndElement();
    }

    public abstract static class SetDelegate extends DelegateBase {
    }

    public abstract static class AddDelegate extends DelegateBase {
    }
}
