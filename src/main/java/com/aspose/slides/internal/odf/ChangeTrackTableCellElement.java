/*
 * Reads and writes an element with an optional table:id attribute and one cell-data child.
 * readContent takes the attributes first, then walks the children up to the element's own end tag.
 * A child whose local name is the first entry of the name table becomes a ChangeTrackCellData, and
 * every other child is skipped. writeXml emits the id only when it is set and always writes the
 * cell data, which createChildren supplies for objects built without a reader.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChangeTrackTableCellElement extends BaseElement {
    private String tableId;

    private ChangeTrackCellData cellData;

    /**
     * Index 0 is looked up against child element names in readContent and index 1 against
     * attribute names in readAttributes, so the order of the two strings fixes the case labels in
     * both methods.
     */
    private static final NameIndex attributeNames = new NameIndex("change-track-table-cell", "table:id");

    @Override
    protected void readContent(XmlReader xr) {
        final String elementName = xr.getLocalName();
        readAttributes(xr);
        if (xr.isEmptyElement()) {
            return;
        }
        boolean readNext = false;
        // After xr.skip() the reader already sits on the node that follows the skipped subtree, so
        // readNext makes the next pass test only for end of input; calling read() there would step
        // over that node.
        while  (((readNext && !xr.isEof()) || xr.read())) {
            // In the System.Xml node-type numbering 15 is an end tag and 1 is an element;
            // comparing names stops the loop only at this element's own closing tag, not at a
            // nested one.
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
                case 0: {
                    // If several matching children appear, each replaces the last, so only the
                    // final one is kept and written.
                    cellData = new ChangeTrackCellData(xr);
                    break;
                }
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
                case 1:
                    tableId = xr.getValue();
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
                case 1:
                    tableId = xr.getValue();
                    break;
            }
        }
        // Moves the reader from the last attribute back to the element node, so the isEmptyElement
        // test and the child loop in readContent work on the element itself.
        xr.moveToElement();
    }

    public ChangeTrackTableCellElement(XmlReader xr) {
        readFrom(xr);
    }

    public ChangeTrackTableCellElement() {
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
        cellData = new ChangeTrackCellData();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer,
            String elementName) {
        writer.addRelationship(prefix, elementName, null);
        // A null id, meaning no table:id was read, leaves the attribute out of the output.
        if (tableId != null) {
            writer.setAttributeValue("table:id", tableId);
        }
        cellData.writeXml("table", writer, "change-track-table-cell");
        writer.writeEndElement();
    }
}
