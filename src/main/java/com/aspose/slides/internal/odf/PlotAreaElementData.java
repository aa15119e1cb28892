/*
 * Holds the parsed contents of a chart plot area: an optional manual layout, any number of
 * chart-type and axis entries, and an optional data table, shape properties and extension list.
 * readContent walks the child elements of the current XML element and uses each local name's index
 * in elementNames to store the child either in a single-valued field or, as a named EffectEntry,
 * in the chart or axis list. writeXml emits the children again in a fixed order with the "c"
 * prefix. The delegates built in initDelegates let outside code add or set children through
 * private create and set methods, which allow only one layout, dTable, spPr and extLst and reject
 * unknown chart or axis names. Reading, writing and creation all rely on indexes 1 to 16 meaning
 * chart types and 17 to 20 meaning axes, so the order of names in elementNames must stay as it is.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Plot-area element whose children are read from and written back to XML, or built one at a time
 * through the exposed delegates.
 */
public class PlotAreaElementData extends ElementBase
{
    /**
     * Single optional layout child; null until read or created, and createLayout refuses to make a
     * second one.
     */
    private ManualLayoutContainer layout;
    /**
     * Chart-type children in the order they were read or created; each entry's name is one of the
     * chart names at indexes 1 to 16 of elementNames, and writeXml uses that name to pick the
     * cast.
     */
    private List<EffectEntry> chartElements; 
    /**
     * Axis children; each entry's name is one of the axis names at indexes 17 to 20, read and
     * written the same way as chartElements.
     */
    private List<EffectEntry> axisElements; 
    /**
     * Optional single-valued children; each stays null when the element is absent, and writeXml
     * then skips it.
     */
    private DataTableElementData dTable;
    private ShapePropertiesElementData spPr;
    private ExtensionListElementData extLst;
    /**
     * Delegate objects created in initDelegates; each forwards to one of the private create or set
     * methods below and carries a fixed identifier string from getDelegateId.
     */
    private ManualLayoutContainer.ManualLayoutContainerFactory layoutFactory;
    private ManualLayoutContainer.ManualLayoutContainerSetter layoutSetter;
    private EffectEntry.EffectFactory chartFactory;
    private EffectEntry.EffectFactory axisFactory;
    private DataTableElementData.Getter dTableFactory;
    private DataTableElementData.Setter dTableSetter;
    private ShapePropertiesElementData.Getter spPrFactory;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Index lookup for child local names; a name's position in this array is the case label used
     * in readContent, writeXml, createChart and createAxis, so inserting or reordering a name
     * shifts every one of those switches.
     */
    private static final NameIndex elementNames = new NameIndex(new String[] {
            "layout",
            "areaChart",
            "area3DChart",
            "lineChart",
            "line3DChart",
            "stockChart",
            "radarChart",
            "scatterChart",
            "pieChart",
            "pie3DChart",
            "doughnutChart",
            "barChart",
            "bar3DChart",
            "ofPieChart",
            "surfaceChart",
            "surface3DChart",
            "bubbleChart",
            "valAx",
            "catAx",
            "dateAx",
            "serAx",
            "dTable",
            "spPr",
            "extLst" });
    
