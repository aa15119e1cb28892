/*
 * Holds an auto-numbering bullet as a number type and a starting number, filled either from the
 * attributes of an XML element or from defaults, and written back as attributes. Parsing reads the
 * type and startAt attributes, then walks and skips the element's children. Writing emits the type
 * every time and the start number only when it is not 1.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AutoNumberBullet extends ElementBase {
    private byte autoNumberType;
    private int startAt;
    /**
     * One name table serves two lookups. In readAttributes, index 0 is type and index 1 is
     * startAt; readContent also checks child element names against it.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("type", "startAt");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;
        {
            boolean unknown = false;
            // after a skipped element the reader already stands on the next node
            while ((unknown && !reader.isEof()) || reader.read()) {
                unknown = false;
                
                // Breaks only on a node of type 15 whose local name equals the element's own, that
                // is its closing tag; the double negation reduces to both tests holding.
                if (!((!(reader.getNodeType()== 15)) || (!StringUtil.areEqual(reader.getLocalName(), name)))) break;
                switch (reader.getNodeType()) {    
                    case 1:
                    // This switch has only a default branch, so every child element is skipped,
                    // even one named type or startAt.
                    switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {    
                        default:
                        reader.skip();
                        unknown = true;
                        break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations and are passed over
            // before any name lookup.
            if ("xmlns".equals(reader.getPrefix())) continue;
            boolean q = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {    
                case 0:
                autoNumberType = AutoNumberTypeConverter.fromString(reader.getValue());
                break;
                case 1:
                startAt = XmlNumberConverter.toInt32(reader.getValue());
                break;
                default:
                q = false;
                break;
            }
            if (!q) {
                // retry with the resolved attribute name
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {    
                    case 0:
                    autoNumberType = AutoNumberTypeConverter.fromString(reader.getValue());
                    break;
                    case 1:
                    startAt = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                }
            }
        }
        // Moves the reader back from the last attribute to the element, so that readContent's
        // isEmptyElement check and child walk start from the element node.
        reader.moveToElement();
    }

    public AutoNumberBullet(XmlReader reader) {
        readFrom(reader);
    }

    public AutoNumberBullet() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        autoNumberType = 3;
        startAt = 1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        resolver.setAttributeValue("type", AutoNumberTypeConverter.toXmlString(autoNumberType));
        // Omits startAt when it equals the default 1, so startAt="1" read from input is not
        // written back, while a value of 5 is written as startAt="5".
        if (startAt != 1) {
            resolver.setAttributeValue("startAt", XmlNumberConverter.toXmlString(startAt));
        }
        resolver.writeEndElement();
    }

    public final byte getAutoNumberType() {
        return autoNumberType;
    }

    public final void setAutoNumberType(byte value) {
        autoNumberType = value;
    }

    public final int getStartAt() {
        return startAt;
    }

    public final void setStartAt(int value) {
        startAt = value;
    }
}
