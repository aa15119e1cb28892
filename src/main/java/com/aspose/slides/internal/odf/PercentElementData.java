/*
 * Holds one integer from the val attribute of a percentage element, defaulting to 100, and writes
 * it back only when it differs from that default. readFrom fills it through readAttributes and
 * skips child elements; writeXml emits the element with or without val. The nested ValueFactory
 * and ValueSetter are the delegate types through which an owner creates or sets this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PercentElementData extends BaseElement {
    /**
     * Starts at 100 via setDefaults; any int parsed from val replaces it.
     */
    private int value;
    private final static NameIndex valAttribute;

    @Override
    protected void readContent(XmlReader reader) {
        String refName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean processed = false;
        while ((processed && !reader.isEof()) || reader.read()) {
            // Node type 15 with this element's own name is its end tag and stops reading.
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), refName)) {
                break;
            }

            processed = false;
            switch (reader.getNodeType()) {
                case 1:
                    // The switch has only a default, so every child element is skipped whole.
                    switch (valAttribute.indexOf(reader.getLocalName())) {
                        default:
                            reader.skip();
                            processed = true;
                            break;
                    }
                    break;

            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean processed = true;

            // Tries the name as written, then the name from resolveName. Attributes other than val
            // are ignored.
            switch (valAttribute.indexOf(reader.getName())) {
                case 0:
                    value = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                default:
                    processed = false;
                    break;
            }
            if (!processed) {
                processed = true;
                switch (valAttribute.indexOf(resolveName(reader))) {
                    case 0:
                        value = XmlNumberConverter.toInt32(reader.getValue());
                        break;
                    default:
                        processed = false;
                        break;
                }
            }
        }
        // Moves back from the attributes to the element so readContent can test isEmptyElement.
        reader.moveToElement();
    }

    public PercentElementData(XmlReader reader) {
        readFrom(reader);
    }

    public PercentElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        value = 100;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        writer.addRelationship(ns, name, null);
        // Only the low 16 bits are compared: 100 is omitted and read back as the default, while 50
        // is written as val="50".
        if ((value & 65535) != 100) {
            writer.setAttributeValue("val", XmlNumberConverter.toString(value));
        }
        writer.endElement();
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    static {
        valAttribute = new NameIndex("val");
    }

    /**
     * Delegate type whose create yields a PercentElementData; ValueSetter adds no members of its
     * own.
     */
    public static abstract class ValueFactory extends ConversionBase {
        public abstract PercentElementData create();
    }

    public static abstract class ValueSetter extends ConversionBase {
    }
}
