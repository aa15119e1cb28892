/*
 * Holds an element's num-format string, a three-state letter-sync flag and its text, and moves
 * them between XML and fields. Reading goes from readContent to readAttributes, which sets both
 * attribute fields and returns the reader to the element. Control then comes back to a loop that
 * drops every child element and gathers text nodes until the element's own closing node. writeXml
 * writes num-format only when it is non-null and the flag only when it is not -1, followed by any
 * gathered text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumberFormatDataElement extends ElementBase {
    /**
     * Null until an attribute sets it; null suppresses the attribute on write.
     */
    private java.lang.String numFormat;
    /**
     * -1 is unset; 1 writes "true", and any other parsed value writes "false".
     */
    private byte letterSync;
    private java.lang.String text;

    private static final NameIndex attributes;

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // No content follows an empty element, so returning here keeps the loop from reading into
        // the next sibling.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        // readDone is true only right after skip(), whose call already advanced the reader; that
        // node is then examined as it is instead of being passed by readNext.
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // With only a default case, any child element is skipped along with everything
                // inside it.
                switch (attributes.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // Text pieces are concatenated in order; with no text node the field stays null
                // and nothing is written.
                text = StringUtil.concat(text, reader.getValue());
            } else if (reader.getNodeType() == 15) {

                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // A namespace declaration named "xmlns" is ignored; other attributes reach the
            // lookups.
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;

            // The local-name lookup comes first; a miss sets processed to false so that the
            // resolved qualified name is tried next.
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
        // Returns the reader from the attributes to the element, which the isEmpty check in
        // readContent expects.
        reader.moveToElement();
    }

    public NumberFormatDataElement(XmlReader reader) {
        readFrom(reader);
    }

    public NumberFormatDataElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only the flag needs a sentinel; numFormat and text keep null as their unset value.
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
        // Attributes must be set after addRelationship and before writeText, and endElement ends
        // the element.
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
