/*
 * Parses a clear element's XML into at most four optional query-result children and writes them
 * back out. Reading walks the direct child start elements, hands each recognised one to the
 * matching child type's constructor along with the reader, and skips anything else. Writing emits
 * whichever of the four fields are non-null, in a fixed order. Attributes play no part in either
 * direction, and the eight delegate fields set up in initDelegates are not consulted by
 * readContent or writeXml.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ClearElementData extends BaseElement {
    /**
     * Each of these four fields stays null until a matching child element is read, and a null
     * field is left out on write.
     */
    private GeoLocationQueryResultsElement geoLocationResults;
    private GeoDataEntityQueryResultsElementData geoDataEntityResults;
    private GeoDataPointToEntityQueryResults geoDataPointResults;
    private GeoChildEntitiesQueryResultsData geoChildEntitiesResults;

    /**
     * Position in this index is the switch case in readContent: 0 location, 1 entity, 2
     * point-to-entity, 3 child entities.
     */
    private static final NameIndex TAG_MAP = new NameIndex(
        "geoLocationQueryResults",
        "geoDataEntityQueryResults",
        "geoDataPointToEntityQueryResults",
        "geoChildEntitiesQueryResults"
    );

    @Override
    protected void readContent(XmlReader reader) {
        // The name is captured first so the loop below can recognise this element's own end tag;
        // end tags of nested elements with other names do not stop it.
        String elementName = reader.getLocalName();
        parseAttributes(reader);

        // A self-closing element has no children and no end tag, so reading stops here with the
        // reader still on the start element.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean emptyRequired = false;

        // After a skip the reader already stands on the next node, so it is only read again at the end of input.
        // Node type 15 is an end element, 1 a start element.
        while ((emptyRequired && !reader.isEof() || reader.read())
            && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            // Cleared at once so only the pass straight after a skip avoids read(); every later
            // pass advances the reader again.
            emptyRequired = false;

            if (reader.getNodeType() == 1) {
                switch (TAG_MAP.indexOf(reader.getLocalName())) {
                    case 0: {
                        // Each case replaces the field, so a repeated tag keeps only its last
                        // occurrence: two geoLocationQueryResults children leave the second one in
                        // geoLocationResults.
                        geoLocationResults = new GeoLocationQueryResultsElement(reader);
                        break;
                    }

                    case 1: {
                        geoDataEntityResults = new GeoDataEntityQueryResultsElementData(reader);
                        break;
                    }

                    case 2: {
                        geoDataPointResults = new GeoDataPointToEntityQueryResults(reader);
                        break;
                    }

                    case 3: {
                        geoChildEntitiesResults = new GeoChildEntitiesQueryResultsData(reader);
                        break;
                    }

                    // Unrecognised children, with everything nested in them, are skipped rather
                    // than rejected, so unexpected markup does not end the read.
                    default:
                        reader.skip();
                        emptyRequired = true;
                        break;
                }
            }
        }
    }

    /**
     * Left empty, so any attributes on the element are ignored.
     */
    private void parseAttributes(XmlReader reader) {
    }

    /**
     * Builds the object from the element the reader is on, through the base class's readFrom.
     */
    public ClearElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ClearElementData() {
        initialize();
    }

    /**
     * Nothing is assigned here, so the four result fields keep Java's null default.
     */
    @Override
    protected void setDefaults() {
    }

    private GeoLocationQueryResultsElement.AddDelegate addLocationDelegate;

    private GeoLocationQueryResultsElement.AppendDelegate setLocationDelegate;

    private GeoDataEntityQueryResultsElementData.GeoDataEntityQueryResultsAdder addEntityDelegate;

    private GeoDataEntityQueryResultsElementData.GeoDataEntityQueryResultsAppender setEntityDelegate;

    private GeoDataPointToEntityQueryResults.AddResultHandler addPointDelegate;

    private GeoDataPointToEntityQueryResults.AppendResultHandler setPointDelegate;

    private GeoChildEntitiesQueryResultsData.AddResultDelegate addChildDelegate;

    private GeoChildEntitiesQueryResultsData.AppendResultDelegate setChildDelegate;

    /**
     * Each anonymous object only overrides getDelegateId with a fixed string; none of them touches
     * the result fields, and each add and set pair differs only in that string.
     */
    @Override
    protected void initDelegates() {
        addLocationDelegate = new GeoLocationQueryResultsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.AddGeoLocationQueryResultsInternal()";
            }
        };

        setLocationDelegate = new GeoLocationQueryResultsElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.SetGeoLocationQueryResultsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultsElementData)";
            }
        };

        addEntityDelegate = new GeoDataEntityQueryResultsElementData.GeoDataEntityQueryResultsAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.AddGeoDataEntityQueryResultsInternal()";
            }
        };

        setEntityDelegate = new GeoDataEntityQueryResultsElementData.GeoDataEntityQueryResultsAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.SetGeoDataEntityQueryResultsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultsElementData)";
            }
        };

        addPointDelegate = new GeoDataPointToEntityQueryResults.AddResultHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.AddGeoDataPointToEntityQueryResultsInternal()";
            }
        };

        setPointDelegate = new GeoDataPointToEntityQueryResults.AppendResultHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.SetGeoDataPointToEntityQueryResultsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultsElementData)";
            }
        };

        addChildDelegate = new GeoChildEntitiesQueryResultsData.AddResultDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.AddGeoChildEntitiesQueryResultsInternal()";
            }
        };

        setChildDelegate = new GeoChildEntitiesQueryResultsData.AppendResultDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ClearElementData.SetGeoChildEntitiesQueryResultsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultsElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Children are written in the fixed order location, entity, point-to-entity, child entities,
     * whatever their order in the input. Each uses the "cx" prefix and the local name it was read
     * under, while the prefix argument goes only to addRelationship.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String ns) {
        writer.addRelationship(prefix, ns, null);

        if (geoLocationResults != null) {
            geoLocationResults.writeXml("cx", writer, "geoLocationQueryResults");
        }

        if (geoDataEntityResults != null) {
            geoDataEntityResults.writeXml("cx", writer, "geoDataEntityQueryResults");
        }

        if (geoDataPointResults != null) {
            geoDataPointResults.writeXml("cx", writer, "geoDataPointToEntityQueryResults");
        }

        if (geoChildEntitiesResults != null) {
            geoChildEntitiesResults.writeXml("cx", writer, "geoChildEntitiesQueryResults");
        }

        // Closes the element after all children, so it must remain the last write in this method.
        writer.writeEndElement();
    }
}
