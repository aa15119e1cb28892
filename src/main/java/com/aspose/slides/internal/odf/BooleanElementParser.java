/*
 * Reads and writes an element whose only data is an integer carried in its val attribute,
 * converted from and to text by NumberWords. readContent takes the attributes first and then,
 * unless the element is empty, reads forward to the element's own closing tag, skipping any child
 * element whole. writeXml puts val out only when the value is nonzero.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BooleanElementParser extends ElementBase {
    private int value;
    private static final NameIndex attributeNames = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        int skipping = 0;
        while (skipping != 0 || reader.read()) {
            skipping = 0;
            // closing tag of this element
            if ((reader.getNodeType() == 15) &&
                    StringUtil.isSame(reader.getName(), elementName)) {
                break;
            }

            // child element
            if (reader.getNodeType() == 1) {
                // attributeNames holds only "val", and this switch has no case but default, so
                // every child element is skipped whatever its name, and none of them affects
                // value.
                switch (attributeNames.indexOf(reader.getName())) {
                    default: {
                        reader.skip();
                        skipping = 1;
                        break;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {

        while (reader.moveToNextAttribute()) {

            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            boolean isKnownAttr = true;
            switch (attributeNames.indexOf(reader.getLocalName())) {
                case 0: {
                    value = NumberWords.parse(reader.getAttributeValue());
                    break;
                }
                default: {
                    isKnownAttr = false;
                    break;
                }
            }

            // A local name other than "val" gets a second lookup through the inherited
            // resolveName, and a match there also sets value; any other attribute is ignored.
            if (!isKnownAttr) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0: {
                        value = NumberWords.parse(reader.getAttributeValue());
                        continue;
                    }
                }

                continue;
            }

        }

        // Returning to the element node matters because readContent next asks isEmptyElement and
        // reads on from the element, not from its last attribute.
        reader.moveToElement();
    }

    public BooleanElementParser(XmlReader reader) {
        readFrom(reader);
    }

    public BooleanElementParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        value = (int) 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementName) {
        uriResolver.addRelationship(prefix, elementName, null);
        // Zero, the value setDefaults assigns, is left out, so a zero value is written as the bare
        // element with no val attribute.
        if (value != (int) 0) {
            uriResolver.setAttributeValue("val", NumberWords.format(value));
        }

        uriResolver.writeEndElement();
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
