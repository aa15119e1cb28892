/*
 * Reads one boolean from an element's val attribute and writes it back out. readContent reads the
 * attributes through readAttributes, then consumes any child content up to the element's own end
 * tag. writeXml opens the element again and adds val only when the value is true.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BoolValueData extends ElementBase {

    /**
     * Stays false unless a val attribute parses to true, and setDefaults resets it to false.
     */
    private boolean value;

    private static final NameIndex elementNames = new NameIndex("val");

    /**
     * The local name is taken before the attributes are visited so the loop can spot the matching
     * end tag. The switch has only a default branch, so every child element is skipped, even one
     * named val. Setting skip to true stops the loop test from calling read(), because skip() has
     * already moved past the subtree.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // node type 1 is an element start, 15 an end element
        boolean skip = false;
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
     * Each attribute is tried by its local name, then by the name getPrefixedName builds. An
     * attribute named exactly xmlns is passed over.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getAttributeName())) {
                boolean processed = true;
                switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                    case 0:
                        this.value = XmlNumberConverter.parseBool(reader.getAttributeValue());
                        break;
                    default:
                        processed = false;
                }
                if (!processed) {
                    switch (elementNames.indexOf(getPrefixedName(reader))) {
                        case 0:
                            this.value = XmlNumberConverter.parseBool(reader.getAttributeValue());
                            break;
                        default:
                    }
                }
            }
        }

        // This returns the reader from the last attribute to the element, so the isEmptyElement
        // check and the end-tag loop see the element itself.
        reader.moveToElement();
    }

    public BoolValueData(XmlReader reader) {
        this.readFrom(reader);
    }

    public BoolValueData() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.value = false;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    /**
     * val is written only when the value is true, so it always comes out as 1. A false value
     * leaves the attribute out.
     */
    @Override
    public void writeXml(String space, RelationshipUriResolver rels, String name) {
        rels.addRelationship(space, name, (String)null);
        if (this.value)
            rels.setAttributeValue("val", this.value ? "1" : "0");
        rels.writeEndElement();
    }

    public final boolean getValue() {
        return this.value;
    }

    public abstract static class Setter extends ConversionBase {
    }

    public abstract static class Adder extends ConversionBase {
    }
}
