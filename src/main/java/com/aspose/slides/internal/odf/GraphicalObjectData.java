/*
 * Models the graphicData element of a DrawingML graphic, whose uri attribute picks the kind of
 * content it carries. readContent first reads uri through parseAttributes, then either parses
 * typed children (table, chart, extended chart, diagram ids, OLE object, legacy drawing and three
 * zoom kinds) when uri is one of nine known namespaces, or keeps the whole inner markup as a raw
 * fragment. The public delegate fields let outside code add a child through the private create
 * methods, each of which empties the other content first. writeXml emits uri, then every non-null
 * child in a fixed order, then the fragment.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlDocumentFragment;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GraphicalObjectData extends ElementBase {
    /**
     * Each delegate field is filled by initDelegates with an object whose create() calls the
     * matching private create method of this instance; getDelegateId returns a fixed identifying
     * string.
     */
    public TableElementData3.TableAdder tableDelegate;
    public TriangleMesh.Provider chartDelegate;
    public ChartExRelIdElement.Creator chartExDelegate;
    public DiagramRelIds.Provider smartArtRelIdsDelegate;
    public OleObjElement.Provider oleObjDelegate;
    public LegacyDrawingElement.Provider legacyDrawingDelegate;
    public SlideZoomElement.Provider slideZoomDelegate;
    public SectionZoomElement.SectionZoomElementFactory sectionZoomDelegate;
    public SummaryZoom.SummaryZoomProvider summaryZoomDelegate;

    /**
     * Namespace string from the uri attribute; readContent compares it with the first nine entries
     * of elementNames to choose how to parse the children.
     */
    private String uri;
    /**
     * Raw inner markup kept when uri is not one of the known namespaces; written back unchanged
     * after any typed child.
     */
    private XmlDocumentFragment fragment;
    private TableElementData3 table;
    private TriangleMesh chart;
    private ChartExRelIdElement chartEx;
    private DiagramRelIds smartArtRelIds;
    private OleObjElement oleObj;
    private LegacyDrawingElement legacyDrawing;

    private SlideZoomElement slideZoom;
    private SummaryZoom summaryZoom;
    private SectionZoomElement sectionZoom;

    /**
     * One lookup serves three purposes: indices 0 to 8 are the content namespaces tested against
     * uri, 9 to 16 are child element names, and 17 is the only accepted attribute name. For
     * example, the chart namespace as uri gives 1, and a child named chart gives 10.
     */
    private static final NameIndex elementNames = new NameIndex(
            "http://schemas.openxmlformats.org/drawingml/2006/table",
            "http://schemas.openxmlformats.org/drawingml/2006/chart",
            "http://schemas.microsoft.com/office/drawing/2014/chartex",
            "http://schemas.openxmlformats.org/drawingml/2006/diagram",
            "http://schemas.openxmlformats.org/presentationml/2006/ole",
            "http://schemas.openxmlformats.org/drawingml/2006/compatibility",
            "http://schemas.microsoft.com/office/powerpoint/2016/slidezoom",
            "http://schemas.microsoft.com/office/powerpoint/2016/summaryzoom",
            "http://schemas.microsoft.com/office/powerpoint/2016/sectionzoom",
            "tbl",
            "chart",
            "relIds",
            "oleObj",
            "legacyDrawing",
            "sldZm",
            "summaryZm",
            "sectionZm",
            "uri");

    @Override
    protected void readContent(XmlReader r) {
        boolean diagContinue = false;
        String nameEnd = r.getLocalName();
        // Attributes are read before the empty-element check so that uri is set even for an
        // element with no content.
        parseAttributes(r);
        // An empty element returns here, so neither typed children nor a fragment is created,
        // whatever uri holds.
        if (r.isEmptyElement()) {
            return;
        }
        // Any uri outside indices 0 to 8 takes the default branch.
        switch (elementNames.indexOf(uri)) {
            default:
                // readInnerXml returns the children's markup as a string and moves the reader past
                // this element's end tag, so no loop is needed here; setInnerXml parses that
                // markup into nodes of a new XmlDocument's fragment.
                fragment = (new XmlDocument()).createDocumentFragment();
                fragment.setInnerXml(r.readInnerXml());
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Known namespaces: each child element goes to the constructor of its type, which
                // reads it from the reader, and a child name outside indices 9 to 16 throws.
                // Children are assigned without clearing the others, so several kinds read from
                // one element are all kept and all written.
                diagContinue = false;
                // The next read is skipped when the reader is already on the next node
                while ((diagContinue && !r.isEof())
                        || r.read()) {
                    diagContinue = false;
                    switch (r.getNodeType()) {
                        case 1:
                            switch (elementNames.indexOf(r.getLocalName())) {
                                default:
                                    throw new Exception(StringUtil.concat(
                                            "Unknown element \"",
                                            r.getLocalName(),
                                            "\""));
                                case 9:
                                    table = new TableElementData3(r);
                                    break;
                                case 10:
                                    // A child named chart maps to a type chosen by the namespace:
                                    // uri index 1 builds a TriangleMesh, index 2 a
                                    // ChartExRelIdElement, and any other known namespace sets no
                                    // field.
                                    switch (elementNames.indexOf(uri)) {
                                        default:
                                            break;
                                        case 1:
                                            chart = new TriangleMesh(r);
                                            break;
                                        case 2:
                                            chartEx = new ChartExRelIdElement(r);
                                            break;
                                    }
                                    break;
                                case 11:
                                    smartArtRelIds = new DiagramRelIds(r);
                                    break;
                                case 12:
                                    oleObj = new OleObjElement(r);
                                    break;
                                case 13:
                                    legacyDrawing = new LegacyDrawingElement(r);
                                    break;
                                case 14:
                                    slideZoom = new SlideZoomElement(r);
                                    break;
                                case 15:
                                    summaryZoom = new SummaryZoom(r);
                                    break;
                                case 16:
                                    sectionZoom = new SectionZoomElement(r);
                                    break;
                            }
                            break;
                        default:
                            break;
                        case 15:
                    // Only this element's own end tag ends the parse; end tags with other names
                    // are passed over.
                    if (StringUtil.areEqual(r.getLocalName(), nameEnd))
                    // <a:graphicData>
                            return;
                    }
                }
                // Reached only when the reader runs out of input before the closing tag.
                return;
        }
    }

    /**
     * Walks every attribute, skipping those with the xmlns prefix. A name is looked up by its
     * local part when its prefix resolves to the element's own namespace and by its qualified name
     * otherwise; only index 17, uri, is accepted, and any other attribute, even one matching a
     * child name such as tbl, throws.
     */
    private void parseAttributes(XmlReader r) {
        String nameBase;
        nameBase = r.getNamespaceUri();
        while (r.moveToNextAttribute()) {
            if ("xmlns".equals(r.getPrefix()))
                continue;
            switch (elementNames.indexOf(
                    StringUtil.areEqual(
                            r.lookupNamespace(r.getPrefix()),
                            nameBase)
                            ? r.getLocalName()
                            : r.getName())) {
                default:
                    throw new Exception(StringUtil.concat(
                            "Unknown attribute \"",
                            r.getName(),
                            "\""));
                case 17:
                    uri = r.getValue();
                    break;
            }
        }
        // Returns the reader from the last attribute to the element, which the empty-element check
        // and readInnerXml in readContent rely on.
        r.moveToElement();
    }

    GraphicalObjectData(XmlReader r) {
        readFrom(r);
    }

    GraphicalObjectData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Starts uri as an empty string, which writeXml emits as an empty uri attribute unless
        // setUri replaces it.
        uri = "";
    }

    @Override
    protected void initDelegates() {
        tableDelegate = new TableElementData3.TableAdder() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddTableInternal()";
            }

            @Override
            public TableElementData3 create() {
                return GraphicalObjectData.this.createTable();
            }
        };
        chartDelegate = new TriangleMesh.Provider() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddChartRefInternal()";
            }

            @Override
            public TriangleMesh create() {
                return GraphicalObjectData.this.createChart();
            }
        };
        chartExDelegate = new ChartExRelIdElement.Creator() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddChartExRefInternal()";
            }

            @Override
            public ChartExRelIdElement create() {
                return GraphicalObjectData.this.createChartEx();
            }
        };
        smartArtRelIdsDelegate = new DiagramRelIds.Provider() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddSmartArtRelIdsInternal()";
            }

            @Override
            public DiagramRelIds create() {
                return GraphicalObjectData.this.createSmartArtRelIds();
            }
        };
        oleObjDelegate = new OleObjElement.Provider() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddOleObjInternal()";
            }

            @Override
            public OleObjElement create() {
                return GraphicalObjectData.this.createOleObj();
            }
        };
        legacyDrawingDelegate = new LegacyDrawingElement.Provider() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddLegacyDiagramCompatInternal()";
            }

            @Override
            public LegacyDrawingElement create() {
                return GraphicalObjectData.this.createLegacyDrawing();
            }
        };
        slideZoomDelegate = new SlideZoomElement.Provider() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddZoomInternal()";
            }

            @Override
            public SlideZoomElement create() {
                return GraphicalObjectData.this.createSlideZoom();
            }
        };
        sectionZoomDelegate = new SectionZoomElement.SectionZoomElementFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddSectionZoomInternal()";
            }

            @Override
            public SectionZoomElement create() {
                return GraphicalObjectData.this.createSectionZoom();
            }
        };
        summaryZoomDelegate = new SummaryZoom.SummaryZoomProvider() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_GraphicalObjectDataElementData.AddSummaryZoomInternal()";
            }

            @Override
            public SummaryZoom create() {
                return GraphicalObjectData.this.createSummaryZoom();
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver rs, String localName) {
        // No namespace is passed for this element, and the call is paired with the endElement at
        // the end.
        rs.addRelationship(prefix, localName, null);

        // The null check matters only after setUri(null); otherwise the attribute is always
        // written, empty when never set.
        if (uri != null) {
            rs.setAttributeValue("uri", uri);
        }

        // Children are written in this fixed order, not the order they were read in; a table read
        // before a chart is written after it.
        if (chart != null)
            chart.writeXml("c", rs, "chart");
        // Both chart kinds are written under the local name chart, told apart by prefix only.
        if (chartEx != null)
            chartEx.writeXml("cx", rs, "chart");
        if (table != null)
            table.writeXml("a", rs, "tbl");
        if (smartArtRelIds != null)
            smartArtRelIds.writeXml("dgm", rs, "relIds");
        if (oleObj != null)
            oleObj.writeXml("p", rs, "oleObj");
        if (legacyDrawing != null)
            legacyDrawing.writeXml("com", rs, "legacyDrawing");
        if (slideZoom != null)
            slideZoom.writeXml("pslz", rs, "sldZm");
        if (sectionZoom != null)
            sectionZoom.writeXml("psez", rs, "sectionZm");
        if (summaryZoom != null)
            summaryZoom.writeXml("psuz", rs, "summaryZm");

        // The fragment follows any typed child, so markup kept for an unknown uri comes back
        // verbatim at the end of the element.
        if (fragment != null)
            fragment.writeTo(rs);

        rs.endElement();
    }

    /**
     * Throws only if a table already exists; any other content, fragment included, is dropped by
     * clearChildren before the new empty table is stored and returned, so adding a table after a
     * chart leaves only the table.
     */
    private TableElementData3 createTable() {
        if (table != null)
            throw new Exception("Only one <table> element can be added.");
        clearChildren();
        table = new TableElementData3();
        return table;
    }

    private TriangleMesh createChart() {
        // The check covers only the chart field, so an existing ChartExRelIdElement is replaced
        // rather than rejected.
        if (chart != null)
            throw new Exception("Only one <chart> element can be added.");
        clearChildren();
        chart = new TriangleMesh();
        return chart;
    }

    private ChartExRelIdElement createChartEx() {
        // Guards only chartEx, so an existing TriangleMesh chart is replaced rather than rejected.
        if (chartEx != null)
            throw new Exception("Only one <chart> element can be added.");
        clearChildren();
        chartEx = new ChartExRelIdElement();
        return chartEx;
    }

    private DiagramRelIds createSmartArtRelIds() {
        if (smartArtRelIds != null)
            throw new Exception("Only one <smartArtRelId> element can be added.");
        clearChildren();
        smartArtRelIds = new DiagramRelIds();
        return smartArtRelIds;
    }

    private OleObjElement createOleObj() {
        if (oleObj != null)
            throw new Exception("Only one <oleObj> element can be added.");
        clearChildren();
        oleObj = new OleObjElement();
        return oleObj;
    }

    private SlideZoomElement createSlideZoom() {
        if (slideZoom != null)
            throw new Exception("Only one <slideZoom> element can be added.");
        clearChildren();
        slideZoom = new SlideZoomElement();
        return slideZoom;
    }

    private SectionZoomElement createSectionZoom() {
        if (sectionZoom != null)
            throw new Exception("Only one <sectionZoom> element can be added.");
        clearChildren();
        sectionZoom = new SectionZoomElement();
        return sectionZoom;
    }

    private SummaryZoom createSummaryZoom() {
        if (summaryZoom != null)
            throw new Exception("Only one <sectionZoom> element can be added.");
        clearChildren();
        summaryZoom = new SummaryZoom();
        return summaryZoom;
    }

    private LegacyDrawingElement createLegacyDrawing() {
        // As with every create method, all other content is cleared, so at most one kind of
        // content remains after any create call.
        if (legacyDrawing != null)
            throw new Exception("Only one <legacyDrawing> element can be added.");
        clearChildren();
        legacyDrawing = new LegacyDrawingElement();
        return legacyDrawing;
    }

    /**
     * Resets every content slot, fragment included, and leaves uri as it is.
     */
    private void clearChildren() {
        fragment = null;
        table = null;
        chart = null;
        chartEx = null;
        smartArtRelIds = null;
        oleObj = null;
        legacyDrawing = null;
        slideZoom = null;
        sectionZoom = null;
        summaryZoom = null;
    }

    public final XmlDocumentFragment getFragment() {
        return fragment;
    }

    public final void setFragment(XmlDocumentFragment value) {
        // Clears all typed children first, so a fragment set here is the only content written.
        clearChildren();
        fragment = value;
    }

    public final String getUri() {
        return uri;
    }

    public final void setUri(String value) {
        // Changes only the written attribute; the content already held is kept.
        uri = value;
    }

    public final TableElementData3 getTable() {
        return table;
    }

    public final TriangleMesh getChart() {
        return chart;
    }

    public final ChartExRelIdElement getChartEx() {
        return chartEx;
    }

    public final DiagramRelIds getSmartArtRelIds() {
        return smartArtRelIds;
    }

    public final OleObjElement getOleObj() {
        return oleObj;
    }

    public final SlideZoomElement getSlideZoom() {
        return slideZoom;
    }

    public final SummaryZoom getSummaryZoom() {
        return summaryZoom;
    }

    public final SectionZoomElement getSectionZoom() {
        return sectionZoom;
    }

    public final LegacyDrawingElement getLegacyDrawing() {
        return legacyDrawing;
    }
}
