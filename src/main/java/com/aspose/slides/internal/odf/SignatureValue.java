/*
 * Reads and writes a simple element made of an optional Id attribute and a text value. readContent
 * stores Id through parseAttributes and then takes the element's text, and writeXml writes Id, the
 * text and the end tag in that order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class SignatureValue extends ElementBase {
    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }
    //SimpleElement

    private String id;
    private String value;

    private static final com.aspose.slides.internal.util.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.util.NameIndex(
            "Id"
    );

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        reader.getName();
        parseAttributes(reader);
        // For an empty element, value keeps what it had before, which on a newly read object is
        // null unless setDefaults or initialize assigned it.
        if (reader.isEmptyElement()) {
            return;
        }

        // read steps onto the node inside the element, and readValue takes that node's text; only
        // this one node's value is stored.
        reader.read();
        value = reader.readValue();
    }

    private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean known = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
            {
                case 0:
                    id = reader.readValue();
                    break;
                default:
                    known = false;
                    break;
            }
            if (!known) {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        id = reader.readValue();
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public SignatureValue(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public SignatureValue() {
        initialize();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        if (id != null) {
            resolver.setAttributeValue("Id", id);
        }
        // The text follows the optional Id attribute, because attributes have to be written before
        // element content.
        resolver.writeText(value);
        resolver.writeEndElement();
    }

    public final void setValue(String value)
    {
        this.value = value;
    }
}
