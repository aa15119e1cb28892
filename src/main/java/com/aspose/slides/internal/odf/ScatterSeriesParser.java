/*
 * Holds one scatter chart series. It reads the series element's children by local name into typed
 * child objects and writes them back in a fixed order. The reader constructor fills the object
 * through readContent. The no-argument constructor builds an empty instance whose children are
 * added later through the Factory objects returned by the get...Adder methods, each bound to a
 * private add... method. tx, spPr, marker, dLbls, xVal, yVal, smooth and extLst are held in
 * nullable fields. dPt, trendline and errBars accumulate in lists in arrival order. idx and order
 * are written unconditionally, so they must be non-null before writeXml.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DelegateBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ScatterSeriesParser extends SerElementBase {
    /**
     * Positions in this index are the case numbers in readContent. Inserting or reordering a name
     * changes which field a child is stored in.
     */
    private static final NameIndex childNames;

    @Override
    protected void readContent(XmlReader xmlReader) {
        // The series element name is captured first, so the loop can stop at its own end tag.
        String parentName = xmlReader.getLocalName();
        // skipContent has no body: no attributes of the series element are read, and the reader
        // stays on the element for the isEmptyElement check.
        skipContent(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // After skip() the reader is already on the next node. This flag makes the loop examine
        // that node, checking only for end of input, instead of reading past it.
        boolean unknownChild = false;
        // Node type 1 is an element start, 15 an element end.
        while (((unknownChild && !xmlReader.isEof()) || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), parentName))) {
            unknownChild = false;
            if (xmlReader.getNodeType() != 1) {
                continue;
            }
            // A repeated single child is parsed again and replaces the earlier one without error;
            // the "Only one" checks exist only in the add... methods.
            switch (childNames.indexOf(xmlReader.getLocalName())) {
                case 0:
                    // Reading idx or order replaces any LongAttribute that createChildren made.
                    this.idxParser = new LongAttribute(xmlReader);
                    break;
                case 1:
                    this.orderParser = new LongAttribute(xmlReader);
                    break;
                case 2:
                    this.txParser = new TextBodyParser(xmlReader);
                    break;
                case 3:
                    this.spPrParser = new ShapePropertiesElementData(xmlReader);
                    break;
                case 4:
                    this.markerParser = new MarkerElement(xmlReader);
                    break;
                case 5:
                    // Repeatable children are appended in document order. The lists must already
                    // exist, as setDefaults creates them.
                    DataPointElementData parsedValue5 = new DataPointElementData(xmlReader);
                    this.dPtParsers.addItem(parsedValue5);
                    break;
                case 6:
                    this.dLblsParser = new DataLabelsElement(xmlReader);
                    break;
                case 7:
                    TrendlineElement parsedValue7 = new TrendlineElement(xmlReader);
                    this.trendlineParsers.addItem(parsedValue7);
                    break;
                case 8:
                    ErrBarsData parsedValue8 = new ErrBarsData(xmlReader);
                    this.errBarsParsers.addItem(parsedValue8);
                    break;
                case 9:
                    this.xValParser = new AxDataSourceElementData(xmlReader);
                    break;
                case 10:
                    this.yValParser = new NumDataSource(xmlReader);
                    break;
                case 11:
                    this.smoothParser = new BooleanElementData(xmlReader);
                    break;
                case 12:
                    this.extLstParser = new ExtensionListElementData(xmlReader);
                    break;
                default:
                    // Unrecognized children are skipped whole, including their subtrees.
                    xmlReader.skip();
                    unknownChild = true;
                    break;
            }
        }
    }

    private void skipContent(XmlReader xmlReader) {
    }

    /**
     * Builds the series from the reader's current element through the inherited readFrom.
     */
    public ScatterSeriesParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    /**
     * Builds an empty series through the inherited initialize, to be filled through the adders
     * before writing.
     */
    public ScatterSeriesParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Only the three repeatable lists are created here. Single children stay null until read
        // or added, and writeXml leaves null ones out.
        this.dPtParsers = new List<DataPointElementData>();
        this.trendlineParsers = new List<TrendlineElement>();
        this.errBarsParsers = new List<ErrBarsData>();
    }

    @Override
    protected void initDelegates() {
        // Each adder wraps a private add... method in a Factory whose getDelegateId returns a
        // fixed identifier string. Of the setters, only spPrSetter, smoothSetter and extLstSetter
        // override invoke, forwarding to setSpPr, setSmooth and setExtLst.
        this.txAdder = new TextBodyParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddTxInternal()";
            }

            @Override
            public TextBodyParser create() {
                return addTx();
            }
        };
        this.txSetter = new TextBodyParser.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
            }
        };
        this.spPrAdder = new ShapePropertiesElementData.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData create() {
                return addSpPr();
            }
        };
        this.spPrSetter = new ShapePropertiesElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void invoke(ShapePropertiesElementData spPr) {
                setSpPr(spPr);
            }
        };
        this.markerAdder = new MarkerElement.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddMarkerInternal()";
            }

            @Override
            public MarkerElement create() {
                return addMarker();
            }
        };
        this.markerSetter = new MarkerElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetMarkerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MarkerElementData)";
            }
        };
        this.dPtAdder = new DataPointElementData.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddDPtInternal()";
            }

            @Override
            public DataPointElementData create() {
                return addDPt();
            }
        };
        this.dPtAppender = new DataPointElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AppendDPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData)";
            }
        };
        this.dLblsAdder = new DataLabelsElement.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddDLblsInternal()";
            }

            @Override
            public DataLabelsElement create() {
                return addDLbls();
            }
        };
        this.dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        this.trendlineAdder = new TrendlineElement.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddTrendlineInternal()";
            }

            @Override
            public TrendlineElement create() {
                return addTrendline();
            }
        };
        this.trendlineAppender = new TrendlineElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AppendTrendlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData)";
            }
        };
        this.errBarsAdder = new ErrBarsData.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddErrBarsInternal()";
            }

            @Override
            public ErrBarsData create() {
                return addErrBars();
            }
        };
        this.errBarsAppender = new ErrBarsData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AppendErrBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData)";
            }
        };
        this.xValAdder = new AxDataSourceElementData.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddXValInternal()";
            }

            @Override
            public AxDataSourceElementData create() {
                return addXVal();
            }
        };
        this.xValSetter = new AxDataSourceElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetXValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
            }
        };
        this.yValAdder = new NumDataSource.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddYValInternal()";
            }

            @Override
            public NumDataSource create() {
                return addYVal();
            }
        };
        this.yValSetter = new NumDataSource.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetYValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };
        this.smoothAdder = new BooleanElementData.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddSmoothInternal()";
            }

            @Override
            public BooleanElementData create() {
                return addSmooth();
            }
        };
        this.smoothSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetSmoothInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void invoke(BooleanElementData smooth) {
                setSmooth(smooth);
            }
        };
        this.extLstAdder = new ExtensionListBase.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        this.extLstSetter = new ExtensionListBase.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ScatterSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void invoke(ExtensionListBase extLst_1) {
                setExtLst(extLst_1);
            }
        };
    }

    @Override
    protected void createChildren() {
        // idx and order are the only children created up front; writeXml calls them without a null
        // check.
        this.idxParser = new LongAttribute();
        this.orderParser = new LongAttribute();
    }

    @Override
    public void writeXml(String elemName, RelationshipUriResolver writer, String nsUri) {
        // Children are emitted in the same order as childNames. Each is written with "c" as the
        // first argument and its element name as the third.
        writer.addRelationship(elemName, nsUri, null);
        // idx and order are written even at their initial values.
        this.idxParser.writeXml("c", writer, "idx");
        this.orderParser.writeXml("c", writer, "order");
        // Null single children are left out entirely; for example, a series with no tx writes no
        // tx element.
        if (this.txParser != null) this.txParser.writeXml("c", writer, "tx");
        if (this.spPrParser != null) this.spPrParser.writeXml("c", writer, "spPr");
        if (this.markerParser != null) this.markerParser.writeXml("c", writer, "marker");
        // This loop, like the trendline and errBars loops below, disposes its iterator in finally
        // when the iterator implements IDisposable, even if a child's writeXml throws.
        Iterator<DataPointElementData> iterator1 = this.dPtParsers.iterator();
        {
            try {
                while (iterator1.hasNext()) {
                    iterator1.next().writeXml("c", writer, "dPt");
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator1, IDisposable.class)) ((IDisposable) iterator1).dispose();
            }
        }
        // dLbls is written between the dPt entries and the trendlines, following the index order.
        if (this.dLblsParser != null) this.dLblsParser.writeXml("c", writer, "dLbls");
        Iterator<TrendlineElement> iterator2 = this.trendlineParsers.iterator();
        {
            try {
                while (iterator2.hasNext()) {
                    iterator2.next().writeXml("c", writer, "trendline");
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator2, IDisposable.class)) ((IDisposable) iterator2).dispose();
            }
        }
        Iterator<ErrBarsData> iterator3 = this.errBarsParsers.iterator();
        {
            try {
                while (iterator3.hasNext()) {
                    iterator3.next().writeXml("c", writer, "errBars");
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator3, IDisposable.class)) ((IDisposable) iterator3).dispose();
            }
        }
        // xVal and yVal come after all error bars, followed by smooth and then extLst.
        if (this.xValParser != null) this.xValParser.writeXml("c", writer, "xVal");
        if (this.yValParser != null) this.yValParser.writeXml("c", writer, "yVal");
        if (this.smoothParser != null) this.smoothParser.writeXml("c", writer, "smooth");
        if (this.extLstParser != null) this.extLstParser.writeXml("c", writer, "extLst");
        // Ends the series element started by addRelationship; every child must be written before
        // this call.
        writer.setAttributeValue();
    }

    private TextBodyParser.Factory txAdder;

    @Override
    public TextBodyParser.Factory getTxAdder() {
        return this.txAdder;
    }

    /**
     * Allows only one tx: a second call to txAdder.create() throws "Only one <tx> element can be
     * added." An instance read from XML with tx set also throws on the first call.
     */
    private TextBodyParser addTx() {
        if (this.txParser != null) throw new Exception("Only one <tx> element can be added.");
        this.txParser = new TextBodyParser();
        return this.txParser;
    }

    private TextBodyParser.Setter txSetter;

    private ShapePropertiesElementData.Factory spPrAdder;

    @Override
    public ShapePropertiesElementData.Factory getSpPrAdder() {
        return this.spPrAdder;
    }

    /**
     * Same single-instance rule as addTx, applied to spPr.
     */
    private ShapePropertiesElementData addSpPr() {
        if (this.spPrParser != null) throw new Exception("Only one <spPr> element can be added.");
        this.spPrParser = new ShapePropertiesElementData();
        return this.spPrParser;
    }

    private ShapePropertiesElementData.Setter spPrSetter;

    /**
     * Replaces spPr without the duplicate check. Passing null is allowed, and writeXml then leaves
     * spPr out.
     */
    private void setSpPr(ShapePropertiesElementData spPr) {
        this.spPrParser = spPr;
    }

    private MarkerElement.Factory markerAdder;

    @Override
    public MarkerElement.Factory getMarkerAdder() {
        return this.markerAdder;
    }

    /**
     * Throws if a marker is already present, whether it was read or added.
     */
    private MarkerElement addMarker() {
        if (this.markerParser != null) throw new Exception("Only one <marker> element can be added.");
        this.markerParser = new MarkerElement();
        return this.markerParser;
    }

    private MarkerElement.Setter markerSetter;

    private DataPointElementData.Factory dPtAdder;

    @Override
    public DataPointElementData.Factory getDPtAdder() {
        return this.dPtAdder;
    }

    /**
     * There is no limit: each call appends a new empty data point and returns it for the caller to
     * fill.
     */
    private DataPointElementData addDPt() {
        DataPointElementData parsedValue = new DataPointElementData();
        this.dPtParsers.addItem(parsedValue);
        return parsedValue;
    }

    private DataPointElementData.Setter dPtAppender;

    private DataLabelsElement.Factory dLblsAdder;

    @Override
    public DataLabelsElement.Factory getDLblsAdder() {
        return this.dLblsAdder;
    }

    /**
     * Throws if dLbls is already set.
     */
    private DataLabelsElement addDLbls() {
        if (this.dLblsParser != null) throw new Exception("Only one <dLbls> element can be added.");
        this.dLblsParser = new DataLabelsElement();
        return this.dLblsParser;
    }

    private DataLabelsElement.Setter dLblsSetter;

    private TrendlineElement.Factory trendlineAdder;

    @Override
    public TrendlineElement.Factory getTrendlineAdder() {
        return this.trendlineAdder;
    }

    /**
     * Each call appends a new trendline, so calling it twice yields two entries, written in that
     * order.
     */
    private TrendlineElement addTrendline() {
        TrendlineElement parsedValue = new TrendlineElement();
        this.trendlineParsers.addItem(parsedValue);
        return parsedValue;
    }

    private TrendlineElement.Setter trendlineAppender;

    private ErrBarsData.Factory errBarsAdder;

    @Override
    public ErrBarsData.Factory getErrBarsAdder() {
        return this.errBarsAdder;
    }

    /**
     * Each call appends a new error-bars entry; there is no duplicate check.
     */
    private ErrBarsData addErrBars() {
        ErrBarsData parsedValue = new ErrBarsData();
        this.errBarsParsers.addItem(parsedValue);
        return parsedValue;
    }

    private ErrBarsData.Setter errBarsAppender;

    private AxDataSourceElementData.Factory xValAdder;

    @Override
    public AxDataSourceElementData.Factory getXValAdder() {
        return this.xValAdder;
    }

    /**
     * Throws if xVal is already set.
     */
    private AxDataSourceElementData addXVal() {
        if (this.xValParser != null) throw new Exception("Only one <xVal> element can be added.");
        this.xValParser = new AxDataSourceElementData();
        return this.xValParser;
    }

    private AxDataSourceElementData.Setter xValSetter;

    private NumDataSource.Factory yValAdder;

    @Override
    public NumDataSource.Factory getYValAdder() {
        return this.yValAdder;
    }

    /**
     * Throws if yVal is already set.
     */
    private NumDataSource addYVal() {
        if (this.yValParser != null) throw new Exception("Only one <yVal> element can be added.");
        this.yValParser = new NumDataSource();
        return this.yValParser;
    }

    private NumDataSource.Setter yValSetter;

    private BooleanElementData.Factory smoothAdder;

    @Override
    public BooleanElementData.Factory getSmoothAdder() {
        return this.smoothAdder;
    }

    private BooleanElementData addSmooth() {
        // Throws if smooth is already set.
        if (this.smoothParser != null) throw new Exception("Only one <smooth> element can be added.");
        this.smoothParser = new BooleanElementData();
        return this.smoothParser;
    }

    private BooleanElementData.Setter smoothSetter;

    /**
     * Replaces or clears smooth without the duplicate check.
     */
    private void setSmooth(BooleanElementData smooth) {
        this.smoothParser = smooth;
    }

    private ExtensionListBase.Factory extLstAdder;

    @Override
    public ExtensionListBase.Factory getExtLstAdder() {
        return this.extLstAdder;
    }

    private ExtensionListBase addExtLst() {
        // The field's concrete type is created here, although the method returns the base type.
        if (this.extLstParser != null) throw new Exception("Only one <extLst> element can be added.");
        this.extLstParser = new ExtensionListElementData();
        return this.extLstParser;
    }

    private ExtensionListBase.Setter extLstSetter;

    @Override
    public ExtensionListBase.Setter getExtLstSetter() {
        return this.extLstSetter;
    }

    private void setExtLst(ExtensionListBase extLst_1) {
        // The argument must be an ExtensionListElementData or null; any other ExtensionListBase
        // subtype makes the cast throw ClassCastException.
        this.extLstParser = (ExtensionListElementData) extLst_1;
    }

    private LongAttribute idxParser;

    @Override
    public LongAttribute getIdxParser() {
        return this.idxParser;
    }

    private LongAttribute orderParser;

    @Override
    public LongAttribute getOrderParser() {
        return this.orderParser;
    }

    private TextBodyParser txParser;

    @Override
    public TextBodyParser getTxParser() {
        return this.txParser;
    }

    private ShapePropertiesElementData spPrParser;

    @Override
    public ShapePropertiesElementData getSpPrParser() {
        return this.spPrParser;
    }

    private MarkerElement markerParser;

    @Override
    public MarkerElement getMarkerParser() {
        return this.markerParser;
    }

    private List<DataPointElementData> dPtParsers;

    @Override
    public DataPointElementData[] getDPtParsers() {
        // The array keeps the list order, which is document order for read data and call order for
        // added data.
        return this.dPtParsers.toArray(new DataPointElementData[0]);
    }

    private DataLabelsElement dLblsParser;

    @Override
    public DataLabelsElement getDLblsParser() {
        return this.dLblsParser;
    }

    private List<TrendlineElement> trendlineParsers;

    @Override
    public TrendlineElement[] getTrendlineParsers() {
        return this.trendlineParsers.toArray(new TrendlineElement[0]);
    }

    private List<ErrBarsData> errBarsParsers;

    @Override
    public ErrBarsData[] getErrBarsParsers() {
        return this.errBarsParsers.toArray(new ErrBarsData[0]);
    }

    private AxDataSourceElementData xValParser;

    @Override
    public AxDataSourceElementData getXValParser() {
        return this.xValParser;
    }

    private NumDataSource yValParser;

    @Override
    public NumDataSource getYValParser() {
        return this.yValParser;
    }

    private BooleanElementData smoothParser;

    @Override
    public BooleanElementData getSmoothParser() {
        return this.smoothParser;
    }

    private ExtensionListElementData extLstParser;

    @Override
    public ExtensionListBase getExtLstParser() {
        return this.extLstParser;
    }

    /**
     * Declares no members of its own; everything comes from DelegateBase.
     */
    public abstract static class Factory extends DelegateBase {
    }

    static {
        // The order of these names fixes the case numbers in readContent: "idx" is 0 and "extLst"
        // is 12.
        childNames = new NameIndex(new String[]
                {
                        "idx",
                        "order",
                        "tx",
                        "spPr",
                        "marker",
                        "dPt",
                        "dLbls",
                        "trendline",
                        "errBars",
                        "xVal",
                        "yVal",
                        "smooth",
                        "extLst"
                });
    }
}
