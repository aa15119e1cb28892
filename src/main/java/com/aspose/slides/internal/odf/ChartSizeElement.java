/*
 * Reads and writes an element that holds only two attribute strings, svg:width and
 * chart:style-name. readContent first reads the element name, then parseAttributes fills the two
 * fields, and then every child is skipped up to the element's own end tag. writeXml writes the
 * element again with whichever attributes were read. The values stay as raw strings and are never
 * parsed or checked.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartSizeElement extends ElementBase {
    private String width;
    private String styleName;
    /**
     * One table serves both attribute parsing and child matching: positions 0 and 1 are the case
     * numbers in parseAttributes, so reordering it would swap which field gets which value.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("svg:width",
            "chart:style-name"
    );
    @Override
    protected void readContent(XmlReader reader) {
        // Read before parseAttributes moves the reader onto attributes, where getLocalName would
        // give an attribute's name; the loop compares this value to find the element's own end
        // tag.
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        int skipped = 0;
        // read child nodes until the end tag of this element
        while ((skipped != 0 && !reader.isEOF()) || reader.read()) {
            if (reader.getNodeType() == 15 &&
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }

            skipped = 0;
            if (reader.getNodeType() == 1) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skipped = 1;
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
            boolean isMatched = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                case 0:
                    width = reader.getValue();continue;
                case 1:
                    styleName = reader.getValue();continue;
                default:
                    isMatched = false;
                    break;
            }
            if (!isMatched) {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        width = reader.getValue();continue;
                    case 1:
                        styleName = reader.getValue();continue;
                    default:
                }
            }
        }
        // Moving back to the element node lets readContent ask isEmptyElement of the element
        // rather than of its last attribute.
        reader.moveToElement();
    }
    public ChartSizeElement(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    public ChartSizeElement() {
        super();
        this.initialize();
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        if (width != null) {
            writer.setAttributeValue("svg:width", width);
        }
        if (styleName != null) {
            writer.setAttributeValue("chart:style-name", styleName);
        }
        writer.closeElement();
    }
    public static abstract class ChartSizeSetDelegate extends ConversionBase {
    }
    public static abstract class ChartSizeAddDelegate extends ConversionBase {
    }
}
