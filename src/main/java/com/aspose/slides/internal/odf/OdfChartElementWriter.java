/*
 * Models a chart element: six attributes kept as raw strings, plus up to six child elements, each
 * parsed by its own element type. readContent stores the attributes and then hands each recognised
 * child to the constructor of its type, which reads it from the same reader. Anything unrecognised
 * is skipped. writeXml writes the attributes first and then the children in a fixed order: title,
 * subtitle, footer, legend, plot area, table. That order holds whatever order the input used.
 * initDelegates builds an add/set pair of delegate objects for every child kind except the plot
 * area.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OdfChartElementWriter extends ElementBase {
    private String chartClass;

    private String svgWidth;

    private String svgHeight;

    private String columnMapping;

    private String rowMapping;

    private String styleName;

    /**
     * Each child slot holds one instance. A second child of the same name in the input replaces
     * the first.
     */
    private ChartTitleElement title;

    private SubtitleElement subtitle;

    private OdfFooterWriter footer;

    private LegendElement legend;

    private PlotAreaElement plotArea;

    private TableElement table;

    /**
     * Delegate objects built by initDelegates. Each one is an anonymous subclass that only
     * overrides getDelegateId to return a fixed identifier string.
     */
    private ChartTitleElement.ChartTitleAddDelegate addTitleDelegate;

    private ChartTitleElement.ChartTitleSetDelegate setTitleDelegate;

    private SubtitleElement.SubtitleAddDelegate addSubtitleDelegate;

    private SubtitleElement.SubtitleSetDelegate setSubtitleDelegate;

    private OdfFooterWriter.Adder addFooterDelegate;

    private OdfFooterWriter.Setter setFooterDelegate;

    private LegendElement.AddDelegate addLegendDelegate;

    private LegendElement.SetDelegate setLegendDelegate;

    private TableElement.AdderDelegate addTableDelegate;

    private TableElement.DelegateBase setTableDelegate;

    private static final NameIndex attributeNames;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isSkipped = false;
        do {
            if (!isSkipped || reader.isSkipped()) {
                if (!reader.read())
                    break;
            }
            isSkipped = false;
            if ((reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName)))
                break;
            // Text, whitespace and comment nodes are stepped over with read(), not skip(), so
            // isSkipped stays false.
            if (reader.getNodeType() != 1)
                continue;
            // Indices 0 to 5 of the shared attributeNames are child element names. Each child's
            // constructor takes the reader, and the next pass of the loop calls read() to move
            // past what it consumed.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    title = new ChartTitleElement(reader);
                    continue;
                case 1:
                    subtitle = new SubtitleElement(reader);
                    continue;
                case 2:
                    footer = new OdfFooterWriter(reader);
                    continue;
                case 3:
                    legend = new LegendElement(reader);
                    continue;
                case 4:
                    plotArea = new PlotAreaElement(reader);
                    continue;
                case 5:
                    table = new TableElement(reader);
                    continue;
            }
            // Unrecognised children are skipped whole. The isSkipped flag then stops the next pass
            // from calling read() and losing the node skip() already moved to.
            reader.skip();
            isSkipped = true;
        } while (true);
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean handled = true;
            // Indices 6 to 11 are the attribute names, so the same index can serve both lookups
            // without the two ranges overlapping.
            switch (attributeNames.indexOf(reader.getAttributeName())) {
                case 6:
                    chartClass = reader.getValue();
                    continue;
                case 7:
                    svgWidth = reader.getValue();
                    continue;
                case 8:
                    svgHeight = reader.getValue();
                    continue;
                case 9:
                    columnMapping = reader.getValue();
                    continue;
                case 10:
                    rowMapping = reader.getValue();
                    continue;
                case 11:
                    styleName = reader.getValue();
                    continue;
            }
            handled = false;
            if (!handled) {
                // Fallback match on the name from resolveName. Attributes matched by neither
                // lookup are ignored.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 6:
                        chartClass = reader.getValue();
                        continue;
                    case 7:
                        svgWidth = reader.getValue();
                        continue;
                    case 8:
                        svgHeight = reader.getValue();
                        continue;
                    case 9:
                        columnMapping = reader.getValue();
                        continue;
                    case 10:
                        rowMapping = reader.getValue();
                        continue;
                    case 11:
                        styleName = reader.getValue();
                        continue;
                }
                continue;
            }
        }
        // Returns the reader to the element, so readContent's isEmptyElement check and child loop
        // start from the element itself.
        reader.moveToElement();
    }

    public OdfChartElementWriter(XmlReader reader) {
        readFrom(reader);
    }

    public OdfChartElementWriter() {
        initialize();
    }

    @Override
    protected void setDefaults() {}

    @Override
    protected void initDelegates() {
        addTitleDelegate = new ChartTitleElement.ChartTitleAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.AddTitleInternal()";
            }

        };
        setTitleDelegate = new ChartTitleElement.ChartTitleSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_TitleElementData)";
            }

        };
        addSubtitleDelegate = new SubtitleElement.SubtitleAddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.AddSubtitleInternal()";
            }

        };
        setSubtitleDelegate = new SubtitleElement.SubtitleSetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.SetSubtitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_SubtitleElementData)";
            }

        };
        addFooterDelegate = new OdfFooterWriter.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.AddFooterInternal()";
            }

        };
        setFooterDelegate = new OdfFooterWriter.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.SetFooterInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_FooterElementData)";
            }

        };
        addLegendDelegate = new LegendElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.AddLegendInternal()";
            }

        };
        setLegendDelegate = new LegendElement.SetDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.SetLegendInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_LegendElementData)";
            }

        };
        addTableDelegate = new TableElement.AdderDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.AddTableInternal()";
            }

        };
        setTableDelegate = new TableElement.DelegateBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfchart_CT_ChartElementData.SetTableInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_TableElementData)";
            }

        };
    }

    @Override
    protected void createChildren() {
        // A freshly built element gets an empty plot area, because writeXml writes plotArea with
        // no null check and needs it to be set.
        plotArea = new PlotAreaElement();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        // The addRelationship call starts the output element and endElement closes it. Every
        // attribute is set before the first child is written, since attributes have to come before
        // element content.
        resolver.addRelationship(prefix, name, null);
        if (chartClass != null)
            resolver.setAttributeValue("chart:class", chartClass);
        if (svgWidth != null)
            resolver.setAttributeValue("svg:width", svgWidth);
        if (svgHeight != null)
            resolver.setAttributeValue("svg:height", svgHeight);
        if (columnMapping != null)
            resolver.setAttributeValue("chart:column-mapping", columnMapping);
        if (rowMapping != null)
            resolver.setAttributeValue("chart:row-mapping", rowMapping);
        if (styleName != null)
            resolver.setAttributeValue("chart:style-name", styleName);
        if (title != null)
            title.writeXml("chart", resolver, "title");
        if (subtitle != null)
            subtitle.writeXml("chart", resolver, "subtitle");
        if (footer != null)
            footer.writeXml("chart", resolver, "footer");
        if (legend != null)
            legend.writeXml("chart", resolver, "legend");
        // Written unconditionally, unlike the other children, so plotArea must be non-null here.
        plotArea.writeXml("chart", resolver, "plot-area");
        if (table != null)
            table.writeXml("table", resolver, "table");
        resolver.endElement();
    }

    static {
        attributeNames = new NameIndex("title", "subtitle", "footer", "legend", "plot-area", "table", "chart:class", "svg:width", "svg:height", "chart:column-mapping", "chart:row-mapping", "chart:style-name");
    }
}
