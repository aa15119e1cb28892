/*
 * Holds one reference element whose only data is its r:id relationship id. readContent reads that
 * attribute and skips every child element. writeXml makes sure the r prefix is mapped to the
 * relationships namespace before it writes r:id.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * External reference element data.
 * <p>
 * Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExternalReferenceElementData
 */
public class ExternalReferenceElementData extends ElementBase {
    /**
     * Relationship id, read from and written to the {@code r:id} attribute.
     */
    private String relationshipId;
    /**
     * Holds only the qualified name r:id. readAttributes matches it against reader.getName(), so a
     * literal r prefix matches on the first try, and any other prefix is matched only through
     * resolveName.
     */
    private static final NameIndex ATTRIBUTE_NAMES;

    static {
        ATTRIBUTE_NAMES = new NameIndex(
                "r:id"
        );
    }

    @Override
    protected void readContent(XmlReader reader) {
        final String elementName = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean skipReading = false;
        // Node type 1 is an element start, 15 an element end.
        while ((skipReading && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipReading = false;
            if (reader.getNodeType() != 1)
                continue;
            // The table holds an attribute name and this switch has only a default, so every child
            // element is skipped.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    skipReading = true;
                    break;
            }
        }
    }

    private void readAttributes(XmlReader reader) {

        for (; reader.moveToNextAttribute(); ) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean known = true;

            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                case 0:
                    // Stored exactly as read, with no check. If the attribute is absent the field
                    // keeps its Java default of null, because setDefaults sets nothing.
                    this.relationshipId = reader.getValue();
                    break;

                default:
                    known = false;

                    break;
            }

            if (!known) {
                // The fallback lookup runs on the name from the inherited resolveName. A miss
                // here, in the default branch, leaves the attribute ignored.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        this.relationshipId = reader.getValue();
                        break;

                    default:

                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element, so isEmptyElement and the
        // loop in readContent work on the element.
        reader.moveToElement();
    }

    public ExternalReferenceElementData(XmlReader reader) {
        this.readFrom(reader);
    }

    public ExternalReferenceElementData() {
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
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);

        // If resolveUri returns null for the relationships namespace, a mapping from prefix r to
        // that namespace is added before r:id is set.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        resolver.setAttributeValue("r:id", this.relationshipId);
        resolver.writeEndElement();
    }

    /**
     * Empty abstract delegate type, used as the setter field type in
     * ExternalReferencesElementData.
     */
    public static abstract class ExternalReferenceSetter extends ConversionBase {
    }

    /**
     * Empty abstract delegate type, used as the adder field type in ExternalReferencesElementData.
     */
    public static abstract class ExternalReferenceAdder extends ConversionBase {
    }
}
