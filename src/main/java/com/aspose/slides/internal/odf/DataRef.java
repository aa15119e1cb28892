/*
 * Holds one data reference (ref, name, sheet and relationship id, all kept as raw attribute
 * strings) read from an element's attributes and written back out. Child elements carry nothing
 * here: readContent skips every one of them. With no defaults set, each field stays null until its
 * attribute appears, and writeXml emits only non-null fields, declaring the relationships
 * namespace when the r:id attribute needs it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataRef extends ElementBase {
    public abstract static class AddDataRefDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AppendDataRefDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    private String reference;

    private String name;

    private String sheet;

    private String relationshipId;

    /**
     * Matched against getName(), the qualified name, so "r:id" matches directly only when the
     * attribute uses the r prefix; otherwise the alternate-name lookup is tried.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("ref", "name", "sheet", "r:id");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // The skip flag keeps the node reached by reader.skip() from being passed over by another
        // read(); the loop stops at the node of type 15 carrying this element's name.
        while (((skip && !reader.isEof()) || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skip = false;
            if (reader.getNodeType() == 1) {
                // No child name has a case, so every child element, even one named like an
                // attribute, is skipped whole.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    skip = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean processed = true;
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
            case 0:
                reference = reader.getValue();
                break;

            case 1:
                name = reader.getValue();
                break;

            case 2:
                sheet = reader.getValue();
                break;

            case 3:
                relationshipId = reader.getValue();
                break;

            default:
                processed = false;
            }
            if (!processed) // retry with the alternative attribute name
                {
                switch (ATTRIBUTE_NAMES.indexOf(getAlternateAttributeName(reader))) {
                case 0:
                    reference = reader.getValue();
                    break;

                case 1:
                    name = reader.getValue();
                    break;

                case 2:
                    sheet = reader.getValue();
                    break;

                case 3:
                    relationshipId = reader.getValue();
                    break;
                }
            }
        }

        // Moves back from the attribute to the element so readContent's empty-element check
        // applies to the element.
        reader.moveToElement();
    }

    public DataRef(XmlReader reader) {
        super();
        readFrom(reader);
    }

    public DataRef() {
        super();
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

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String parentPrefix) {
        uriResolver.addRelationship(prefix, parentPrefix, null);

        // Each attribute is written only when non-null, so a DataRef built with the no-argument
        // constructor writes a bare element.
        if (this.reference != null) {

            uriResolver.setAttributeValue("ref", this.reference);
        }

        if (this.name != null) {

            uriResolver.setAttributeValue("name", this.name);
        }

        if (this.sheet != null) {

            uriResolver.setAttributeValue("sheet", this.sheet);
        }

        if (this.relationshipId != null) {
            // If resolveUri returns null, no prefix is yet bound to the relationships namespace,
            // so xmlns:r is declared first; the attribute is then written under the literal r
            // prefix either way.
            String relationshipPrefix = uriResolver
                    .resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            if (relationshipPrefix == null) {
                uriResolver.addMappedRelationship("xmlns", "r", null,
                        "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            uriResolver.setAttributeValue("r:id", this.relationshipId);
        }
        uriResolver.endElement();
    }
}
