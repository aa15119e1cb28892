/*
 * Holds one integer taken from the "val" attribute of an XML element and written back out the same
 * way. readContent first records the element's name and lets readAttributes fill the value. It
 * then reads past any child content until it reaches the closing node for that element. writeXml
 * writes the element again, formatting the value through IntEnumConverter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElement extends BaseElement {
    private int value;
    /**
     * Lookup table for both attribute and child names; "val" sits at index 0, the case number used
     * in readAttributes.
     */
    private static final NameIndex VALUE_KEYS = new NameIndex(new String[] { "val" });

    @Override
    protected void readContent(XmlReader reader)
    {
        // The name is captured before readAttributes moves the reader onto attributes, so the end
        // test below compares against the element's own name.
        String name = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean isComplete = false;
        // after a skip the reader already stands on the next node
        while (isComplete && !reader.isEof() || reader.read()) {

            // The loop stops only on a node of type 15 that carries this element's name. Any other
            // node, including a type 15 node from a nested element, is read past.
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), name)) {

                isComplete = false;
                switch (reader.getNodeType()) {
                case 1:
                    // This switch has no case, so every child element is skipped whole, even one
                    // named val.
                    switch (VALUE_KEYS.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        isComplete = true;
                    }
                    break;
                default:
                }
            }
            else { break; }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean done = true;
            switch (VALUE_KEYS.indexOf(reader.getLocalName())) {
            case 0:
                // A repeated val attribute overwrites the earlier one, since each match assigns
                // again.
                this.value = IntEnumConverter.parse(reader.getValue());
                break;
            default:
                done = false;
            }
            if (!done) {
                // retry with the resolved attribute name
                switch (VALUE_KEYS.indexOf(resolveName(reader))) {
                case 0:
                    this.value = IntEnumConverter.parse(reader.getValue());
                }
            }
        }
        // Returns the reader from the last attribute to the element itself, so the isEmptyElement
        // check in readContent tests the element.
        reader.moveToElement();
    }

    public IntValueElement(XmlReader reader) {
        readFrom(reader);
    }

    public IntValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = 0;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver resolver, String name)
    {
        resolver.addRelationship(ns, name, null);
        // The value is always written, even when it equals 0, the value setDefaults assigns.
        resolver.setAttributeValue("val", IntEnumConverter.format(this.value));
        resolver.endElement();
    }
}
