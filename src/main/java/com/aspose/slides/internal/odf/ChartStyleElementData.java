/*
 * Holds a parsed chart style element: an optional id attribute, a fixed set of named child style
 * entries each kept in its own field, and an optional extension list. The reader constructor hands
 * the reader to readFrom. readContent reads the id through readAttributes, then dispatches each
 * child start element to a constructor by the element's position in chartElementNames, and that
 * constructor consumes the element. On the no-argument path, setDefaults gives the id its unset
 * marker and createChildren gives every mandatory entry an empty object. writeXml emits the id
 * when it is set, then the children in one fixed order, skipping the three optional children while
 * they are null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartStyleElementData extends BaseElement {
    /**
     * Holds the id attribute as an unsigned 32-bit value in a long; 4294967295 (all 32 bits set)
     * means no id was given, and writeXml then omits it.
     */
    private long idValue;
    private StyleEntryElementData axisTitleElement;
    private StyleEntryElementData categoryAxisElement;
    private StyleEntryElementData chartAreaElement;
    private StyleEntryElementData dataLabelElement;
    private StyleEntryElementData dataLabelCalloutElement;
    private StyleEntryElementData dataPointElement;
    private StyleEntryElementData dataPoint3DElement;
    private StyleEntryElementData dataPointLineElement;
    private StyleEntryElementData dataPointMarkerElement;
    /**
     * The only child held as BulletFontData rather than StyleEntryElementData; createChildren does
     * not create it, so it stays null unless a dataPointMarkerLayout element is read, and writeXml
     * writes it only when non-null.
     */
    private BulletFontData dataPointMarkerLayoutElement;
    private StyleEntryElementData dataPointWireframeElement;
    private StyleEntryElementData dataTableElement;
    private StyleEntryElementData downBarElement;
    private StyleEntryElementData dropLineElement;
    private StyleEntryElementData errorBarElement;
    private StyleEntryElementData floorElement;
    private StyleEntryElementData gridlineMajorElement;
    private StyleEntryElementData gridlineMinorElement;
    private StyleEntryElementData hiLoLineElement;
    private StyleEntryElementData leaderLineElement;
    private StyleEntryElementData legendElement;
    private StyleEntryElementData plotAreaElement;
    private StyleEntryElementData plotArea3DElement;
    private StyleEntryElementData seriesAxisElement;
    private StyleEntryElementData seriesLineElement;
    private StyleEntryElementData titleElement;
    private StyleEntryElementData trendlineElement;
    private StyleEntryElementData trendlineLabelElement;
    private StyleEntryElementData upBarElement;
    private StyleEntryElementData valueAxisElement;
    private StyleEntryElementData wallElement;
    /**
     * Optional extension list, filled either by reading an extLst child or through addExtLst and
     * setExtLst.
     */
    private OfficeArtExtensionList extLstElement;
    /**
     * Each of these six delegates returns a fixed identifier string from getDelegateId; only the
     * extLst pair also implements invoke, forwarding to addExtLst and setExtLst.
     */
    private StyleEntryElementData.StyleGetter addDataLabelCalloutDelegate;
    private StyleEntryElementData.StyleSetter setDataLabelCalloutDelegate;
    private BulletFontData.LayoutAddDelegate addDataPointMarkerLayoutDelegate;
    private BulletFontData.LayoutSetDelegate setDataPointMarkerLayoutDelegate;
    private ExtensionListBase.ExtLstFactory addExtLstDelegate;
    private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
    /**
     * Positions 0 to 31 name the child elements in the order the case labels in readContent
     * expect, and position 32 names the id attribute looked up by readAttributes; inserting or
     * reordering a name shifts every following index and would misroute the switch statements.
     */
    private static final NameIndex chartElementNames = new NameIndex("axisTitle", "categoryAxis", "chartArea",
        "dataLabel", "dataLabelCallout", "dataPoint", "dataPoint3D", "dataPointLine", "dataPointMarker",
        "dataPointMarkerLayout", "dataPointWireframe", "dataTable", "downBar", "dropLine", "errorBar", "floor",
        "gridlineMajor", "gridlineMinor", "hiLoLine", "leaderLine", "legend", "plotArea", "plotArea3D", "seriesAxis",
        "seriesLine", "title", "trendline", "trendlineLabel", "upBar", "valueAxis", "wall", "extLst", "id");

    /**
     * Reads this element from the reader's current node by way of readFrom.
     */
    public ChartStyleElementData(XmlReader reader) {
        readFrom(reader);
    }

    public ChartStyleElementData() {
        initialize();
    }

    public final StyleEntryElementData getAxisTitle() {
        return axisTitleElement;
    }

    public final StyleEntryElementData getCategoryAxis() {
        return categoryAxisElement;
    }

    public final StyleEntryElementData getChartArea() {
        return chartAreaElement;
    }

    public final StyleEntryElementData getDataLabel() {
        return dataLabelElement;
    }

    /**
     * Returns null unless a dataLabelCallout child was read, since createChildren leaves this
     * entry unset.
     */
    public final StyleEntryElementData getDataLabelCallout() {
        return dataLabelCalloutElement;
    }

    public final StyleEntryElementData getDataPoint() {
        return dataPointElement;
    }

    public final StyleEntryElementData getDataPoint3D() {
        return dataPoint3DElement;
    }

    public final StyleEntryElementData getDataPointLine() {
        return dataPointLineElement;
    }

    public final StyleEntryElementData getDataPointMarker() {
        return dataPointMarkerElement;
    }

    public final StyleEntryElementData getDataPointWireframe() {
        return dataPointWireframeElement;
    }

    public final StyleEntryElementData getDataTable() {
        return dataTableElement;
    }

    public final StyleEntryElementData getDownBar() {
        return downBarElement;
    }

    public final StyleEntryElementData getDropLine() {
        return dropLineElement;
    }

    public final StyleEntryElementData getErrorBar() {
        return errorBarElement;
    }

    public final StyleEntryElementData getFloor() {
        return floorElement;
    }

    public final StyleEntryElementData getGridlineMajor() {
        return gridlineMajorElement;
    }

    public final StyleEntryElementData getGridlineMinor() {
        return gridlineMinorElement;
    }

    public final StyleEntryElementData getHiLoLine() {
        return hiLoLineElement;
    }

    public final StyleEntryElementData getLeaderLine() {
        return leaderLineElement;
    }

    public final StyleEntryElementData getLegend() {
        return legendElement;
    }

    public final StyleEntryElementData getPlotArea() {
        return plotAreaElement;
    }

    public final StyleEntryElementData getPlotArea3D() {
        return plotArea3DElement;
    }

    public final StyleEntryElementData getSeriesAxis() {
        return seriesAxisElement;
    }

    public final StyleEntryElementData getSeriesLine() {
        return seriesLineElement;
    }

    public final StyleEntryElementData getTitle() {
        return titleElement;
    }

    public final StyleEntryElementData getTrendline() {
        return trendlineElement;
    }

    public final StyleEntryElementData getTrendlineLabel() {
        return trendlineLabelElement;
    }

    public final StyleEntryElementData getUpBar() {
        return upBarElement;
    }

    public final StyleEntryElementData getValueAxis() {
        return valueAxisElement;
    }

    public final StyleEntryElementData getWall() {
        return wallElement;
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Remembers the element's own name so the loop below stops at its matching end tag rather
        // than at the end tag of a nested element with another name.
        String expectedName = reader.getName();
        // Attributes are read first; readAttributes returns the reader to the element node, which
        // isEmptyElement needs.
        readAttributes(reader);
        // A self-closing element has no children, so every child field keeps the value it already
        // had.
        if (reader.isEmptyElement()) {
            return;
        }
        // Reads child nodes until the end tag (node type 15) of this element; after a skip the reader already
        // stands on the next node.
        boolean flag = false;
        while ((flag && !reader.isEof() || reader.readNextNode())
                && (reader.getNodeType() != 15 || !StringHelper.isEqual(reader.getName(), expectedName))) {
            flag = false;
            // Only start elements (node type 1) are dispatched; all other node types are passed
            // over by the loop.
            if (reader.getNodeType() == 1) {
                switch (chartElementNames.indexOf(reader.getName())) {
                    case 0:
                        // Each child constructor consumes its element from the reader; a second
                        // child with the same name replaces the object read earlier, so the last
                        // one wins.
                        axisTitleElement = new StyleEntryElementData(reader);
                        break;
                    case 1:
                        categoryAxisElement = new StyleEntryElementData(reader);
                        break;
                    case 2:
                        chartAreaElement = new StyleEntryElementData(reader);
                        break;
                    case 3:
                        dataLabelElement = new StyleEntryElementData(reader);
                        break;
                    case 4:
                        dataLabelCalloutElement = new StyleEntryElementData(reader);
                        break;
                    case 5:
                        dataPointElement = new StyleEntryElementData(reader);
                        break;
                    case 6:
                        dataPoint3DElement = new StyleEntryElementData(reader);
                        break;
                    case 7:
                        dataPointLineElement = new StyleEntryElementData(reader);
                        break;
                    case 8:
                        dataPointMarkerElement = new StyleEntryElementData(reader);
                        break;
                    case 9:
                        // dataPointMarkerLayout is the one child parsed as BulletFontData.
                        dataPointMarkerLayoutElement = new BulletFontData(reader);
                        break;
                    case 10:
                        dataPointWireframeElement = new StyleEntryElementData(reader);
                        break;
                    case 11:
                        dataTableElement = new StyleEntryElementData(reader);
                        break;
                    case 12:
                        downBarElement = new StyleEntryElementData(reader);
                        break;
                    case 13:
                        dropLineElement = new StyleEntryElementData(reader);
                        break;
                    case 14:
                        errorBarElement = new StyleEntryElementData(reader);
                        break;
                    case 15:
                        floorElement = new StyleEntryElementData(reader);
                        break;
                    case 16:
                        gridlineMajorElement = new StyleEntryElementData(reader);
                        break;
                    case 17:
                        gridlineMinorElement = new StyleEntryElementData(reader);
                        break;
                    case 18:
                        hiLoLineElement = new StyleEntryElementData(reader);
                        break;
                    case 19:
                        leaderLineElement = new StyleEntryElementData(reader);
                        break;
                    case 20:
                        legendElement = new StyleEntryElementData(reader);
                        break;
                    case 21:
                        plotAreaElement = new StyleEntryElementData(reader);
                        break;
                    case 22:
                        plotArea3DElement = new StyleEntryElementData(reader);
                        break;
                    case 23:
                        seriesAxisElement = new StyleEntryElementData(reader);
                        break;
                    case 24:
                        seriesLineElement = new StyleEntryElementData(reader);
                        break;
                    case 25:
                        titleElement = new StyleEntryElementData(reader);
                        break;
                    case 26:
                        trendlineElement = new StyleEntryElementData(reader);
                        break;
                    case 27:
                        trendlineLabelElement = new StyleEntryElementData(reader);
                        break;
                    case 28:
                        upBarElement = new StyleEntryElementData(reader);
                        break;
                    case 29:
                        valueAxisElement = new StyleEntryElementData(reader);
                        break;
                    case 30:
                        wallElement = new StyleEntryElementData(reader);
                        break;
                    case 31:
                        // An extLst read here replaces any earlier one without the duplicate check
                        // that addExtLst applies.
                        extLstElement = new OfficeArtExtensionList(reader);
                        break;
                    default:
                        // Names without a case, including an element called id (index 32), are
                        // skipped whole; setting flag stops the next iteration from calling
                        // readNextNode, because skipElement has already moved the reader past the
                        // element.
                        reader.skipElement();
                        flag = true;
                        break;
                }
            }
        }
    }

    /**
     * Scans every attribute of the current element and matches only the id attribute, first by
     * local name and, failing that, by the name resolveName returns for it.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data for this element and are passed over.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean flag = true;
            switch (chartElementNames.indexOf(reader.getAttributeLocalName())) {
                case 32:
                    // Parses the value as an unsigned integer and keeps its low 32 bits; for
                    // example id="42" stores 42, which writeXml later emits because it differs
                    // from the unset marker.
                    idValue = XmlNumberConverter.parseUInt(reader.getAttributeValue()) & 4294967295L;
                    break;
                default:
                    flag = false;
                    break;
            }
            if (!flag) {
                // Second attempt for attributes whose local name did not match, this time using
                // the resolved name; anything still unmatched is ignored.
                String resolvedName = resolveName(reader);
                switch (chartElementNames.indexOf(resolvedName)) {
                    case 32:
                        idValue = XmlNumberConverter.parseUInt(reader.getAttributeValue()) &
                            4294967295L;
                        break;
                }
            }
        }
        // Moves the reader back from the last attribute to the element so readContent can test
        // isEmptyElement and read the children.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        // Gives the id its unset marker so writeXml omits it unless a value is read; the child
        // fields are not touched here.
        idValue = 4294967295L;
    }

    @Override
    protected void initDelegates() {
        // The identifier strings returned by getDelegateId are fixed values and carry no logic in
        // this class.
        addDataLabelCalloutDelegate = new StyleEntryElementData.StyleGetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ChartStyleElementData.AddDataLabelCalloutInternal()";
            }
        };
        setDataLabelCalloutDelegate = new StyleEntryElementData.StyleSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ChartStyleElementData.SetDataLabelCalloutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_StyleEntryElementData)";
            }
        };
        addDataPointMarkerLayoutDelegate = new BulletFontData.LayoutAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ChartStyleElementData.AddDataPointMarkerLayoutInternal()";
            }
        };
        setDataPointMarkerLayoutDelegate = new BulletFontData.LayoutSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ChartStyleElementData.SetDataPointMarkerLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_MarkerLayoutElementData)";
            }
        };
        addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ChartStyleElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase invoke() {
                // Routes to addExtLst, so a second add through this delegate throws.
                return ChartStyleElementData.this.addExtLst();
            }
        };
        setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cs_CT_ChartStyleElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void invoke(ExtensionListBase value) {
                ChartStyleElementData.this.setExtLst(value);
            }
        };
    }

    @Override
    protected void createChildren() {
        // Creates an empty entry for every child that writeXml writes without a null check;
        // dataLabelCallout, dataPointMarkerLayout and extLst are left null and treated as absent.
        axisTitleElement = new StyleEntryElementData();
        categoryAxisElement = new StyleEntryElementData();
        chartAreaElement = new StyleEntryElementData();
        dataLabelElement = new StyleEntryElementData();
        dataPointElement = new StyleEntryElementData();
        dataPoint3DElement = new StyleEntryElementData();
        dataPointLineElement = new StyleEntryElementData();
        dataPointMarkerElement = new StyleEntryElementData();
        dataPointWireframeElement = new StyleEntryElementData();
        dataTableElement = new StyleEntryElementData();
        downBarElement = new StyleEntryElementData();
        dropLineElement = new StyleEntryElementData();
        errorBarElement = new StyleEntryElementData();
        floorElement = new StyleEntryElementData();
        gridlineMajorElement = new StyleEntryElementData();
        gridlineMinorElement = new StyleEntryElementData();
        hiLoLineElement = new StyleEntryElementData();
        leaderLineElement = new StyleEntryElementData();
        legendElement = new StyleEntryElementData();
        plotAreaElement = new StyleEntryElementData();
        plotArea3DElement = new StyleEntryElementData();
        seriesAxisElement = new StyleEntryElementData();
        seriesLineElement = new StyleEntryElementData();
        titleElement = new StyleEntryElementData();
        trendlineElement = new StyleEntryElementData();
        trendlineLabelElement = new StyleEntryElementData();
        upBarElement = new StyleEntryElementData();
        valueAxisElement = new StyleEntryElementData();
        wallElement = new StyleEntryElementData();
    }

    @Override
    public void writeXml(String relId, RelationshipUriResolver resolver, String relName) {
        // Maps the cs prefix to the chart style namespace for relName before any attribute or
        // child is written.
        resolver.addRelationship("cs", relName, "http://schemas.microsoft.com/office/drawing/2012/chartStyle");
        // The a and r prefixes are declared only when resolveUri returns null for their namespace
        // URI.
        if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            resolver.addMappedRelationship("xmlns", "a", null,
                "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            resolver.addMappedRelationship("xmlns", "r", null,
                "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        // 4294967295 marks an unset id
        if ((idValue & 4294967295L) != 4294967295L) {
            // The id is set before any child is written, as attributes must precede child content;
            // for example idValue 7 gives id="7", while the default 4294967295 writes nothing.
            resolver.setAttributeValue("id", XmlNumberConverter.formatUInt(idValue));
        }
        // Children are written in this fixed order whatever order they were read in, all under the
        // cs prefix; the mandatory ones are dereferenced directly, so they must be non-null by
        // now.
        axisTitleElement.writeXml("cs", resolver, "axisTitle");
        categoryAxisElement.writeXml("cs", resolver, "categoryAxis");
        chartAreaElement.writeXml("cs", resolver, "chartArea");
        dataLabelElement.writeXml("cs", resolver, "dataLabel");
        // dataLabelCallout, dataPointMarkerLayout and extLst are optional and written only when
        // present.
        if (dataLabelCalloutElement != null) {
            dataLabelCalloutElement.writeXml("cs", resolver, "dataLabelCallout");
        }
        dataPointElement.writeXml("cs", resolver, "dataPoint");
        dataPoint3DElement.writeXml("cs", resolver, "dataPoint3D");
        dataPointLineElement.writeXml("cs", resolver, "dataPointLine");
        dataPointMarkerElement.writeXml("cs", resolver, "dataPointMarker");
        if (dataPointMarkerLayoutElement != null) {
            dataPointMarkerLayoutElement.writeXml("cs", resolver, "dataPointMarkerLayout");
        }
        dataPointWireframeElement.writeXml("cs", resolver, "dataPointWireframe");
        dataTableElement.writeXml("cs", resolver, "dataTable");
        downBarElement.writeXml("cs", resolver, "downBar");
        dropLineElement.writeXml("cs", resolver, "dropLine");
        errorBarElement.writeXml("cs", resolver, "errorBar");
        floorElement.writeXml("cs", resolver, "floor");
        gridlineMajorElement.writeXml("cs", resolver, "gridlineMajor");
        gridlineMinorElement.writeXml("cs", resolver, "gridlineMinor");
        hiLoLineElement.writeXml("cs", resolver, "hiLoLine");
        leaderLineElement.writeXml("cs", resolver, "leaderLine");
        legendElement.writeXml("cs", resolver, "legend");
        plotAreaElement.writeXml("cs", resolver, "plotArea");
        plotArea3DElement.writeXml("cs", resolver, "plotArea3D");
        seriesAxisElement.writeXml("cs", resolver, "seriesAxis");
        seriesLineElement.writeXml("cs", resolver, "seriesLine");
        titleElement.writeXml("cs", resolver, "title");
        trendlineElement.writeXml("cs", resolver, "trendline");
        trendlineLabelElement.writeXml("cs", resolver, "trendlineLabel");
        upBarElement.writeXml("cs", resolver, "upBar");
        valueAxisElement.writeXml("cs", resolver, "valueAxis");
        wallElement.writeXml("cs", resolver, "wall");
        if (extLstElement != null) {
            extLstElement.writeXml("cs", resolver, "extLst");
        }
        // Closes the element for relName after its last child.
        resolver.writeEndElement();
    }

    /**
     * Creates the extension list on first use and throws if one already exists, so only one extLst
     * can be attached this way.
     */
    private ExtensionListBase addExtLst() {
        if (extLstElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLstElement = new OfficeArtExtensionList();
        return extLstElement;
    }

    /**
     * Replaces the extension list with no duplicate check; value must be an OfficeArtExtensionList
     * or the cast throws ClassCastException, and null clears it.
     */
    private void setExtLst(ExtensionListBase value) {
        extLstElement = (OfficeArtExtensionList) value;
    }
}
