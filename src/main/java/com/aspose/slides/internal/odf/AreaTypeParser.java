/*
 * Stores one enumerated int taken from an element's val attribute and writes it back, treating
 * AREA as the default value that is left out of the output. During reading, readContent first
 * calls parseAttributes and then skips every child element up to the matching end tag. The value
 * is kept in the code form that AreaTypeConverter.parse returns and is turned back into text with
 * AreaTypeConverter.format.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AreaTypeParser extends BaseElement {
    /**
     * Code for the literal "area"; setDefaults assigns it and writeXml omits it.
     */
    public static final int AREA = AreaTypeConverter.parse("area");

    private int value;

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can stop at the end tag that has this same local name.
        String elementName = reader.getLocalName();

        parseAttributes(reader);

        // An empty element has no end tag to wait for, so reading ends after the attributes.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean skipElement = false;
        // Walk child nodes until the matching end element (node type 15); node type 1 is an element.
        while ((skipElement && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), elementName))) {
            skipElement = false;
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                default: {
                    // Every child element reaches this default branch and is skipped whole. skip()
                    // already leaves the reader on the next node, so skipElement makes the next
                    // loop test use that node rather than call read() and pass over it.
                    reader.skip();
                    skipElement = true;
                    break;
                }
                }
            }
        }
    }

    /**
     * Matches each attribute's qualified name against val, and on a miss tries the name given by
     * the inherited resolveName. A match sets value, other attributes are ignored, and an absent
     * val leaves value as it was.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data, so they are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean captured = true;
            switch (attributeKeys.indexOf(reader.getName())) {
            case 0: {
                value = AreaTypeConverter.parse(reader.getValue());
                break;
            }
            default: {
                captured = false;
                break;
            }
            }

            if (captured) {
                continue;
            }

            switch (attributeKeys.indexOf(resolveName(reader))) {
            case 0: {
                value = AreaTypeConverter.parse(reader.getValue());
                break;
            }
            default: {
                break;
            }
            }
        }

        // Moves the cursor back from the last attribute to the element, so isEmptyElement and read
        // in readContent act on the element itself.
        reader.moveToElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("val");

    public AreaTypeParser(XmlReader reader) {
        readFrom(reader);
    }

    public AreaTypeParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = AREA;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String elemName) {
        resolver.addRelationship(ns, elemName, (String) null);

        // When the value equals AREA no val attribute is written, so the default reads back as
        // AREA only if setDefaults has already run.
        if (this.value != AREA) {
            resolver.setAttributeValue("val", AreaTypeConverter.format(this.value));
        }

        resolver.endElement();
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public static abstract class Factory extends ConversionBase {
        public abstract AreaTypeParser create();
    }

    public static abstract class Base extends ConversionBase {
    }
}
