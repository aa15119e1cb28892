/*
 * Holds a style name and four tri-state display flags for a table, read from attributes and
 * written back only where set. Each flag is a byte in which -1 means unset, 1 means on, and any
 * other value is written as off. readContent reads the attributes and skips all children; the
 * public setters let other code change flags before writeXml runs. A name or flag left unset
 * produces no attribute.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TableStyleInfoElementData extends ElementBase {
    /**
     * Null unless the name attribute was read; null leaves the attribute out of the output.
     */
    private String name;

    /**
     * Tri-state byte from parseBoolean or a setter; -1 keeps the attribute out of the output, and
     * the three fields below follow the same rule.
     */
    private byte showFirstColumn;

    private byte showLastColumn;

    private byte showRowStripes;

    private byte showColumnStripes;

    @Override
    protected void readContent(XmlReader reader) {
        String baseName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Becomes true after skip(), which already moves past the child; the next pass then uses
        // the current node rather than reading again.
        boolean needRead = false;
        // Node type 15 is the end element, 1 is a start element.
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), baseName))) {
            needRead = false;
            if (reader.getNodeType() != 1) {
                continue;
            }
            // No child element is recognised here, so every one is skipped whole.
            switch(attributeNames.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    needRead = true;
                    break;
            }
        }
    }

    /**
     * Recognises name and the four show flags; xmlns declarations and unknown attributes change
     * nothing.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean result = true;
            switch (attributeNames.indexOf(reader.getName())) {
            case 0:
                name = reader.getValue();
                break;
            case 1:
                showFirstColumn = parseBoolean(reader.getValue());
                break;
            case 2:
                showLastColumn = parseBoolean(reader.getValue());
                break;
            case 3:
                showRowStripes = parseBoolean(reader.getValue());
                break;
            case 4:
                showColumnStripes = parseBoolean(reader.getValue());
                break;
            default:
                result = false;
                break;
            }

            // A qualified name not found in the table gets a second match on the name resolveName
            // returns.
            if (!result) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                case 0:
                    name = reader.getValue();
                    break;
                case 1:
                    showFirstColumn = parseBoolean(reader.getValue());
                    break;
                case 2:
                    showLastColumn = parseBoolean(reader.getValue());
                    break;
                case 3:
                    showRowStripes = parseBoolean(reader.getValue());
                    break;
                case 4:
                    showColumnStripes = parseBoolean(reader.getValue());
                    break;
                }
            }
        }

        // Brings the reader back from the attributes to the element for readContent's
        // isEmptyElement check.
        reader.moveToElement();
    }

    public TableStyleInfoElementData(XmlReader reader) {
        readFrom(reader);
    }

    public TableStyleInfoElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks an unset flag
        showFirstColumn = (byte)-1;
        showLastColumn = (byte)-1;
        showRowStripes = (byte)-1;
        showColumnStripes = (byte)-1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String shortName) {
        uriResolver.addRelationship(prefix, shortName, null);

        if (name != null) 
            uriResolver.setAttributeValue("name", name);

        // Only 1 writes 1; any other set value, such as 0 or 2, writes 0, and -1 writes nothing.
        if (showFirstColumn != (byte)-1) 
            uriResolver.setAttributeValue("showFirstColumn", showFirstColumn == 1 ? "1" : "0");

        if (showLastColumn != (byte)-1) 
            uriResolver.setAttributeValue("showLastColumn", showLastColumn == 1 ? "1" : "0");

        if (showRowStripes != (byte)-1) 
            uriResolver.setAttributeValue("showRowStripes", showRowStripes == 1 ? "1" : "0");

        if (showColumnStripes != (byte)-1) 
            uriResolver.setAttributeValue("showColumnStripes", showColumnStripes == 1 ? "1" : "0");

        uriResolver.endElement();
    }

    public abstract static class TableStyleInfoAddDelegate extends ConversionBase {
    }

    public abstract static class TableStyleInfoSetDelegate extends ConversionBase {
        public abstract void apply(TableStyleInfoElementData element);
    }

    /**
     * Accepts any byte: -1 clears the flag so writeXml omits it, 1 turns it on and anything else
     * turns it off; the other three setters behave alike.
     */
    public final void setShowFirstColumn(byte elemValue) {
        showFirstColumn = elemValue;
    }

    public final void setShowLastColumn(byte elemValue) {
        showLastColumn = elemValue;
    }

    public final void setShowRowStripes(byte elemValue) {
        showRowStripes = elemValue;
    }

    public final void setShowColumnStripes(byte elemValue) {
        showColumnStripes = elemValue;
    }

    /**
     * Positions 0 to 4 map to name and the four flags in both switches of readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("name", "showFirstColumn", "showLastColumn", "showRowStripes", "showColumnStripes");

}
