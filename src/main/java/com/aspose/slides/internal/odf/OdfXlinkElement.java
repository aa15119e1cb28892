/*
 * Reads and writes an xlink attribute set: an href string, a type code and an actuate code.
 * readAttributes parses type with FontFaceFormatType and actuate with ActuateConverter, and
 * readContent then skips every child element until this element's own type 15 node. writeXml
 * always writes href and writes type and actuate only when they differ from their defaults. A
 * default-constructed instance therefore writes only xlink:href.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfXlinkElement extends ElementBase {
    public abstract static class AppendDelegate extends ConversionBase {
    }

    public abstract static class AddDelegate extends ConversionBase {
    }

    /**
     * Written even when null.
     */
    private String href;
    private int type;
    private int actuate;

    /**
     * Computed once at class load by parsing simple. setDefaults assigns it and writeXml compares
     * against it.
     */
    public static final int defaultType = FontFaceFormatType.parse("simple");

    /**
     * Index 0 maps to href, 1 to type and 2 to actuate in both switches of readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("xlink:href", "xlink:type", "xlink:actuate");

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so reading stops at the type 15 node carrying this element's name.
        final String elementName = reader.name();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // After skip, needRead makes the loop test the current node instead of advancing past it
        // with readNext.
        while ((needRead && !reader.isAtEnd()) || reader.readNext()) {
            needRead = false;
            if (reader.getNodeType() == 15) {
                if (StringHelper.isSameName(reader.name(), elementName)) {
                    return;
                }
            }
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.name())) {
                    default:
                        reader.skip();
                        needRead = true;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            // Local name first, then the name from resolveName, both with the same field mapping.
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    href = reader.getAttributeValue();
                    break;
                case 1:
                    type = FontFaceFormatType.parse(reader.getAttributeValue());
                    break;
                case 2:
                    actuate = ActuateConverter.parse(reader.getAttributeValue());
                    break;
                default:
                    switch (attributeNames.indexOf(resolveName(reader))) {
                        case 0:
                            href = reader.getAttributeValue();
                            break;
                        case 1:
                            type = FontFaceFormatType.parse(reader.getAttributeValue());
                            break;
                        case 2:
                            actuate = ActuateConverter.parse(reader.getAttributeValue());
                            break;
                    }
            }
        }
        // Returns the reader to the element so readContent continues from it.
        reader.moveToElement();
    }

    public OdfXlinkElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public OdfXlinkElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // type starts at the parsed simple code, and actuate starts at 0.
        this.type = defaultType;
        this.actuate = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String nsPrefix, RelationshipUriResolver uriResolver, String name) {
        uriResolver.addRelationship(nsPrefix, name, null);
        uriResolver.setAttributeValue("xlink:href", href);
        // Omitted while type equals defaultType, so a parsed xlink:type of simple is not written
        // back.
        if (type != defaultType) {
            uriResolver.setAttributeValue("xlink:type", FontFaceFormatType.format(type));
        }
        // actuate is written only when non-zero, and 0 is also its default.
        if (actuate != 0) {
            uriResolver.setAttributeValue("xlink:actuate", ActuateConverter.format(actuate));
        }
        uriResolver.endElement();
    }
}
