/*
 * Maps an element with a num-format string, a letter-sync flag and text content onto fields and
 * writes it back. readContent calls readAttributes to fill the two attribute fields and bring the
 * reader back to the element. It then loops over the content, skipping child elements whole and
 * appending text nodes, until it meets the closing node with the element's name. On output,
 * writeXml leaves out any attribute still at its unset value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberFormatElement2 extends ElementBase {
    private java.lang.String numFormat;
    /**
     * Holds -1 when unset; otherwise 1 is written as "true" and anything else as "false".
     */
    private byte letterSync;
    private java.lang.String text;

    private static final NameIndex attributes;

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // An empty element ends here, since it has no closing node for the loop below to find.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        // When skip() has just run, the reader is already on the following node, so readNext is
        // not called again; a false readNext ends the loop at the end of input.
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // The only case is default, so every nested element is skipped entirely.
                switch (attributes.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // All text pieces between the tags end up joined in one string; with none, text
                // stays null.
                text = StringUtil.concat(text, reader.getValue());
            } else if (reader.getNodeType() == 15) {

                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // Skips only the attribute named "xmlns"; each other attribute is matched below.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;

            // Tried by local name first; only on a miss is the qualified name from
            // resolveQualifiedName looked up.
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
        // The attribute walk leaves the reader on an attribute, so it is moved back to the element
        // before readContent continues.
        reader.moveToElement();
    }

    public NumberFormatElement2(XmlReader reader) {
        readFrom(reader);
    }

    public NumberFormatElement2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 keeps num-letter-sync out of the output until a value is read or set.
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
        // addRelationship starts the output, attributes and text follow, and endElement closes it.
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
