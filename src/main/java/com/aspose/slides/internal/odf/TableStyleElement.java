/*
 * Represents one style entry with a type, a size and an optional differential format id, all
 * carried as attributes. readContent reads the attributes and then skips any child element, since
 * none is recognised. writeXml always writes type, and writes size and dxfId only when they differ
 * from their defaults of 1 and the unset marker.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableStyleElement extends ElementBase {
    /**
     * Holds the value parseTableStyleElement returns; formatTableStyleElement turns it back into
     * text on write.
     */
    private int type;

    /**
     * Unsigned 32-bit value in a long defaulting to 1; size 1 is written as an absent attribute
     * while size 2 is written out.
     */
    private long size;

    /**
     * 4294967295 means no id and keeps dxfId out of the output.
     */
    private long dxfId;

    @Override
    protected void readContent(XmlReader reader) {
        String baseName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Becomes true after skip(), which already moves past the child; the next pass then uses
        // the current node rather than reading again.
        boolean needRead = false;
        // Node type 15 is the end element, 1 is a start element.
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), baseName))) {
            needRead = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            // No name here is matched as a child, so every child element is skipped along with its
            // descendants.
            switch(attributeNames.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    needRead = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean result = true;
            switch (attributeNames.indexOf(reader.getName())) {
            case 0:
                type = TableStyleElementTable.parseTableStyleElement(reader.getValue());
                break;
            case 1:
                // Masking keeps the low 32 bits as a non-negative long, so a parsed value never
                // turns negative.
                size = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
            case 2:
                dxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                break;
            default:
                result = false;
                break;
            }

            // Names not matched directly get a second try via resolveName.
            if (!result) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    type = TableStyleElementTable.parseTableStyleElement(reader.getValue());
                    break;
                case 1:
                    size = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 2:
                    dxfId = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                }
            }
        }

        // Leaves the reader on the element so readContent's isEmptyElement check applies to the
        // element itself.
        reader.moveToElement();
    }

    public TableStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    public TableStyleElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        type = 0;
        size = 1L;
        // 4294967295 marks an unset id
        dxfId = 4294967295L;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String shortName) {
        uriResolver.addRelationship(prefix, shortName, null);

        // type has no omission rule and is written even while it still holds 0 from setDefaults.
        uriResolver.setAttributeValue("type", TableStyleElementTable.formatTableStyleElement(type));
        if ((size & 0xffffffffL) != 1L)
            uriResolver.setAttributeValue("size", XmlNumberConverter.formatUInt32(size));

        if ((dxfId & 0xffffffffL) != 4294967295L)
            uriResolver.setAttributeValue("dxfId", XmlNumberConverter.formatUInt32(dxfId));

        uriResolver.endElement();
    }

    public abstract static class TableStyleElementFactory extends ConversionBase {
    }

    public abstract static class TableStyleElementAppender extends ConversionBase {
    }

    /**
     * Indices 0 to 2 map to type, size and dxfId in both switches of readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("type", "size", "dxfId");

}
