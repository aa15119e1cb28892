/*
 * Reads and writes an element with an optional chart:repeated count and an optional
 * chart:style-name. The count is stored as a long that holds an unsigned 32-bit value. The maximum
 * 32-bit value serves as the unset marker, so writeXml writes the count only when it differs from
 * that marker. Any child elements are skipped while reading.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfRepeatedValueWriter extends ElementBase {
    /**
     * Unsigned 32-bit count held in a long, kept between 0 and 4294967295 by the 0xFFFFFFFFL mask
     * applied when it is read.
     */
    private long repeated;

    private String styleName;

    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isSkipped = false;
        do {
            if (!isSkipped || reader.isSkipped()) {
                if (!reader.read())
                    break;
            }
            isSkipped = false;
            if ((reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName)))
                break;
            if (reader.getNodeType() != 1)
                continue;
            switch (attributeNames.indexOf(reader.getName())) {
            }
            reader.skip();
            isSkipped = true;
        } while (true);
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 0:
                    // The mask keeps only the low 32 bits. If the parser returns the bits as a
                    // signed int, 3000000000 comes back as -1294967296 and the mask restores
                    // 3000000000.
                    repeated = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
                    continue;
                case 1:
                    styleName = reader.getValue();
                    continue;
            }
            handled = false;
            if (!handled) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        repeated = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xFFFFFFFFL;
                        continue;
                    case 1:
                        styleName = reader.getValue();
                        continue;
                }
                continue;
            }
        }
        // Moves the reader back to the element so the isEmptyElement test in readContent sees the
        // element and not its last attribute.
        reader.moveToElement();
    }

    public OdfRepeatedValueWriter(XmlReader reader) {
        readFrom(reader);
    }

    public OdfRepeatedValueWriter() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 4294967295 marks the attribute as unset
        repeated = 4294967295L;
    }

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        // A read value of 4294967295 equals the unset marker, so it is left out on write exactly
        // as if the attribute had never been read.
        if ((repeated & 0xFFFFFFFFL) != 4294967295L)
            resolver.setAttributeValue("chart:repeated", XmlNumberConverter.formatUnsignedInt(repeated));
        if (styleName != null)
            resolver.setAttributeValue("chart:style-name", styleName);
        resolver.endElement();
    }

    static {
        attributeNames = new NameIndex("chart:repeated", "chart:style-name");
    }

    public static abstract class Setter extends ConversionBase {}

    public static abstract class Adder extends ConversionBase {}
}
