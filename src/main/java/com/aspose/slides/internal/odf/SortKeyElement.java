/*
 * Reads and writes a sort key made of three attributes: an unsigned field number, a data-type
 * string and a sort order parsed through SortOrderConverter. Child elements are skipped on
 * reading. writeXml always emits the field number and data type, and it emits table:order only
 * when the order differs from ASCENDING, the value that setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SortKeyElement extends BaseElement {
    public abstract static class ElementReader extends DelegateBase {
    }

    public abstract static class ElementWriter extends DelegateBase {
    }

    private long fieldNumber;

    private String dataType;

    private int order;

    /**
     * Computed once when the class loads by parsing "ascending", so it equals whatever code the
     * converter gives for that text; it serves both as the default and as the order that writeXml
     * leaves out.
     */
    public static final int ASCENDING = SortOrderConverter.parseOrder("ascending");

    /**
     * Positions 0 to 2 are the case labels in both switches of readAttributes; readContent also
     * looks up child names here but only skips them.
     */
    private static final NameIndex attributeNames = new NameIndex("table:field-number", "table:data-type", "table:order");

    @Override
    protected void readContent(XmlReader xr) {
        final String elementName = xr.getLocalName();
        readAttributes(xr);
        if (xr.isEmptyElement()) {
            return;
        }
        boolean readNext = false;
        // Once a skip has moved the reader to the next node, readNext makes the loop test for end
        // of input instead of reading again.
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
                // The mask keeps the low 32 bits in the long, so a result whose int form is -1
                // becomes 4294967295; formatUInt32 in writeXml writes that value back.
                case 0:
                    // unsigned 32-bit value
                    fieldNumber = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFl;
                    break;
                case 1:
                    dataType = xr.getValue();
                    break;
                case 2:
                    order = SortOrderConverter.parseOrder(xr.getValue());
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
                    fieldNumber = XmlNumberConverter.toUInt32(xr.getValue()) & 0xFFFFFFFFl;
                    break;
                case 1:
                    dataType = xr.getValue();
                    break;
                case 2:
                    order = SortOrderConverter.parseOrder(xr.getValue());
                    break;
            }
        }
        xr.moveToElement();
    }

    public SortKeyElement(XmlReader xr) {
        readFrom(xr);
    }

    public SortKeyElement(){
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Pairs with the check in writeXml: while order equals ASCENDING, no table:order attribute
        // is written.
        order = ASCENDING;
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
        writer.setAttributeValue("table:field-number", XmlNumberConverter.formatUInt32(fieldNumber));
        writer.setAttributeValue("table:data-type", dataType);
        // An explicit table:order giving ascending parses to ASCENDING and is therefore dropped on
        // output; any other parsed order is formatted back to text.
        if (order != ASCENDING) {
            writer.setAttributeValue("table:order", SortOrderConverter.formatOrder(order));
        }
        writer.writeEndElement();
    }
}
