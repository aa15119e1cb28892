/*
 * Reads a sequence of geoChildEntitiesQueryResult elements into GeoChildEntitiesQueryData objects
 * and writes them back in the same order. Each recognised child is parsed by that type's reader
 * constructor and appended to the list. Unknown children are skipped, and the element has no
 * attributes to read. On writing, every list entry becomes a cx:geoChildEntitiesQueryResult child
 * of the output element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class GeoChildEntitiesQueryResultsData extends BaseElement {
    /**
     * Created in setDefaults and only appended to while reading, so entries stay in document order
     * and repeated results are all kept.
     */
    private List<GeoChildEntitiesQueryData> childEntitiesQueryResults;
    private GeoChildEntitiesQueryData.AddQueryDelegate resultAddDelegate;
    private GeoChildEntitiesQueryData.SetQueryDelegate resultAppendDelegate;

    private static final com.aspose.slides.internal.common.NameIndex names = new com.aspose.slides.internal.common.NameIndex("geoChildEntitiesQueryResult");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // The reader is already past a skipped subtree, so read() is left out of the next test to
        // avoid losing the following node.
        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while (((skipRead && !reader.isEof()) || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (names.indexOf(reader.getLocalName())) {
                    case 0:
                        // The nested reader constructor consumes this child's subtree, and the
                        // result is appended to the list instead of replacing earlier ones.
                        GeoChildEntitiesQueryData result = new GeoChildEntitiesQueryData(reader);
                        childEntitiesQueryResults.addItem(result);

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
    }

    public GeoChildEntitiesQueryResultsData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public GeoChildEntitiesQueryResultsData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        childEntitiesQueryResults = new List<GeoChildEntitiesQueryData>();
    }

    @Override
    protected void initDelegates() {
        // Both anonymous objects only return a fixed identifier string from getDelegateId.
        resultAddDelegate = new GeoChildEntitiesQueryData.AddQueryDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultsElementData.AddGeoChildEntitiesQueryResultInternal()";
            }

        };
        resultAppendDelegate = new GeoChildEntitiesQueryData.SetQueryDelegate() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultsElementData.AppendGeoChildEntitiesQueryResultInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultElementData)";
            }

        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        {
            // Each entry writes itself under the fixed name geoChildEntitiesQueryResult with the
            // cx prefix. An empty list leaves the element with no children.
            Iterator enumerator = childEntitiesQueryResults.iterator();
            try {
                while (enumerator.hasNext()) {
                    GeoChildEntitiesQueryData childEntitiesQueryResultData = ((GeoChildEntitiesQueryData) (enumerator.next()));
                    childEntitiesQueryResultData.writeXml("cx", resolver, "geoChildEntitiesQueryResult");
                }
            }
            finally {
                // The finally block disposes the iterator if it implements IDisposable, even when
                // an entry's writeXml throws.
                if (com.aspose.slides.internal.common.TypeChecks.isInstanceOf(enumerator, IDisposable.class))
                    (((IDisposable) (enumerator))).dispose();

            }

        }
        resolver.endElement();
    }

    public static abstract class AddResultDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public static abstract class AppendResultDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

}
