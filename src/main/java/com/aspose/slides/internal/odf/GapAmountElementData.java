/*
 * Holds one integer from the val attribute of a gap amount element, defaulting to 150, and writes
 * it back only when it differs from that default. readFrom fills it through readAttributes and
 * skips any child elements; writeXml emits the element with or without val. BarChartElementData
 * uses the nested ValueFactory to create its gapWidth child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GapAmountElementData extends BaseElement {
    /**
     * Starts at 150 via setDefaults; any int parsed from val replaces it.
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
                    // valAttribute holds only the attribute name and the switch has only a
                    // default, so every child element is skipped.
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
            // Namespace declarations are not data attributes.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean processed = true;

            // Matches first on the name as written, then on the name returned by resolveName. Any
            // other attribute is ignored.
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
        // Returns the reader from the last attribute to the element node, which readContent needs
        // before it checks isEmptyElement.
        reader.moveToElement();
    }

    public GapAmountElementData(XmlReader reader) {
        readFrom(reader);
    }

    public GapAmountElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        value = 150;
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
        // Only the low 16 bits are compared with the default. A value of 150 is left out, so
        // reading the element back restores 150; 300 is written as val="300".
        if ((value & 65535) != 150) {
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
     * Delegate type whose create yields a GapAmountElementData; BarChartElementData implements it
     * with createGapWidth.
     */
    public static abstract class ValueFactory extends ConversionBase {
        public abstract GapAmountElementData create();
    }

    public static abstract class ValueSetter extends ConversionBase {
    }
}
