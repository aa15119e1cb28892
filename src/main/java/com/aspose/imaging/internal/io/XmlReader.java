/*
 * Wraps a NodeStream pull reader with helpers for walking elements and reading typed attribute and
 * text values. Both constructors position the reader on the first content node. Most helpers first
 * call moveToElement, so a position left on an attribute returns to its owning element. Typed
 * attribute getters fall back to the caller's default only when the attribute is missing.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.raster.ColorConverter;
import com.aspose.imaging.internal.raster.TextStreamFactory;
import com.aspose.imaging.internal.kb.NodeStream;
import com.aspose.imaging.system.io.Stream;

public class XmlReader {
    private final NodeStream reader;

    public XmlReader(Stream stream) {
        // The stream is rewound so parsing always starts at its first byte, whatever position
        // earlier use left.
        stream.setPosition(0L);
        reader = TextStreamFactory.createReader(stream);
        reader.moveToContent();
    }

    public XmlReader(String xml, AttributeMap options) {
        reader = TextStreamFactory.createReader(xml, options);
        reader.moveToContent();
    }

    public boolean findElement(String name) {
        return findElement(name, 0);
    }

    /**
     * An empty element with the searched name has no children, so the search ends at once.
     * Otherwise the reader moves forward and stops at the next element node of any name. It also
     * stops at a text, whitespace or significant-whitespace node whose flag bit is set in
     * lookupFlags. Reaching the end tag of name, or the end of input, returns false. With
     * TextAndSignificant (3), plain whitespace is passed over while text stops the search.
     */
    public boolean findElement(String name, int lookupFlags) {
        reader.moveToElement();
        if(isEmptyElement() && StringUtils2.areEqual(getCurrentName(), name)) {
            return false;
        }

        while(reader.read()) {
            switch (reader.getNodeType()) {
                case 1: // element
                    return true;
                case 3: // text
                    if((lookupFlags & WhitespaceFlags.Text) != 0) {
                        return true;
                    }
                    break;
                case 13: // whitespace
                    if((lookupFlags & WhitespaceFlags.Whitespace) != 0) {
                        return true;
                    }
                    break;
                case 14: // significant whitespace
                    if((lookupFlags & WhitespaceFlags.SignificantWhitespace) != 0) {
                        return true;
                    }
                    break;
                case 15: // end element
                    if(isEndElement(name)) {
                        return false;
                    }
                    break;
            }
        }

        return false;
    }

    public void skipElement() {
        reader.moveToElement();
        if(isEmptyElement()) {
            return;
        }

        String name = getCurrentName();
        while(!isEndElement(name)) {
            reader.read();

            // node type 1: element
            while(reader.getNodeType() == 1)
            {
                // Skipping each child element as a whole keeps a nested element with the same name
                // from ending the loop at its end tag.
                reader.skip();
            }
        }
    }

    public boolean isEndElement(String name) {
        // node type 15: end element
        return reader.getNodeType() == 15 && StringUtils2.areEqual(getCurrentName(), name);
    }

    /**
     * Scans forward from the current attribute position and takes the first attribute whose local
     * name matches. Moving back to the element afterwards lets the next lookup start from the
     * first attribute again.
     */
    public String getAttribute(String name, String defaultValue) {
        String result = defaultValue;

        while(reader.moveToNextAttribute()) {
            if(StringUtils2.areEqual(getCurrentName(), name)) {
                result = reader.getValue();
                break;
            }
        }

        reader.moveToElement();
        return result;
    }

    public int getAttributeInt(String name, int defaultValue) {
        String attr = getAttribute(name, null);
        return attr != null ? ColorConverter.parseInt(attr) : defaultValue;
    }

    public double getAttributeDouble(String name, double defaultValue) {
        String attr = getAttribute(name, null);
        return attr != null ? ColorConverter.parseDouble(attr) : defaultValue;
    }

    public boolean getAttributeBoolean(String name, boolean defaultValue) {
        String attr = getAttribute(name, null);
        return attr == null ? defaultValue : parseBoolean(attr);
    }

    /**
     * Matching is exact and case-sensitive: only "1", "true" and "t" give true, so "True" or "yes"
     * give false.
     */
    private static boolean parseBoolean(String value) {
        return "1".equals(value) || "true".equals(value) || "t".equals(value);
    }

    public Guid getAttributeObject(String name, Guid defaultValue) {
        String attr = getAttribute(name, null);
        return attr != null ? new Guid(attr) : defaultValue;
    }

    public boolean readNext() {
        return reader.moveToElement();
    }

    /**
     * Only attributes whose name is exactly xmlns are passed over. Returns false once no
     * attributes remain.
     */
    public boolean moveToNonNamespaceAttribute() {
        while(reader.moveToNextAttribute()) {
            if("xmlns".equals(reader.getName()))
            {
                continue;
            }

            return true;
        }

        return false;
    }

    public String getValue() {
        return reader.readContentAsString();
    }

    public int getIntValue() {
        return ColorConverter.parseInt(getValue());
    }

    public boolean getBoolValue() {
        return ColorConverter.parseBoolean(getValue());
    }

    /**
     * After the string is read, the reader is advanced past whitespace and text nodes, so it rests
     * on the next node of another kind.
     */
    public String readString() {
        String result = reader.readString();

        // skip whitespace (13) and text (3) nodes
        while (reader.getNodeType() == 13 || reader.getNodeType() == 3)
        {
            reader.read();
        }

        return result;
    }

    public String getName() {
        return reader.getName();
    }

    /**
     * Returns the local name without a prefix, unlike getName, which returns the name as the
     * reader reports it.
     */
    public String getCurrentName() {
        return reader.getLocalName();
    }

    public String getText() {
        return reader.getValue();
    }

    public int getIntText() {
        return ColorConverter.parseInt(getText());
    }

    public double getDoubleText() {
        return ColorConverter.parseDouble(getText());
    }

    public boolean getBoolText() {
        return parseBoolean(getText());
    }

    public int getUnsignedIntText() {
        // Parsing as long and keeping the low 32 bits lets values above Integer.MAX_VALUE fit:
        // "4294967295" becomes 0xFFFFFFFF, which is returned as -1.
        return (int)(ColorConverter.parseLong(reader.getValue()) & 0xFFFFFFFFL);
    }

    public String getInnerText() {
        return reader.readInnerXml();
    }

    private boolean isEmptyElement() {
        return reader.isEmptyElement();
    }
}
