/*
 * Reads and writes a chart element and its optional children. readContent walks the element's
 * child nodes and, through the position of each local name in elementNames, builds the matching
 * child parser on the same reader and stores it in a field. writeXml writes the stored children
 * back in a fixed order under the prefix "c", whatever order they were read in. The delegate
 * objects built in initDelegates wrap the private add and set methods, so other code can create or
 * assign a child on this parser. Each add method refuses a second instance of its child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Every child field starts null and stays null until a matching child is parsed, added through an
 * adder delegate or assigned through a setter. plotArea is the one exception: it can also be
 * supplied by createChildren.
 */
public class ChartElementParser extends ElementBase
{
    private TitleElementData title;

    private BooleanElementData autoTitleDeleted;

    private PivotFmtsParser pivotFmts;

    private View3DParser view3D;

    private SurfaceParser floor;

    private SurfaceParser sideWall;

    private SurfaceParser backWall;

    /**
     * Unlike the other children, plotArea is written without a null check, so it must be non-null
     * by the time writeXml runs.
     */
    private PlotAreaElementData plotArea;

    private LegendParser legend;

    private BooleanElementData plotVisOnly;

    private EnumValueElement dispBlanksAs;

    private BooleanElementData showDLblsOverMax;

    private ExtensionListElementData extLst;

    /**
     * All delegate fields stay null until initDelegates assigns them. Each delegate captures this
     * parser, so creating or setting through it changes this instance's fields.
     */
    private TitleElementData.ElementCreator titleAdder;

    private TitleElementData.ElementSetter titleSetter;

    private BooleanElementData.Getter autoTitleDeletedAdder;

    private BooleanElementData.Setter autoTitleDeletedSetter;

    private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate pivotFmtsAdder;

    private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate pivotFmtsSetter;

    private View3DParser.View3DAdderDelegate view3DAdder;

    private View3DParser.View3DSetterDelegate view3DSetter;

    private SurfaceParser.SurfaceAdderDelegate floorAdder;

    private SurfaceParser.SurfaceSetterDelegate floorSetter;

    private SurfaceParser.SurfaceAdderDelegate sideWallAdder;

    private SurfaceParser.SurfaceSetterDelegate sideWallSetter;

    private SurfaceParser.SurfaceAdderDelegate backWallAdder;

    private SurfaceParser.SurfaceSetterDelegate backWallSetter;

    private LegendParser.LegendAdderDelegate legendAdder;

    private LegendParser.LegendSetterDelegate legendSetter;

    private BooleanElementData.Getter plotVisOnlyAdder;

    private BooleanElementData.Setter plotVisOnlySetter;

    private EnumValueElement.EnumValueFactory dispBlanksAsAdder;

    private EnumValueElement.EnumValueReader dispBlanksAsSetter;

    private BooleanElementData.Getter showDLblsOverMaxAdder;

    private BooleanElementData.Setter showDLblsOverMaxSetter;

    private ExtensionListBase.ExtLstFactory extLstAdder;

    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * A name's position in this list is its case number in readContent's switch. For example,
     * "floor" sits at index 4 and selects case 4, which builds a SurfaceParser. Any name not in
     * the list falls to the default branch.
     */
    private static final NameIndex elementNames = new NameIndex(
                                                      "title", "autoTitleDeleted", "pivotFmts",
                                                     "view3D", "floor", "sideWall", "backWall",
                                                     "plotArea", "legend", "plotVisOnly",
                                                     "dispBlanksAs", "showDLblsOverMax", "extLst");

