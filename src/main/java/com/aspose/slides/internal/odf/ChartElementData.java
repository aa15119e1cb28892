/*
 * Holds a chart element's children (title, plotArea, legend and extLst), reads them from an
 * XmlReader and writes them back through a RelationshipUriResolver. readContent walks the child
 * elements once. It hands each recognised child to that type's reader constructor and skips the
 * rest, so unrecognised children are neither kept nor written out. The private addTitle and
 * addLegend builders are reached through delegate objects made in initDelegates, and each refuses
 * a second instance. writeXml emits the children in a fixed order under the cx prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ChartElementData extends BaseElement {
    /**
     * Holds the title child; getTitle returns it, and both readContent and addTitle assign it.
     */
    private ChartTitleElementData parse;
    private PlotArea plotArea;
    private LegendData legend;
    private ExtensionListElement extLst;
    private ChartTitleElementData.Factory addTitleDelegate;
    private ChartTitleElementData.Setter setTitleDelegate;
    private LegendData.LegendAdderBase addLegendDelegate;
    private LegendData.LegendSetterBase setLegendDelegate;
    private ExtensionListElement.ExtensionListFactory addExtLstDelegate;
    private ExtensionListElement.ExtensionListSetter setExtLstDelegate;
    /**
     * Maps a child's local name to its switch case: title is 0, plotArea 1, legend 2, extLst 3;
     * any other name falls to the default branch.
     */
    private static final NameIndex chartChildNames = new NameIndex("title", "plotArea", "legend", "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before reading any child so the loop can stop on the end tag that carries this
        // element's own local name.
        String tagName = reader.getLocalName();
        preParse(reader);
        // A self-closing element produces no end tag, so entering the loop would read past it into
        // the parent's following content.
        if (reader.isEmptyElement()) return;
        // isRead: the reader already stands past the element just handled; node type 1 = element, 15 = end element
        boolean isRead = false;
        // Reads the next node only if the previous step did not already advance the reader. Stops
        // at the end tag matching tagName, or when read() returns false at the end of input.
        while ((isRead && !reader.isEof() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.sameOrEqual((reader.getLocalName()), tagName))) {
            isRead = false;
            if (reader.getNodeType() == 1) {
                switch (chartChildNames.indexOf((reader.getLocalName()))) {
                    case 0:
                    {
                        // A repeated title in the input simply replaces the earlier one here; only
                        // addTitle rejects duplicates.
                        this.parse = new ChartTitleElementData(reader);
                        break;
                    }
                    case 1:
                    {
                        this.plotArea = new PlotArea(reader);
                        break;
                    }
                    case 2:
                    {
                        this.legend = new LegendData(reader);
                        break;
                    }
                    case 3:
                    {
                        this.extLst = new ExtensionListElement(reader);
                        break;
                    }
                    default:
                    {
                        // skip() moves the reader past the whole unknown element onto the next
                        // node, so isRead keeps the loop from calling read() and passing over that
                        // node.
                        reader.skip();
                        isRead = true;
                        break;
                    }
                }
            }
        }
    }

    private void preParse(XmlReader reader) {

    }

    public ChartElementData(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty chart for writing; besides readContent, createChildren is the only code here
     * that sets plotArea, which writeXml needs non-null.
     */
    public ChartElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {

    }

    @Override
    protected void initDelegates() {
        addTitleDelegate = new ChartTitleElementData.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartElementData.AddTitleInternal()";
            }

            @Override
            public ChartTitleElementData create() {
                return addTitle();
            }
        };
        setTitleDelegate = new ChartTitleElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartTitleElementData)";
            }
        };
        addLegendDelegate = new LegendData.LegendAdderBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartElementData.AddLegendInternal()";
            }

            @Override
            public LegendData create() {
                return addLegend();
            }
        };
        setLegendDelegate = new LegendData.LegendSetterBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartElementData.SetLegendInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_LegendElementData)";
            }
        };
        addExtLstDelegate = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartElementData.AddExtLstInternal()";
            }
        };
        setExtLstDelegate = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement element) {
                setExtLst(element);
            }
        };
    }

    @Override
    protected void createChildren() {
        this.plotArea = new PlotArea();
    }

    @Override
    public void writeXml(String namespace, RelationshipUriResolver resolver, String rootName) {
        // Opens the root with the caller's namespace and name, while every child below uses the
        // fixed cx prefix; endElement closes it, so child writes must stay between the two.
        resolver.addRelationship(namespace, rootName, null);
        if (this.parse != null)
            this.parse.writeXml("cx", resolver, "title");
        // Written without a null check, unlike the optional children, so plotArea must come from a
        // parsed plotArea child or from createChildren before writing.
        this.plotArea.writeXml("cx", resolver, "plotArea");
        if (this.legend != null)
            this.legend.writeXml("cx", resolver, "legend");
        if (this.extLst != null) {
            this.extLst.writeXml("cx", resolver, "extLst");
        }
        resolver.endElement();
    }

    public final ChartTitleElementData.Factory getAddTitleDelegate() {
        return addTitleDelegate;
    }

    /**
     * Creates the title on demand for a caller filling the chart; a second call throws, as does a
     * call after a title was read from XML.
     */
    private ChartTitleElementData addTitle() {
        if (this.parse != null) throw new Exception("Only one <title> element can be added.");
        this.parse = new ChartTitleElementData();
        return this.parse;
    }

    public final LegendData.LegendAdderBase getAddLegendDelegate() {
        return addLegendDelegate;
    }

    private LegendData addLegend() {
        if (this.legend != null) throw new Exception("Only one <legend> element can be added.");
        this.legend = new LegendData();
        return this.legend;
    }

    /**
     * Replaces any existing extLst without the duplicate check the add builders apply; reached
     * through the setExtLstDelegate's apply method.
     */
    private void setExtLst(ExtensionListElement extLst) {
        this.extLst = extLst;
    }

    public final ChartTitleElementData getTitle() {
        return this.parse;
    }

    public final PlotArea getPlotArea() {
        return this.plotArea;
    }

    public final LegendData getLegend() {
        return this.legend;
    }
}
