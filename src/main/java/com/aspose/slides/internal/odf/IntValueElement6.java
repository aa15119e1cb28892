/*
 * Reads and writes an element holding one int in a val attribute, converted by IntPoint.parse and
 * IntPoint.format. readContent reads the attribute, then skips each child element until the
 * element's own end tag. setDefaults assigns nothing, and writeXml has no default test, so val is
 * written for every value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElement6 extends BaseElement {
    /**
     * Filled only from the val attribute or through setValue.
     */
    private int value;

    @Override
    protected void readContent(XmlReader reader) {
        String startTag;
        startTag = reader.getLocalName();
        readAttributes(reader);
        // A self-closing element has no end tag for the loop to find, so reading stops here.
        if (reader.isEmptyElement()) {
            return;
        }
        boolean handled = false;
        // Following skip() the reader is already on the next node, so that node is examined again
        // without read(); the isEof test ends the loop when the input is used up.
        while (handled && !reader.isEof() || reader.read()) {
            // 15: end element, 1: start element
            if (reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), startTag)) {
                break;
            }
            handled = false;
            if (reader.getNodeType() == 1) {
                // No case matches a child name, so every child element is skipped; other node
                // types fall through to the next read.
                switch (attrTable.indexOf(reader.getLocalName())) {
                    default: {
                        reader.skip();
                        handled = true;
                        break;
                    }
                }
            }
        }
    }

    private static final NameIndex attrTable = new NameIndex("val");

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // xmlns-prefixed attributes only declare namespaces and are ignored.
            if (("xmlns").equals(reader.getPrefix())) {
                continue;
            }
            boolean wouldRead_value = true;
            switch (attrTable.indexOf(reader.getName())) {
                case 0: {
                    value = IntPoint.parse(reader.getValue());
                    break;
                }
                default: {
                    wouldRead_value = false;
                    break;
                }
            }
            // The name from resolveName is tried only after the raw name failed to match val.
            if (!wouldRead_value) {
                switch (attrTable.indexOf(resolveName(reader))) {
                    case 0: {
                        value = IntPoint.parse(reader.getValue());
                        break;
                    }
                }
            }
        }
        // Returns from the attribute to the element before readContent tests isEmptyElement.
        reader.moveToElement();
    }

    public IntValueElement6(XmlReader reader) {
        readFrom(reader);
    }

    public IntValueElement6() {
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String startTag) {
        writer.addRelationship(prefix, startTag, null);
        {
            // Always written, including when value is 0.
            String outString = IntPoint.format(value);
            writer.setAttributeValue("val", outString);
        }

        writer.writeEndElement();
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
