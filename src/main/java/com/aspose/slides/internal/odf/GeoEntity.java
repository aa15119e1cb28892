/*
 * Describes a geographic entity by name, identifier and geography type, all carried as XML
 * attributes. readContent reads the attributes, then skips every child element until the closing
 * tag. readAttributes tries each attribute's local name against childNames and falls back to
 * resolveName's result when that matches nothing. writeXml writes all three attributes between
 * addRelationship and endElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoEntity extends BaseElement {
    private String entityName;
    private String entityId;
    private int entityType;
    /**
     * Index 0 is entityName, 1 is entityId and 2 is entityType in both attribute switches.
     */
    private static final NameIndex childNames = new NameIndex("entityName", "entityId", "entityType");

    @Override
    protected void readContent(XmlReader reader) {
        final String ROOT = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return; // no children
        }

        // Set after skipElement, so the next pass examines the node that call moved to instead of
        // calling hasNextNode again.
        boolean sibling = false;
        do {
            // InlineReadChildren
            while ((sibling || reader.hasNextNode())
                    && (reader.getNodeType() != 15 // end element
                    || !StringUtil.isEqual(reader.getName(), ROOT))) {
                sibling = false;
                if (reader.getNodeType() == 1) { // element
                    switch (childNames.indexOf(reader.getName())) {
                        default:
                            reader.skipElement();
                            sibling = true;
                    }
                }
            }
        } while (false);
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations such as xmlns:cx are not data and are passed over.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean goAhead = true;
            // When an attribute repeats, each read overwrites the field, so the last occurrence is
            // kept.
            switch (childNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    entityName = reader.readAttributeValue();
                    break;
                case 1:
                    entityId = reader.readAttributeValue();
                    break;
                case 2:
                    entityType = GeographyType.parse(reader.readAttributeValue());
                    break;
                default:
                    goAhead = false;
            }
            if (!goAhead) {
                switch (childNames.indexOf(resolveName(reader))) {
                    case 0:
                        entityName = reader.readAttributeValue();
                        break;
                    case 1:
                        entityId = reader.readAttributeValue();
                        break;
                    case 2:
                        entityType = GeographyType.parse(reader.readAttributeValue());
                        break;
                    default:
                }
            }
        }
        // Moves the reader back from the attributes to the element, so readContent's
        // isEmptyElement test applies to the element.
        reader.moveToElement();
    }

    public GeoEntity(XmlReader reader) {
        readFrom(reader);
    }

    public GeoEntity() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Type zero is what writeXml formats when the entityType attribute is missing.
        this.entityType = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // Unlike entityType, which always has a value, these two strings are passed as read,
        // including null when the attribute was absent.
        resolver.setAttributeValue("entityName", entityName);
        resolver.setAttributeValue("entityId", entityId);

        resolver.setAttributeValue("entityType", GeographyType.format(entityType));


        resolver.endElement();
    }

    public abstract static class SetEntityHandler extends ConversionBase {
    }

    public abstract static class AddEntityHandler extends ConversionBase {
    }
}
