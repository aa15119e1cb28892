/*
 * Holds the result of a geographic location query as two optional children: an Address read from
 * geoLocationQuery and a GeoLocationsElement read from geoLocations. readContent builds each child
 * from the reader when its tag is met and skips anything else. writeXml writes back the non-null
 * children, query first, under the cx prefix. No attributes belong to the element, so
 * readAttributes and setDefaults are empty and both children remain null until read. initDelegates
 * creates four delegate objects that only return identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoLocationQueryResultElementData extends ElementBase {
    private Address geoLocationQuery;
    private GeoLocationsElement geoLocations;

    private Address.AddAddressFieldHandler geoLocationQueryAdder;
    private Address.SetAddressFieldHandler geoLocationQuerySetter;
    private GeoLocationsElement.AddDelegate geoLocationsAdder;
    private GeoLocationsElement.SetDelegate geoLocationsSetter;
    private static final NameIndex elementNames = new NameIndex(
            "geoLocationQuery",
            "geoLocations"
    );

    @Override
    protected void readContent(XmlReader r) {
        String name = r.getLocalName();
        readAttributes(r);
        // A self-closing element carries no children and has no end tag for the loop to stop at,
        // so reading ends here.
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

            switch (elementNames.indexOf(r.getLocalName())){
                case 0:
                    // A later geoLocationQuery child replaces an earlier one; only the last of
                    // each kind survives.
                    geoLocationQuery = new Address(r);
                    break;
                case 1:
                    geoLocations = new GeoLocationsElement(r);
                    break;
                default:
                    // Children with any other name are skipped with their whole subtree.
                    r.skip();
                    skipRead = true;
            }
        }
    }

    private void readAttributes(XmlReader r) {
    }

    public GeoLocationQueryResultElementData(XmlReader reader) {
        readFrom(reader);
    }

    public GeoLocationQueryResultElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        // The anonymous delegates override only getDelegateId, each returning a fixed identifier
        // string.
        geoLocationQueryAdder = new Address.AddAddressFieldHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultElementData.AddGeoLocationQueryInternal()";
            }
        };
        geoLocationQuerySetter = new Address.SetAddressFieldHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultElementData.SetGeoLocationQueryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryElementData)";
            }
        };
        geoLocationsAdder = new GeoLocationsElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultElementData.AddGeoLocationsInternal()";
            }
        };
        geoLocationsSetter = new GeoLocationsElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationQueryResultElementData.SetGeoLocationsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoLocationsElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver r, String name) {
        r.addRelationship(ns, name, null);

        // Output order is fixed: geoLocationQuery is written before geoLocations whatever their
        // order in the input, and a missing child is simply left out.
        if (geoLocationQuery != null)
            geoLocationQuery.writeXml("cx", r, "geoLocationQuery");
        if (geoLocations != null)
            geoLocations.writeXml("cx", r, "geoLocations");

        // Closes the element opened by addRelationship, so both children end up inside it.
        r.endElement();
    }

    public static abstract class GeoLocationQueryResultSetter extends ConversionBase{
    }

    public static abstract class GeoLocationQueryResultAdder extends ConversionBase{
    }
}
