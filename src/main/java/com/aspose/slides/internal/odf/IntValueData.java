/*
 * Reads an integer val attribute and writes it back out, with -1 standing for no value.
 * readContent reads the attributes, then skips every child element up to the element's own end
 * tag. writeXml reopens the element and writes val only when it is not -1.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueData extends ElementBase {

    /**
     * Holds the parsed val, or the -1 that setDefaults assigns.
     */
    private int value;

    private static final NameIndex elementNames = new NameIndex("val");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // node type 1 is an element start, 15 an end element
        boolean skip = false;
        // Any child element is discarded, since the switch has only a default branch. skip is set
        // so the loop test does not call read() after skip() has already advanced.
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
     * Each attribute is matched by its local name and, failing that, by the name from
     * getPrefixedName. Only val (index 0) is stored, through parseInt.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getAttributeName())) {
                boolean processed = true;
                switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                    case 0:
                        this.value = XmlNumberConverter.parseInt(reader.getAttributeValue());
                        break;
                    default:
                        processed = false;
                }
                if (!processed) {
                    switch (elementNames.indexOf(getPrefixedName(reader))) {
                        case 0:
                            this.value = XmlNumberConverter.parseInt(reader.getAttributeValue());
                            break;
                        default:
                    }
                }
            }
        }

        // Returns the reader from the attribute walk to the element itself.
        reader.moveToElement();
    }

    public IntValueData(XmlReader reader) {
        this.readFrom(reader);
    }

    public IntValueData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 is the marker that writeXml checks to leave val out.
        this.value = -1;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String space, RelationshipUriResolver rels, String name) {
        rels.addRelationship(space, name, (String)null);
        // For example, val="7" is written back as 7. val="-1" is read as -1 and then left out on
        // write, the same as a missing attribute.
        if (this.value != -1)
            rels.setAttributeValue("val", XmlNumberConverter.toString(this.value));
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
