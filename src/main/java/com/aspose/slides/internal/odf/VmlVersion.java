/*
 * Reads and writes an element whose single data item is the o:v attribute, kept as a string. Child
 * elements are skipped on reading and none are written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class VmlVersion extends ElementBase {
    /**
     * Null until an o:v attribute is read; writeXml passes it on as it is.
     */
    private String value;

    public VmlVersion(XmlReader reader) {
        readFrom(reader);
    }

    public VmlVersion() {
        initialize();
    }

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an element end
        boolean hasRead = false;
        while ((hasRead && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringHelper.equals(reader.getName(),
                parentName))) {
            hasRead = false;
            switch (reader.getNodeType()) {
                case 1: {
                    // Every child is skipped: the lookup by qualified name has only a default
                    // case.
                    int index = knownAttributes.indexOf(reader.getName());
                    switch (index) {
                        default: {
                            reader.skip();
                            hasRead = true;
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    private static final NameIndex knownAttributes = new NameIndex(

            "o:v"); // 0

    private static final int kValue = 0;

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {

            if ("xmlns".equals(reader.getAttributePrefix())) continue;

            boolean matched = true;
            switch (knownAttributes.indexOf(reader.getAttributeName())) {
                case kValue:
                    value = reader.getValue();
                    break;
                default:
                    matched = false;
                    break;
            }
            if (!matched) {
                // The name given by resolveName is tried when the raw name is not o:v.
                switch (knownAttributes.indexOf(resolveName(reader))) {
                    case kValue:
                        value = reader.getValue();
                        break;
                }
            }
        }
        // Returns to the element node so readContent can test isEmptyElement.
        reader.moveToElement();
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        // Written whether or not o:v was read.
        writer.setAttributeValue("o:v", value);
        writer.endElement();
    }
}
