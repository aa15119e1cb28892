/*
 * Reads a plot-area element from an XmlReader into fields and child objects and writes it back
 * through a RelationshipUriResolver. One NameIndex serves both lookups: entries 0 to 7 are child
 * element local names and entries 8 to 25 are qualified attribute names. readContent first takes
 * the attributes through readAttributes. It then builds a LightElement, ChartAxisElement or
 * ChartSeriesElement for each matching child and appends it to its list, or replaces one of the
 * five single children, and skips anything else. writeXml writes the set attributes, then the
 * three lists, then the single children in a fixed order. It depends on setDefaults having created
 * the lists.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PlotAreaElement extends ElementBase {
    /**
     * This and the other String attribute fields keep the attribute text as read. Null means
     * absent, and writeXml omits that attribute.
     */
    private String x;

    private String y;

    private String width;

    private String height;

    private String styleName;

    private String cellRangeAddress;

    /**
     * Holds the code from ChartLabelsConverter. noneValue, not 0, marks it unset.
     */
    private int dataSourceHasLabels;

    /**
     * Raw dr3d:vrp text, written back unchanged.
     */
    private String vrp;

    private String vpn;

    private String vup;

    /**
     * Holds the code from ProjectionConverter, where 0 means unset.
     */
    private int projection;

    private String distance;

    private String focalLength;

    /**
     * Holds an unsigned 32-bit value in a long. 4294967295, with all 32 bits set, marks it unset,
     * so a read value of 45 is written back and the default is not.
     */
    private long shadowSlant;

    /**
     * Holds the code from ShadeModeConverter, where 0 means unset.
     */
    private int shadeMode;

    private String ambientColor;

    /**
     * Has no unset state. writeXml writes it on every call.
     */
    private boolean lightingMode;

    private String transform;

    /**
     * Keeps every light child in document order. This list and the axis and series lists are
     * created in setDefaults and are never null after it.
     */
    private List<LightElement> lights;

    private List<ChartAxisElement> axes;

    private List<ChartSeriesElement> series;

    /**
     * Holds only the last stock-gain-marker child that was read. This and the other single
     * children are null when none was read, and writeXml then skips them.
     */
    private ChartStyleNameElement stockGainMarker;

    private ChartStyleNameItem stockLossMarker;

    private ChartStyleNameHolder stockRangeLine;

    private WallElement wall;

    private OdfSizeWriter floor;

    /**
     * Holds ChartLabelsConverter's code for "none", set once in the static block. It is both the
     * default and the unset marker for dataSourceHasLabels.
     */
    public static final int noneValue;

    /**
     * This and the delegate fields below are assigned in initDelegates. Each child kind gets one
     * add delegate and one append or set delegate.
     */
    private LightElement.AddLightDelegate addLightDelegate;

    private LightElement.AppendLightDelegate appendLightDelegate;

    private ChartAxisElement.ChartAxisAddDelegate addAxisDelegate;

    private ChartAxisElement.ChartAxisSetDelegate appendAxisDelegate;

    private ChartSeriesElement.AddDelegate addSeriesDelegate;

    private ChartSeriesElement.SetDelegate appendSeriesDelegate;

    private ChartStyleNameElement.AddDelegate addStockGainMarkerDelegate;

    private ChartStyleNameElement.SetDelegate setStockGainMarkerDelegate;

    private ChartStyleNameItem.AddDelegate addStockLossMarkerDelegate;

    private ChartStyleNameItem.SetDelegate setStockLossMarkerDelegate;

    private ChartStyleNameHolder.AddDelegate addStockRangeLineDelegate;

    private ChartStyleNameHolder.SetDelegate setStockRangeLineDelegate;

    private WallElement.AddDelegate addWallDelegate;

    private WallElement.SetDelegate setWallDelegate;

    private OdfSizeWriter.Adder addFloorDelegate;

    private OdfSizeWriter.Setter setFloorDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Becomes true after reader.skip(), which already stands on the next node. The next loop
        // test then must not advance past it.
        boolean skipRead = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((skipRead || reader.advance())
                && ((reader.getNodeType() != 15) || !StringExtensions.isSameName(reader.getName(),
                        parentName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                // Children are matched by local name, the text after the first colon, or the whole
                // name when there is no colon, because indexOf returns -1. For example
                // "chart:axis" becomes "axis", index 1, and "dr3d:light" becomes "light", index 0.
                // Indices 8 and above have no case here and fall to default.
                switch (((int) (plotAreaAttributes.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))))) {
                    // Each light, axis or series child is appended, so repeats keep their document
                    // order. These branches leave skipRead false, so the next iteration calls
                    // advance.
                    case 0: {
                        LightElement lightElement = new LightElement(reader);
                        lights.addItem(lightElement);
                        break;
                    }
                    case 1: {
                        ChartAxisElement axis = new ChartAxisElement(reader);
                        axes.addItem(axis);
                        break;
                    }
                    case 2: {
                        ChartSeriesElement chartSeries = new ChartSeriesElement(reader);
                        series.addItem(chartSeries);
                        break;
                    }
                    case 3: {
                        // A repeated single child replaces the earlier one, so only the last
                        // survives. The same holds for cases 4 to 7.
                        stockGainMarker = new ChartStyleNameElement(reader);
                        break;
                    }
                    case 4: {
                        stockLossMarker = new ChartStyleNameItem(reader);
                        break;
                    }
                    case 5: {
                        stockRangeLine = new ChartStyleNameHolder(reader);
                        break;
                    }
                    case 6: {
                        wall = new WallElement(reader);
                        break;
                    }
                    case 7: {
                        floor = new OdfSizeWriter(reader);
                        break;
                    }
                    default:
                    {
                        // Unknown children are skipped whole and not kept, so writeXml does not
                        // reproduce them.
                        reader.skip();
                        skipRead = true;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not plot-area attributes.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean matched = true;
            // The lookup uses the full qualified name. Indices 0 to 7 are child names with no case
            // here, so an attribute with such a name falls through to the second lookup. If that
            // also fails, the attribute is dropped.
            switch (((int) (plotAreaAttributes.indexOf(reader.getAttributeName())))) {
                case 8: {
                    x = reader.getAttributeValue();
                    break;
                }
                case 9: {
                    y = reader.getAttributeValue();
                    break;
                }
                case 10: {
                    width = reader.getAttributeValue();
                    break;
                }
                case 11: {
                    height = reader.getAttributeValue();
                    break;
                }
                case 12: {
                    styleName = reader.getAttributeValue();
                    break;
                }
                case 13: {
                    cellRangeAddress = reader.getAttributeValue();
                    break;
                }
                case 14: {
                    dataSourceHasLabels = ChartLabelsConverter.parse(reader.getAttributeValue());
                    break;
                }
                case 15: {
                    vrp = reader.getAttributeValue();
                    break;
                }
                case 16: {
                    vpn = reader.getAttributeValue();
                    break;
                }
                case 17: {
                    vup = reader.getAttributeValue();
                    break;
                }
                case 18: {
                    projection = ProjectionConverter.parse(reader.getAttributeValue());
                    break;
                }
                case 19: {
                    distance = reader.getAttributeValue();
                    break;
                }
                case 20: {
                    focalLength = reader.getAttributeValue();
                    break;
                }
                case 21: {
                    // The mask keeps only the low 32 bits as a non-negative long. If the parsed
                    // value arrives as a negative int, it takes its unsigned form: -1 becomes
                    // 4294967295, which equals the unset marker, so writeXml leaves it out.
                    shadowSlant = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
                    break;
                }
                case 22: {
                    shadeMode = ShadeModeConverter.parse(reader.getAttributeValue());
                    break;
                }
                case 23: {
                    ambientColor = reader.getAttributeValue();
                    break;
                }
                case 24: {
                    lightingMode = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                    break;
                }
                case 25: {
                    transform = reader.getAttributeValue();
                    break;
                }
                default: {
                    matched = false;
                    break;
                }
            }
            if (!matched) {
                // This is a fallback on the name from resolveName, with the same case numbers and
                // conversions as the first lookup. An attribute that matches neither lookup is
                // ignored.
                switch (((int) (plotAreaAttributes.indexOf(resolveName(reader))))) {
                    case 8: {
                        x = reader.getAttributeValue();
                        break;
                    }
                    case 9: {
                        y = reader.getAttributeValue();
                        break;
                    }
                    case 10: {
                        width = reader.getAttributeValue();
                        break;
                    }
                    case 11: {
                        height = reader.getAttributeValue();
                        break;
                    }
                    case 12: {
                        styleName = reader.getAttributeValue();
                        break;
                    }
                    case 13: {
                        cellRangeAddress = reader.getAttributeValue();
                        break;
                    }
                    case 14: {
                        dataSourceHasLabels = ChartLabelsConverter.parse(reader.getAttributeValue());
                        break;
                    }
                    case 15: {
                        vrp = reader.getAttributeValue();
                        break;
                    }
                    case 16: {
                        vpn = reader.getAttributeValue();
                        break;
                    }
                    case 17: {
                        vup = reader.getAttributeValue();
                        break;
                    }
                    case 18: {
                        projection = ProjectionConverter.parse(reader.getAttributeValue());
                        break;
                    }
                    case 19: {
                        distance = reader.getAttributeValue();
                        break;
                    }
                    case 20: {
                        focalLength = reader.getAttributeValue();
                        break;
                    }
                    case 21: {
                        shadowSlant = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
                        break;
                    }
                    case 22: {
                        shadeMode = ShadeModeConverter.parse(reader.getAttributeValue());
                        break;
                    }
                    case 23: {
                        ambientColor = reader.getAttributeValue();
                        break;
                    }
                    case 24: {
                        lightingMode = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
                        break;
                    }
                    case 25: {
                        transform = reader.getAttributeValue();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        // Returns the reader from its last attribute to the element, so readContent's
        // isEmptyElement check and child loop start there.
        reader.moveToElement();
    }

    public PlotAreaElement(XmlReader reader) {
        readFrom(reader);
    }

    public PlotAreaElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Uses noneValue, not 0, as the unset marker for this field, matching the test in
        // writeXml.
        dataSourceHasLabels = noneValue;
        projection = ((int) (0));
        // All 32 bits set marks shadowSlant as unset until an attribute supplies a value.
        shadowSlant = 4294967295L;
        shadeMode = ((int) (0));
        // Each instance gets its own lists. readContent appends to them and writeXml iterates them
        // without null checks, so both rely on this having run first.
        lights = new List<LightElement>();
        axes = new List<ChartAxisElement>();
        series = new List<ChartSeriesElement>();
    }

    @Override
    protected void initDelegates() {
        // Each delegate is an anonymous subclass whose getDelegateId returns a fixed identifier
        // string. The string names the add, append or set operation for one child kind. Nothing
        // else is overridden.
        addLightDelegate = new LightElement.AddLightDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddLightInternal()";
            }
        };
        appendLightDelegate = new LightElement.AppendLightDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AppendLightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdr3d_CT_LightElementData)";
            }
        };
        addAxisDelegate = new ChartAxisElement.ChartAxisAddDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddAxisInternal()";
            }
        };
        appendAxisDelegate = new ChartAxisElement.ChartAxisSetDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AppendAxisInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_AxisElementData)";
            }
        };
        addSeriesDelegate = new ChartSeriesElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddSeriesInternal()";
            }
        };
        appendSeriesDelegate = new ChartSeriesElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AppendSeriesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SeriesElementData)";
            }
        };
        addStockGainMarkerDelegate = new ChartStyleNameElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddStockGainMarkerInternal()";
            }
        };
        setStockGainMarkerDelegate = new ChartStyleNameElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.SetStockGainMarkerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_StockGainMarkerElementData)";
            }
        };
        addStockLossMarkerDelegate = new ChartStyleNameItem.AddDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddStockLossMarkerInternal()";
            }
        };
        setStockLossMarkerDelegate = new ChartStyleNameItem.SetDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.SetStockLossMarkerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_StockLossMarkerElementData)";
            }
        };
        addStockRangeLineDelegate = new ChartStyleNameHolder.AddDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddStockRangeLineInternal()";
            }
        };
        setStockRangeLineDelegate = new ChartStyleNameHolder.SetDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.SetStockRangeLineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_StockRangeLineElementData)";
            }
        };
        addWallDelegate = new WallElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddWallInternal()";
            }
        };
        setWallDelegate = new WallElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.SetWallInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_WallElementData)";
            }
        };
        // The floor pair is built from OdfSizeWriter's Adder and Setter types. That matches the
        // OdfSizeWriter used for the floor child in readContent.
        addFloorDelegate = new OdfSizeWriter.Adder() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.AddFloorInternal()";
            }
        };
        setFloorDelegate = new OdfSizeWriter.Setter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_PlotAreaElementData.SetFloorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_FloorElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String xmlNamespace, RelationshipUriResolver output, String name) {
        // Attributes set from here until the first child is written belong to this element, so
        // every setAttributeValue call comes before the child loops.
        output.addRelationship(xmlNamespace, name, null);
        if (x != null) {
            output.setAttributeValue("svg:x", x);
        }
        if (y != null) {
            output.setAttributeValue("svg:y", y);
        }
        if (width != null) {
            output.setAttributeValue("svg:width", width);
        }
        if (height != null) {
            output.setAttributeValue("svg:height", height);
        }
        if (styleName != null) {
            output.setAttributeValue("chart:style-name", styleName);
        }
        if (cellRangeAddress != null) {
            output.setAttributeValue("table:cell-range-address", cellRangeAddress);
        }
        // Compares against noneValue rather than 0. A parsed "none" is therefore treated as unset
        // and not written.
        if (dataSourceHasLabels != noneValue) {
            output.setAttributeValue("chart:data-source-has-labels",
                    ChartLabelsConverter.format(dataSourceHasLabels));
        }
        if (vrp != null) {
            output.setAttributeValue("dr3d:vrp", vrp);
        }
        if (vpn != null) {
            output.setAttributeValue("dr3d:vpn", vpn);
        }
        if (vup != null) {
            output.setAttributeValue("dr3d:vup", vup);
        }
        if (projection != ((int) (0))) {
            output.setAttributeValue("dr3d:projection", ProjectionConverter.format(projection));
        }
        if (distance != null) {
            output.setAttributeValue("dr3d:distance", distance);
        }
        if (focalLength != null) {
            output.setAttributeValue("dr3d:focal-length", focalLength);
        }
        // Masks before comparing so that only the low 32 bits count. The default 4294967295 is
        // omitted, and a stored 45 is written.
        if ((shadowSlant & 4294967295L) != 4294967295L) {
            output.setAttributeValue("dr3d:shadow-slant", XmlNumberConverter.formatUnsignedInt(shadowSlant));
        }
        if (shadeMode != ((int) (0))) {
            output.setAttributeValue("dr3d:shade-mode", ShadeModeConverter.format(shadeMode));
        }
        if (ambientColor != null) {
            output.setAttributeValue("dr3d:ambient-color", ambientColor);
        }
        // Always written, as "true" or "false", even when the input had no dr3d:lighting-mode
        // attribute.
        output.setAttributeValue("dr3d:lighting-mode", lightingMode ? "true" : "false");
        if (transform != null) {
            output.setAttributeValue("dr3d:transform", transform);
        }
        // Lights are written as dr3d light elements, and axes and series as chart axis and chart
        // series elements, each list in stored order.
        Iterator<LightElement> iter4 = lights.iterator();
        try {
            while (iter4.hasNext()) {
                LightElement item = iter4.next();
                item.writeXml("dr3d", output, "light");
            }
        } finally {
            // The finally block disposes the iterator when it implements IDisposable, including
            // when a child's writeXml throws.
            if (TypeChecks.isInstance(iter4, IDisposable.class)) {
                ((IDisposable) (iter4)).dispose();
            }
        }
        Iterator<ChartAxisElement> iter5 = axes.iterator();
        try {
            while (iter5.hasNext()) {
                ChartAxisElement item = iter5.next();
                item.writeXml("chart", output, "axis");
            }
        } finally {
            if (TypeChecks.isInstance(iter5, IDisposable.class)) {
                ((IDisposable) (iter5)).dispose();
            }
        }
        Iterator<ChartSeriesElement> iter6 = series.iterator();
        try {
            while (iter6.hasNext()) {
                ChartSeriesElement item = iter6.next();
                item.writeXml("chart", output, "series");
            }
        } finally {
            if (TypeChecks.isInstance(iter6, IDisposable.class)) {
                ((IDisposable) (iter6)).dispose();
            }
        }
        // The single children follow all three lists, each only when present. The output order is
        // fixed here and does not depend on their order in the input.
        if (stockGainMarker != null) {
            stockGainMarker.writeXml("chart", output, "stock-gain-marker");
        }
        if (stockLossMarker != null) {
            stockLossMarker.writeXml("chart", output, "stock-loss-marker");
        }
        if (stockRangeLine != null) {
            stockRangeLine.writeXml("chart", output, "stock-range-line");
        }
        if (wall != null) {
            wall.writeXml("chart", output, "wall");
        }
        if (floor != null) {
            floor.writeXml("chart", output, "floor");
        }
        // Closes the element after all its attributes and children.
        output.endElement();
    }

    static {
        // Computed from the converter at class load, so the unset marker is whatever code
        // ChartLabelsConverter gives for "none".
        noneValue = ChartLabelsConverter.parse("none");
    }

    /**
     * Positions 0 to 7 are child local names and match the cases in readContent. Positions 8 to 25
     * are qualified attribute names and match the cases in readAttributes, so reordering this list
     * changes both switches.
     */
    private static final NameIndex plotAreaAttributes = new NameIndex("light", "axis", "series",
            "stock-gain-marker", "stock-loss-marker", "stock-range-line", "wall", "floor", "svg:x", "svg:y",
            "svg:width", "svg:height", "chart:style-name", "table:cell-range-address", "chart:data-source-has-labels",
            "dr3d:vrp", "dr3d:vpn", "dr3d:vup", "dr3d:projection", "dr3d:distance", "dr3d:focal-length",
            "dr3d:shadow-slant", "dr3d:shade-mode", "dr3d:ambient-color", "dr3d:lighting-mode", "dr3d:transform");
}
