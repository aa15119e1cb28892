/*
 * Holds one double read from the val attribute and writes it back as the element's only content.
 * The element has no child types, so readContent skips every child it meets. parseAttributes
 * matches val by its raw name first and otherwise by the name from resolveName.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ValueData2 extends BaseElement {
    /**
     * Defaults to NaN, and writeXml outputs whatever value it holds.
     */
    private double value;

    @Override
    protected void readContent(XmlReader reader) {
        String p = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean empty = false;
        // A skipped element already moved the reader on; node type 15 is the end of this element.
        while ((empty && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), p))) {
            empty = false;
            if (reader.getNodeType() == 1) {
                // ELEMENT_NAMES lists no child names, so every child element lands in default and
                // is skipped.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        empty = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean ps = true;
            // val is at index 0 because no child names come before it.
            switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                case 0:
                    value = parseDoubleValue(reader.getValue());
                    break;
                default:
                    ps = false;
                    break;
            }

            if (!ps) {
                switch (ELEMENT_NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        value = parseDoubleValue(reader.getValue());
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    public ValueData2(XmlReader reader) {
        readFrom(reader);
    }

    public ValueData2() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // When nothing assigns value, writeXml writes this NaN as the val text produced by
        // XmlConvert.
        value = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rels, String name) {
        rels.addRelationship(prefix, name, null);
        // val is written every time, with no default check, so the element always carries it.
        rels.setAttributeValue("val", XmlConvert.toString(value));
        rels.endElement();
    }

    /**
     * A single attribute name and no children, so index 0 is val.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            // Attributes:
            "val");
}
