/*
 * Holds one integer taken from a val attribute and writes it back as w:val; child elements are
 * skipped on read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IdElement extends ElementBase {
    /**
     * Stays 0 when no matching attribute is read, because Java zeroes int fields; writeXml then
     * emits w:val="0".
     */
    private int value;

    /**
     * Position 0 is the only case label; a name is matched first as written and then through
     * resolveName.
     */
    private static final NameIndex attributeNames = new NameIndex(new String[]{
        "w_Val"
    });

    @Override
    protected void readContent(XmlReader reader) {
        String baseName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean readerContinue = false;
        // after a skip the reader already stands on the next node, so no read is needed
        while (((readerContinue) && (!reader.isEof())) || (reader.read())) {
            readerContinue = false;
            if (reader.getNodeType() == 1) {
                // With no case labels, every child element is skipped together with its subtree.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        readerContinue = true;
                        break;
                }
            } else {
                if ((reader.getNodeType() == 15) && (StringUtil.sameOrEqual(reader.getLocalName(), baseName)))
                    break;
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean isChecked = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    // XmlNumberConverter.toInt32 converts the text, so val="12" sets the field to
                    // 12. A second matching attribute overwrites the first.
                    value = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                default:
                    isChecked = false;
                    break;
            }
            if (isChecked)
                continue;
            // not matched directly: retry with the resolved attribute name
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    value = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                default:
                    break;
            }
        }
        // Returns to the element node before readContent checks isEmptyElement.
        reader.moveToElement();
    }

    public IdElement(XmlReader reader){
        readFrom(reader);
    }

    public IdElement() {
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        // Always written, even when nothing was read, since an int has no missing state.
        writer.setAttributeValue("w:val", XmlNumberConverter.int32ToString(value));
        writer.writeEndElement();
    }

    public static abstract class SetDelegate extends ConversionBase {
    }

    public static abstract class AddDelegate extends ConversionBase {
    }
}
