package com.aspose.slides.internal.odf;

public class GeoDataElementData extends BaseElement {
    private String entityName;
    private String entityId;
    /**
     * A bound that never appears as an attribute keeps the NaN set in setDefaults.
     */
    private double east;
    private double west;
    private double north;
    private double south;
    private GeoPolygonsElement geoPolygons;
    private CopyrightListData copyrights;
    private GeoPolygonsElement.AddDelegate addPolygonsDelegate;
    private GeoPolygonsElement.AppendDelegate setPolygonsDelegate;
    private CopyrightListData.ItemGetterBase addCopyrightsDelegate;
    private CopyrightListData.ItemSetterBase setCopyrightsDelegate;

    /**
     * A single index serves both the child names (0 and 1) and the attribute names (2 to 7).
     * readContent acts only on 0 and 1, and readAttributes only on 2 to 7.
     */
    private static final com.aspose.slides.internal.common.NameIndex attributeNames = new com.aspose.slides.internal.common.NameIndex("geoPolygons",
            "copyrights", "entityName", "entityId", "east", "west", "north", "south");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        // readAttributes ends by moving back to the element, so the empty-element test here
        // applies to this element and not to its last attribute.
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        // Set after reader.skip(), which already leaves the reader on the next node; testing the
        // flag keeps read() from passing over that node.
        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while (((skipRead && !reader.isEof()) || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        geoPolygons = new GeoPolygonsElement(reader);
                        break;
                    case 1:
                        copyrights = new CopyrightListData(reader);
                        break;
                    default:
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations, not data, so they are
            // passed over.
            if ("xmlns".equals(reader.getPrefix())) continue;

            boolean handled = true;
            // The first match uses the attribute's name as written. Names 0 and 1 fall to default
            // here because they are child names, not attributes.
            switch (attributeNames.indexOf(reader.getName())) {
                case 2:
                    entityName = reader.getValue();
                    break;
                case 3:
                    entityId = reader.getValue();
                    break;
                case 4:
                    east = parseDoubleValue(reader.getValue());
                    break;
                case 5:
                    west = parseDoubleValue(reader.getValue());
                    break;
                case 6:
                    north = parseDoubleValue(reader.getValue());
                    break;
                case 7:
                    south = parseDoubleValue(reader.getValue());
                    break;
                default:
                    handled = false;
                    break;
            }

            if (handled == false) {
                // When the name as written misses, the name from resolveName is tried with the
                // same cases. An attribute that misses both is ignored.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 2:
                        entityName = reader.getValue();
                        break;
                    case 3:
                        entityId = reader.getValue();
                        break;
                    case 4:
                        east = parseDoubleValue(reader.getValue());
                        break;
                    case 5:
                        west = parseDoubleValue(reader.getValue());
                        break;
                    case 6:
                        north = parseDoubleValue(reader.getValue());
                        break;
                    case 7:
                        south = parseDoubleValue(reader.getValue());
                        break;

                }
            }
        }

        // Ends on the element so that readContent's isEmptyElement check refers to the element
        // itself.
        reader.moveToElement();
    }

    public GeoDataElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public GeoDataElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN marks a bound that was not supplied, since 0 is a valid coordinate. For example,
        // with no east attribute in the input, east stays NaN.
        east = Double.NaN;
        west = Double.NaN;
        north = Double.NaN;
        south = Double.NaN;
    }

    @Override
    protected void initDelegates() {
        // The four anonymous objects built here each only return a fixed identifier string.
        addPolygonsDelegate = new GeoPolygonsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataElementData.AddGeoPolygonsInternal()";
            }
        };
        setPolygonsDelegate = new GeoPolygonsElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataElementData.SetGeoPolygonsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoPolygonsElementData)";
            }
        };
        addCopyrightsDelegate = new CopyrightListData.ItemGetterBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataElementData.AddCopyrightsInternal()";
            }
        };
        setCopyrightsDelegate = new CopyrightListData.ItemSetterBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataElementData.SetCopyrightsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_CopyrightsElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // All six attributes are set on every call; bounds still at their NaN default are passed
        // to toXmlString unchanged.
        resolver.setAttributeValue("entityName", entityName);
        resolver.setAttributeValue("entityId", entityId);
        resolver.setAttributeValue("east", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toXmlString(east));
        resolver.setAttributeValue("west", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toXmlString(west));
        resolver.setAttributeValue("north", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toXmlString(north));
        resolver.setAttributeValue("south", com.aspose.slides.ms.System.Xml.XmlNumberConverter.toXmlString(south));
        if (geoPolygons != null)
            geoPolygons.writeXml("cx", resolver, "geoPolygons");

        if (copyrights != null)
            copyrights.writeXml("cx", resolver, "copyrights");

        resolver.endElement();
    }

    public static abstract class AddDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public static abstract class SetDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

}
