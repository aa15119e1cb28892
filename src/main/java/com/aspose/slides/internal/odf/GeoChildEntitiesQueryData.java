/*
 * Pairs an optional geoChildEntitiesQuery child with an optional geoChildEntities child and writes
 * them back under the cx prefix. Reading hands each recognised child to the matching element
 * type's reader constructor and skips anything else. If a child name repeats, the later one
 * replaces the earlier. Writing emits the query first and then the entities, leaving out whichever
 * is null.
 */
package com.aspose.slides.internal.odf;

public class GeoChildEntitiesQueryData extends BaseElement {
    private GeoChildEntitiesQueryElement childEntitiesQuery;
    private GeoChildEntitiesElement childEntities;
    private GeoChildEntitiesQueryElement.GeoChildEntitiesQueryAdder queryAddDelegate;
    private GeoChildEntitiesQueryElement.GeoChildEntitiesQuerySetter querySetDelegate;
    private GeoChildEntitiesElement.GeoChildEntitiesAdder childEntitiesAddDelegate;
    private GeoChildEntitiesElement.GeoChildEntitiesSetter childEntitiesSetDelegate;

    /**
     * Index 0 is the query child and index 1 is the entities child; the cases in readContent
     * depend on this order.
     */
    private static final com.aspose.slides.internal.common.NameIndex names = new com.aspose.slides.internal.common.NameIndex("geoChildEntitiesQuery", "geoChildEntities");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // After reader.skip() the reader already sits on the next node, so the flag stops the loop
        // from calling read() and skipping a sibling.
        boolean skipRead = false;
        // node type 1 is an element start, 15 an element end
        while (((skipRead && !reader.isEof()) || reader.read()) &&
                (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                switch (names.indexOf(reader.getLocalName())) {
                    case 0:
                        // The child element type reads its own subtree from the reader. A second
                        // geoChildEntitiesQuery element overwrites this field, so only the last
                        // one is kept.
                        childEntitiesQuery = new GeoChildEntitiesQueryElement(reader);
                        break;
                    case 1:
                        // As with the query, a repeated geoChildEntities element replaces the
                        // earlier one.
                        childEntities = new GeoChildEntitiesElement(reader);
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

    public GeoChildEntitiesQueryData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public GeoChildEntitiesQueryData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
    }

    @Override
    protected void initDelegates() {
        // Each of the four anonymous objects built here only supplies a fixed identifier string
        // through getDelegateId.
        queryAddDelegate = new GeoChildEntitiesQueryElement.GeoChildEntitiesQueryAdder() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultElementData.AddGeoChildEntitiesQueryInternal()";
            }

        };
        querySetDelegate = new GeoChildEntitiesQueryElement.GeoChildEntitiesQuerySetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultElementData.SetGeoChildEntitiesQueryInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryElementData)";
            }

        };
        childEntitiesAddDelegate = new GeoChildEntitiesElement.GeoChildEntitiesAdder() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultElementData.AddGeoChildEntitiesInternal()";
            }

        };
        childEntitiesSetDelegate = new GeoChildEntitiesElement.GeoChildEntitiesSetter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesQueryResultElementData.SetGeoChildEntitiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_GeoChildEntitiesElementData)";
            }

        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName) {
        resolver.addRelationship(prefix, localName, null);
        // Children are written in a fixed order, query before entities, whatever order they had in
        // the input. A null field means the child was absent and writes nothing.
        if (childEntitiesQuery != null)
            childEntitiesQuery.writeXml("cx", resolver, "geoChildEntitiesQuery");

        if (childEntities != null)
            childEntities.writeXml("cx", resolver, "geoChildEntities");

        resolver.endElement();
    }

    public static abstract class AddQueryDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public static abstract class SetQueryDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

}
