/*
 * Holds two values taken from an element's attributes: table:name is turned into an operation code
 * through AuditOperationType, and table:index into an unsigned 32-bit position. On reading, every
 * child element is skipped. writeXml always writes both attributes back, turning the code and the
 * number into text with the matching format methods.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NamedRangeElement extends BaseElement {
    public abstract static class ElementReader extends DelegateBase {
    }

    public abstract static class ElementWriter extends DelegateBase {
    }

    private int operation;

    private long position;

    /**
     * Meant for attribute names; readContent also looks child names up here, but its switch has
     * only a default case, so every child is skipped whatever its name.
     */
    private static final NameIndex attributeNames = new NameIndex("table:name", "table:index");

    @Override
    protected void readContent(XmlReader xr) {
        final String elementName = xr.getLocalName();
        readAttributes(xr);
        if (xr.isEmptyElement()) {
            return;
        }
        boolean readNext = false;
        // When a skip has just run, the reader is already on the next node, so only the
        // end-of-input test is made; otherwise read() advances one node.
        while  (((readNext && !xr.isEof()) || xr.read())) {
            final boolean isEndElement = xr.getNodeType() == 15 && StringExtensions.isSameName(xr.getLocalName(), elementName);
            if (isEndElement) {
                break;
            }
            readNext = false;
            final int nodeType = xr.getNodeType();
            if (nodeType != 1) {
                continue;
            }
            switch (attributeNames.indexOf(xr.getLocalName())) {
                default: {
                    xr.skip();
                    readNext = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xr) {
        while (xr.moveToNextAttribute()) {
            if ("xmlns".equals(xr.getPrefix())) {
                continue;
            }
            boolean isReadNext = true;
            switch(attributeNames.indexOf(xr.getName())) {
                case 0:
                    operation = AuditOperationType.parseOperation(xr.getValue());
                    break;
                // Masking with 0xFFFFFFFF keeps the low 32 bits in the long, so a result whose int
                // form is -1 is stored as 4294967295 instead of as a negative number.
                case 1:
                    // unsigned 32-bit value
                    position = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFl;
                    break;
                default:
                    isReadNext = false;
                    break;
            }
            if (isReadNext) {
                continue;
            }
            // not matched by its name: retry with the normalized attribute name
            switch (attributeNames.indexOf(getNormalizedAttributeName(xr))) {
                case 0:
                    operation = AuditOperationType.parseOperation(xr.getValue());
                    break;
                case 1:
                    position = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFl;
                    break;
            }
        }
        xr.moveToElement();
    }

    public NamedRangeElement(XmlReader xr) {
        readFrom(xr);
    }

    public NamedRangeElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Sets the operation code to 0; readAttributes overwrites it only when a table:name
        // attribute is present.
        operation = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String elementName) {
        writer.addRelationship(prefix, elementName, null);
        // Both attributes are written even when they still hold their initial values, so an object
        // that was never read still produces table:name and table:index.
        writer.setAttributeValue("table:name", AuditOperationType.formatOperation(operation));
        writer.setAttributeValue("table:index", XmlNumberConverter.formatUInt32(position));
        writer.writeEndElement();
    }
}
