/*
 * Holds an element with an optional lang attribute and a val attribute, both kept as strings.
 * Reading takes the two attributes, then skips every child node up to the end tag of the same
 * name. Writing opens the element, adds lang only when it differs from the empty string, always
 * adds val, and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;

/**
 * Element with an optional lang attribute and a val attribute.
 */
public class LangValAltElement extends ElementBase {
    /**
     * setDefaults gives this the empty string, which is the value writeXml treats as absent.
     */
    private String lang;
    private String value;
    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        int skipped = 0;
        String name = reader.getName();
        readAttributes(reader);

        // With no content there is no end tag to look for, so the method stops after the
        // attributes.
        if (reader.isEmptyElement()) {
            return;
        }

        // after a skip the reader already stands on the next node
        while ((skipped != 0) || (reader.moveToNextNode())) {
            skipped = 0;
            if (reader.getNodeType() == 15) { // end element
                if (com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(),name)) {
                    return;
                }
            }
            else if (reader.getNodeType() == 1) { // element
                // lv_index lists attribute names only and the switch has no case, so every child
                // element goes to reader.skip().
                switch (lv_index.indexOf(reader.getName())) {
                    default:
                        // Skip unknown elements
                        reader.skip();
                        skipped = 1;
                        break;

                }

            }
        }

    }



    // Attributes
    private static final com.aspose.slides.internal.helpers.NameIndex lv_index = new com.aspose.slides.internal.helpers.NameIndex(
        new String[]
        {
            "lang",
            "val"

        });

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String attributeName;
        while (reader.moveToNextAttribute()) {
            attributeName = reader.getAttributeName();

            // Skips only an attribute named exactly xmlns; prefixed namespace declarations fall
            // through to the lookup and are then ignored.
            if ("xmlns".equals(attributeName)) {
                continue;
            }

            boolean attributeWasSet = true;

            // Local name first, then the name from resolveName with the same cases; index 0 is
            // lang, index 1 is val, and anything else changes no field.
            switch (lv_index.indexOf(reader.getAttributeLocalName())) {

                case 0:
                    lang = reader.getAttributeValue();

                    continue;

                case 1:
                    value = reader.getAttributeValue();

                    continue;

                default:
                    attributeWasSet = false;
                    break;
            }

            if (!attributeWasSet) {
                switch (lv_index.indexOf(resolveName(reader))) {

                    case 0:
                        lang = reader.getAttributeValue();

                        continue;

                    case 1:
                        value = reader.getAttributeValue();

                        continue;

                    default:
                        break;
                }

            }

        }
        // Puts the reader back on the element after the attribute scan, so readContent's
        // isEmptyElement test reads the element rather than an attribute.
        reader.moveToElement();
    }

    // Constructors

    public LangValAltElement(com.aspose.slides.ms.System.Xml.XmlReader encodedResource) {
        readFrom(encodedResource);

    }

    public LangValAltElement() {

        initialize();

    }

    // Default values

    @Override
    protected void setDefaults() {
        lang = "";
    }

    @Override
    protected void initDelegates() {}

    @Override
    protected void createChildren() {}

    // element writer

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        writer.addRelationship(ns, name, null);

        // Fill the structure

        if (!"".equals(lang)) {
            // Reached only when lang is not the empty string, so the default from setDefaults
            // leads to an element written without lang.
            writer.setAttributeValue("lang", lang);
        }

        // val has no such test and is set on every write.
        writer.setAttributeValue("val", value);

        writer.writeEndElement();
    }

    public abstract static class AddDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }

    public abstract static class SetDelegate extends com.aspose.slides.ms.System.Delegate
    {
    }
}
