/*
 * XML writer that can rewrite known relationship-type and namespace URIs to other forms on their
 * way to the base writer. Relationship targets, resolved URIs and values of attributes named "uri"
 * all pass through mapUri first. mapUri substitutes only when mapping is on and the whole string
 * is a key of a static table shared by all instances. Only the three-argument constructor with
 * mode 2 turns mapping on; the other constructors leave it off, so those writers pass URIs through
 * unchanged.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.SortedDictionary;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.TextWriter;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.Xml.XmlWriterBase;
import com.aspose.slides.ms.System.StringExtensions;

public class RelationshipUriResolver extends XmlWriterBase
{
    /**
     * Read by mapUri; true only when the three-argument constructor receives mode 2.
     */
    public boolean mapUris;
    /**
     * Set only for mode 1; mapUri does not consult it.
     */
    public boolean preserveUris;

    public RelationshipUriResolver(Stream2 stream, Encoding encoding, int mode)
    {
        super(stream, encoding);
        // Modes other than 1 and 2 leave both flags false, and the two flags are never true
        // together.
        this.mapUris = mode == 2;
        this.preserveUris = mode == 1;
    }

    /**
     * With no mode given, both flags stay false, so mapUri returns every URI as given.
     */
    public RelationshipUriResolver(Stream2 stream, Encoding encoding)
    {
        super(stream, encoding);
    }

    /**
     * Mapping stays off for writers built on a TextWriter as well.
     */
    public RelationshipUriResolver(TextWriter textWriter)
    {
        super(textWriter);
    }

    @Override
    public void addRelationship(String id, String type, String target)
    {
        // Only the target is mapped. The relationship type string is passed on untouched, even
        // when it matches a table key.
        super.addRelationship(id, type, mapUri(target));
    }

    @Override
    public String resolveUri(String uri)
    {
        // Mapping happens before the base resolves the URI, so the base only ever sees the mapped
        // form.
        return super.resolveUri(mapUri(uri));
    }

    public final void addMappedRelationship(String id, String type, String source, String target)
    {
        // Here too only the target is mapped; the type and source are forwarded as given.
        super.addRelationshipEntry(id, type, source, mapUri(target));
    }

    public final void setAttributeValue(String a1, String a2)
    {
        // The name test is exact and case-sensitive, so a value under "URI" or under a prefixed
        // name such as "a:uri" is written unchanged.
        super.writeAttribute(a1, "uri".equals(a1) ? mapUri(a2) : a2);
    }

    // Transitional URIs and their purl.oclc.org counterparts.
    private static SortedDictionary<String, String> uriMap = new SortedDictionary<String, String>();

    /**
     * Filled once when the class loads, and nothing shown adds to it afterwards. Keys are matched
     * as whole strings, so every spelling or path that needs a mapping has its own entry, and the
     * order of the entries makes no difference to lookups.
     */
    static
    {
        // Keys under the office/2006, 2007, 2011 and 2014 relationships paths map to the same
        // officeDocument/relationships target path as the 2006 officeDocument keys. For example,
        // the chartColorStyle key here becomes
        // .../ooxml/officeDocument/relationships/chartColorStyle.
        uriMap.addItem("http://schemas.microsoft.com/office/2011/relationships/chartColorStyle",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/chartColorStyle");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartUserShapes",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/chartUserShapes");
        // The chart key is separate from chartColorStyle, chartUserShapes and chartStyle, so each
        // of those longer URIs is found by its own entry, never by this one.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/chart");
        uriMap.addItem("http://schemas.microsoft.com/office/2011/relationships/chartStyle",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/chartStyle");
        uriMap.addItem("http://schemas.microsoft.com/office/2014/relationships/chartEx",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/chartEx");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramColors");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramData");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramLayout");
        // This entry maps a drawingml namespace, not a relationship type:
        // .../drawingml/2006/diagram becomes .../ooxml/drawingml/diagram, and the year segment is
        // dropped.
        uriMap.addItem("http://schemas.openxmlformats.org/drawingml/2006/diagram",
                "http://purl.oclc.org/ooxml/drawingml/diagram");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramQuickStyle");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/tableStyles");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/themeOverride");
        // theme and themeOverride are separate keys, so a themeOverride URI is never caught by the
        // theme entry.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/theme");
        uriMap.addItem("http://schemas.microsoft.com/office/2007/relationships/diagramDrawing",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/diagramDrawing");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/legacyDiagramText",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/legacyDiagramText");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/vmlDrawing");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/commentAuthors");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/handoutMaster");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/notesMaster");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/notesSlide");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/officeDocument");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/presProps");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/slideLayout");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/slideMaster");
        // The slide key matches only that exact string; slideLayout and slideMaster have their own
        // entries above.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/slide");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tags",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/tags");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/viewProps");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/downRev",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/downRev");
        // graphicFrameDoc, pictureXml and shapeXml come from the office/2006 path and keep their
        // final segment in the target.
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/graphicFrameDoc",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/graphicFrameDoc");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/pictureXml",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/pictureXml");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/shapeXml",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/shapeXml");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/activeXControlBinary",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/activeXControlBinary");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/control",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/control");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/audio");
        // Package-relationship keys change path:
        // .../package/2006/relationships/metadata/core-properties becomes
        // .../ooxml/officeDocument/relationships/metadata/core-properties.
        uriMap.addItem("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/metadata/core-properties");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/custom-properties");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/customXml");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXmlProps",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/customXmlProps");
        // The target drops the digital-signature segment and ends in .../relationships/origin.
        uriMap.addItem("http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/origin");
        // extended-properties here and extendedProperties further down are both keys, and each
        // maps to a target with its own spelling.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/extended-properties");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/font",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/font");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/image",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/image");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/oleObject");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/package",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/package");
        // Like core-properties, the thumbnail key moves from the package path to the
        // officeDocument path and keeps its metadata segment.
        uriMap.addItem("http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/metadata/thumbnail");
        // vbaProject and vbaProjectSignature are distinct exact keys; neither one matches the
        // other.
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/vbaProject",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/vbaProject");
        uriMap.addItem("http://schemas.microsoft.com/office/2006/relationships/vbaProjectSignature",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/vbaProjectSignature");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/video",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/video");
        // Keys such as calcChain, chartsheet, pivotTable and sharedStrings follow the same
        // pattern: the 2006 officeDocument relationships path is replaced and the final segment is
        // kept.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/calcChain");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/chartsheet");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/connections",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/connections");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/dialogsheet",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/dialogsheet");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/drawing");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/externalLink");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sheetMetadata",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/sheetMetadata");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/pivotCacheDefinition");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/pivotCacheRecords");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/pivotTable");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/queryTable");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/sharedStrings");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/revisionHeaders");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/revisionLog");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/usernames",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/usernames");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/tableSingleCells");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/styles");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/table",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/table");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/volatileDependencies",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/volatileDependencies");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/comments");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/worksheet");
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extendedProperties",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/extendedProperties");
        // A hyperlink relationship type maps like the others; the hyperlink's own target address
        // matches no key, so mapUri returns it unchanged.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink",
                "http://purl.oclc.org/ooxml/officeDocument/relationships/hyperlink");
        // The bare relationships namespace maps only when the whole URI equals it. Longer URIs
        // that merely start with it are not rewritten by this entry.
        uriMap.addItem("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                "http://purl.oclc.org/ooxml/officeDocument/relationships");
        // The ole namespace maps to a target under officeDocument/oleObject, not under
        // presentationml.
        uriMap.addItem("http://schemas.openxmlformats.org/presentationml/2006/ole",
                "http://purl.oclc.org/ooxml/officeDocument/oleObject");
        // The last three keys are markup namespaces. For example, .../presentationml/2006/main
        // becomes .../ooxml/presentationml/main.
        uriMap.addItem("http://schemas.openxmlformats.org/presentationml/2006/main",
                "http://purl.oclc.org/ooxml/presentationml/main");
        uriMap.addItem("http://schemas.openxmlformats.org/drawingml/2006/main",
                "http://purl.oclc.org/ooxml/drawingml/main");
        uriMap.addItem("http://schemas.openxmlformats.org/drawingml/2006/table",
                "http://purl.oclc.org/ooxml/drawingml/table");
    }

    /**
     * Static and independent of mapUris. It reports whether uri is an exact key of the table; when
     * it is, the mapped value is stored in mappedUri[0]. The caller passes a one-element array as
     * an out parameter.
     */
    public static boolean tryGetMappedUri(String uri, String[] mappedUri)
    {
        return uriMap.tryGetValue(uri, mappedUri);
    }

    // Replaces a known URI with its mapped form when mapping is enabled.
    private String mapUri(String uri)
    {
        if (mapUris)
        {
            // One-element array that receives the mapped value from tryGetMappedUri.
            String[] mappedUri = {null};
            // Null or empty URIs skip the lookup and come back unchanged.
            boolean isKnownUri = !StringExtensions.isNullOrEmpty(uri) && tryGetMappedUri(uri, mappedUri);

            // With mapping on, the 2006 officeDocument chart relationship type comes back as
            // .../ooxml/officeDocument/relationships/chart. A URI not in the table, such as a
            // plain file name, comes back as given.
            return isKnownUri
                    ? mappedUri[0]
                    : uri;
        }

        // With mapping off, every URI, listed or not, is returned unchanged.
        return uri;
    }
}
