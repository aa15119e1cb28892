/*
 * Holds a postal-style address whose four text fields and geography type are read from XML
 * attributes and written back the same way. readContent first pulls the attributes in
 * readAttributes and then walks the element's children. Every child element is skipped, so only
 * attributes carry data. The shared childNames index maps attribute names to switch cases, tried
 * first by local name and then by the name resolveName returns. writeXml opens the element through
 * the resolver, adds the attributes and closes it with endElement.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Address extends BaseElement {
    private String countryRegion;
    private String adminDistrict1;
    private String adminDistrict2;
    private String postalCode;
    private int entityType;
    /**
     * Positions here are the case numbers in both readAttributes switches, from 0 countryRegion to
     * 4 entityType, so reordering the names would route values into the wrong fields.
     */
    private static final NameIndex childNames = new NameIndex("countryRegion", "adminDistrict1", "adminDistrict2", "postalCode", "entityType");

    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured before the attributes are read because the loop below stops at the
        // end tag carrying this same name.
        final String ROOT = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return; // no children
        }

        // Set after skipElement, which already leaves the reader on the following node, so the
        // next pass tests that node instead of moving past it with hasNextNode.
        boolean sibling = false;
        do {
            // InlineReadChildren
            while ((sibling || reader.hasNextNode()) &&
                    ((reader.getNodeType() != 15) || !(StringUtil.isEqual(reader.getName(), ROOT)))) { // 15: end element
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
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean goAhead = true;
            // The bare local name is tried first, and only when it matches nothing does the second
            // switch retry with resolveName's result. If an attribute appears twice, the later
            // value wins.
            switch (childNames.indexOf(reader.getAttributeLocalName())) {
                case 0:
                    countryRegion = reader.readAttributeValue();
                    break;
                case 1:
                    adminDistrict1 = reader.readAttributeValue();
                    break;
                case 2:
                    adminDistrict2 = reader.readAttributeValue();
                    break;
                case 3:
                    postalCode = reader.readAttributeValue();
                    break;
                case 4:
                    entityType = GeographyType.parse(reader.readAttributeValue());
                    break;
                default:
                    goAhead = false;
            }
            if (!goAhead) {
                switch (childNames.indexOf(resolveName(reader))) {
                    case 0:
                        countryRegion = reader.readAttributeValue();
                        break;
                    case 1:
                        adminDistrict1 = reader.readAttributeValue();
                        break;
                    case 2:
                        adminDistrict2 = reader.readAttributeValue();
                        break;
                    case 3:
                        postalCode = reader.readAttributeValue();
                        break;
                    case 4:
                        entityType = GeographyType.parse(reader.readAttributeValue());
                        break;
                    default:
                }
            }
        }
        // Returns the reader from the last attribute to the element, so isEmptyElement and the
        // child loop in readContent see the element itself.
        reader.moveToElement();
    }

    public Address(XmlReader reader) {
        readFrom(reader);
    }

    public Address() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Zero is the type that writeXml formats when no entityType attribute was read.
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

        // Text fields left null are omitted from the output, while entityType below is always
        // written.
        if (countryRegion != null) resolver.setAttributeValue("countryRegion", countryRegion);
        if (adminDistrict1 != null) resolver.setAttributeValue("adminDistrict1", adminDistrict1);
        if (adminDistrict2 != null) resolver.setAttributeValue("adminDistrict2", adminDistrict2);
        if (postalCode != null) resolver.setAttributeValue("postalCode", postalCode);
        resolver.setAttributeValue("entityType", GeographyType.format(entityType));

        resolver.endElement();
    }

    public abstract static class SetAddressFieldHandler extends ConversionBase {
    }

    public abstract static class AddAddressFieldHandler extends ConversionBase {
    }
}
