/*
 * Holds one double read from the val attribute and writes it back as that attribute; child
 * elements carry nothing and are passed over.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DoubleValueElement extends ElementBase {
    private double value;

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
                // Only the default case exists; a child named val gets index 0, matches nothing,
                // and is walked into node by node rather than skipped.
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
        // Attributes are matched first on their local name and, if that fails, on the name
        // resolveName returns for the same attribute; namespace declarations with the xmlns prefix
        // are ignored.
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getAttributePrefix())) continue;
            boolean matched = true;
            switch (NAMES.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    value = parseDoubleValue(reader.getValue());
                    break;
                default:
                    matched = false;
            }

            if (!matched) {
                switch (NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        value = parseDoubleValue(reader.getValue());
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so the isEmptyElement
        // check and the child loop start from the element.
        reader.moveToElement();
    }

    public DoubleValueElement(XmlReader reader) {
        readFrom(reader);
    }

    public DoubleValueElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN stands for a value that was never read; an element without val keeps it.
        value = Double.NaN;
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
        // val is written every time, including when it still holds the NaN default.
        relNamespaces.setAttributeValue("val", XmlNumberConverter.formatDouble(value));
        relNamespaces.endElement();
    }
}
