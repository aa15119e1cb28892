/*
 * Holds one enumerated value that StringEnumConverter parses from a "val" attribute, with the
 * constant SINGLE as its default. Reading takes the attributes first, then skips all child content
 * up to this element's own closing node. Writing leaves val out when the value is SINGLE, so the
 * default is carried by the attribute's absence.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SingleValueElement extends BaseElement {
    private int value;
    /**
     * Computed once at class load by parsing the text "single". It serves both as the default and
     * as the one value writeXml leaves unwritten.
     */
    public static final int SINGLE = StringEnumConverter.parse("single");
    private static final NameIndex VALUE_KEYS = new NameIndex(new String[] { "val" });

    @Override
    protected void readContent(XmlReader reader)
    {
        // Recorded while the reader still stands on the element, before readAttributes moves it
        // onto attributes.
        String name = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        boolean isComplete = false;
        // after a skip the reader already stands on the next node
        while (isComplete && !reader.isEof() || reader.read()) {

            // Only a node of type 15 whose name matches the recorded name ends the loop; every
            // other node is passed over.
            if (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), name)) {

                isComplete = false;
                switch (reader.getNodeType()) {
                    case 1:
                        // There is no case branch, so each child element is skipped whatever its
                        // name.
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
                this.value = StringEnumConverter.parse(reader.getValue());
                break;
            default:
                done = false;
            }
            if (!done) {
                // retry with the resolved attribute name
                switch (VALUE_KEYS.indexOf(resolveName(reader))) {
                case 0:
                    this.value = StringEnumConverter.parse(reader.getValue());
                }
            }
        }
        // Moves back from the attributes to the element so readContent's isEmptyElement check
        // applies to the element.
        reader.moveToElement();
    }

    public SingleValueElement(XmlReader reader) {
        readFrom(reader);
    }

    public SingleValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = SINGLE;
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
        // Example: a value equal to SINGLE produces an element with no val attribute, while any
        // other value is formatted back to text by StringEnumConverter.
        if (this.value != SINGLE) resolver.setAttributeValue("val", StringEnumConverter.format(this.value));
        resolver.endElement();
    }
}
