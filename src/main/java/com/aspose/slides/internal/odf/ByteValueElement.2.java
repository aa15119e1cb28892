/*
 * Reads and writes an element whose only data is a byte held in a val attribute. readContent takes
 * the value from the attributes, then walks past any child content until it reaches the element's
 * own end tag, skipping every child element whole. writeXml writes val only when the value differs
 * from 10, the value setDefaults assigns, so a default value produces an element with no
 * attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ByteValueElement extends BaseElement {
    /**
     * Held as a signed byte, so parsed values from 128 to 255 come back from getValue as
     * negatives; writeXml masks it before comparing with the default.
     */
    private byte value;

    @Override
    protected void readContent(XmlReader reader) {
        String startTag;
        startTag = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end tag, so the loop below would have nothing to stop on
        // and would run on into the parent's later nodes.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean handled = false;
        // After skip() the reader already stands on the node that follows the skipped child, so
        // that node must be tested without calling read() first or it would be passed over; the
        // isEof test stops the loop when skip has reached the end of input.
        while (handled && !reader.isEof() || reader.read()) {
            // 15: end element, 1: start element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startTag)) {
                break;
            }
            handled = false;
            if (reader.getNodeType() == 1) {
                // The table has no case for child names, so every child element falls to default
                // and is skipped with its subtree.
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
            // Namespace declarations are not data and are passed over.
            if (("xmlns").equals(reader.getPrefix())) {
                continue;
            }
            boolean wouldRead_value = true;
            switch (attrTable.indexOf(reader.getName())) {
                case 0: {
                    value = XmlNumberConverter.parseByte(reader.getValue());
                    break;
                }
                default: {
                    wouldRead_value = false;
                    break;
                }
            }
            // When the raw attribute name is not val, the name from resolveName gets a second try;
            // any other attribute is ignored and leaves the field unchanged.
            if (!wouldRead_value) {
                switch (attrTable.indexOf(resolveName(reader))) {
                    case 0: {
                        value = XmlNumberConverter.parseByte(reader.getValue());
                        break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, so the isEmptyElement
        // check in readContent applies to the element.
        reader.moveToElement();
    }

    public ByteValueElement(XmlReader reader) {
        readFrom(reader);
    }

    public ByteValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = 10;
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
            // Example: a stored byte of -56 masks to 200, which differs from 10, so val is
            // written; a stored 10 writes nothing.
            int currentValue = this.value & 255;
            if (currentValue != 10) {
                String outString = XmlNumberConverter.formatByte(value);
                writer.setAttributeValue("val", outString);
            }
        }

        writer.writeEndElement();
    }

    public final byte getValue() {
        return this.value;
    }

    public final void setValue(byte value) {
        this.value = value;
    }

    public static abstract class ByteValueFactory extends ConversionBase {
        public abstract ByteValueElement create();
    }

    public static abstract class ByteValueSetter extends ConversionBase {
    }
}
