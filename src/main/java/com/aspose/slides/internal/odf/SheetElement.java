/*
 * Holds the name, sheetId, state and relationship id of one sheet entry and converts it to and
 * from XML. readElement takes the values from attributes through readAttributes and skips any
 * child elements up to the matching end tag. writeElement writes name, sheetId and r:id on every
 * call, writes state only when it differs from the visible state, and declares the relationships
 * namespace under r when the resolver cannot resolve it. The getters and setters let callers build
 * or change an entry before it is written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SheetElement extends BaseElement {
    private String sheetName;
    /**
     * An unsigned 32-bit id kept in a long; it stays 0 unless an attribute or setSheetId sets it,
     * and writeElement writes it even then.
     */
    private long sheetId;
    /**
     * An int code produced by SheetStateConverter; initFields starts it at visibleState.
     */
    private int state;
    private String relId;

    /**
     * The code for the text visible, computed once by SheetStateConverter in the static block; it
     * is both the initial state and the state writeElement leaves out.
     */
    public static final int visibleState;

    private static final NameIndex sheetAttributes;

    public abstract static class SheetVisitor extends ConversionBase {
    }

    public abstract static class SheetFactory extends ConversionBase {
        public abstract SheetElement create();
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
                    // Node type 1 is an element start; no name has a case here, so every child
                    // element is skipped with its subtree.
                    switch (sheetAttributes.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            readNext = true;
                            break;
                    }
                    break;
                // Node type 15 is an end tag; reading stops at the one named like this element.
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
                switch (sheetAttributes.indexOf(reader.getName())) {
                    case 0:
                        sheetName = reader.getValue();
                        break;
                    case 1:
                        // Masking keeps the low 32 bits as a non-negative long, so an id of
                        // 4294967295 stays 4294967295 even if the converter hands it back as a
                        // negative int.
                        sheetId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 2:
                        // SheetStateConverter maps the attribute text to the same int code space
                        // as visibleState, which writeElement compares against.
                        state = SheetStateConverter.parse(reader.getValue());
                        break;
                    case 3:
                        relId = reader.getValue();
                        break;
                    default:
                        processed = false;
                        break;
                }

                // Retry with the resolved attribute name when the qualified name is not known.
                if (!processed) {
                    switch (sheetAttributes.indexOf(resolveName(reader))) {
                        case 0:
                            sheetName = reader.getValue();
                            break;
                        case 1:
                            sheetId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                            break;
                        case 2:
                            state = SheetStateConverter.parse(reader.getValue());
                            break;
                        case 3:
                            relId = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Moving back to the element node lets readElement ask isEmptyElement of the element
        // rather than of its last attribute.
        reader.moveToElement();
    }

    public SheetElement(final XmlReader reader) {
        readFrom(reader);
    }

    public SheetElement() {
        initialize();
    }

    @Override
    protected void initFields() {
        state = visibleState;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void clearState() {
    }

    public final String getSheetName() {
        return this.sheetName;
    }

    public final void setSheetName(final String value) {
        this.sheetName = value;
    }

    public final long getSheetId() {
        return this.sheetId;
    }

    public final void setSheetId(final long value) {
        this.sheetId = value;
    }

    public final String getRelId() {
        return this.relId;
    }

    public final void setRelId(final String value) {
        this.relId = value;
    }

    @Override
    public void writeElement(final String prefix, final RelationshipUriResolver resolver, final String shortName) {
        resolver.addRelationship(prefix, shortName, null);

        resolver.setAttributeValue("name", sheetName);
        resolver.setAttributeValue("sheetId", XmlNumberConverter.formatUInt32(sheetId));
        // A sheet in the default state gets no state attribute; any other code is turned back into
        // text by SheetStateConverter.toXmlString.
        if (state != visibleState)
            resolver.setAttributeValue("state", SheetStateConverter.toXmlString(state));

        // A null result means the relationships namespace has no prefix in scope yet, so xmlns:r
        // is added before the r:id attribute below.
        String officeRelNamespace = resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (officeRelNamespace == null) {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        resolver.setAttributeValue("r:id", relId);

        resolver.writeEndElement();
    }

    static {
        visibleState = SheetStateConverter.parse("visible");
        // Positions 0 to 3 match the cases in readAttributes; r:id is stored in prefixed form, so
        // the first lookup matches only that exact qualified name.
        sheetAttributes = new NameIndex("name",
                "sheetId",
                "state",
                "r:id");
    }
}
