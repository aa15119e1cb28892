/*
 * Holds one category entry: a string type and an unsigned 32-bit pri value, both read from
 * attributes and written back as attributes. readContent reads the attributes, then skips every
 * child element up to the element's end tag. writeXml opens the element, sets type and pri, and
 * closes it. CategoriesData creates one instance for each cat child it meets.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CategoryData extends ElementBase {

    private String type;

    /**
     * Held in a long so the whole unsigned 32-bit range, 0 to 4294967295, fits.
     */
    private long priority;

    private static final NameIndex elementNames = new NameIndex("type", "pri");

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) return;
        // node type 1 is an element start, 15 an end element
        boolean skip = false;
        // No child name is handled here, so every child element is skipped. The skip flag stops
        // the loop from reading past the node that skip() already moved to.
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
     * Each attribute is matched first by its local name, then by the name from getPrefixedName.
     * Index 0 selects type and 1 selects pri, following the order of names in elementNames.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if (!"xmlns".equals(reader.getAttributeName())) {
                boolean processed = true;
                switch (elementNames.indexOf(reader.getAttributeLocalName())) {
                    case 0:
                        this.type = reader.getAttributeValue();
                        break;
                    case 1:
                        // The mask keeps only the low 32 bits. pri="-1" parses to -1 and is stored
                        // as 4294967295, and pri="4294967296" is stored as 0.
                        this.priority = XmlNumberConverter.parseLong(reader.getAttributeValue()) & 0xFFFFFFFFL;
                        break;
                    default:
                        processed = false;
                }
                if (!processed) {
                    switch (elementNames.indexOf(getPrefixedName(reader))) {
                        case 0:
                            this.type = reader.getAttributeValue();
                            break;
                        case 1:
                            this.priority = XmlNumberConverter.parseLong(reader.getAttributeValue()) & 0xFFFFFFFFL;
                        default:
                    }
                }
            }
        }

        // Puts the reader back on the element after the attribute walk, so the checks in
        // readContent see the element.
        reader.moveToElement();
    }

    public CategoryData(XmlReader reader) {
        this.readFrom(reader);
    }

    public CategoryData() {
        this.initialize();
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

    /**
     * Both attributes are always written, whether or not they were present when the element was
     * read. pri is formatted from the masked long.
     */
    @Override
    public void writeXml(String space, RelationshipUriResolver rels, String name) {
        rels.addRelationship(space, name, (String)null);
        rels.setAttributeValue("type", this.type);
        rels.setAttributeValue("pri", XmlNumberConverter.toString(this.priority));
        rels.writeEndElement();
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Empty abstract ConversionBase subtypes. CategoriesData subclasses them anonymously to supply
     * getDelegateId.
     */
    public abstract static class Setter extends ConversionBase {
    }

    public abstract static class Adder extends ConversionBase {
    }
}
