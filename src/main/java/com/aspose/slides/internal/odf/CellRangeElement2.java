/*
 * Reads and writes one cell range address attribute on an element, using the same reading loop and
 * two-step attribute lookup as AnimationElement, and skips any child elements.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CellRangeElement2 extends ElementBase
{
    /**
     * Raw address text; when it is null, writeXml emits no attribute at all.
     */
    private String cellRangeAddress;
    private static final NameIndex ATTRIBUTE_NAMES;
    
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        String str = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean flag = false;
        // After a skip the reader already stands on the next node, so only read again at the end of the input
        while (flag && !xmlReader.isEof() || (xmlReader.read())) {
            flag = false;
            if (((xmlReader.getNodeType() == 15)) && (StringUtil.areEqual(xmlReader.getLocalName(), str))) {
                break;
            }
            if (xmlReader.getNodeType() != 1) {
                continue;
            }
            // No child names are handled, so every child element is skipped whole.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {}
            xmlReader.skip();
            flag = true;
        }
    }
    
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            boolean flag = true;
            // Only index 0 exists; any other name goes to the second lookup under its resolved
            // name and is otherwise dropped.
            switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName())) {
                case 0:
                    this.cellRangeAddress = xmlReader.getValue();
                    break;
                default:
                    flag = false;
            }
            // Unknown as written: try again with the resolved name
            if (!flag) {
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(xmlReader))) {
                    case 0:
                        this.cellRangeAddress = xmlReader.getValue();
                        break;
                }
            }
        }
        // Returns the reader to the element so that readContent's checks apply to the element, not
        // to its last attribute.
        xmlReader.moveToElement();
    }
    
    public CellRangeElement2(XmlReader xmlReader) {
        readFrom(xmlReader);
    }
    
    public CellRangeElement2() {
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
    public void writeXml(String prefix, RelationshipUriResolver writer, String ns) {
        writer.addRelationship(prefix, ns, null);
        if (this.cellRangeAddress != null) {
            writer.setAttributeValue("table:cell-range-address", this.cellRangeAddress);
        }
        writer.writeEndElement();
    }
    
    static {
        ATTRIBUTE_NAMES = new NameIndex(new String[] { "table:cell-range-address" });
    }
    
    /**
     * Empty abstract types extending ConversionBase; ChartAxisElement uses them as the types of
     * its categories delegate fields.
     */
    public abstract static class CellRangeAddDelegate extends ConversionBase
    {
    }
    
    public abstract static class CellRangeSetDelegate extends ConversionBase
    {
    }
}
