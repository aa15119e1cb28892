/*
 * Holds the single number:style attribute of an ODF style element as a code from NumberStyleCodec.
 * readContent sends the attributes to parseAttributes and then skips every child element up to
 * this element's own end tag. writeXml writes the style only when it differs from SHORT_STYLE, the
 * default that setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberStyleElementData extends ElementData {
    private int style;
    /**
     * Obtained from the codec once, when the class loads, so an input value of "short" parses to
     * this same code and is left out on write.
     */
    public static final int SHORT_STYLE = NumberStyleCodec.parseStyle("short");
    private static final NameIndex NAMES = new NameIndex("number:style");

    @Override
    protected void readContent(XmlReader xmlReader) {
        String uri = xmlReader.getLocalName();
        parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean skipped = false;
        // After skip() the reader already stands on the next node, so only read when needed.
        while (skipped && !xmlReader.isEof() || xmlReader.read()) {
            // Node type 15 is an end element, 1 a start element.
            if (xmlReader.getNodeType() == 15 && StringUtil.areEqual(xmlReader.getLocalName(), uri)) {
                return;
            }
            skipped = false;
            if (xmlReader.getNodeType() == 1) {
                // No case label exists, so every child element is skipped whole, and skipped
                // prevents an extra read().
                switch (NAMES.indexOf(xmlReader.getLocalName())) {
                    default:
                        xmlReader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if (!"xmlns".equals(xmlReader.getPrefix())) {
                boolean found = true;
                switch (NAMES.indexOf(xmlReader.getName())) {
                    case 0:
                        this.style = NumberStyleCodec.parseStyle(xmlReader.getValue());
                        break;
                    default:
                        found = false;
                        break;
                }
                if (!found) {
                    // Retries with the name resolveName returns when the qualified name is not
                    // number:style; other attributes are ignored.
                    switch (NAMES.indexOf(resolveName(xmlReader))) {
                        case 0:
                            this.style = NumberStyleCodec.parseStyle(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Moves back from the attributes to the element before readContent checks isEmptyElement.
        xmlReader.moveToElement();
    }

    public NumberStyleElementData(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public NumberStyleElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.style = SHORT_STYLE;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String localName) {
        relationshipUriResolver.addRelationship(prefix, localName, null);
        // Only non-default codes are turned back into text by formatStyle, so a short style
        // produces an element with no attributes.
        if (this.style != SHORT_STYLE) {
            relationshipUriResolver.setAttributeValue("number:style", NumberStyleCodec.formatStyle(this.style));
        }
        relationshipUriResolver.closeElement();
    }
}
