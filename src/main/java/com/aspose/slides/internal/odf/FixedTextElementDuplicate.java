/*
 * Holds an optional text:fixed flag plus the element's character content. The flag is read into a
 * byte that records true, false or absence, the text and whitespace nodes are joined into
 * textContent, and every child element is skipped. writeXml reproduces the flag only if it was
 * present, writes the text, and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FixedTextElementDuplicate extends ElementBase {
    // -1 when the attribute is absent, otherwise 1 for true and 0 for false
    private byte fixed;
    /**
     * Null until a text or whitespace node is read; writeXml then writes no text at all.
     */
    private String textContent;
    private static final NameIndex attributeNames =
            new NameIndex("text:fixed");

    @Override
    protected void readContent(XmlReader reader) {
        // Lets the loop recognise the end tag of this element.
        String startName = reader.getName();
        boolean skipped = false;
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        // After skip() the reader already sits on the next node, so read() is not called again,
        // even when that node is an end tag.
        while (skipped || reader.read()) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                // With no case besides default, each child element is skipped with its subtree, so
                // text nested in children is lost.
                switch (attributeNames.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        skipped = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), startName))
                break;
            // Text, whitespace and significant whitespace nodes (types 3, 13 and 14 in the
            // XmlNodeType numbering) are kept; every other node type is ignored.
            if (reader.getNodeType() != 3 && reader.getNodeType() != 13 && reader.getNodeType() != 14)
                continue;
            textContent = StringUtil.concat(textContent, reader.getValue());
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;
            boolean attributeRead = true;
            switch (attributeNames.indexOf(reader.getAttributeFullName())) {
                case 0:
                    // The byte from parseBoolean is stored directly; a later duplicate attribute
                    // wins.
                    this.fixed = parseBoolean(reader.getValue());
                    break;
                default:
                    attributeRead = false;
                    break;
            }
            if (attributeRead)
                continue;
            // Not matched by its full name: retry with the resolved name
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    this.fixed = parseBoolean(reader.getValue());
                    break;
            }
        }
        // Moves the reader from the attributes back to the element so isEmptyElement in
        // readContent checks the element.
        reader.moveToElement();
    }

    public FixedTextElementDuplicate(XmlReader reader) {
        readFrom(reader);
    }

    public FixedTextElementDuplicate() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks the attribute as absent until readAttributes sees it.
        this.fixed = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        if (fixed != -1) {
            // 1 is written as "true" and any other set value as "false".
            resolver.setAttributeValue("text:fixed", fixed == 1 ? "true" : "false");
        }
        if (textContent != null) {
            resolver.writeText(textContent);
        }
        resolver.endElement();
    }
}
