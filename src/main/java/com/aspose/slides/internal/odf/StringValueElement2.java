/*
 * Holds one string value, the w:val attribute. It reads the attribute, ignores any child elements,
 * and writes the attribute back before closing the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringValueElement2 extends ElementBase {

    /**
     * This handler class and the next two declare no members and are not used anywhere in this
     * class.
     */
    public abstract static class ElementStateHandler extends ConversionBase {
    }

    public abstract static class ElementDelegateHandler extends ConversionBase {
    }

    public abstract static class IdDelegateHandler extends ConversionBase {
    }

    /**
     * Looks up each non-xmlns attribute at position 0 of attributeNames, first by raw key and then
     * by the name from resolveName. A match fills value; any other attribute is ignored, and a
     * repeated one keeps the last value.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean unmatched = false;
                switch (attributeNames.indexOf(reader.getAttributeKey())) {
                    case 0: {
                        this.value = reader.getValue();
                        break;
                    }
                    default: {
                        unmatched = true;
                        break;
                    }
                }
                if (unmatched) {
                    switch (attributeNames.indexOf(this.resolveName(reader))) {
                        case 0: {
                            this.value = reader.getValue();
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                }
            }
        }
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
    public void writeXml(String prefix, RelationshipUriResolver xws, String namespaceUri) {
        xws.addRelationship(prefix, namespaceUri, null);
        {
            // w:val is required, so a null value is reported through DebugLog before being
            // written.
            DebugLog.assertConditionWithMessage(this.value != null, "Required property \"W_Val\" is uninitialized.");
            xws.setAttributeValue("w:val", this.value);
        }
        xws.endElement();
    }

    private String value;

    private static final NameIndex attributeNames = new NameIndex("w_Val");

    @Override
    protected void readContent(XmlReader xmlReader) {
        // The element name is kept so the loop stops at the matching end tag. A self-closing
        // element returns straight after its attributes are read.
        String qName = xmlReader.getLocalName();
        this.readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean flag = false;
        // Node type 1 starts a child element, 15 ends one; after a skipped child the reader already stands on the next node.
        while ((flag && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.sameOrEqual(xmlReader.getLocalName(), qName))) {
            flag = false;
            if ((xmlReader.getNodeType() == 1)) {
                // The lookup has no matching case, so every child element is skipped with its
                // subtree and only the attribute survives.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    default: {
                        xmlReader.skip();
                        flag = true;
                        break;
                    }
                }
            }
        }
    }

    public StringValueElement2(XmlReader xmlReader) {
        this.readFrom(xmlReader);
    }

    public StringValueElement2() {
        this.initialize();
    }
}
