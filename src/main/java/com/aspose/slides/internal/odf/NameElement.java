/*
 * Holds the text of the val attribute of an element and writes it back unchanged as val; child
 * elements carry nothing and are passed over.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NameElement extends ElementBase {
    /**
     * Stays null when no val attribute was read, because setDefaults assigns nothing.
     */
    private String value;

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
                // A child named val gets index 0, has no case, and is walked into node by node
                // rather than skipped.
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
            if ("xmlns".equals(reader.getAttributePrefix())) continue;
            boolean matched = true;
            switch (NAMES.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    // The attribute text is stored as is, with no trimming or conversion.
                    value = reader.getValue();
                    break;
                default:
                    matched = false;
            }

            if (!matched) {
                // This is the fallback: when the local name is not val, the name returned by
                // resolveName is matched instead.
                switch (NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        value = reader.getValue();
                        break;
                }
            }
        }
        // Puts the reader back on the element so the emptiness check in readContent sees the
        // element, not the last attribute.
        reader.moveToElement();
    }

    public NameElement(XmlReader reader) {
        readFrom(reader);
    }

    public NameElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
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
        // The stored string is written unchanged, so writing returns exactly the text that was
        // read.
        relNamespaces.setAttributeValue("val", value);
        relNamespaces.endElement();
    }
}
