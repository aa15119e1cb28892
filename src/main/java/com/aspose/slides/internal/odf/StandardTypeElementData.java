/*
 * Holds one enumerated value from the val attribute, converted by StandardTypeConverter, and
 * writes it back only when it differs from the value for "standard". readAttributes parses val,
 * readContent skips any child elements, and writeXml converts the int back to its XML string. The
 * nested ValueFactory and ValueSetter are the delegate types an owner uses to create or set this
 * element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StandardTypeElementData extends BaseElement {
    private int value;
    /**
     * The converter's value for "standard". It is used both as the default and as the value that
     * writeXml leaves out.
     */
    public static final int standardValue;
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
                    // The switch has only a default, so every child element is skipped.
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

            // Tries the name as written, then the name from resolveName. val goes through
            // StandardTypeConverter.fromString; other attributes are ignored.
            switch (valAttribute.indexOf(reader.getName())) {
                case 0:
                    value = StandardTypeConverter.fromString(reader.getValue());
                    break;
                default:
                    processed = false;
                    break;
            }
            if (!processed) {
                processed = true;
                switch (valAttribute.indexOf(resolveName(reader))) {
                    case 0:
                        value = StandardTypeConverter.fromString(reader.getValue());
                        break;
                    default:
                        processed = false;
                        break;
                }
            }
        }
        // Moves back to the element node so readContent can test isEmptyElement.
        reader.moveToElement();
    }

    public StandardTypeElementData(XmlReader reader) {
        readFrom(reader);
    }

    public StandardTypeElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        value = standardValue;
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
        // Compares the whole int, with no masking, unlike the numeric elements. When the value
        // equals standardValue the attribute is left out, and reading the element back restores it
        // through setDefaults.
        if (value != standardValue) {
            writer.setAttributeValue("val", StandardTypeConverter.toXmlString(value));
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
        // Runs during class initialization, so standardValue is set before any instance's
        // setDefaults reads it.
        standardValue = StandardTypeConverter.fromString("standard");
        valAttribute = new NameIndex("val");
    }

    /**
     * Delegate type whose create yields a StandardTypeElementData; ValueSetter adds no members.
     */
    public static abstract class ValueFactory extends ConversionBase {
        public abstract StandardTypeElementData create();
    }

    public static abstract class ValueSetter extends ConversionBase {
    }
}
