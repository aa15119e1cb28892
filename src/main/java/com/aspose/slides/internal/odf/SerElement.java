/*
 * Models one chart series and moves it between XML and objects. readContent walks the child
 * elements: it stores single children in fields and appends repeated dPt, trendline and errBars
 * children to lists. The factory objects built in initDelegates let a caller create the same
 * children one at a time through the private add methods, which refuse a second copy of any single
 * child. initSimples and initLists set up the idx and order values and the three lists that both
 * paths use, and write emits everything back in a fixed order, omitting absent optional children.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SerElement extends SerElementBase {
    /**
     * Series idx value, created empty by initSimples and replaced when an idx child is read; write
     * emits it with no null check.
     */
    private LongAttribute idxElement;
    /**
     * Series order value, handled the same way as idxElement.
     */
    private LongAttribute orderElement;
    private TextBodyParser txElement;
    private ShapePropertiesElementData spPrElement;
    private PictureOptionsElementData pictureOptionsElement;
    /**
     * Data points in the order they were read or added; any count, including none.
     */
    private List<DataPointElementData> dPtElements;
    private DataLabelsElement dLblsElement;
    /**
     * Trendlines, and below them error bars, each kept in arrival order with no limit on count.
     */
    private List<TrendlineElement> trendlines;
    private List<ErrBarsData> errBarsList;
    /**
     * Category data source; stays null when the series has no cat child, and write then omits it.
     */
    private AxDataSourceElementData catElement;
    /**
     * Value data source; null when absent, like catElement.
     */
    private NumDataSource valElement;
    private ExtensionListElementData extLstElement;

    private void skipElement(XmlReader reader) {
    }
    @Override
    protected void readContent(XmlReader reader) {
        String elName = reader.getName();

        skipElement(reader);
        // An empty series element has no children, so every field keeps the value set at
        // construction.
        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;

        // needRead being true means the reader is already on the next node, so no read() happens
        // this pass.
        while (needRead || reader.read()) {
            needRead = false;

            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elName)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // Single children replace any earlier child of the same name, while dPt, trendline
                // and errBars children are appended; e.g. three dPt children leave three entries
                // in dPtElements in document order.
                switch (childNames.indexOf(reader.getName())) {
                    case 0: {
                        idxElement = new LongAttribute(reader);
                        break;
                    }

                    case 1: {
                        orderElement = new LongAttribute(reader);
                        break;
                    }

                    case 2: {
                        txElement = new TextBodyParser(reader);
                        break;
                    }

                    case 3: {
                        spPrElement = new ShapePropertiesElementData(reader);
                        break;
                    }

                    case 4: {
                        pictureOptionsElement = new PictureOptionsElementData(reader);
                        // After the pictureOptions content is read, the loop treats the reader as
                        // already on the next node, as it does after a skip, so read() is not
                        // called before the next check.
                        needRead = true;
                        break;
                    }

                    case 5: {
                        DataPointElementData el = new DataPointElementData(reader);
                        // dPtElements must already exist here, which is why initLists creates the
                        // lists instead of leaving them null.
                        dPtElements.addItem(el);
                        break;
                    }

                    case 6: {
                        dLblsElement = new DataLabelsElement(reader);
                        break;
                    }

                    case 7: {
                        TrendlineElement el = new TrendlineElement(reader);
                        trendlines.addItem(el);
                        break;
                    }

                    case 8: {
                        ErrBarsData el = new ErrBarsData(reader);
                        errBarsList.addItem(el);
                        break;
                    }

                    case 9: {
                        catElement = new AxDataSourceElementData(reader);
                        break;
                    }

                    case 10: {
                        valElement = new NumDataSource(reader);
                        break;
                    }

                    case 11: {
                        extLstElement = new ExtensionListElementData(reader);
                        break;
                    }

                    // An unknown child is skipped whole; needRead keeps the loop from advancing
                    // past the node that skip() lands on.
                    default: {
                        reader.skip();
                        needRead = true;
                        break;
                    }
                }
            }
        }

    }

    /**
     * A name's position here is its case number in readContent; write emits the children in this
     * same order.
     */
    private static final NameIndex childNames = new NameIndex("idx", "order", "tx", "spPr", "pictureOptions", "dPt", "dLbls", "trendline", "errBars", "cat", "val", "extLst");

    /**
     * Reads the whole series from the reader through the inherited readFrom.
     */
    public SerElement(XmlReader reader) {
        super();
        readFrom(reader);
    }

    /**
     * Builds an empty series that is filled later through the factory objects.
     */
    public SerElement() {
        super();
        initialize();
    }

    /**
     * The three repeated-child lists start empty rather than null; readContent, the add methods,
     * write and the array getters all use them without a null check.
     */
    @Override
    protected void initLists() {
        dPtElements = new List<>();
        trendlines = new List<>();
        errBarsList = new List<>();
    }

    ///#region Delegates

    private TextBodyParser.Factory txFactory;

    /**
     * Each child kind has a factory field wrapping its add method, exposed here by an overriding
     * getter, so a caller can create children without a reader.
     */
    @Override
    public TextBodyParser.Factory getTxFactory() {
        return txFactory;
    }

    private TextBodyParser.Base txSetter;

    private ShapePropertiesElementData.Getter spPrFactory;

    @Override
    public ShapePropertiesElementData.Getter getSpPrFactory() {
        return spPrFactory;
    }

    /**
     * One of the three setters that forwards to a private set method; the others carry only an
     * identifier.
     */
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;

    private UnsupportedOuterXmlElementDataParser.Getter pictureOptionsFactory;

    private UnsupportedOuterXmlElementDataParser.Setter pictureOptionsSetter;

    @Override
    public UnsupportedOuterXmlElementDataParser.Setter getPictureOptionsSetter() {
        return pictureOptionsSetter;
    }

    private DataPointElementData.Getter dPtFactory;

    @Override
    public DataPointElementData.Getter getDPtFactory() {
        return dPtFactory;
    }

    private DataPointElementData.Setter dPtSetter;

    private DataLabelsElement.Getter dLblsFactory;

    @Override
    public DataLabelsElement.Getter getDLblsFactory() {
        return dLblsFactory;
    }

    private DataLabelsElement.Setter dLblsSetter;

    private TrendlineElement.Getter trendlineFactory;

    @Override
    public TrendlineElement.Getter getTrendlineFactory() {
        return trendlineFactory;
    }

    private TrendlineElement.Setter trendlineSetter;

    /**
     * The error-bar factory uses ChildFactory, and its setter uses ChildGetterBase.
     */
    private ErrBarsData.ChildFactory errBarsFactory;

    @Override
    public ErrBarsData.ChildFactory getErrBarsFactory() {
        return errBarsFactory;
    }

    private ErrBarsData.ChildGetterBase errBarsSetter;

    private AxDataSourceElementData.Adder catFactory;

    @Override
    public AxDataSourceElementData.Adder getCatFactory() {
        return catFactory;
    }

    private AxDataSourceElementData.Setter catSetter;

    private NumDataSource.Factory valFactory;

    @Override
    public NumDataSource.Factory getValFactory() {
        return valFactory;
    }

    private NumDataSource.Handler valSetter;

    private ExtensionListBase.ExtLstFactory extLstFactory;

    @Override
    public ExtensionListBase.ExtLstFactory getExtLstFactory() {
        return extLstFactory;
    }

    /**
     * Replaces extLstElement directly through setExtLst, bypassing the single-instance check in
     * addExtLst.
     */
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    @Override
    public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Each anonymous object returns a fixed identifier string from getDelegateId. The factories,
     * plus the spPr, pictureOptions and extLst setters, forward to a private method of this
     * series, while the other setters carry only the identifier.
     */
    @Override
    protected void initDelegates() {
        txFactory = new TextBodyParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddTxInternal()";
            }

            @Override
            public TextBodyParser create() {
                return addTx();
            }
        };
        txSetter = new TextBodyParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
            }
        };
        spPrFactory = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void accept(ShapePropertiesElementData spPr) {
                setSpPr(spPr);
            }
        };
        pictureOptionsFactory = new UnsupportedOuterXmlElementDataParser.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddPictureOptionsInternal()";
            }

            @Override
            public UnsupportedOuterXmlElementDataParser create() {
                return addPictureOptions();
            }
        };
        // Forwards to setPictureOptions, which casts the argument, so a parser of any other
        // subtype fails with ClassCastException.
        pictureOptionsSetter = new UnsupportedOuterXmlElementDataParser.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.SetPictureOptionsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedXmlDocumentElementDataParser)";
            }

            @Override
            public void apply(UnsupportedOuterXmlElementDataParser pictureOptions) {
                setPictureOptions(pictureOptions);

            }
        };
        dPtFactory = new DataPointElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddDPtInternal()";
            }

            @Override
            public DataPointElementData create() {
                return addDPt();
            }
        };
        dPtSetter = new DataPointElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AppendDPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData)";
            }

        };
        dLblsFactory = new DataLabelsElement.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddDLblsInternal()";
            }

            @Override
            public DataLabelsElement get() {
                return addDLbls();
            }
        };
        dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        // This factory exposes creation as getOwner, yet every call still appends a new trendline.
        trendlineFactory = new TrendlineElement.Getter() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddTrendlineInternal()";
            }

            @Override
            public TrendlineElement getOwner() {
                return addTrendline();
            }
        };
        trendlineSetter = new TrendlineElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AppendTrendlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData)";
            }
        };
        errBarsFactory = new ErrBarsData.ChildFactory() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddErrBarsInternal()";
            }

            @Override
            public ErrBarsData create() {
                return addErrBars();
            }
        };
        errBarsSetter = new ErrBarsData.ChildGetterBase() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AppendErrBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData)";
            }
        };
        // The first create call sets catElement, so a second call throws from addCat.
        catFactory = new AxDataSourceElementData.Adder() {

            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddCatInternal()";
            }

            @Override
            public AxDataSourceElementData create() {
                return addCat();
            }

        };
        catSetter = new AxDataSourceElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.SetCatInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
            }
        };
        valFactory = new NumDataSource.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddValInternal()";
            }

            @Override
            public NumDataSource create() {
                return addVal();
            }
        };
        valSetter = new NumDataSource.Handler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.SetValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };
        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListBase value) {
                setExtLst(value);
            }
        };
    }

    /**
     * idx and order exist from construction, so write can emit them unconditionally; a read idx or
     * order child replaces these defaults.
     */
    @Override
    protected void initSimples() {
        idxElement = new LongAttribute();
        orderElement = new LongAttribute();
    }

    ///#endregion delegates

    @Override
    public void write(String prefix, RelationshipUriResolver uriResolver, String tagName) {
        // Children go between addRelationship and finish, always with the "c" prefix whatever
        // prefix was passed. The order is fixed: idx, order, tx, spPr, pictureOptions, each dPt,
        // dLbls, each trendline, each errBars, cat, val, extLst. A series read in another order is
        // therefore written back in this one.
        uriResolver.addRelationship(prefix, tagName, null);
        idxElement.writeXml("c", uriResolver, "idx");
        orderElement.writeXml("c", uriResolver, "order");
        if (txElement != null) {
            txElement.writeXml("c", uriResolver, "tx");
        }
        if (spPrElement != null) {
            spPrElement.writeXml("c", uriResolver, "spPr");
        }
        if (pictureOptionsElement != null) {
            pictureOptionsElement.writeXml("c", uriResolver, "pictureOptions");
        }
        // Each list is walked with an explicit iterator that is disposed in finally when it
        // implements IDisposable, so the cleanup also runs when a child's write throws.
        Iterator<DataPointElementData> dPtIterator = dPtElements.iterator();
        try {
            while (dPtIterator.hasNext()) {
                dPtIterator.next().writeXml("c", uriResolver, "dPt");
            }
        } finally {
            if (TypeChecks.isInstanceOf(dPtIterator, IDisposable.class)) {
                ((IDisposable) dPtIterator).dispose();
            }
        }
        if (dLblsElement != null) {
            dLblsElement.writeXml("c", uriResolver, "dLbls");
        }
        Iterator<TrendlineElement> trendlineIterator = trendlines.iterator();
        try {
            while (trendlineIterator.hasNext()) {
                trendlineIterator.next().writeXml("c", uriResolver, "trendline");
            }
        } finally {
            if (TypeChecks.isInstanceOf(trendlineIterator, IDisposable.class)) {
                ((IDisposable) trendlineIterator).dispose();
            }
        }
        Iterator<ErrBarsData> errBarsIterator = errBarsList.iterator();
        try {
            while (errBarsIterator.hasNext()) {
                // Error bars are written through writeElement, unlike the other children's
                // writeXml.
                errBarsIterator.next().writeElement("c", uriResolver, "errBars");
            }
        } finally {
            if (TypeChecks.isInstanceOf(errBarsIterator, IDisposable.class)) {
                ((IDisposable) errBarsIterator).dispose();
            }
        }
        if (catElement != null) {
            // The category source writes through its own write method, which brackets its single
            // chosen child.
            catElement.write("c", uriResolver, "cat");
        }
        if (valElement != null) {
            // The value source is written through writeTo.
            valElement.writeTo("c", uriResolver, "val");
        }
        if (extLstElement != null) {
            extLstElement.writeXml("c", uriResolver, "extLst");
        }
        uriResolver.finish();
    }

    /**
     * Creates, stores and returns a new tx. A second call throws, including when the first tx came
     * from readContent.
     */
    private TextBodyParser addTx() {
        if (txElement != null) {
            throw new Exception("Only one <tx> element can be added.");
        }
        return (txElement = new TextBodyParser());
    }

    private ShapePropertiesElementData addSpPr() {
        if (spPrElement != null) {
            throw new Exception("Only one <spPr> element can be added.");
        }
        return (spPrElement = new ShapePropertiesElementData());
    }

    /**
     * Replaces the value without the single-instance check; passing null clears it, so write then
     * omits spPr.
     */
    private void setSpPr(ShapePropertiesElementData spPr) {
        spPrElement = spPr;
    }

    /**
     * The stored object is a PictureOptionsElementData, returned as the base parser type to fit
     * the factory's signature.
     */
    private UnsupportedOuterXmlElementDataParser addPictureOptions() {
        if (pictureOptionsElement != null) {
            throw new Exception("Only one <pictureOptions> element can be added.");
        }
        return (pictureOptionsElement = new PictureOptionsElementData());
    }

    private void setPictureOptions(UnsupportedOuterXmlElementDataParser pictureOptions) {
        // This cast fails with ClassCastException for any other subtype of the parser.
        this.pictureOptionsElement = (PictureOptionsElementData) pictureOptions;
    }

    /**
     * Repeatable child: there is no guard, and each call appends one more data point.
     */
    private DataPointElementData addDPt() {
        DataPointElementData el = new DataPointElementData();
        dPtElements.addItem(el);
        return el;
    }

    private DataLabelsElement addDLbls() {
        if (dLblsElement != null) {
            throw new Exception("Only one <dLbls> element can be added.");
        }
        return (dLblsElement = new DataLabelsElement());
    }

    /**
     * Each call appends one more trendline; there is no limit.
     */
    private TrendlineElement addTrendline() {
        TrendlineElement el = new TrendlineElement();
        trendlines.addItem(el);
        return el;
    }

    /**
     * Each call appends one more error-bar entry; there is no limit.
     */
    private ErrBarsData addErrBars() {
        ErrBarsData el = new ErrBarsData();
        errBarsList.addItem(el);
        return el;
    }

    /**
     * Same single-instance rule as addTx; a cat read from XML also blocks this call.
     */
    private AxDataSourceElementData addCat() {
        if (catElement != null) {
            throw new Exception("Only one <cat> element can be added.");
        }
        return (catElement = new AxDataSourceElementData());
    }

    /**
     * Same single-instance rule for val; the new source is empty until filled.
     */
    private NumDataSource addVal() {
        if (valElement != null) {
            throw new Exception("Only one <val> element can be added.");
        }
        return (valElement = new NumDataSource());
    }

    /**
     * Same single-instance rule for extLst.
     */
    private ExtensionListBase addExtLst() {
        if (extLstElement != null) {
            throw new Exception("Only one <extLst> element can be added.");
        }
        return (extLstElement = new ExtensionListElementData());
    }

    private void setExtLst(ExtensionListBase extLst) {
        // The cast fails for any ExtensionListBase subtype other than ExtensionListElementData.
        extLstElement = (ExtensionListElementData) extLst;
    }

    public static abstract class SerElementProvider extends ConversionBase
    {
    }

    /**
     * Returns the very instance that write emits, so changes made through it appear in the output.
     */
    @Override
    public LongAttribute getIdx() {
        return idxElement;
    }

    @Override
    public LongAttribute getOrder() {
        return orderElement;
    }

    @Override
    public TextBodyParser getTx() {
        return txElement;
    }

    @Override
    public ShapePropertiesElementData getSpPr() {
        return spPrElement;
    }

    @Override
    public PictureOptionsElementData getPictureOptions() {
        return pictureOptionsElement;
    }

    /**
     * Returns the current data points in list order as an array, read from the same list that
     * addDPt appends to.
     */
    @Override
    public DataPointElementData[] getDPts() {
        return dPtElements.toArray(new DataPointElementData[0]);
    }

    @Override
    public DataLabelsElement getDLbls() {
        return dLblsElement;
    }

    @Override
    public TrendlineElement[] getTrendlines() {
        return trendlines.toArray(new TrendlineElement[0]);
    }

    @Override
    public ErrBarsData[] getErrBars() {
        return errBarsList.toArray(new ErrBarsData[0]);
    }

    /**
     * Null when the series has no category source.
     */
    @Override
    public AxDataSourceElementData getCat() {
        return catElement;
    }

    @Override
    public NumDataSource getVal() {
        // Null when the series has no value source.
        return valElement;
    }

    @Override
    public ExtensionListBase getExtLst() {
        return extLstElement;
    }
}
