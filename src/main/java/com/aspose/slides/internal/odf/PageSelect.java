/*
 * Reads an element's select-page and string-value attributes plus its text, and writes them back.
 * readContent runs readAttributes, which converts select-page with PageSelectConverter, keeps
 * string-value as given and returns the reader to the element. The loop that follows skips child
 * elements and gathers text until the matching closing node. writeXml always writes select-page
 * but writes string-value and text only when they are non-null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PageSelect extends ElementBase {
    /**
     * Holds the result of PageSelectConverter.parse; setDefaults gives it 0.
     */
    private int pageSelect;
    private String stringValue;
    private java.lang.String text;

    private static final NameIndex attributes;

    @Override
    protected void readContent(XmlReader reader) {
        java.lang.String qName = reader.getName();
        readAttributes(reader);
        // Returns early for an empty element, which has no closing node to look for.
        if (reader.isEmpty()) return;
        boolean readDone = false;
        // After skip() the next node is already current, so it is examined without calling
        // readNext again.
        for (; (readDone && !(reader.atEnd())) || reader.readNext(); ) {
            readDone = false;
            if (reader.getNodeType() == 1) {

                // The switch has only a default, so every child element is skipped.
                switch (attributes.indexOf(reader.getName())) {

                    default:
                        reader.skip();
                        readDone = true;
                        continue;
                }
            }
            if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14) {

                // Text pieces are joined in order; without any, text remains null.
                text = StringUtil.concat(text, reader.getValue());
            } else if (reader.getNodeType() == 15) {

                if (StringUtil.equalsNames(reader.getName(), qName)) break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        for (; reader.moveToNextAttribute(); ) {

            // Ignores only an attribute named exactly "xmlns".
            if ("xmlns".equals(reader.getAttributeName())) continue;

            boolean processed = true;

            // Local name first, then the resolved qualified name when that does not match.
            switch (attributes.indexOf(reader.getLocalName())) {

                case 0:
                    pageSelect = PageSelectConverter.parse(reader.getValue());
                    break;
                case 1:
                    stringValue = reader.getValue();
                    break;

                default:
                    processed = false;
                    break;
            }

            if (!processed) {

                switch (attributes.indexOf(resolveQualifiedName(reader))) {

                    case 0:
                        pageSelect = PageSelectConverter.parse(reader.getValue());
                        break;
                    case 1:
                        stringValue = reader.getValue();
                        break;

                    default:
                        break;
                }
            }

        }
        // Restores the reader to the element before readContent checks isEmpty.
        reader.moveToElement();
    }

    public PageSelect(XmlReader reader) {
        readFrom(reader);
    }

    public PageSelect() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        pageSelect = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String typeId, RelationshipUriResolver resolver, java.lang.String localName) {
        resolver.addRelationship(typeId, localName, null);
        // Written on every call, including the default 0, through PageSelectConverter.format.
        resolver.setAttributeValue("text:select-page", PageSelectConverter.format(pageSelect));
        if (stringValue != null) {
            resolver.setAttributeValue("text:string-value", stringValue);
        }

        if (text != null) {
            resolver.writeText(text);
        }
        resolver.endElement();
    }


    static {
        attributes = new NameIndex(new java.lang.String[]{"text:select-page", "text:string-value"});
    }
}
