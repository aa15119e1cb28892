/*
 * Reads and writes an element whose only kept data is its text:name attribute. Child elements are
 * skipped up to the matching end tag. writeXml emits the name between addRelationship and close.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NamedReference extends BaseElement {
    /**
     * setDefaults does not touch it, and only readAttributes assigns it, so it stays null unless a
     * matching attribute was read.
     */
    private String name;
    private static final NameIndex attributeNames = new NameIndex("text:name");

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
                    // Every child element is passed over, since none is stored. skipNext keeps the
                    // node after the skipped subtree from being consumed twice.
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
            switch (attributeNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    name = reader.readAttributeValue();
                    break;
                default:
                    contains = false;
                    break;
            }
            // Fallback lookup through resolveName when the local name gives no match. The table
            // has one entry, so either path sets name, and anything else is ignored.
            if (!contains)
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        name = reader.readAttributeValue();
                        continue;
                }
        }
        // Puts the reader back on the element node, where readContent checks isEmptyElement and
        // starts the child walk.
        reader.moveToElement();
    }

    public NamedReference(XmlReader reader) {
        readFrom(reader);

    }

    public NamedReference() {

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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(prefix, elementName, null);
        // Written on every call, whatever name holds; no other attribute is emitted.
        resolver.setAttributeValue("text:name", name);
        resolver.close();
    }
}
