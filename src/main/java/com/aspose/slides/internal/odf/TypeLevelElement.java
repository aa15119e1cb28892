/*
 * Reads and writes an element with a byte-valued type attribute and an unsigned 32-bit lvl
 * attribute, keeping no child content. parseAttributes converts type through ByteAttrParser and
 * masks lvl to 32 bits, and readContent skips every child element. writeXml always writes type but
 * writes lvl only when its low 32 bits are non-zero; setDefaults starts both values at 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TypeLevelElement extends ElementBase {
    private byte type;
    private long level;

    /**
     * Both keys are attribute names (type is 0, lvl is 1); no child name has a case.
     */
    private static final NameIndex attributeKeys = new NameIndex("type", "lvl");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean done = false;
        // node type 15 is the end element, 1 a child element
        while ((done || reader.hasMoreNodes())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), name))) {
            done = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        done = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            boolean flag = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:	// type
                    // Converted to the stored byte by ByteAttrParser, which converts it back with
                    // formatByte in writeXml.
                    type = ByteAttrParser.parseByte(reader.getAttributeValue());
                    break;
                case 1:	// lvl
                    // After reading, level is never negative because of the mask, but setLevel
                    // stores any long unchanged.
                    level = XmlNumberConverter.parseNumber(reader.getAttributeValue()) & 0xffffffffL;
                    break;
                default:
                    flag = false;
                    break;
            }

            if (flag)
                continue;

            switch (attributeKeys.indexOf(resolveName(reader))) {
                case 0:	// type
                    type = ByteAttrParser.parseByte(reader.getAttributeValue());
                    break;
                case 1:	// lvl
                    level = XmlNumberConverter.parseNumber(reader.getAttributeValue()) & 0xffffffffL;
                    break;
            }
        }
        reader.moveToElement();
    }

    public TypeLevelElement(XmlReader reader) {
        readFrom(reader);
    }

    public TypeLevelElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        type = 0;
        level = 0;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver root, String name) {
        root.addRelationship(prefix, name, null);
        // Written even when type still holds its default 0.
        root.setAttributeValue("type", ByteAttrParser.formatByte(type));
        // Tests only the low 32 bits, so a level set through setLevel to 4294967296 counts as 0
        // and lvl is left out; otherwise formatLong writes the full long.
        if ((level & 0xFFFFFFFFL) != 0)
            root.setAttributeValue("lvl", XmlNumberConverter.formatLong(level));
        root.endElement();
    }

    public final byte getType() {
        return type;
    }

    public final void setType(byte value) {
        type = value;
    }

    public final long getLevel() {
        return level;
    }

    public final void setLevel(long value) {
        level = value;
    }
}
