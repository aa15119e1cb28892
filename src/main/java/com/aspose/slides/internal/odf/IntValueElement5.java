/*
 * Holds one int taken from the val attribute of an element and writes it back as that attribute,
 * using ValueConverter2 for conversion to and from text. Any child element is passed over, so only
 * the attribute carries data.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElement5 extends ElementBase {
    private int value;

    private static final NameIndex NAMES = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader) {
        String ownerName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // after skip() the reader already stands on the next node, so no read is needed then
        boolean advance = false;
        // node type 15 is an end element, 1 is an element
        while ((advance && !reader.isEof() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getName(), ownerName))) {
            advance = false;
            if (reader.getNodeType() == 1) {
                // A child named val gets index 0, has no case, and is read through node by node
                // instead of being skipped.
                switch (NAMES.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        advance = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are ignored; other attributes are tried on their local name
            // first and then on the name resolveName gives.
            if ("xmlns".equals(reader.getAttributePrefix())) continue;
            boolean matched = true;
            switch (NAMES.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    // Reading and writing both go through ValueConverter2, so a change to how the
                    // text maps to the int must be made in parse and format together.
                    value = ValueConverter2.parse(reader.getValue());
                    break;
                default:
                    matched = false;
            }

            if (!matched) {
                switch (NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        value = ValueConverter2.parse(reader.getValue());
                        break;
                }
            }
        }
        reader.moveToElement();
    }

    public IntValueElement5(XmlReader reader) {
        readFrom(reader);
    }

    public IntValueElement5() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // 0 is kept when no val attribute is present, and it is then written back like any read
        // value.
        value = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String localPrefix, RelationshipUriResolver relNamespaces, String elementName) {
        relNamespaces.addRelationship(localPrefix, elementName, null);
        relNamespaces.setAttributeValue("val", ValueConverter2.format(value));
        relNamespaces.endElement();
    }
}
