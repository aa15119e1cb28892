/*
 * Reads and writes an element carrying a num-format value, a letter-sync flag and text content.
 * readContent hands off to readAttributes, which fills the attribute fields and moves the reader
 * back to the element, and then scans the content. Child elements are skipped whole, and text
 * nodes are collected until the matching closing node appears. writeXml outputs an attribute only
 * when its field is set, a null string or a -1 flag counting as unset, and writes the text last.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberFormatListElement extends ElementBase {
    private java.lang.String numFormat;
    /**
     * Three-state: -1 for unset, 1 for true, any other value written as false.
     */
    private byte letterSync;
    private java.lang.String text;

    private static final NameIndex attributes;

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // Stops at an empty element, which has no content and no closing node.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        // readDone carries the "already advanced by skip()" state into the loop test, so the node
        // after a skipped child is not passed over.
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // No cases beyond default exist, so child elements are never kept.
                switch (attributes.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // Each text piece is added to the end of what came before; text is null when none
                // occurs.
                text = StringUtil.concat(text, reader.getValue());
            } else if (reader.getNodeType() == 15) {

                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // Passes over the attribute named "xmlns"; all others are looked up.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;

            // Local-name match first; if that fails, resolveQualifiedName supplies a second name
            // to match.
            switch (attributes.indexOf(reader.getLocalName())) {

                case 0:
                    numFormat = reader.getValue();
                    break;
                case 1:
                    letterSync = parseBoolean(reader.getValue());
                    break;

                default:
                    processed = false;
                    break;
            }

            if (!processed) {

                switch (attributes.indexOf(resolveQualifiedName(reader))) {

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

        }
        // Returning to the element lets readContent test isEmpty on the element and not on an
        // attribute.
        reader.moveToElement();
    }

    public NumberFormatListElement(XmlReader reader) {
        readFrom(reader);
    }

    public NumberFormatListElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only the flag gets a default; -1 means it is left out on write.
        letterSync = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String typeId, RelationshipUriResolver resolver, java.lang.String localName) {
        // Order matters: addRelationship, then attributes, then text, then endElement.
        resolver.addRelationship(typeId, localName, null);
        if (numFormat != null) {
            resolver.setAttributeValue("style:num-format", numFormat);
        }
        if (letterSync != -1) {
            resolver.setAttributeValue("style:num-letter-sync", letterSync == 1 ? "true" : "false");
        }

        if (text != null) {
            resolver.writeText(text);
        }
        resolver.endElement();
    }


    static {
        attributes = new NameIndex(new java.lang.String[]{"style:num-format", "style:num-letter-sync"});
    }
}
