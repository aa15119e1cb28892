/*
 * Reads and writes an element with an optional svg:width and an optional chart:style-name, both
 * kept as the raw text read. readContent takes the attributes and then skips any child elements up
 * to the matching end tag. writeXml writes each attribute back only when it is non-null. Width
 * units are not parsed or checked anywhere, so the text passes through unchanged.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfSizeWriter extends ElementBase {
    /**
     * Raw svg:width text, null when the attribute was absent. When the attribute repeats, the last
     * occurrence wins.
     */
    private String width;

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
            // After skip() the reader already sits on the next node, so read() runs only when
            // isSkipped is false or reader.isSkipped() reports true.
            if (!isSkipped || reader.isSkipped()) {
                if (!reader.read())
                    break;
            }
            isSkipped = false;
            if ((reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName)))
                break;
            if (reader.getNodeType() != 1)
                continue;
            // No child names are handled, so every child element goes to skip().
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
                    width = reader.getValue();
                    continue;
                case 1:
                    styleName = reader.getValue();
                    continue;
            }
            handled = false;
            if (!handled) {
                // Fallback lookup on the name from resolveName. Unmatched attributes are dropped.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        width = reader.getValue();
                        continue;
                    case 1:
                        styleName = reader.getValue();
                        continue;
                }
                continue;
            }
        }
        // Returns the reader to the element before readContent checks isEmptyElement.
        reader.moveToElement();
    }

    public OdfSizeWriter(XmlReader reader) {
        readFrom(reader);
    }

    public OdfSizeWriter() {
        initialize();
    }

    @Override
    protected void setDefaults() {}

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);
        if (width != null)
            resolver.setAttributeValue("svg:width", width);
        if (styleName != null)
            resolver.setAttributeValue("chart:style-name", styleName);
        resolver.endElement();
    }

    static {
        attributeNames = new NameIndex("svg:width", "chart:style-name");
    }

    public static abstract class Setter extends ConversionBase {}

    public static abstract class Adder extends ConversionBase {}
}
