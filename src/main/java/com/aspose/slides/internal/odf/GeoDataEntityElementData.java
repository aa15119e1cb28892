/*
 * Reads and writes a geographic entity element whose data is held entirely in three attributes: an
 * entity type parsed through GeographyType and two double coordinates. readContent calls
 * readAttributes to fill the fields, then skips every child element. writeXml emits the same three
 * attributes with no children. setDefaults supplies the values kept when an attribute is absent,
 * with NaN marking a coordinate that was not given.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoDataEntityElementData extends ElementBase {
    private int entityType;
    private double latitude;
    private double longitude;
    /**
     * One table serves the attribute lookups; the case numbers in readAttributes are positions in
     * this list, so reordering the names changes which field an attribute fills.
     */
    private static final NameIndex elementNames = new NameIndex(
            "entityType",
            "latitude",
            "longitude"
    );

    @Override
    protected void readContent(XmlReader r) {
        String name = r.getLocalName();
        readAttributes(r);
        // An empty element such as <x/> has no end tag, so entering the loop would read past it
        // into the parent's following nodes.
        if (r.isEmptyElement())
            return;
        boolean skipRead = false;
        // after a skip the reader already stands on the next node
        while (skipRead && !r.isEof() || r.read()) {
            skipRead = false;

            // node type 15: end element, 1: element
            if (r.getNodeType() == 15 && StringExtensions.areEqual(r.getLocalName(), name))
                break;
            if (r.getNodeType() != 1)
                continue;

            // No child name is recognised here, so every child subtree is skipped whole.
            switch (elementNames.indexOf(r.getLocalName())){
                default:
                    r.skip();
                    skipRead = true;
            }
        }
    }

    private void readAttributes(XmlReader r) {
        while (r.moveToNextAttribute()) {
            String attrName = r.getPrefix();
            // Prefixed namespace declarations such as xmlns:cx carry no data for this element and
            // are passed over.
            if ("xmlns".equals(attrName)) {
                continue;
            }

            boolean found = true;
            // getName gives the qualified name, so an unprefixed attribute like latitude="47.5"
            // matches here and sets latitude to 47.5, while a prefixed one falls through to the
            // second lookup.
            switch (elementNames.indexOf(r.getName())){
                case 0:
                    entityType = GeographyType.parse(r.getValue());
                    break;
                case 1:
                    latitude = parseDoubleValue(r.getValue());
                    break;
                case 2:
                    longitude = parseDoubleValue(r.getValue());
                    break;
                default:
                    found = false;
            }

            if (found)
                continue;

            // retry with the namespace-resolved name
            switch (elementNames.indexOf(resolveName(r))){
                case 0:
                    entityType = GeographyType.parse(r.getValue());
                    break;
                case 1:
                    latitude = parseDoubleValue(r.getValue());
                    break;
                case 2:
                    longitude = parseDoubleValue(r.getValue());
                    break;
            }
        }
        // Returns the reader from its last attribute to the element, which readContent's
        // isEmptyElement check relies on.
        r.moveToElement();
    }

    public GeoDataEntityElementData(XmlReader reader) {
        readFrom(reader);
    }

    public GeoDataEntityElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        entityType = 0;
        latitude = Double.NaN;
        longitude = Double.NaN;
    }

    @Override
    protected void initDelegates() {

    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver r, String name) {
        r.addRelationship(ns, name, null);

        // All three attributes are written unconditionally, in this fixed order, between opening
        // and closing the element.
        r.setAttributeValue("entityType", GeographyType.format(entityType));
        r.setAttributeValue("latitude", XmlNumberConverter.formatDouble(latitude));
        r.setAttributeValue("longitude", XmlNumberConverter.formatDouble(longitude));

        r.endElement();
    }

    public static abstract class GeoDataEntitySetter extends ConversionBase{
    }

    public static abstract class GeoDataEntityAdder extends ConversionBase{
    }
}
