/*
 * Holds an unsigned 32-bit value and an optional integer id, read from an XmlReader and written
 * back as w:val and w:id. readContent parses both through readAttributes, then skips every child
 * element up to the element's own end tag. writeXml always writes the value but writes the id only
 * when it is nonzero.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueIdProperty extends ElementBase {
    /**
     * Unsigned value widened into a long by masking, so it is never negative; setDefaults leaves
     * it untouched.
     */
    private long value;

    /**
     * Set to 0 by setDefaults; 0 means absent, and the attribute is then omitted on write.
     */
    private int elementId;

    /**
     * Index 0 is the value and index 1 the id, matching the case labels in both attribute
     * switches.
     */
    private static final NameIndex valueAttributes = new NameIndex("w_Val", "w_Id");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before attributes are visited so the loop can recognise this element's closing
        // node by local name.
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
                // The table holds only attribute names, so every child element falls to default
                // and is skipped.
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
                    // The mask keeps the low 32 bits as a non-negative long; for example, an int
                    // result of -2 becomes 4294967294.
                    value = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;

                    break;
                }
                case 1: {
                    elementId = XmlNumberConverter.toInt32(xmlReader.getValue());

                    break;
                }
                default: {
                    parsed = false;
                    break;
                }
            }
            if (!parsed) {
                // Second lookup with the name from resolveName; an attribute matching neither
                // lookup is ignored.
                switch (valueAttributes.indexOf(resolveName(xmlReader))) {
                    case 0: {
                        value = XmlNumberConverter.toUInt32(xmlReader.getValue()) & 0xFFFFFFFFL;

                        break;
                    }
                    case 1: {
                        elementId = XmlNumberConverter.toInt32(xmlReader.getValue());

                        break;
                    }
                }
            }
        }
        // Moves back from the last attribute to the element node, which isEmptyElement needs.
        xmlReader.moveToElement();
    }

    public ValueIdProperty(XmlReader xmlReader) {
        readFrom(xmlReader);

    }

    public ValueIdProperty() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        elementId = 0;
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
        // The value is written unconditionally, even when it is 0.
        xmlWriter.setAttributeValue("w:val", XmlNumberConverter.formatUInt32(value));
        // An id of 0 cannot be written, so an explicit id of 0 in the input is dropped on output.
        if (elementId != 0) {
            xmlWriter.setAttributeValue("w:id", XmlNumberConverter.formatInt32(elementId));
        }
        xmlWriter.endElement();
    }

    public static abstract class ParentBase extends ConversionBase {
    }

    public static abstract class ChildBase extends ConversionBase {
    }

    public static abstract class ContainerBase extends ConversionBase {
    }

}
