/*
 * Reads an enumerated val attribute into an int code through EnumConverter4 and writes it back
 * only when it differs from the code for "one". readContent reads the attributes, then skips every
 * child element up to the matching end tag. writeXml reopens the element and formats val through
 * EnumConverter4.format when it is needed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class EnumValueData extends ElementBase {

    private int value;

    /**
     * The code for "one", computed once when the class loads. It is both the value setDefaults
     * assigns and the value writeXml leaves out.
     */
    public static final int defaultValue = EnumConverter4.parse("one");

    private static final NameIndex elementNames = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // node type 1 is an element start, 15 an end element
        boolean skip = false;
        // Every child element is skipped, since the switch has only a default branch. After
        // skip(), the flag keeps read() from moving one node too far.
        while ((skip || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), name))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skip = true;
                }
            }
        }
    }

    /**
     * Each attribute is tried by local name, then by the name from getPrefixedName. Index 0 (val)
     * is parsed through EnumConverter4.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getAttributeName())) {
                boolean processed = true;
                switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                    case 0:
                        this.value = EnumConverter4.parse(reader.getAttributeValue());
                        break;
                    default:
                        processed = false;
                }
                if (!processed) {
                    switch (elementNames.indexOf(getPrefixedName(reader))) {
                        case 0:
                            this.value = EnumConverter4.parse(reader.getAttributeValue());
                            break;
                        default:
                    }
                }
            }
        }

        // Moves the reader from its last attribute back to the element before readContent checks
        // it.
        reader.moveToElement();
    }

    public EnumValueData(XmlReader reader) {
        this.readFrom(reader);
    }

    public EnumValueData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = defaultValue;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String space, RelationshipUriResolver rels, String name) {
        // For example, a value parsed from val="one" equals defaultValue, so the element is
        // written without val. Any other code is turned back into text with EnumConverter4.format.
        rels.addRelationship(space, name, (String)null);
        if (this.value != defaultValue)
            rels.setAttributeValue("val", EnumConverter4.format(this.value));
        rels.writeEndElement();
    }

    public final int getValue() {
        return this.value;
    }

    public abstract static class Setter extends ConversionBase {
    }

    public abstract static class Adder extends ConversionBase {
    }
}
