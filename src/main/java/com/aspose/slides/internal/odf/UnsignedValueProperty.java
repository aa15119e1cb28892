/*
 * Holds one unsigned 32-bit value attribute, read from an XmlReader and written back as w:val.
 * readContent parses the attribute through readAttributes, then skips every child element up to
 * the element's own end tag. The value is kept in a long so that the full unsigned range stays
 * non-negative.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UnsignedValueProperty extends ElementBase {
    /**
     * Kept in a long so values above the int range stay positive; it starts at Java's default of
     * 0.
     */
    private long value;

    private static final NameIndex valueAttributes = new NameIndex("w_Val");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before attributes are visited so the loop can stop at the closing node with
        // this local name.
        String elementName = xmlReader.getLocalName();
        readAttributes(xmlReader);

        if (xmlReader.isEmptyElement())
            return;
        boolean skip = false;
        // after a skip the reader already stands on the next node
        while ((skip && !xmlReader.isEof()) || xmlReader.read()) {
            skip = false;
            if (xmlReader.getNodeType() == 15 && StringExtensions.areEqual(xmlReader.getLocalName(), elementName))
                break;

            if (xmlReader.getNodeType() == 1) {
                // No child names are in the table, so every child element is skipped.
                switch (valueAttributes.indexOf(xmlReader.getLocalName())) {
                    default:
                        skip = true;
                        xmlReader.skip();
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            boolean parsed = true;
            switch (valueAttributes.indexOf(xmlReader.getName())) {

                case 0: {
                    // Masking with 0xFFFFFFFFL keeps only the low 32 bits as a non-negative long.
                    // For example, a result that arrives as the int -1 becomes 4294967295 rather
                    // than -1.
                    value = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;

                    break;
                }
                default: {
                    parsed = false;
                    break;
                }
            }
            if (!parsed) {
                // Fallback lookup through resolveName, applying the same mask; an attribute still
                // unmatched is ignored.
                switch (valueAttributes.indexOf(resolveName(xmlReader))) {
                    case 0: {
                        value = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;

                        break;
                    }
                }
            }
        }
        // Returns the reader to the element node before isEmptyElement is tested.
        xmlReader.moveToElement();
    }

    public UnsignedValueProperty(XmlReader xmlReader) {
        readFrom(xmlReader);

    }

    public UnsignedValueProperty() {
        initialize();
    }

    /**
     * Nothing is reset here, so the value stays at its field default of 0 until an attribute is
     * read.
     */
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
    public void writeXml(String prefix, RelationshipUriResolver xmlWriter, String elementName) {
        xmlWriter.addRelationship(prefix, elementName, null);
        // Always written, with the long passed to formatUInt32 rather than to an int formatter.
        xmlWriter.setAttributeValue("w:val", XmlNumberConverter.formatUInt32(value));
        xmlWriter.endElement();
    }

    public static abstract class ParentBase extends ConversionBase {
    }

    public static abstract class ChildBase extends ConversionBase {
    }

    public static abstract class ContainerBase extends ConversionBase {
    }

}
