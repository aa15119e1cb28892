/*
 * Reads and writes a single unsigned 32-bit val attribute; child elements are skipped on read and
 * never written. parseAttributes fills numericValue, readContent passes over any content, and
 * writeXml emits the attribute alone inside the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueElementData extends BaseElement {
    /**
     * Holds a value from 0 to 4294967295 when read from XML.
     */
    private long numericValue;

    private static final NameIndex TAG_MAP = new NameIndex(
        "val"
    );

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean emptyRequired = false;

        // After a skip the reader already stands on the next node, so it is only read again at the end of input.
        // Node type 15 is an end element, 1 a start element.
        while ((emptyRequired && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            emptyRequired = false;

            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element, even one named
                // val, is skipped.
                switch (TAG_MAP.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        emptyRequired = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean attributeResolved = true;

            // Only val is recognised, by qualified name first and then by resolveName's result;
            // all other attributes are ignored.
            switch (TAG_MAP.indexOf(reader.getName())) {
                case 0: {
                    // stored as an unsigned 32-bit value
                    numericValue = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                    break;
                }

                default:
                    attributeResolved = false;
                    break;
            }

            if (!attributeResolved) {
                switch (TAG_MAP.indexOf(resolveName(reader))) {
                    case 0: {
                        numericValue = XmlNumberConverter.toUInt32(reader.getValue()) & 0xFFFFFFFFL;
                        break;
                    }
                }
            }
        }

        // Moves back to the element so the empty-element check in readContent applies to the
        // element itself.
        reader.moveToElement();
    }

    public ValueElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ValueElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String ns) {
        writer.addRelationship(prefix, ns, null);
        // val is always written, so an unset value appears as 0.
        writer.setAttributeValue("val", XmlNumberConverter.toString(numericValue));
        writer.writeEndElement();
    }

    public final long getNumericValue() {
        return numericValue;
    }

    /**
     * No range check is made, so nothing here keeps the value within 32 bits.
     */
    public final void setNumericValue(long value) {
        numericValue = value;
    }

    /**
     * Subclasses receive a ValueElementData through apply.
     */
    public abstract static class ValueSetterBase extends ConversionBase {
        public abstract void apply(ValueElementData p1);
    }

    public abstract static class ValueDelegateBase extends ConversionBase {
    }
}
