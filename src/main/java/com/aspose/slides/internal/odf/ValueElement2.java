/*
 * Carries one unsigned 32-bit number, read from the v attribute of an element and written back as
 * that attribute. Child elements are skipped during reading, and writeXml always writes v.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;

public class ValueElement2 extends ElementBase {
    public ValueElement2(XmlReader reader) {
        readFrom(reader);
    }

    public ValueElement2() {
        initialize();
    }

    @Override protected void readContent(XmlReader reader) {
        String localName = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children to skip and no end tag, so reading ends once its
        // attribute is parsed.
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

    /**
     * Nothing is set here, so value keeps Java's field default of 0 when no v attribute is
     * present, and writeXml then writes v for 0.
     */
    @Override protected void setDefaults() {
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix()))
                continue;

            boolean matched = true;
            switch (attributeKeys.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    // The mask keeps the low 32 bits, giving a range of 0 to 4294967295. For
                    // example, if the parser yields the int -1 for "4294967295", the mask turns it
                    // back into 4294967295L.
                    value = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
                    break;
                default:
                    matched = false;
                    break;
            }

            if (!matched) {
                // Fallback lookup on resolveName's result for names whose local name is not v.
                // Anything else is ignored.
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 0:
                        value = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
                        break;
                    default:
                        break;
                }
            }
        }

        // Puts the reader back on the element so readContent's empty check and child loop apply to
        // it rather than to the attribute.
        reader.moveToElement();
    }

    @Override protected void initDelegates() {
    }

    @Override protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String prefix) {
        writer.addRelationship(ns, prefix, null);
        // v is written even when it was never read, unlike the optional attributes of the other
        // elements.
        writer.setAttributeValue("v", XmlNumberConverter.formatUnsigned(value));
        writer.endElement();
    }

    private long value;

    public static abstract class AppendValueDelegate extends ConversionBase {
    }

    public static abstract class AddValueDelegate extends ConversionBase {
    }

    private static final NameIndex attributeKeys = new NameIndex("v");
}
