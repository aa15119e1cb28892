/*
 * Reads and writes one element that carries a style name and a display mode, with the mode held as
 * the int code DisplayMapper produces. Child elements are skipped rather than stored. On write,
 * the display attribute is left out when it equals defaultDisplay, the code for "number", so an
 * element read without the attribute is written back without it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DisplayStyle extends BaseElement {
    private String styleName;
    private int display;
    /**
     * Set in the static initializer from DisplayMapper.parse("number"). It is the value
     * setDefaults assigns and the value writeXml leaves implicit.
     */
    public static final int defaultDisplay;
    private static final NameIndex attributeNames = new NameIndex("text:style-name", "text:display");

    @Override
    protected void readContent(XmlReader reader) {
        String startName = reader.getLocalName();
        boolean skipNext = false;
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // Walk the child nodes until the end tag (node type 15) of this element
        while ((skipNext && !reader.isEof() || reader.readNextNode())
                && (reader.getNodeType() != 15
                || !com.aspose.slides.ms.System.StringHelper.isEqual(reader.getLocalName(), startName))) {
            skipNext = false;
            switch (reader.getNodeType()) {
                case 1: {
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                    }
                    reader.skipNode();
                    skipNext = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            boolean contains = true;
            // The first lookup uses the attribute's local name. Only when that yields no index is
            // resolveName tried, and attributes matching neither lookup leave both fields
            // unchanged.
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    styleName = reader.readAttributeValue();
                    break;
                case 1:
                    display = DisplayMapper.parse(reader.readAttributeValue());
                    break;
                default:
                    contains = false;
                    break;
            }
            if (!contains)
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        styleName = reader.readAttributeValue();
                        continue;
                    case 1:
                        display = DisplayMapper.parse(reader.readAttributeValue());
                        continue;
                }
        }
        // Returns the reader from the last attribute to the element node, which is where
        // isEmptyElement and the child walk in readContent begin.
        reader.moveToElement();
    }

    public DisplayStyle(XmlReader reader) {
        readFrom(reader);

    }

    public DisplayStyle() {

        initialize();
    }

    @Override
    protected void setDefaults() {
        display = defaultDisplay;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);
        if (styleName != null)
            resolver.setAttributeValue("text:style-name", styleName);
        // An explicit value equal to the default is dropped as well. For example,
        // text:display="number" parses to defaultDisplay and is not written.
        if (display != defaultDisplay)
            resolver.setAttributeValue("text:display", DisplayMapper.format(display));
        resolver.close();
    }

    static {
        defaultDisplay = DisplayMapper.parse("number");
    }
}
