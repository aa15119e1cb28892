/*
 * Holds a rectangle given as four attribute strings, l, t, r and b, stored unparsed as left, top,
 * right and bottom and written back in that order. readContent reads the attributes and then skips
 * every child element, since BOUNDS_KEYS has no child case. The constructor that takes a reader
 * parses at once, while setDefaults leaves all four values unset for the no-argument one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class RectBounds extends ElementBase {
    private String left;
    private String top;
    private String right;
    private String bottom;

    @Override
    protected void readContent(XmlReader reader) {
        final String localName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // skipRead stops the loop from calling read() right after reader.skip(), which has already
        // moved past the skipped element.
        boolean skipRead = false;
        while ((skipRead && !reader.isEof()) || reader.read()) {
            skipRead = false;

            // node type 15: end element
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), localName)) {
                break;
            }

            // node type 1: element
            if (reader.getNodeType() != 1) {
                continue;
            }
            // There is only a default branch, so any child element is skipped whatever its name.
            switch (BOUNDS_KEYS.indexOf(reader.getName())) {
                default:
                    reader.skip();
                    skipRead = true;
                    break;
            }
        }
    }

    /**
     * Attributes are matched by local name first and, failing that, by resolveName. Indices 0 to 3
     * map to left, top, right and bottom; for example, t="10" sets top to the string "10".
     * Attributes that match neither way are ignored, and a repeated one keeps its last value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            boolean handled = false;
            // NOTE: ignore xmlns attr
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            switch (BOUNDS_KEYS.indexOf(reader.getLocalName())) {
                case 0:
                    this.left = reader.getValue();
                    handled = true;
                    break;
                case 1:
                    this.top = reader.getValue();
                    handled = true;
                    break;
                case 2:
                    this.right = reader.getValue();
                    handled = true;
                    break;
                case 3:
                    this.bottom = reader.getValue();
                    handled = true;
                    break;
            }
            if (!handled) {
                switch (BOUNDS_KEYS.indexOf(resolveName(reader))) {
                    case 0:
                        this.left = reader.getValue();
                        handled = true;
                        break;
                    case 1:
                        this.top = reader.getValue();
                        handled = true;
                        break;
                    case 2:
                        this.right = reader.getValue();
                        handled = true;
                        break;
                    case 3:
                        this.bottom = reader.getValue();
                        handled = true;
                        break;
                }
            }
        }
        // Returning to the element lets readContent test isEmptyElement and read children from the
        // element rather than from its last attribute.
        reader.moveToElement();
    }

    public RectBounds(XmlReader reader) {
        readFrom(reader);
    }

    public RectBounds() {
        initialize();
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

    /**
     * Writes the element and its four attributes in the fixed order l, t, r, b, using the stored
     * strings as they are.
     */
    @Override
    public void writeXml(String defaultNs, RelationshipUriResolver relResolver, String elementBaseName) {
        relResolver.addRelationship(defaultNs, elementBaseName, null);
        relResolver.setAttributeValue("l", this.left);
        relResolver.setAttributeValue("t", this.top);
        relResolver.setAttributeValue("r", this.right);
        relResolver.setAttributeValue("b", this.bottom);
        relResolver.endElement();
    }

    public final String getLeft() {
        return left;
    }

    public final void setLeft(String value) {
        left = value;
    }

    public final String getTop() {
        return top;
    }

    public final void setTop(String value) {
        top = value;
    }

    public final String getRight() {
        return right;
    }

    public final void setRight(String value) {
        right = value;
    }

    public final String getBottom() {
        return bottom;
    }

    public final void setBottom(String value) {
        bottom = value;
    }

    public static abstract class RectAppendDelegate extends ConversionBase {
    }

    /**
     * Factory type whose create returns a RectBounds; subclasses supply how it is created.
     */
    public static abstract class RectCreator extends ConversionBase {
        public abstract RectBounds create();
    }

    /**
     * Order matters here: readAttributes maps indices 0 to 3 to l, t, r and b.
     */
    private static final NameIndex BOUNDS_KEYS = new NameIndex(new String[]
    { "l", "t", "r", "b" });
}
