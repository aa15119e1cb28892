/*
 * Holds one entity reference taken from an XML element's entityType and entityId attributes and
 * writes it back as the same two attributes. Reading visits the attributes first, then scans the
 * element's content and discards every child, since no child name is recognised. The type is
 * stored as the int that GeographyType.parse returns and turned back into text with
 * GeographyType.format when writing.
 */
package com.aspose.slides.internal.odf;

public class EntityIdentityData extends BaseElement {
    private int entityType;
    private String entityId;

    /**
     * Indexes 0 and 1 here select the cases in readAttributes, so reordering these names would
     * swap which field each attribute fills.
     */
    private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("entityType", "entityId");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        // The element's name is taken before the attributes are visited, and readAttributes ends
        // on the element again, so the empty check and the end-tag match below both refer to this
        // element.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // reader.skip() already leaves the reader on the next node, so read() must not run again.
        // For siblings <a/><b/>, skipping a lands on b, and an extra read() would step past b
        // unseen.
        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while (((skipRead && !reader.isEof()) || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        // No case matches a child name here, so every child subtree is discarded
                        // and only the attributes carry data.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            // Each attribute is matched first by the name as written, then by the name resolveName
            // returns; one that misses both is ignored.
            boolean handled = true;
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    entityType = GeographyType.parse(reader.getValue());
                    break;
                case 1:
                    entityId = reader.getValue();
                    break;
                default:
                    handled = false;
                    break;
            }

            if (handled == false) {
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 0:
                        entityType = GeographyType.parse(reader.getValue());
                        break;
                    case 1:
                        entityId = reader.getValue();
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element so that readContent can test
        // isEmptyElement on the element itself.
        reader.moveToElement();
    }

    public EntityIdentityData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public EntityIdentityData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // When the entityType attribute is missing, this 0 stays in place, and writeXml still
        // emits it through GeographyType.format.
        entityType = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) {
        // Both attributes are set on every call, whether or not they were present in the input,
        // before endElement closes the output.
        resolver.addRelationship(prefix, localName, null);
        resolver.setAttributeValue("entityType", GeographyType.format(entityType));
        resolver.setAttributeValue("entityId", entityId);
        resolver.endElement();
    }

    public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public static abstract class SetDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

}
