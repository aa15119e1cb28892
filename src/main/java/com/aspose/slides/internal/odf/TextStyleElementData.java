/*
 * Keeps the number:style value of an ODF text-style element as a NumberStyleCodec code, read from
 * an XmlReader and written through a RelationshipUriResolver. parseAttributes handles the
 * attributes, after which readContent skips each child element until it reaches this element's end
 * tag. On write, the style is emitted only when it differs from SHORT_STYLE, the default given by
 * setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextStyleElementData extends ElementData {
    private int style;
    /**
     * Evaluated once through the codec, so a stored style equal to what "short" parses to counts
     * as the default and is not written.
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
                // With no case labels, every child element is skipped with its content, and
                // skipped stops the loop from reading past the node where skip() left the reader.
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
            // Namespace declarations are not style data.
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
                    // A second lookup by resolveName's result catches the style attribute when its
                    // qualified name did not match.
                    switch (NAMES.indexOf(resolveName(xmlReader))) {
                        case 0:
                            this.style = NumberStyleCodec.parseStyle(xmlReader.getValue());
                            break;
                    }
                }
            }
        }
        // Puts the reader back on the element, so the empty-element test in readContent applies to
        // the element and not to its last attribute.
        xmlReader.moveToElement();
    }

    public TextStyleElementData(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public TextStyleElementData() {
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
        // Non-default codes are converted to text with formatStyle; the default leaves the element
        // with no attributes.
        if (this.style != SHORT_STYLE) {
            relationshipUriResolver.setAttributeValue("number:style", NumberStyleCodec.formatStyle(this.style));
        }
        relationshipUriResolver.closeElement();
    }
}