    /**
     * Reads the children of the current element until its matching end tag, storing each
     * recognised child by its name index; it relies on setDefaults having created chartElements
     * and axisElements, because the chart and axis cases call addItem on them.
     */
    @Override
    protected void readContent(XmlReader reader)
    {
        // The element's own name is captured before any child is read, so the loop can tell its
        // own end tag apart from end tags of nested children that share the reader.
        String baseName = reader.getLocalName();
        readStart(reader);
        // A self-closing plot area has no children, so every field keeps its default: the lists
        // stay empty and the single-valued children stay null.
        if (reader.isEmptyElement())
            return;
        // Set only after an unknown child has been skipped; it lets the loop continue whenever the
        // reader has not reached end of file, as well as whenever canRead reports that more input
        // is available.
        boolean __needReadNext = false;
        // node type 15 is an end element; stop at the end tag of this element
        while ((__needReadNext && !reader.isEof() || reader.canRead())
                && (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), baseName)))
        {
            // Cleared at the top of each pass, so only the pass that skipped an unknown element
            // carries the flag into the next loop test.
            __needReadNext = false;
            // node type 1 is a start element
            if (reader.getNodeType() == 1)
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    // Index 0 is "layout"; a second layout element replaces the first here,
                    // whereas createLayout would throw.
                    case 0: 
                        {
                            layout = new ManualLayoutContainer(reader);
                            break;
                        }
                    // Indexes 1 to 16 each build the matching chart type from the reader and
                    // append it under its element name; several charts, even of the same type, can
                    // accumulate, because a plot area may combine chart types.
                    case 1: 
                        {
                            AreaChartParser areaChart = new AreaChartParser(reader);
                            chartElements.addItem(new EffectEntry("areaChart", areaChart));
                            break;
                        }
                    case 2: 
                        {
                            Area3DChartElementData area3DChart = new Area3DChartElementData(reader);
                            chartElements.addItem(new EffectEntry("area3DChart", area3DChart));
                            break;
                        }
                    case 3: 
                        {
                            LineChartElementData lineChart = new LineChartElementData(reader);
                            chartElements.addItem(new EffectEntry("lineChart", lineChart));
                            break;
                        }
                    case 4: 
                        {
                            Line3DChart line3DChart = new Line3DChart(reader);
                            chartElements.addItem(new EffectEntry("line3DChart", line3DChart));
                            break;
                        }
                    case 5: 
                        {
                            StockChartElementData stockChart = new StockChartElementData(reader);
                            chartElements.addItem(new EffectEntry("stockChart", stockChart));
                            break;
                        }
                    case 6: 
                        {
                            RadarChartElementData radarChart = new RadarChartElementData(reader);
                            chartElements.addItem(new EffectEntry("radarChart", radarChart));
                            break;
                        }
                    case 7: 
                        {
                            ScatterChartElementData scatterChart = new ScatterChartElementData(reader);
                            chartElements.addItem(new EffectEntry("scatterChart", scatterChart));
                            break;
                        }
                    case 8: 
                        {
                            PieChartElement pieChart = new PieChartElement(reader);
                            chartElements.addItem(new EffectEntry("pieChart", pieChart));
                            break;
                        }
                    case 9: 
                        {
                            Pie3DChartElement pie3DChart = new Pie3DChartElement(reader);
                            chartElements.addItem(new EffectEntry("pie3DChart", pie3DChart));
                            break;
                        }
                    case 10: 
                        {
                            DoughnutChartData doughnutChart = new DoughnutChartData(reader);
                            chartElements.addItem(new EffectEntry("doughnutChart", doughnutChart));
                            break;
                        }
                    case 11: 
                        {
                            BarChartElementData barChart = new BarChartElementData(reader);
                            chartElements.addItem(new EffectEntry("barChart", barChart));
                            break;
                        }
                    case 12: 
                        {
                            Bar3DChartElement bar3DChart = new Bar3DChartElement(reader);
                            chartElements.addItem(new EffectEntry("bar3DChart", bar3DChart));
                            break;
                        }
                    case 13: 
                        {
                            OfPieChartElementData ofPieChart = new OfPieChartElementData(reader);
                            chartElements.addItem(new EffectEntry("ofPieChart", ofPieChart));
                            break;
                        }
                    case 14: 
                        {
                            SurfaceChartElementData surfaceChart = new SurfaceChartElementData(reader);
                            chartElements.addItem(new EffectEntry("surfaceChart", surfaceChart));
                            break;
                        }
                    case 15: 
                        {
                            Surface3DChartElementData surface3DChart = new Surface3DChartElementData(reader);
                            chartElements.addItem(new EffectEntry("surface3DChart", surface3DChart));
                            break;
                        }
                    case 16: 
                        {
                            BubbleChartElementData bubbleChart = new BubbleChartElementData(reader);
                            chartElements.addItem(new EffectEntry("bubbleChart", bubbleChart));
                            break;
                        }
                    // Indexes 17 to 20 are the axis kinds; each is appended to axisElements under
                    // its element name, so the same name-to-index mapping later selects the right
                    // cast in writeXml.
                    case 17: 
                        {
                            ValueAxisParser valAx = new ValueAxisParser(reader);
                            axisElements.addItem(new EffectEntry("valAx", valAx));
                            break;
                        }
                    case 18: 
                        {
                            CatAxElementData catAx = new CatAxElementData(reader);
                            axisElements.addItem(new EffectEntry("catAx", catAx));
                            break;
                        }
                    case 19: 
                        {
                            DateAxisParser dateAx = new DateAxisParser(reader);
                            axisElements.addItem(new EffectEntry("dateAx", dateAx));
                            break;
                        }
                    case 20: 
                        {
                            AxisElementParser serAx = new AxisElementParser(reader);
                            axisElements.addItem(new EffectEntry("serAx", serAx));
                            break;
                        }
                    // Indexes 21 to 23 fill single-valued fields; a repeated element simply
                    // overwrites the earlier one.
                    case 21: 
                        {
                            dTable = new DataTableElementData(reader);
                            break;
                        }
                    case 22: 
                        {
                            spPr = new ShapePropertiesElementData(reader);
                            break;
                        }
                    case 23: 
                        {
                            extLst = new ExtensionListElementData(reader);
                            break;
                        }
                    // An unrecognised child name gives index -1 or another value outside the
                    // cases, so the whole element is skipped and the flag is set to keep the loop
                    // running.
                    default: 
                        {
                            reader.skipElement();
                            __needReadNext = true;
                            break;
                        }
                }
        }
    }
    
    private void readStart(XmlReader reader)
    {
    }
    
    /**
     * Builds the element from the reader's current position by passing it to the inherited
     * readFrom.
     */
    public PlotAreaElementData(XmlReader reader)
    {
        readFrom(reader);
    }
    
    /**
     * Builds an empty element through the inherited initialize, for callers that fill it later
     * through the delegates.
     */
    public PlotAreaElementData()
    {
        initialize();
    }
    
    /**
     * Creates the two lists; without this, readContent, createChart and createAxis would fail on
     * their first addItem.
     */
    @Override
    protected void setDefaults()
    {
        chartElements = new List<>(); 
        axisElements = new List<>(); 
    }
    
    /**
     * Wires each delegate to a private method of this instance, so outside code can add children
     * without reaching the fields directly.
     */
    @Override
    protected void initDelegates()
    {
        {
            // Forwards to createLayout, which throws if a layout already exists.
            layoutFactory = new ManualLayoutContainer.ManualLayoutContainerFactory()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.AddLayoutInternal()";
                }
                
                @Override
                public ManualLayoutContainer create()
                {
                    return createLayout();
                }
            };
            // Forwards to setLayout, which replaces any existing layout without a check.
            layoutSetter = new ManualLayoutContainer.ManualLayoutContainerSetter()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.SetLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LayoutElementData)";
                }
                
                @Override
                public void set(ManualLayoutContainer value)
                {
                    setLayout(value);
                }
            };
            // Forwards a chart element name to createChart; a name outside indexes 1 to 16 throws.
            chartFactory = new EffectEntry.EffectFactory()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.AddChartInternal(System.String)";
                }
                
                @Override
                public EffectEntry create(String value)
                {
                    return createChart(value);
                }
            };
            // Forwards an axis element name to createAxis; a name outside indexes 17 to 20 throws.
            axisFactory = new EffectEntry.EffectFactory()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.AddAxisInternal(System.String)";
                }
                
                @Override
                public EffectEntry create(String value)
                {
                    return createAxis(value);
                }
            };
            // Forwards to createDTable, which allows only one data table.
            dTableFactory = new DataTableElementData.Getter()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.AddDTableInternal()";
                }
                
                @Override
                public DataTableElementData create()
                {
                    return createDTable();
                }
            };
            dTableSetter = new DataTableElementData.Setter()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.SetDTableInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData)";
                }
            };
            // Forwards to createSpPr, which allows only one shape-properties child.
            spPrFactory = new ShapePropertiesElementData.Getter()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.AddSpPrInternal()";
                }
                
                @Override
                public ShapePropertiesElementData create()
                {
                    return createSpPr();
                }
            };
            // Forwards to setSpPr, which replaces any existing value.
            spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
                }
                
                @Override
                public void set(ShapePropertiesElementData value)
                {
                    setSpPr(value);
                }
            };
            // Forwards to createExtLst, which allows only one extension list.
            extLstFactory = new ExtensionListBase.ExtLstFactory()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.AddExtLstInternal()";
                }
                
                @Override
                public ExtensionListBase create()
                {
                    return createExtLst();
                }
            };
            // Forwards to setExtLst, which stores the value cast to ExtensionListElementData.
            extLstSetter = new ExtensionListBase.ExtLstSetter2()
            {
                
                @Override
                public String getDelegateId()
                {
                    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_PlotAreaElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
                }
                
                @Override
                public void set(ExtensionListBase value)
                {
                    setExtLst(value);
                }
            };
        }
    }
    
    @Override
    protected void createChildren()
    {
    }
    

    /**
     * Writes this element and its children in a fixed order (layout, charts, axes, dTable, spPr,
     * extLst), whatever order they were read or created in; only the outer element uses the given
     * prefix and name, and every child is written with the "c" prefix.
     */
    @Override
    public  void writeXml(String prefix, RelationshipUriResolver resolver, String elementName)
    {
        // Opened here and closed by popScope at the end, so all child writes happen between the
        // two calls.
        resolver.addRelationship(prefix, elementName, null);
        if (layout != null)
            layout.writeXml("c", resolver, "layout");
        // Charts are written in list order; the entry name is looked up again to choose the
        // concrete type, because the stored value is untyped.
        Iterator iterator = chartElements.iterator();
        try
        {
            while (iterator.hasNext())
            {
                EffectEntry chart = (EffectEntry)iterator.next();
                // For example, an entry named "pieChart" has index 8, so its value is cast to
                // PieChartElement and written with its own name; a value whose type does not match
                // its name would fail with a ClassCastException at the cast.
                switch (elementNames.indexOf(chart.getName()))
                {
                    // Area and doughnut charts are written through writeElement, not writeXml,
                    // which is the method these two types expose.
                    case 1: 
                        ((AreaChartParser)chart.getValue()).writeElement("c", resolver, chart.getName());
                        break;
                    case 2: 
                        ((Area3DChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 3: 
                        ((LineChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 4: 
                        ((Line3DChart)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 5: 
                        ((StockChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 6: 
                        ((RadarChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 7: 
                        ((ScatterChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 8: 
                        ((PieChartElement)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 9: 
                        ((Pie3DChartElement)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 10: 
                        ((DoughnutChartData)chart.getValue()).writeElement("c", resolver, chart.getName());
                        break;
                    case 11: 
                        ((BarChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 12: 
                        ((Bar3DChartElement)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 13: 
                        ((OfPieChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 14: 
                        ((SurfaceChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 15: 
                        ((Surface3DChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    case 16: 
                        ((BubbleChartElementData)chart.getValue()).writeXml("c", resolver, chart.getName());
                        break;
                    // An entry whose name is not a chart name writes nothing, so an axis name
                    // placed in this list is silently dropped on output.
                    default: 
                        break;
                }
            }
        }
        finally
        {
            // The finally block disposes the iterator when it implements IDisposable, even if a
            // child write throws partway through.
            if (TypeChecks.is(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // Axes are written after all charts, each selected by its name index in the same way.
        Iterator axisIterator = axisElements.iterator();
        try
        {
            while (axisIterator.hasNext())
            {
                EffectEntry axis = (EffectEntry)axisIterator.next();
                switch (elementNames.indexOf(axis.getName()))
                {
                    // Value axes use writeTo and date axes use writeElement; category and series
                    // axes use writeXml.
                    case 17: 
                        ((ValueAxisParser)axis.getValue()).writeTo("c", resolver, axis.getName());
                        break;
                    case 18: 
                        ((CatAxElementData)axis.getValue()).writeXml("c", resolver, axis.getName());
                        break;
                    case 19: 
                        ((DateAxisParser)axis.getValue()).writeElement("c", resolver, axis.getName());
                        break;
                    case 20: 
                        ((AxisElementParser)axis.getValue()).writeXml("c", resolver, axis.getName());
                        break;
                    // Entries with non-axis names are skipped without output.
                    default: 
                        break;
                }
            }
        }
        finally
        {
            if (TypeChecks.is(axisIterator, IDisposable.class))
                ((IDisposable)axisIterator).dispose();
        }
        // Optional children are written only when present; a null field produces no element.
        if (dTable != null)
            dTable.writeXml("c", resolver, "dTable");
        if (spPr != null)
            spPr.writeXml("c", resolver, "spPr");
        if (extLst != null)
            extLst.writeXml("c", resolver, "extLst");
        // Closes the scope opened by addRelationship at the top of this method.
        resolver.popScope();
    }
    
    /**
     * Exposes the delegate that creates the layout child.
     */
    public final ManualLayoutContainer.ManualLayoutContainerFactory getLayoutFactory()
    {
        return layoutFactory;
    }
    
    /**
     * Creates and stores an empty layout, returning it for the caller to fill; a second call
     * throws, because the field is already set.
     */
    private ManualLayoutContainer createLayout()
    {
        if (layout != null)
            throw new Exception("Only one <layout> element can be added.");
        layout = new ManualLayoutContainer();
        return layout;
    }
    
    /**
     * Replaces the layout outright, including with null, which removes it from output.
     */
    private void setLayout(ManualLayoutContainer value)
    {
        layout = value;
    }
    
    /**
     * Exposes the delegate that creates the data table child.
     */
    public final DataTableElementData.Getter getDTableFactory()
    {
        return dTableFactory;
    }
    
    /**
     * Same single-instance rule as createLayout: the first call stores a new empty data table and
     * any later call throws.
     */
    private DataTableElementData createDTable()
    {
        if (dTable != null)
            throw new Exception("Only one <dTable> element can be added.");
        dTable = new DataTableElementData();
        return dTable;
    }
    
    public final ShapePropertiesElementData.Getter getSpPrFactory()
    {
        return spPrFactory;
    }
    
    /**
     * Stores a new empty shape-properties child, or throws if one was already read, created or
     * set.
     */
    private ShapePropertiesElementData createSpPr()
    {
        if (spPr != null)
            throw new Exception("Only one <spPr> element can be added.");
        spPr = new ShapePropertiesElementData();
        return spPr;
    }
    
    /**
     * Overwrites without the single-instance check that createSpPr applies.
     */
    private void setSpPr(ShapePropertiesElementData value)
    {
        spPr = value;
    }
    
    /**
     * Exposes the delegate that sets the extension list.
     */
    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
    {
        return extLstSetter;
    }
    
    /**
     * Stores a new empty extension list, or throws if one already exists.
     */
    private ExtensionListBase createExtLst()
    {
        if (extLst != null)
            throw new Exception("Only one <extLst> element can be added.");
        extLst = new ExtensionListElementData();
        return extLst;
    }
    
    /**
     * The cast means a value of any other ExtensionListBase subtype throws ClassCastException
     * here; null is accepted and clears the field.
     */
    private void setExtLst(ExtensionListBase value)
    {
        extLst = (ExtensionListElementData)value;
    }
    
    /**
     * Exposes the delegate that adds axis entries by name.
     */
    public final EffectEntry.EffectFactory getAxisFactory()
    {
        return axisFactory;
    }
    
    /**
     * Builds an empty axis of the kind named, appends it to axisElements and returns the entry;
     * duplicates are allowed. For example, "catAx" has index 18 and yields a CatAxElementData,
     * while "pieChart" has index 8 and throws.
     */
    private EffectEntry createAxis(String name)
    {
        EffectEntry axis;
        switch (elementNames.indexOf(name))
        {
            case 17: 
                axis = new EffectEntry("valAx", new ValueAxisParser());
                break;
            case 18: 
                axis = new EffectEntry("catAx", new CatAxElementData());
                break;
            case 19: 
                axis = new EffectEntry("dateAx", new DateAxisParser());
                break;
            case 20: 
                axis = new EffectEntry("serAx", new AxisElementParser());
                break;
            // Any name outside 17 to 20, including a chart name or an unknown name, throws with
            // the name in the message, and nothing is added.
            default: 
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }
        // The entry is appended before it is returned, so the caller fills an object that is
        // already part of this plot area.
        axisElements.addItem(axis);
        return axis;
    }
    
    /**
     * Exposes the delegate that adds chart entries by name.
     */
    public final EffectEntry.EffectFactory getChartFactory()
    {
        return chartFactory;
    }
    
    /**
     * Builds an empty chart of the type named, appends it to chartElements and returns the entry;
     * each call adds a new entry, even for a type already present. For example, "barChart" has
     * index 11 and yields a BarChartElementData.
     */
    private EffectEntry createChart(String name)
    {
        EffectEntry chart;
        switch (elementNames.indexOf(name))
        {
            case 1: 
                chart = new EffectEntry("areaChart", new AreaChartParser());
                break;
            case 2: 
                chart = new EffectEntry("area3DChart", new Area3DChartElementData());
                break;
            case 3: 
                chart = new EffectEntry("lineChart", new LineChartElementData());
                break;
            case 4: 
                chart = new EffectEntry("line3DChart", new Line3DChart());
                break;
            case 5: 
                chart = new EffectEntry("stockChart", new StockChartElementData());
                break;
            case 6: 
                chart = new EffectEntry("radarChart", new RadarChartElementData());
                break;
            case 7: 
                chart = new EffectEntry("scatterChart", new ScatterChartElementData());
                break;
            case 8: 
                chart = new EffectEntry("pieChart", new PieChartElement());
                break;
            case 9: 
                chart = new EffectEntry("pie3DChart", new Pie3DChartElement());
                break;
            case 10: 
                chart = new EffectEntry("doughnutChart", new DoughnutChartData());
                break;
            case 11: 
                chart = new EffectEntry("barChart", new BarChartElementData());
                break;
            case 12: 
                chart = new EffectEntry("bar3DChart", new Bar3DChartElement());
                break;
            case 13: 
                chart = new EffectEntry("ofPieChart", new OfPieChartElementData());
                break;
            case 14: 
                chart = new EffectEntry("surfaceChart", new SurfaceChartElementData());
                break;
            case 15: 
                chart = new EffectEntry("surface3DChart", new Surface3DChartElementData());
                break;
            case 16: 
                chart = new EffectEntry("bubbleChart", new BubbleChartElementData());
                break;
            // Names outside 1 to 16 throw, so "layout" (index 0) or "valAx" (index 17) cannot be
            // added as a chart.
            default: 
                throw new Exception(StringUtil.concat("Wrong element: ", name));
        }
        // Appended in call order, which is also the order writeXml writes the charts.
        chartElements.addItem(chart);
        return chart;
    }
    
    public final ManualLayoutContainer getLayout()
    {
        return layout;
    }
    
    /**
     * Returns the chart entries as an array, which is empty when no chart was read or created.
     */
    public final EffectEntry[] getCharts()
    {
        return this.chartElements.toArray(new EffectEntry[0]);
    }
    
    /**
     * Returns the axis entries as an array, which is empty when no axis was read or created.
     */
    public final EffectEntry[] getAxes()
    {
        return this.axisElements.toArray(new EffectEntry[0]);
    }
    
    /**
     * Null when the plot area has no data table.
     */
    public final DataTableElementData getDTable()
    {
        return dTable;
    }
    
    public final ShapePropertiesElementData getSpPr()
    {
        return spPr;
    }
    
    /**
     * Returned as the base type, although the stored value is always an ExtensionListElementData
     * or null.
     */
    public final ExtensionListBase getExtLst()
    {
        return extLst;
    }
}
