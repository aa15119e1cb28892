/*
 * Reads and writes an element holding an unsigned 16-bit number in a val attribute, converted by
 * parseUShort and formatUShort. readContent reads the attribute, then skips each child element
 * until the element's own end tag. setDefaults assigns 100 and writeXml leaves val out when the
 * low 16 bits of the value equal 100.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UnsignedShortElement extends BaseElement {
    /**
     * Held as an int; setValue accepts any int without a range check, and writeXml masks it to 16
     * bits only for the default test.
     */
    private int value;

    @Override
    protected void readContent(XmlReader reader) {
        String startTag;
        startTag = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end tag to stop the loop, so reading ends here.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean handled = false;
        // skip() already moves the reader to the following node, so after a skip the node is
        // tested again without read(); isEof ends the loop when input runs out.
        while (handled && !reader.isEof() || reader.read()) {
            // 15: end element, 1: start element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startTag)) {
                break;
            }
            handled = false;
            if (reader.getNodeType() == 1) {
                // With no case for child names, every child element is skipped in full.
                switch (attrTable.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        handled = true;
                        break;
                    }
                }
            }
        }
    }

    private static final NameIndex attrTable = new NameIndex("val");

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not values of this element and are skipped.
            if (("xmlns").equals(reader.getPrefix())) {
                continue;
            }
            boolean wouldRead_value = true;
            switch (attrTable.indexOf(reader.getName())) {
                case 0: {
                    value = XmlNumberConverter.parseUShort(reader.getValue());
                    break;
                }
                default: {
                    wouldRead_value = false;
                    break;
                }
            }
            // The name from resolveName is matched only when the raw name failed; other attributes
            // leave the value unchanged.
            if (!wouldRead_value) {
                switch (attrTable.indexOf(resolveName(reader))) {
                    case 0: {
                        value = XmlNumberConverter.parseUShort(reader.getValue());
                        break;
                    }
                }
            }
        }
        // Moves from the attribute back to the element so readContent tests the element for
        // emptiness.
        reader.moveToElement();
    }

    public UnsignedShortElement(XmlReader reader) {
        readFrom(reader);
    }

    public UnsignedShortElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = 100;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String startTag) {
        writer.addRelationship(prefix, startTag, null);
        {
            // Example: 65636 masks to 100 and writes no val, while 101 differs and is written
            // through formatUShort.
            int currentValue = this.value & 65535;
            if (currentValue != 100) {
                String outString = XmlNumberConverter.formatUShort(value);
                writer.setAttributeValue("val", outString);
            }
        }

        writer.writeEndElement();
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public static abstract class UnsignedShortFactory extends ConversionBase {
        public abstract UnsignedShortElement create();
    }

    public static abstract class UnsignedShortSetter extends ConversionBase {
    }
}
