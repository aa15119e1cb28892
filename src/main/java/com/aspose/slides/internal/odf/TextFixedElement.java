/*
 * Reads and writes an element that carries a three-state text:fixed flag and text content.
 * readContent parses the attribute, then skips any child element and appends text and whitespace
 * nodes to textValue. writeXml writes the flag only when it was set, then the text, between
 * addRelationship and writeEndElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextFixedElement extends BaseElement {
    /**
     * Three states: -1 is unset and not written, 1 is written as "true", and any other value as
     * "false".
     */
    private byte fixed;
    /**
     * Built by appending each text-like node in order. It stays null when the element has no such
     * node, and then no text is written.
     */
    private String textValue;

    @Override
    protected void readContent(XmlReader reader) {
        // Saved first, so that only the end node with this local name closes the loop.
        String rootName = reader.getLocalName();
        parseAttributes(reader);

        // An empty element has no end node, so the loop would run into the parent's content.
        if (reader.isEmptyElement())
            return;

        boolean shouldSkipNextRead = false;

        // After a skip the reader already stands on the next node
        while ((shouldSkipNextRead && !reader.isEof()) || reader.read()) {
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), rootName))
                    break;
            }

            // Reset each pass, so only the node directly after a skip is handled without a read.
            shouldSkipNextRead = false;

            // Any child element is skipped whole. Text, whitespace and significant-whitespace
            // nodes, types 3, 13 and 14, are kept.
            if (reader.getNodeType() == 1) {
                int index = attributes.indexOf(reader.getLocalName());
                switch (index) {
                    default:
                        reader.skip();
                        shouldSkipNextRead = true;
                        break;
                }
            } else if ((reader.getNodeType() == 3) || (reader.getNodeType() == 13) || (reader.getNodeType() == 14))
                this.textValue = StringUtil.concat(textValue, reader.getValue());
        }
    }

    private static final NameIndex attributes = new NameIndex("text:fixed");

    private void parseAttributes(XmlReader reader) {
        // xmlns attributes are ignored. text:fixed is matched by its literal name, or else by the
        // name from resolveName.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String prefixedAttrName  = reader.getName();

            boolean shouldSkipNextRead = true;

            switch (attributes.indexOf(prefixedAttrName)) {
                case 0:
                     fixed = parseBoolean(reader.getValue());
                    break;
                // Default case will be handled in the next switch after reading atribute by specified namespace

                default:
                    shouldSkipNextRead = false;
                    break;
            }

            // A literal match ends the work for that attribute, so resolveName runs only for
            // unmatched names.
            if (shouldSkipNextRead)
                continue;

            String uri = resolveName(reader);

            switch (attributes.indexOf(uri)) {
                case 0:
                    fixed = parseBoolean(reader.getValue());
                    break;
                default:
                    break;
            }
        }

        // Returns the reader to the element so that readContent's isEmptyElement check and read
        // loop work from there.
        reader.moveToElement();
    }

    public TextFixedElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public TextFixedElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Starts unset, so that writeXml omits text:fixed until a value is parsed.
        fixed = (byte)-1;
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
        // Attributes must be set before writeString, which is why the flag comes ahead of the
        // text.
        if (this.fixed != -1)
            resolver.setAttributeValue("text:fixed", this.fixed == 1 ? "true" : "false");
        if (this.textValue != null)
            resolver.writeString(this.textValue);
        resolver.writeEndElement();
    }
}
