/*
 * Holds a single value attribute decoded by ShortCodec, read from an XmlReader and written back as
 * w:val. readContent parses the attribute through readAttributes, then skips every child element
 * up to the element's own end tag. writeXml always writes the value, including 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShortValueProperty extends ElementBase {
    /**
     * Stored as an int although it is decoded by ShortCodec; setDefaults sets it to 0.
     */
    private int value;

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
                // The table holds only the attribute name, so each child element falls to default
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
            // The raw name is tried first and the name from resolveName second; an attribute
            // matching neither is ignored.
            switch (valueAttributes.indexOf(xmlReader.getName())) {

                case 0: {
                    value = ShortCodec.parse(xmlReader.getValue());

                    break;
                }
                default: {
                    parsed = false;
                    break;
                }
            }
            if (!parsed) {
                switch (valueAttributes.indexOf(resolveName(xmlReader))) {
                    case 0: {
                        value = ShortCodec.parse(xmlReader.getValue());

                        break;
                    }
                }
            }
        }
        // Returns the reader to the element node so isEmptyElement tests the element, not its last
        // attribute.
        xmlReader.moveToElement();
    }

    public ShortValueProperty(XmlReader xmlReader) {
        readFrom(xmlReader);

    }

    public ShortValueProperty() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        value = 0;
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
        // Written without a guard, so an element read without the attribute is written back with
        // the formatted default 0.
        xmlWriter.setAttributeValue("w:val", ShortCodec.format(value));
        xmlWriter.endElement();
    }

    public static abstract class ParentBase extends ConversionBase {
    }

    public static abstract class ChildBase extends ConversionBase {
    }

    public static abstract class ContainerBase extends ConversionBase {
    }

}
