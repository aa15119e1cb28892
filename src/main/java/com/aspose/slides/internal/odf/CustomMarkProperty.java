/*
 * Holds a custom-mark element's two attributes, an on/off flag and an integer id, read from an
 * XmlReader and written back through a RelationshipUriResolver. readContent parses the attributes
 * through readAttributes, then walks the element's content up to its own end tag and skips every
 * child element. writeXml writes the flag only when it is nonzero and always writes the id.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomMarkProperty extends ElementBase {
    /**
     * On/off value decoded by OnOffCodec; setDefaults sets it to 0, and 0 means the attribute is
     * left out on write.
     */
    private int customMarkFollows;

    private int id;

    /**
     * Index 0 is the flag and index 1 the id, matching the case labels in both attribute switches
     * below.
     */
    private static final NameIndex attributeNames = new NameIndex("w_CustomMarkFollows", "w_Id");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // Captured before attributes are visited so the loop can recognise the closing node (type
        // 15) by the same local name.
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
                // The table holds no child element names, so every child falls to default and is
                // skipped whole.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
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
            // The raw qualified name is tried first; if it is not in the table, the name from
            // resolveName is tried below, and an attribute matching neither is ignored.
            switch (attributeNames.indexOf(xmlReader.getName())) {

                case 0: {
                    customMarkFollows = OnOffCodec.parse(xmlReader.getValue());

                    break;
                }
                case 1: {
                    id = XmlNumberConverter.toInt32(xmlReader.getValue());

                    break;
                }
                default: {
                    parsed = false;
                    break;
                }
            }
            if (!parsed) {
                switch (attributeNames.indexOf(resolveName(xmlReader))) {
                    case 0: {
                        customMarkFollows = OnOffCodec.parse(xmlReader.getValue());

                        break;
                    }
                    case 1: {
                        id = XmlNumberConverter.toInt32(xmlReader.getValue());

                        break;
                    }
                }
            }
        }
        // Puts the reader back on the element node, so isEmptyElement and the child loop test the
        // element rather than its last attribute.
        xmlReader.moveToElement();
    }

    public CustomMarkProperty(XmlReader xmlReader) {
        readFrom(xmlReader);

    }

    public CustomMarkProperty() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        customMarkFollows = 0;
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
        if (customMarkFollows != 0) {
            xmlWriter.setAttributeValue("w:customMarkFollows", OnOffCodec.format(customMarkFollows));
        }
        // The id is written even when it is 0, unlike the flag above.
        xmlWriter.setAttributeValue("w:id", XmlNumberConverter.formatInt32(id));
        xmlWriter.endElement();
    }

}
