/*
 * Keeps an ordered list of query result elements, filled from repeated child elements when reading
 * and written back one by one when serializing. setDefaults creates the list, readContent appends
 * a new result for every matching child and skips all others, and writeXml emits the list between
 * the opening and closing of this element. Two handler fields are set in initDelegates to
 * anonymous objects that only report fixed identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class GeoDataPointToEntityQueryResults extends BaseElement {
    /**
     * Created in setDefaults. readContent and writeXml both use it without a null check, so it
     * must exist before either of them runs.
     */
    private List<GeoDataPointToEntityQueryResult> queryResults;
    private GeoDataPointToEntityQueryResult.AddQueryHandler addResultHandler;
    private GeoDataPointToEntityQueryResult.SetQueryHandler appendResultHandler;
    private static final NameIndex childNames = new NameIndex("geoDataPointToEntityQueryResult");

    @Override
    protected void readContent(XmlReader reader) {
        final String ROOT = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return; // no children
        }

        // True only right after skipElement, which already leaves the reader on the next node.
        // After a parsed result it stays false, so hasNextNode advances.
        boolean sibling = false;
        do {
            // InlineReadChildren
            while ((sibling || reader.hasNextNode())
                    && (reader.getNodeType() != 15 // end element
                    || !StringUtil.isEqual(reader.getName(), ROOT))) {
                sibling = false;
                if (reader.getNodeType() == 1) { // element
                    switch (childNames.indexOf(reader.getName())) {
                        case 0:
                            // The result's constructor reads the whole child from the reader. Each
                            // match adds one entry, so three matching children give a list of
                            // three results.
                            GeoDataPointToEntityQueryResult item = new GeoDataPointToEntityQueryResult(reader);
                            this.queryResults.addItem(item);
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
    }

    public GeoDataPointToEntityQueryResults(XmlReader reader) {
        readFrom(reader);
    }

    public GeoDataPointToEntityQueryResults() {
        super();
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A fresh empty list, so an element with no children writes out as an empty wrapper.
        this.queryResults = new List<GeoDataPointToEntityQueryResult>();
    }

    @Override
    protected void initDelegates() {
        this.addResultHandler = new GeoDataPointToEntityQueryResult.AddQueryHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultsElementData.AddGeoDataPointToEntityQueryResultInternal()";
            }
        };
        this.appendResultHandler = new GeoDataPointToEntityQueryResult.SetQueryHandler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultsElementData.AppendGeoDataPointToEntityQueryResultInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoDataPointToEntityQueryResultElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // Results are written in list order, each under the cx prefix and with the same element
        // name that readContent accepts.
        Iterator<GeoDataPointToEntityQueryResult> iterator = this.queryResults.iterator();
        try {
            while (iterator.hasNext()) {
                GeoDataPointToEntityQueryResult result = iterator.next();
                result.writeXml("cx", resolver, "geoDataPointToEntityQueryResult");
            }
        } finally {
            // The finally block disposes the iterator only if it implements IDisposable, and it
            // does so even when a child's writeXml throws.
            if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        resolver.endElement();
    }

    public abstract static class AppendResultHandler extends ConversionBase {
    }

    public abstract static class AddResultHandler extends ConversionBase {
    }
}
