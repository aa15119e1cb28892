/*
 * Reads and writes an element with a number format string, a three-state letter-sync flag and text
 * content. readContent takes the attributes through parseAttributes, then collects text and
 * whitespace nodes into textValue and skips any nested element. writeXml puts back only the
 * attributes that were set, followed by the text, inside one addRelationship and writeEndElement
 * pair.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumFormatElement extends BaseElement {
    private String numFormat;
    /**
     * Three states: -1, set by setDefaults, means unset; 1 is written as "true"; any other value
     * is written as "false".
     */
    private byte letterSync;
    private String textValue;

    @Override
    protected void readContent(XmlReader reader) {
        String rootName = reader.getLocalName();
        parseAttributes(reader);

        // Returns early because an element like <x/> has no matching end node for the loop to stop
        // on.
        if (reader.isEmptyElement())
            return;

        boolean shouldSkipNextRead = false;

        // After a skip the reader already stands on the next node
        while ((shouldSkipNextRead && !reader.isEof()) || reader.read()) {
            if (reader.getNodeType() == 15) {
                if (StringUtil.areEqual(reader.getLocalName(), rootName))
                    break;
            }

            // Reset each pass, so that only the node right after a skipped subtree is handled
            // without a fresh read.
            shouldSkipNextRead = false;

            if (reader.getNodeType() == 1) {
                int index = attributes.indexOf(reader.getLocalName());
                switch (index) {
                    // No child element is recognised here. Each is skipped whole, and the reader
                    // is left on the next node.
                    default:
                        reader.skip();
                        shouldSkipNextRead = true;
                        break;
                }
            } else if ((reader.getNodeType() == 3) || (reader.getNodeType() == 13) || (reader.getNodeType() == 14))
                this.textValue = StringUtil.concat(textValue, reader.getValue());
        }
    }

    /**
     * Only indices 0 and 1 exist, so every other attribute name falls to the default branches.
     */
    private static final NameIndex attributes = new NameIndex("style:num-format", "style:num-letter-sync");

    private void parseAttributes(XmlReader reader) {
        // Attributes with the xmlns prefix are ignored. Others are tried by literal qualified name
        // first, then by the name from resolveName.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String prefixedAttrName  = reader.getName();

            boolean shouldSkipNextRead = true;

            switch (attributes.indexOf(prefixedAttrName)) {
                case 0:
                     numFormat = reader.getValue();
                    break;
                case 1:
                     letterSync = parseBoolean(reader.getValue());
                    break;
                // Default case will be handled in the next switch after reading atribute by specified namespace

                default:
                    shouldSkipNextRead = false;
                    break;
            }

            // Skips the resolveName lookup for attributes already matched by their literal name.
            if (shouldSkipNextRead)
                continue;

            String uri = resolveName(reader);

            switch (attributes.indexOf(uri)) {
                case 0:
                    numFormat = reader.getValue();
                    break;
                case 1:
                    letterSync = parseBoolean(reader.getValue());
                    break;
                default:
                    break;
            }
        }

        // Returns the reader to the element node so that readContent can test isEmptyElement and
        // read the content.
        reader.moveToElement();
    }

    public NumFormatElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public NumFormatElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        letterSync = (byte)-1;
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
        if (this.numFormat != null)
            resolver.setAttributeValue("style:num-format", this.numFormat);
        // Omitted while letterSync is still -1. For example, a value of 0 from parsing is written
        // as "false".
        if (this.letterSync != -1)
            resolver.setAttributeValue("style:num-letter-sync", this.letterSync == 1 ? "true" : "false");
        if (this.textValue != null)
            resolver.writeString(this.textValue);
        resolver.writeEndElement();
    }
}
