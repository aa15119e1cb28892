/*
 * Holds three string attributes, prefixMappings, xpath and storeItemID, read from one element and
 * written back. Any child elements are skipped on read. parseAttributes fills the fields,
 * readContent only walks past the children to the matching end tag, and writeXml emits the
 * attributes with prefixMappings optional and the other two required.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataBindingElement extends ElementBase {
    private String prefixMappings;
    private String xpath;
    private String storeItemId;

    /**
     * Qualified attribute names with the w: prefix; their positions 0–2 are the case labels in
     * parseAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex(new String[]{
        "w:prefixMappings",
        "w:xpath",
        "w:storeItemID"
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
                // The switch has only a default, so every child element is skipped with its
                // subtree and nothing of the content is stored.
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
            // The first lookup uses the name as written; a miss retries with resolveName's result,
            // and an attribute matching neither is ignored. A repeated attribute overwrites the
            // earlier value.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    prefixMappings = reader.getValue();
                    break;
                case 1:
                    xpath = reader.getValue();
                    break;
                case 2:
                    storeItemId = reader.getValue();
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
                    prefixMappings = reader.getValue();
                    break;
                case 1:
                    xpath = reader.getValue();
                    break;
                case 2:
                    storeItemId = reader.getValue();
                    break;
                default:
                    break;
            }
        }
        // Returns to the element node so that readContent's isEmptyElement and read() act on the
        // element, not on its last attribute.
        reader.moveToElement();
    }

    public DataBindingElement(XmlReader reader){
        readFrom(reader);
    }

    public DataBindingElement() {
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
        // Omitted when null, unlike xpath and storeItemID, whose null values are reported by the
        // debug assertions and then passed on to the writer.
        if (prefixMappings != null)
            writer.setAttributeValue("w:prefixMappings", prefixMappings);
        DebugLog.assertConditionWithMessage(xpath != null, "Required property \"W_Xpath\" is uninitialized.");
        writer.setAttributeValue("w:xpath", xpath);
        DebugLog.assertConditionWithMessage(storeItemId != null, "Required property \"W_StoreItemID\" is uninitialized.");
        writer.setAttributeValue("w:storeItemID", storeItemId);
        writer.writeEndElement();
    }
}
