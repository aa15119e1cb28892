/*
 * Markup element for shape XML that, after the base attributes, also reads integer min and max
 * attributes and a boolean hidden flag, together with a factory that produces these nodes.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlValueParser;

// Shape XML markup contains extra attributes.
class ShapeXmlNode extends MarkupElement {
    private int minValue;
    private int maxValue;
    private boolean hidden;

    public ShapeXmlNode(String prefix, String localName, String namespaceURI, XmlDocument doc) {
        super(prefix, localName, namespaceURI, doc);
    }

    @Override
    void readAttributes() {
        super.readAttributes();

        // Both limits pass -1 as the fallback and use an empty namespace.
        minValue = readIntAttribute("min", Strings.EMPTY, -1);
        maxValue = readIntAttribute("max", Strings.EMPTY, -1);

        String tempStr2 = readAttribute("hidden");
        // An empty hidden attribute yields false without parsing; otherwise the parsed boolean is
        // stored.
        hidden = !Strings.areEqual(tempStr2, Strings.EMPTY) && (XmlValueParser.parseBoolean(tempStr2));
    }

    static ShapeFactory createFactory() {
        return new ShapeXmlNode.Factory();
    }

    /**
     * Each create call returns a new ShapeXmlNode.
     */
    static class Factory implements ShapeFactory {
        @Override
        public final XmlElement create(String prefix, String localName, String namespaceURI, XmlDocument doc) {
            return new ShapeXmlNode(prefix, localName, namespaceURI, doc);
        }
    }
}
