/*
 * Stores one int from an element's val attribute, parsed with XmlNumberConverter.parseInt, and
 * writes it back with formatInt. readContent calls parseAttributes and then skips every child
 * element up to the matching end tag. With no default defined, writeXml always emits val.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueParser extends BaseElement {
    /**
     * This value is 0 unless val is read or setValue is called, because setDefaults assigns
     * nothing.
     */
    private int value;

    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop can stop at the end tag that has this same local name.
        String elementName = reader.getLocalName();

        parseAttributes(reader);

        // An empty element has no children, so reading ends after the attributes.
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
                    // Every child is skipped whole. skipElement makes the next test reuse the node
                    // that skip() advanced to rather than read past it.
                    reader.skip();
                    skipElement = true;
                    break;
                }
                }
            }
        }
    }

    /**
     * The qualified name is checked first, then the inherited resolveName result. Only val is
     * used; other attributes and namespace declarations leave value unchanged.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean captured = true;
            switch (attributeKeys.indexOf(reader.getName())) {
            case 0: {
                value = XmlNumberConverter.parseInt(reader.getValue());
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
                value = XmlNumberConverter.parseInt(reader.getValue());
                break;
            }
            default: {
                break;
            }
            }
        }

        // Moves the cursor back to the element so readContent's isEmptyElement and read act on it.
        reader.moveToElement();
    }

    private static final NameIndex attributeKeys = new NameIndex("val");

    public IntValueParser(XmlReader reader) {
        readFrom(reader);
    }

    public IntValueParser() {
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

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String elemName) {
        resolver.addRelationship(ns, elemName, (String) null);

        // Always written, even for 0, because there is no default to omit.
        resolver.setAttributeValue("val", XmlNumberConverter.formatInt(this.value));

        resolver.endElement();
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }

    public static abstract class Factory extends ConversionBase {
        public abstract IntValueParser create();
    }

    public static abstract class Base extends ConversionBase {
    }
}