    @Override
    protected void readContent(XmlReader reader)
    {
        // Set only after the current node has been consumed by a skip. It tells the loop condition
        // to test for end of file instead of calling read again.
        boolean skipRead = false;
        
        // The element's own local name is captured before the loop starts, so the loop can stop at
        // the end tag with the same local name.
        String name = reader.getLocalName();
        
        // This does nothing for a chart, so the reader is still on the start tag for the
        // isEmptyElement check that follows.
        parseAttributes(reader);
        
        // A self-closing element has no content to walk, so every child field keeps the value it
        // had before this call.
        if (reader.isEmptyElement())
        {
            return;
        }
        
        // After a skip the reader already stands on the next node, so no read is needed then.
        // Node type 15 is an end element, 1 is an element.
        while ((skipRead && !reader.isEof() || reader.read()) &&
    !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), name)))
        {
            // The flag is cleared on each pass, so one skip saves exactly one read.
            skipRead = false;
            
            // Only element nodes are dispatched. Text, whitespace and other node kinds do nothing
            // here, and the next pass simply reads on.
            if (reader.getNodeType() == 1)
            {
    switch (elementNames.indexOf(reader.getLocalName()))
    {
                    case 0:
                        // Each child constructor parses its element starting from the reader's
                        // current position. A repeated child replaces the earlier one, so the last
                        // one wins, whereas addTitle throws on a second title.
                        title = new TitleElementData(reader);
                        continue;
                    case 1:
                        // autoTitleDeleted, plotVisOnly and showDLblsOverMax are all parsed by the
                        // same BooleanElementData type. Only the case number decides which field
                        // receives the result.
                        autoTitleDeleted = new BooleanElementData(reader);
                        continue;
                    case 2:
                        pivotFmts = new PivotFmtsParser(reader);
                        skipRead = true;
                        continue;
                    case 3:
                        view3D = new View3DParser(reader);
                        continue;
                    case 4:
                        // floor, sideWall and backWall share the SurfaceParser type. Each one goes
                        // to its own field according to the local name that matched.
                        floor = new SurfaceParser(reader);
                        continue;
                    case 5:
                        sideWall = new SurfaceParser(reader);
                        continue;
                    case 6:
                        backWall = new SurfaceParser(reader);
                        continue;
                    case 7:
                        // A parsed plotArea replaces any instance that createChildren may have
                        // supplied earlier.
                        plotArea = new PlotAreaElementData(reader);
                        continue;
                    case 8:
                        legend = new LegendParser(reader);
                        continue;
                    case 9:
                        plotVisOnly = new BooleanElementData(reader);
                        continue;
                    case 10:
                        dispBlanksAs = new EnumValueElement(reader);
                        continue;
                    case 11:
                        showDLblsOverMax = new BooleanElementData(reader);
                        continue;
                    case 12:
                        extLst = new ExtensionListElementData(reader);
                        continue;
                    
                    // An unknown element is skipped together with its whole subtree, and skip
                    // leaves the reader on the node after it. skipRead then makes the next loop
                    // test use that node instead of reading past it.
                    default:
                        reader.skip();
                        skipRead = true;
                        continue;
    }
            }
        }
    }

    /// 
 ///  The chart element has no attributes to parse.
 /// 

 
 /// <param name="reader">         The XML reader. </param>
    private void parseAttributes(XmlReader reader)
    {
    }

    /// 
 ///  Initializes a new instance of the <see cref="ChartElementParser"/> class from the specified XML reader.
 /// 

 
 /// <param name="reader">         The XML reader. </param>
    public ChartElementParser(XmlReader reader)
    {
        // Every parsing step, including readContent, runs through readFrom inside this
        // constructor, so the new object is already filled when it is returned.
        readFrom(reader);
    }

    /// 
 ///  Initializes a new instance of the <see cref="ChartElementParser"/> class.
 /// 
    public ChartElementParser()
    {
        // Builds an empty chart through the base class's initialize rather than by reading any
        // XML.
        initialize();
    }

    /// 
 ///  Sets default values for the element.
 /// 
    @Override
    protected void setDefaults()
    {
    }

    /// 
 ///  Initializes delegates that create and assign child elements.
 /// 
    @Override
    protected void initDelegates()
    {
        // createElement forwards to addTitle on the enclosing parser. The title it returns is
        // therefore already stored in this parser's title field.
        titleAdder = new TitleElementData.ElementCreator()
        {
            @Override
            public String getDelegateId()
            {
                // Every delegate returns a fixed identifier string from getDelegateId. The adder
                // and the setter for the same child return different strings.
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddTitleInternal()";
            }

            @Override
            public TitleElementData createElement()
            {
                return addTitle();
            }
        };
        titleSetter = new TitleElementData.ElementSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData)";
            }
        };
        // This adder and its setter form a pair for one child: the adder creates a new instance,
        // and the setter assigns an instance that already exists.
        autoTitleDeletedAdder = new BooleanElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddAutoTitleDeletedInternal()";
            }

            @Override
            public BooleanElementData createElement()
            {
                return addAutoTitleDeleted();
            }
        };
        autoTitleDeletedSetter = new BooleanElementData.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetAutoTitleDeletedInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void setElement(final BooleanElementData element)
            {
                setAutoTitleDeleted(element);
            }
        };
        pivotFmtsAdder = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddPivotFmtsInternal()";
            }
        };
        // apply hands the element to setPivotFmts, which casts it, so the element passed in must
        // be a PivotFmtsParser.
        pivotFmtsSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetPivotFmtsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
            }

            @Override
            public void apply(final UnsupportedOuterXmlElementData element)
            {
                setPivotFmts(element);
            }
        };
        view3DAdder = new View3DParser.View3DAdderDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddView3DInternal()";
            }

            @Override
            public View3DParser createElement()
            {
                return addView3D();
            }
        };
        view3DSetter = new View3DParser.View3DSetterDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetView3DInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_View3DElementData)";
            }
        };
        floorAdder = new SurfaceParser.SurfaceAdderDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddFloorInternal()";
            }

            @Override
            public SurfaceParser createElement()
            {
                return addFloor();
            }
        };
        floorSetter = new SurfaceParser.SurfaceSetterDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetFloorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData)";
            }
        };
        sideWallAdder = new SurfaceParser.SurfaceAdderDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddSideWallInternal()";
            }

            @Override
            public SurfaceParser createElement()
            {
                return addSideWall();
            }
        };
        sideWallSetter = new SurfaceParser.SurfaceSetterDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetSideWallInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData)";
            }
        };
        backWallAdder = new SurfaceParser.SurfaceAdderDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddBackWallInternal()";
            }

            @Override
            public SurfaceParser createElement()
            {
                return addBackWall();
            }
        };
        backWallSetter = new SurfaceParser.SurfaceSetterDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetBackWallInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceElementData)";
            }
        };
        legendAdder = new LegendParser.LegendAdderDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddLegendInternal()";
            }

            @Override
            public LegendParser createElement()
            {
                return addLegend();
            }
        };
        legendSetter = new LegendParser.LegendSetterDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetLegendInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LegendElementData)";
            }
        };
        plotVisOnlyAdder = new BooleanElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddPlotVisOnlyInternal()";
            }

            @Override
            public BooleanElementData createElement()
            {
                return addPlotVisOnly();
            }
        };
        plotVisOnlySetter = new BooleanElementData.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetPlotVisOnlyInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void setElement(final BooleanElementData element)
            {
                setPlotVisOnly(element);
            }
        };
        // dispBlanksAs is an EnumValueElement; createElement makes a new empty one through
        // addDispBlanksAs.
        dispBlanksAsAdder = new EnumValueElement.EnumValueFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddDispBlanksAsInternal()";
            }

            @Override
            public EnumValueElement createElement()
            {
                return addDispBlanksAs();
            }
        };
        dispBlanksAsSetter = new EnumValueElement.EnumValueReader()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetDispBlanksAsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispBlanksAsElementData)";
            }
        };
        showDLblsOverMaxAdder = new BooleanElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddShowDLblsOverMaxInternal()";
            }

            @Override
            public BooleanElementData createElement()
            {
                return addShowDLblsOverMax();
            }
        };
        showDLblsOverMaxSetter = new BooleanElementData.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetShowDLblsOverMaxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void setElement(final BooleanElementData element)
            {
                setShowDLblsOverMax(element);
            }
        };
        // createElement returns the base type ExtensionListBase, but the object it creates is an
        // ExtensionListElementData.
        extLstAdder = new ExtensionListBase.ExtLstFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase createElement()
            {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void setElement(final ExtensionListBase element)
            {
                setExtLst(element);
            }
        };
    }

    /// 
 ///  Creates the child elements that are always present.
 /// 
    @Override
    protected void createChildren()
    {
        // Supplies the one child that writeXml writes unconditionally.
        plotArea = new PlotAreaElementData();
    }

    /// 
 ///  Writes the element and its contents to the XML writer.
 /// 

 
 /// <param name="writer">         The XML writer. </param>
    @Override
    public void writeXml(final String prefix, final RelationshipUriResolver writer, final String localName)
    {
        // This call is paired with writeEndElement at the end of the method. Every child is
        // written between the two, always with the prefix "c", whatever prefix was passed in.
        writer.addRelationship(prefix,localName,null);
        
        
        // Each optional child is written only when it is non-null. A child that was never read or
        // added produces no output at all.
        if (title != null)
        {
            
            title.writeXml("c",writer,("title"));
            
        }
        if (autoTitleDeleted != null)
        {
            
            autoTitleDeleted.writeXml("c",writer,("autoTitleDeleted"));
            
        }
        if (pivotFmts != null)
        {
            
            pivotFmts.writeXml("c",writer,("pivotFmts"));
            
        }
        if (view3D != null)
        {
            
            view3D.writeXml("c",writer,("view3D"));
            
        }
        if (floor != null)
        {
            
            floor.writeXml("c",writer,("floor"));
            
        }
        if (sideWall != null)
        {
            
            sideWall.writeXml("c",writer,("sideWall"));
            
        }
        if (backWall != null)
        {
            
            backWall.writeXml("c",writer,("backWall"));
            
        }
        
        // There is no null check here, so a chart without a plotArea throws a NullPointerException
        // at this line.
        plotArea.writeXml("c",writer,("plotArea"));
        
        // The write order is fixed: title, autoTitleDeleted, pivotFmts, view3D, floor, sideWall,
        // backWall, plotArea, legend, plotVisOnly, dispBlanksAs, showDLblsOverMax, then extLst.
        // This matches the order of elementNames, so a chart read in a different order is written
        // back in list order.
        if (legend != null)
        {
            
            legend.writeXml("c",writer,("legend"));
            
        }
        if (plotVisOnly != null)
        {
            
            plotVisOnly.writeXml("c",writer,("plotVisOnly"));
            
        }
        if (dispBlanksAs != null)
        {
            
            dispBlanksAs.writeXml("c",writer,("dispBlanksAs"));
            
        }
        if (showDLblsOverMax != null)
        {
            
            showDLblsOverMax.writeXml("c",writer,("showDLblsOverMax"));
            
        }
        if (extLst != null)
        {
            
            extLst.writeXml("c",writer,("extLst"));
            
        }
        
        // Closes the element opened at the start of the method, after every child has been
        // written.
        writer.writeEndElement();
    }


    /**
     * Returns null if initDelegates has not run yet.
     */
    public final TitleElementData.ElementCreator getTitleAdder()
    {
        return titleAdder;
    }
    
    /**
     * Creates the title lazily, at most once. A first call stores and returns a new empty
     * TitleElementData; a second call throws because the field is already set.
     */
    private TitleElementData addTitle()
    {
        if (title != null) throw new com.aspose.slides.exceptions.Exception("Only one <title> element can be added.");
        title = new TitleElementData();
        return title;
    }

    public final BooleanElementData.Getter getAutoTitleDeletedAdder()
    {
        return autoTitleDeletedAdder;
    }
    
    /**
     * The duplicate check also counts a value set by parsing or by the setter. Once a parsed
     * autoTitleDeleted exists, this method throws.
     */
    private BooleanElementData addAutoTitleDeleted()
    {
        if (autoTitleDeleted != null) throw new com.aspose.slides.exceptions.Exception("Only one <autoTitleDeleted> element can be added.");
        autoTitleDeleted = new BooleanElementData();
        return autoTitleDeleted;
    }

    /**
     * Assigns without any check, so it can replace an existing value or clear the field by passing
     * null.
     */
    private void setAutoTitleDeleted(BooleanElementData autoTitleDeleted)
    {
        this.autoTitleDeleted = autoTitleDeleted;
    }



    public final UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getPivotFmtsSetter()
    {
        return pivotFmtsSetter;
    }
    
    /**
     * The cast throws a ClassCastException for any UnsupportedOuterXmlElementData that is not a
     * PivotFmtsParser.
     */
    private void setPivotFmts(UnsupportedOuterXmlElementData element)
    {
        pivotFmts = (PivotFmtsParser)element;
    }

    public final View3DParser.View3DAdderDelegate getView3DAdder()
    {
        return view3DAdder;
    }
    
    /**
     * The same single-instance rule as addTitle applies, here to view3D.
     */
    private View3DParser addView3D()
    {
        if (view3D != null) throw new com.aspose.slides.exceptions.Exception("Only one <view3D> element can be added.");
        view3D = new View3DParser();
        return view3D;
    }


    public final SurfaceParser.SurfaceAdderDelegate getFloorAdder()
    {
        return floorAdder;
    }
    
    /**
     * floor, sideWall and backWall each have their own add method and their own null check. Adding
     * a floor does not block adding a sideWall.
     */
    private SurfaceParser addFloor()
    {
        if (floor != null) throw new com.aspose.slides.exceptions.Exception("Only one <floor> element can be added.");
        floor = new SurfaceParser();
        return floor;
    }


    public final SurfaceParser.SurfaceAdderDelegate getSideWallAdder()
    {
        return sideWallAdder;
    }
    
    private SurfaceParser addSideWall()
    {
        if (sideWall != null) throw new com.aspose.slides.exceptions.Exception("Only one <sideWall> element can be added.");
        sideWall = new SurfaceParser();
        return sideWall;
    }


    public final SurfaceParser.SurfaceAdderDelegate getBackWallAdder()
    {
        return backWallAdder;
    }
    
    private SurfaceParser addBackWall()
    {
        if (backWall != null) throw new com.aspose.slides.exceptions.Exception("Only one <backWall> element can be added.");
        backWall = new SurfaceParser();
        return backWall;
    }


    public final LegendParser.LegendAdderDelegate getLegendAdder()
    {
        return legendAdder;
    }
    
    /**
     * Throws if a legend already exists, whether it came from parsing or from an earlier add.
     */
    private LegendParser addLegend()
    {
        if (legend != null) throw new com.aspose.slides.exceptions.Exception("Only one <legend> element can be added.");
        legend = new LegendParser();
        return legend;
    }

    public final BooleanElementData.Getter getPlotVisOnlyAdder()
    {
        return plotVisOnlyAdder;
    }
    
    private BooleanElementData addPlotVisOnly()
    {
        if (plotVisOnly != null) throw new com.aspose.slides.exceptions.Exception("Only one <plotVisOnly> element can be added.");
        plotVisOnly = new BooleanElementData();
        return plotVisOnly;
    }

    /**
     * Assigns with no duplicate check, unlike addPlotVisOnly.
     */
    private void setPlotVisOnly(BooleanElementData plotVisOnly)
    {
        this.plotVisOnly = plotVisOnly;
    }


    public final EnumValueElement.EnumValueFactory getDispBlanksAsAdder()
    {
        return dispBlanksAsAdder;
    }
    
    /**
     * Returns a new EnumValueElement with no value read from XML.
     */
    private EnumValueElement addDispBlanksAs()
    {
        if (dispBlanksAs != null) throw new com.aspose.slides.exceptions.Exception("Only one <dispBlanksAs> element can be added.");
        dispBlanksAs = new EnumValueElement();
        return dispBlanksAs;
    }

    public final BooleanElementData.Getter getShowDLblsOverMaxAdder()
    {
        return showDLblsOverMaxAdder;
    }
    
    /**
     * The same single-instance rule as the other add methods, applied to showDLblsOverMax.
     */
    private BooleanElementData addShowDLblsOverMax()
    {
        if (showDLblsOverMax != null) throw new com.aspose.slides.exceptions.Exception("Only one <showDLblsOverMax> element can be added.");
        showDLblsOverMax = new BooleanElementData();
        return showDLblsOverMax;
    }

    private void setShowDLblsOverMax(BooleanElementData showDLblsOverMax)
    {
        this.showDLblsOverMax = showDLblsOverMax;
    }

    public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
    {
        return extLstSetter;
    }
    
    /**
     * The new list is created as an ExtensionListElementData but returned as ExtensionListBase, so
     * it matches the factory's return type.
     */
    private ExtensionListBase addExtLst()
    {
        if (extLst != null) throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        extLst = new ExtensionListElementData();
        return extLst;
    }

    private void setExtLst(ExtensionListBase element)
    {
        // The cast requires the element to be an ExtensionListElementData; any other
        // ExtensionListBase subtype throws a ClassCastException here.
        extLst = (ExtensionListElementData)element;
    }



/**
 * Returns the stored reference itself, or null when no title was parsed or added.
 */
public final TitleElementData getTitle()
{
return title;
}



public final BooleanElementData getAutoTitleDeleted()
{
return autoTitleDeleted;
}



public final PivotFmtsParser getPivotFmts()
{
return pivotFmts;
}



public final View3DParser getView3D()
{
return view3D;
}



public final SurfaceParser getFloor()
{
return floor;
}



public final SurfaceParser getSideWall()
{
return sideWall;
}



public final SurfaceParser getBackWall()
{
return backWall;
}



/**
 * Returns null only if plotArea was never supplied by createChildren or by parsing.
 */
public final PlotAreaElementData getPlotArea()
{
return plotArea;
}



public final LegendParser getLegend()
{
return legend;
}



public final BooleanElementData getPlotVisOnly()
{
return plotVisOnly;
}



public final EnumValueElement getDispBlanksAs()
{
return dispBlanksAs;
}



public final BooleanElementData getShowDLblsOverMax()
{
return showDLblsOverMax;
}



/**
 * Returns the field under its base type ExtensionListBase.
 */
public final ExtensionListBase getExtLst()
{
return extLst;
}


}
