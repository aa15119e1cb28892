/*
 * Stores a location given by latitude, longitude, entity name and geography type, read from
 * attributes, plus an optional address child element. readContent reads the attributes, then walks
 * the children, building an AddressElement for an address child and skipping everything else. One
 * childNames index serves both roles: entry 0 for the child element and entries 1 to 4 for
 * attributes. setDefaults marks the coordinates as NaN, and writeXml uses that marker to leave out
 * coordinates that were never set. Two handler fields receive anonymous objects in initDelegates
 * that only report fixed identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleUtils;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoLocation extends BaseElement {
    private double latitude;
    private double longitude;
    private String entityName;
    private int entityType;
    private AddressElement addressElement;
    private AddressElement.AddHandler addAddressHandler;
    private AddressElement.SetHandler setAddressHandler;
    /**
     * Index 0 matches only child elements in readContent. The attribute switches start at 1, so an
     * attribute named address is ignored.
     */
    private static final NameIndex childNames = new NameIndex("address", "latitude", "longitude", "entityName", "entityType");

    @Override
    protected void readContent(XmlReader reader) {
        final String ROOT = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return; // no children
        }

        // True only right after skipElement, which already moved the reader to the next node, so
        // that node is not passed over by hasNextNode.
        boolean sibling = false;
        do {
            // InlineReadChildren
            while ((sibling || reader.hasNextNode())
                    && (reader.getNodeType() != 15 // end element
                    || !StringUtil.isEqual(reader.getName(), ROOT))) {
                sibling = false;
                if (reader.getNodeType() == 1) { // element
                    // The prefix is stripped before lookup. For cx:address the colon sits at index
                    // 2 and substring(3) gives address. With no colon, indexOf returns -1 and
                    // substring(0) keeps the whole name.
                    switch (childNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                        case 0:
                            this.addressElement = new AddressElement(reader);
                            break;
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
            switch (childNames.indexOf(reader.getAttributeLocalName())) {
                case 1:
                    // parseDoubleValue is inherited from BaseElement, and a repeated attribute
                    // overwrites the earlier value.
                    latitude = parseDoubleValue(reader.readAttributeValue());
                    break;
                case 2:
                    longitude = parseDoubleValue(reader.readAttributeValue());
                    break;
                case 3:
                    entityName = reader.readAttributeValue();
                    break;
                case 4:
                    entityType = GeographyType.parse(reader.readAttributeValue());
                    break;
                default:
                    goAhead = false;
            }
            if (!goAhead) {
                switch (childNames.indexOf(resolveName(reader))) {
                    case 1:
                        latitude = parseDoubleValue(reader.readAttributeValue());
                        break;
                    case 2:
                        longitude = parseDoubleValue(reader.readAttributeValue());
                        break;
                    case 3:
                        entityName = reader.readAttributeValue();
                        break;
                    case 4:
                        entityType = GeographyType.parse(reader.readAttributeValue());
                        break;
                    default:
                }
            }
        }
        // Puts the reader back on the element, so the isEmptyElement check and the child loop
        // start from it.
        reader.moveToElement();
    }

    public GeoLocation(XmlReader reader) {
        readFrom(reader);
    }

    public GeoLocation() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN stands for a coordinate that was not read. writeXml omits it, so a missing latitude
        // stays missing on output.
        this.latitude = Double.NaN;
        this.longitude = Double.NaN;
        this.entityType = 0;
    }

    @Override
    protected void initDelegates() {
        addAddressHandler = new AddressElement.AddHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationElementData.AddAddressInternal()";
            }
        };
        setAddressHandler = new AddressElement.SetHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationElementData.SetAddressInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AddressElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        if (!DoubleUtils.isNaN(latitude)) resolver.setAttributeValue("latitude", XmlNumberConverter.formatDouble(latitude));
        if (!DoubleUtils.isNaN(longitude)) resolver.setAttributeValue("longitude", XmlNumberConverter.formatDouble(longitude));
        // entityName is passed even when null, while the two coordinates above are guarded.
        resolver.setAttributeValue("entityName", entityName);
        resolver.setAttributeValue("entityType", GeographyType.format(entityType));

        // The address child follows the attributes and is written only when one is present.
        if (addressElement != null) {
            addressElement.writeXml("cx", resolver, "address");
        }

        resolver.endElement();
    }
    public abstract static class SetAddressHandler extends ConversionBase {
    }
    public abstract static class AddAddressHandler extends ConversionBase {
    }
}
