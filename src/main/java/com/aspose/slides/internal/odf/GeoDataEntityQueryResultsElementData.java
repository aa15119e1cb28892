/*
 * Holds an ordered list of geographic query results, one GeoDataEntityQueryResultElementData per
 * geoDataEntityQueryResult child. readContent appends each such child in document order and skips
 * all others. writeXml writes the list back in the same order under the cx prefix and then closes
 * the element. setDefaults creates the empty list that readContent appends to. initDelegates
 * builds two delegate objects that only return identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.lang.NameIndex;
import com.aspose.slides.internal.lang.Operators;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GeoDataEntityQueryResultsElementData extends ElementBase {
    private List<GeoDataEntityQueryResultElementData> entries;

    private GeoDataEntityQueryResultElementData.GeoDataEntityQueryResultAdder entryAdder;
    private GeoDataEntityQueryResultElementData.GeoDataEntityQueryResultSetter entryAppender;
    private static final NameIndex elementNames = new NameIndex(
            "geoDataEntityQueryResult"
    );

    @Override
    protected void readContent(XmlReader r) {
        String name = r.getLocalName();
        readAttributes(r);
        // Returning here leaves the list empty, which is how a self-closing element with no
        // results is represented.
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
                    // Repeated children are all kept rather than replaced; three
                    // geoDataEntityQueryResult children give a list of three entries.
                    GeoDataEntityQueryResultElementData entry = new GeoDataEntityQueryResultElementData(r);
                    entries.addItem(entry);
                    break;
                default:
                    r.skip();
                    skipRead = true;
            }
        }
    }

    private void readAttributes(XmlReader r) {
    }

    public GeoDataEntityQueryResultsElementData(XmlReader reader) {
        readFrom(reader);
    }

    public GeoDataEntityQueryResultsElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // readContent's addItem needs this list to exist; without it the first result child would
        // have nowhere to go.
        entries = new List<GeoDataEntityQueryResultElementData>();
    }

    @Override
    protected void initDelegates() {
        entryAdder = new GeoDataEntityQueryResultElementData.GeoDataEntityQueryResultAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultsElementData.AddGeoDataEntityQueryResultInternal()";
            }
        };
        entryAppender = new GeoDataEntityQueryResultElementData.GeoDataEntityQueryResultSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultsElementData.AppendGeoDataEntityQueryResultInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataEntityQueryResultElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String ns, RelationshipUriResolver r, String name) {
        // An empty list still produces the element, only without children.
        r.addRelationship(ns, name, null);

        Iterator<GeoDataEntityQueryResultElementData> iterator = entries.iterator();
        // The finally block disposes the iterator when it implements IDisposable, even if a
        // child's writeXml throws partway through the list.
        try {
            while (iterator.hasNext())
                iterator.next().writeXml("cx", r, "geoDataEntityQueryResult");
        } finally {
            if (Operators.is(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }

        r.endElement();
    }

    public static abstract class GeoDataEntityQueryResultsAppender extends ConversionBase{
    }

    public static abstract class GeoDataEntityQueryResultsAdder extends ConversionBase{
    }
}
