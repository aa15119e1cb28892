/*
 * Models an element with two coded attributes, pattern and dir, that each default to a fixed code.
 * Reading goes through readContent and readAttributes, which map the attribute names to
 * PatternCodes and DirectionCodes values and skip any child elements. writeXml writes an attribute
 * only when its value differs from the default, so the defaults stripValue and inValue never
 * appear in the output. Setters let callers change either code before writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PatternDirectionElement2 extends BaseElement {
    @Override
    protected void readContent(XmlReader reader) {
        // Saved first, since the loop below exits only on an end tag with this local name.
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknown = false;
        // after skip() the reader already stands on the next node, so it is not read again
        while (((unknown) && !(reader.isEof())) || (reader.read())) {
            unknown = false;
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), name))
                    break;
            } else if (reader.getNodeType() == 1) {
                String elementName = reader.getLocalName();
                switch (attrNames.indexOf(elementName)) {
                    default:
                        unknown = true;
                        reader.skip();
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no pattern or direction data and are passed over.
            if (("xmlns".equals(reader.getPrefix())))
                continue;
            boolean _wasProcessed = true;
            attributeName = reader.getName();
            // The cases follow attrNames order: index 0 is "pattern" and index 1 is "dir".
            switch (attrNames.indexOf(attributeName)) {
                case 0:
                    this.pattern = PatternCodes.parse(reader.getValue());
                    break;
                case 1:
                    this.direction = DirectionCodes.parse(reader.getValue());
                    break;
                default:
                    _wasProcessed = false;
                    break;
            }
            // Runs only when the raw qualified name matched neither entry; the name from
            // resolveName is then tried, and if it misses as well the attribute is ignored.
            if (!(_wasProcessed)) {
                attributeName = this.resolveName(reader);
                switch (attrNames.indexOf(attributeName)) {
                    case 0:
                        this.pattern = PatternCodes.parse(reader.getValue());
                        break;
                    case 1:
                        this.direction = DirectionCodes.parse(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader to the element node, so the empty-element test in readContent is made
        // on the element itself.
        reader.moveToElement();
    }

    /**
     * The default pattern code, computed through the parser, so it equals exactly the value
     * PatternCodes.parse yields for that text and comparisons in writeXml match read values.
     */
    public static final int stripValue = PatternCodes.parse("strip");

    /**
     * The default direction code, derived the same way through DirectionCodes.parse.
     */
    public static final int inValue = DirectionCodes.parse("in");

    public PatternDirectionElement2(XmlReader reader) {
        readFrom(reader);
    }
    public PatternDirectionElement2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These defaults must match the constants tested in writeXml; with both values left as set
        // here, writeXml emits no attributes at all.
        this.pattern = stripValue;
        this.direction = inValue;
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
        // For example, after setPattern to a code other than stripValue while direction stays
        // inValue, only the pattern attribute is written and dir is left out.
        if (this.pattern != stripValue)
            uriResolver.setAttributeValue("pattern", PatternCodes.format(this.pattern));
        if (this.direction != inValue)
            uriResolver.setAttributeValue("dir", DirectionCodes.format(this.direction));
        uriResolver.closeElement();
    }

    private int pattern;

    public final int getPattern() {
        return this.pattern;
    }
    public final void setPattern(int value) {
        this.pattern = value;
    }

    private int direction;

    public final int getDirection() {
        return this.direction;
    }
    public final void setDirection(int value) {
        this.direction = value;
    }

    /**
     * The order matters: readAttributes relies on index 0 meaning pattern and index 1 meaning dir.
     */
    private static final NameIndex attrNames = new NameIndex(
        "pattern",
        "dir"
    );
}
