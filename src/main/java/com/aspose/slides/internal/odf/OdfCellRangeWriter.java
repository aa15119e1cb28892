/*
 * Reads and writes one XML element whose only data is the table:cell-range-address attribute.
 * readContent takes the attributes first and then walks the element's body, skipping every child
 * until the matching end tag. writeXml emits the element again through the resolver, adding the
 * address only when one was read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfCellRangeWriter extends ElementBase {
    /**
     * Attribute text kept exactly as read. Null means the attribute was absent, and writeXml then
     * leaves it out; when the attribute repeats, the last value wins.
     */
    private String cellRangeAddress;

    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader reader) {
        // The name is kept so the loop stops at this element's own end tag: node type 15 is an end
        // element in the System.Xml numbering, and node type 1 is an element.
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isSkipped = false;
        do {
            // After skip() the reader already stands on the following node, so read() is called
            // again only when reader.isSkipped() says so. Without this, the node after each
            // skipped child would be lost.
            if (!isSkipped || reader.isSkipped()) {
                if (!reader.read())
                    break;
            }
            isSkipped = false;
            if ((reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName)))
                break;
            if (reader.getNodeType() != 1)
                continue;
            // No child names are matched here, so every child element falls through to skip() and
            // is discarded.
            switch (attributeNames.indexOf(reader.getName())) {
            }
            reader.skip();
            isSkipped = true;
        } while (true);
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 0:
                    cellRangeAddress = reader.getValue();
                    continue;
            }
            handled = false;
            if (!handled) {
                // Fallback lookup: a name the raw lookup missed is retried in the form resolveName
                // returns, so either spelling of the attribute fills the field. Names that neither
                // lookup finds are ignored.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        cellRangeAddress = reader.getValue();
                        continue;
                }
                continue;
            }
        }
        // Moves the reader from its last attribute back to the element, so the isEmptyElement
        // check and the child loop in readContent test the element itself.
        reader.moveToElement();
    }

    public OdfCellRangeWriter(XmlReader reader) {
        readFrom(reader);
    }

    public OdfCellRangeWriter() {
        initialize();
    }

    @Override
    protected void setDefaults() {}

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        if (cellRangeAddress != null)
            resolver.setAttributeValue("table:cell-range-address", cellRangeAddress);
        resolver.endElement();
    }

    static {
        attributeNames = new NameIndex("table:cell-range-address");
    }

    public static abstract class Setter extends ConversionBase {}

    public static abstract class Adder extends ConversionBase {}
}
