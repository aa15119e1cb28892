/*
 * Holds four attributes, pane, activeCell, activeCellId and sqref, reading them from an XmlReader
 * and writing them back through a RelationshipUriResolver. readElement fills them through
 * readAttributes, then skips every child element up to the matching end tag. initFields sets the
 * defaults topLeft, 0 and "A1", and writeElement leaves out each attribute that holds its default
 * or, for activeCell, is null, so a round trip drops attributes that were written out with default
 * values.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SheetViewElement extends BaseElement {

    private int pane;
    private String activeCell;
    /**
     * An unsigned 32-bit value held in a long; 0 is both its default and the value that suppresses
     * the attribute.
     */
    private long activeCellId;
    /**
     * Defaults to "A1" and is written only when it differs, so sqref="B2:C3" survives a round trip
     * while sqref="A1" disappears on write.
     */
    private String sqref;

    /**
     * The pane code for topLeft, computed by PaneConverter in the static block; it is the initial
     * pane and the one writeElement leaves out.
     */
    public static final int defaultPane;

    private static final NameIndex sheetViewAttributes;

    public abstract static class SelectionDelegate extends ConversionBase {
    }

    public abstract static class PaneDelegate extends ConversionBase {
    }

    public abstract static class SheetViewDelegate extends ConversionBase {
    }

    @Override
    protected void readElement(final XmlReader reader) {
        final String localName = reader.getLocalName();
        readAttributes(reader);
        final boolean closed = reader.isEmptyElement();
        if (closed) {
            return;
        }
        // After a skipped child the reader already stands on the next node, so no read is needed.
        for (boolean readNext = false; ((readNext) && (!reader.isEof())) || reader.read(); ) {
            readNext = false;
            switch (reader.getNodeType()) {
                case 1:
                    // Node type 1 is an element start; with no matching case, every child element
                    // is skipped whole.
                    switch (sheetViewAttributes.indexOf(reader
                            .getLocalName())) {
                        default:
                            reader.skip();
                            readNext = true;
                            break;
                    }
                    break;
                // Node type 15 is an end tag; only the one carrying this element's local name ends
                // the read.
                case 15:
                    if (StringUtil.areEqual(reader.getLocalName(), localName)) {
                        return;
                    }
                    break;
            }
        }
    }

    private void readAttributes(final XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean processed = true;
                switch (sheetViewAttributes.indexOf(reader
                        .getName())) {
                    case 0:
                        // PaneConverter.parse turns the attribute text into the int pane code that
                        // writeElement later compares against defaultPane.
                        pane = PaneConverter.parse(reader.getValue());
                        break;
                    case 1:
                        activeCell = reader.getValue();
                        break;
                    case 2:
                        // Masking keeps the low 32 bits as a non-negative long, so 4294967295 is
                        // stored as 4294967295 even if the converter returns it as the int -1.
                        activeCellId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 3:
                        sqref = reader.getValue();
                        break;
                    default:
                        processed = false;
                        break;
                }
                // Retry with the resolved attribute name when the qualified name is not known.
                if (!processed) {
                    switch (sheetViewAttributes.indexOf(resolveName(reader))) {
                        case 0:
                            pane = PaneConverter.parse(reader.getValue());
                            break;
                        case 1:
                            activeCell = reader.getValue();
                            break;
                        case 2:
                            activeCellId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                            break;
                        case 3:
                            sqref = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Moving back to the element node makes the isEmptyElement check in readElement apply to
        // the element itself.
        reader.moveToElement();
    }

    public SheetViewElement(final XmlReader reader) {
        readFrom(reader);
    }

    public SheetViewElement() {
        initialize();
    }

    @Override
    protected void initFields() {
        pane = defaultPane;
        activeCellId = 0L;
        sqref = "A1";
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void clearState() {
    }

    @Override
    public void writeElement(final String prefix, final RelationshipUriResolver resolver, final String shortName) {
        resolver.addRelationship(prefix, shortName, null);

        if (pane != defaultPane)
            resolver.setAttributeValue("pane", PaneConverter.toXmlString(pane));
        if (activeCell != null)
            resolver.setAttributeValue("activeCell", activeCell);
        // Only the low 32 bits are compared; for example, an activeCellId of 3 writes
        // activeCellId="3", while 0 writes nothing.
        if ((activeCellId & 0xFFFFFFFFL) != 0x0L)
            resolver.setAttributeValue("activeCellId", XmlNumberConverter.formatUInt32(activeCellId));
        // A null sqref is not equal to "A1", so it too reaches setAttributeValue.
        if (!"A1".equals(sqref))
            resolver.setAttributeValue("sqref", sqref);

        resolver.writeEndElement();
    }

    static {
        defaultPane = PaneConverter.parse("topLeft");
        // Positions 0 to 3 match the cases in readAttributes for pane, activeCell, activeCellId
        // and sqref.
        sheetViewAttributes = new NameIndex("pane",
                "activeCell",
                "activeCellId",
                "sqref");
    }
}
