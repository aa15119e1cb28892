/*
 * Holds the result of a geographic data query as two optional children: an EntityIdentityData read
 * from geoDataEntityQuery and a GeoDataElementData read from geoData. readContent builds each
 * child from the reader when its start tag is met and skips any other child. writeXml writes back
 * whichever of the two is non-null, query first, under the cx prefix. The element has no
 * attributes, so readAttributes and setDefaults are empty and both children stay null until read.
 * initDelegates creates four delegate objects whose only override returns an identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoDataEntityQueryResultElementData extends ElementBase {
    private EntityIdentityData geoDataEntityQuery;
    private GeoDataElementData geoData;

    private EntityIdentityData.AddDelegate geoDataEntityQueryAdder;
    private EntityIdentityData.SetDelegate geoDataEntityQuerySetter;
    private GeoDataElementData.AddDelegate geoDataAdder;
    private GeoDataElementData.SetDelegate geoDataSetter;
    private static final NameIndex elementNames = new NameIndex(
            "geoDataEntityQuery",
            "geoData"
    );

    @Override
    protected void readContent(XmlReader r) {
        String name = r.getLocalName();
        readAttributes(r);
        // A self-closing element has no end tag to stop the loop, so both children are left null
        // and nothing further is read.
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
                    // A second geoDataEntityQuery child replaces the first, so only the last child
                    // of each kind is kept.
                    geoDataEntityQuery = new EntityIdentityData(r);
                    break;
                case 1:
                    geoData = new GeoDataElementData(r);
                    break;
                default:
                    // Unknown children are skipped with their whole subtree rather than parsed.
                    r.skip();
                    skipRead = true;
            }
        }
    }

    private void readAttributes(XmlReader r) {
    }

    public GeoDataEntityQueryResultElementData(XmlReader reader) {
        readFrom(reader);
    }

    public GeoDataEntityQueryResultElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        // Each delegate only supplies an identifier string through getDelegateId; no other
        // behaviour is overridden.
        geoDataEntityQueryAdder = new EntityIdentityData.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultElementData.AddGeoDataEntityQueryInternal()";
            }
        };
        geoDataEntityQuerySetter = new EntityIdentityData.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultElementData.SetGeoDataEntityQueryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryElementData)";
            }
        };
        geoDataAdder = new GeoDataElementData.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultElementData.AddGeoDataInternal()";
            }
        };
        geoDataSetter = new GeoDataElementData.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultElementData.SetGeoDataInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver r, String name) {
        r.addRelationship(ns, name, null);

        // The output order is fixed here: a geoData that came before geoDataEntityQuery in the
        // input is written after it.
        if (geoDataEntityQuery != null)
            geoDataEntityQuery.writeXml("cx", r, "geoDataEntityQuery");
        if (geoData != null)
            geoData.writeXml("cx", r, "geoData");

        // Closes the element opened by addRelationship, after all children, so a child written
        // after this call would land outside it.
        r.endElement();
    }

    public static abstract class GeoDataEntityQueryResultSetter extends ConversionBase{
    }

    public static abstract class GeoDataEntityQueryResultAdder extends ConversionBase{
    }
}
