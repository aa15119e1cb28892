/*
 * Holds one icon entry with two attributes, an icon-set code and an unsigned 32-bit icon id, read
 * from an XML element and written back. Reading goes through readFrom into readContent, which
 * parses the attributes and then skips every child element, because the key table lists no child
 * names. The no-argument constructor goes through initialize instead. setDefaults gives the id an
 * all-ones value that writeXml treats as absent, so that attribute is left out on output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.StringUtil;

public class CfIcon extends ElementBase {
    public CfIcon(XmlReader reader) {
        readFrom(reader);
    }

    public CfIcon() {
        initialize();
    }

    @Override protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no end tag to wait for, so returning here keeps the loop from
        // reading on into following siblings.
        if (reader.isEmptyElement())
            return;

        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while ((skipRead || reader.readNextNode()) && (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getLocalName(), localName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    default:
                        reader.skipElement();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    @Override protected void setDefaults() {
        iconSet = 0;
        // 4294967295 is 2^32-1, with all 32 bits set. writeXml compares against it to decide
        // whether iconId is written.
        iconId = 4294967295L;
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations and are not looked up.
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            boolean matched = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    iconSet = SmlEnumConverter.parse(reader.getAttributeValue());
                    break;
                case 1:
                    // The mask keeps only the low 32 bits, so the id always lies in 0..4294967295.
                    // For example, if the parser yields the int -1, the mask turns it into
                    // 4294967295L, which is the unset default.
                    iconId = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
                    break;
                default:
                    matched = false;
                    break;
            }

            if (!matched) {
                // Second lookup, on the name from resolveName, for attributes whose local name did
                // not match. A name that still misses is dropped.
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 0:
                        iconSet = SmlEnumConverter.parse(reader.getAttributeValue());
                        break;
                    case 1:
                        iconId = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
                        break;
                    default:
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    @Override protected void initDelegates() {
    }

    @Override protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String prefix) {
        writer.addRelationship(ns, prefix, null);
        writer.setAttributeValue("iconSet", SmlEnumConverter.format(iconSet));
        // iconSet is always written, but the id is written only when it differs from the all-ones
        // default. So an input id of 4294967295 is read but not written back.
        if ((iconId & 4294967295L) != 4294967295L)
            writer.setAttributeValue("iconId", XmlNumberConverter.formatUnsigned(iconId));

        writer.endElement();
    }

    private int iconSet;
    private long iconId;
    private static final NameIndex attributeKeys = new NameIndex("iconSet",
            "iconId");
}
