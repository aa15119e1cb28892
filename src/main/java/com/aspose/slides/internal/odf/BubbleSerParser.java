/*
 * Models one bubble-chart series element: readContent fills its fields from an XmlReader, the
 * adder and setter objects from initDelegates let other code build or replace the same children,
 * and writeXml writes them back in one fixed order. Child elements are matched by name against
 * elementNames, whose positions are the case numbers of the reading switch. The dPt, trendline and
 * errBars children repeat and go into lists; every other child lives in one field that is null
 * while absent, except idx and order, which writeXml always writes. The lists are created only in
 * setDefaults, and both reading and the create methods add to them, so setDefaults has to have run
 * before either.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BubbleSerParser extends SerElementBase {
    /**
     * writeXml writes idx and order with no null check, so they must always hold an object:
     * createChildren supplies empty ones, and reading an idx or order child replaces them.
     */
    private LongAttribute idx;
    private LongAttribute order;
    /**
     * Each single-valued optional child, like this one, is null while absent, and writeXml then
     * leaves its element out.
     */
    private TextBodyParser tx;
    private ShapePropertiesElementData spPr;
    private BooleanElementData invertIfNegative;
    /**
     * The three lists keep dPt, trendline and errBars children in the order they were read or
     * created; writeXml writes one element per item in that same order.
     */
    private List<DataPointElementData> dPts;
    private DataLabelsElement dLbls;
    private List<TrendlineElement> trendlines;
    private List<ErrBarsData> errBarsList;
    private AxDataSourceElementData xVal;
    private NumDataSource yVal;
    private NumDataSource bubbleSize;
    private BooleanElementData bubble3D;
    private ExtensionListElementData extLst;
    /**
     * Adder and setter objects, built in initDelegates, through which other code creates or
     * replaces children. Each adder forwards to a private create method of this instance and so
     * carries that method's one-instance check; each object also returns a fixed identifying
     * string from getDelegateId.
     */
    private TextBodyParser.Factory txAdder;
    private TextBodyParser.Base txSetter;
    private ShapePropertiesElementData.Getter spPrAdder;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private BooleanElementData.Getter invertIfNegativeAdder;
    private BooleanElementData.Setter invertIfNegativeSetter;
    private DataPointElementData.Setter dPtAppender;
    private DataPointElementData.Getter dPtAdder;
    private DataLabelsElement.Getter dLblsAdder;
    private DataLabelsElement.Setter dLblsSetter;
    private TrendlineElement.Getter trendlineAdder;
    private TrendlineElement.Setter trendlineAppender;
    private ErrBarsData.ChildFactory errBarsAdder;
    private ErrBarsData.ChildGetterBase errBarsAppender;
    private AxDataSourceElementData.Adder xValAdder;
    private AxDataSourceElementData.Setter xValSetter;
    private NumDataSource.Factory yValAdder;
    private NumDataSource.Handler yValSetter;
    private NumDataSource.Factory bubbleSizeAdder;
    private NumDataSource.Handler bubbleSizeSetter;
    private BooleanElementData.Getter bubble3DAdder;
    private BooleanElementData.Setter bubble3DSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;
    /**
     * Position in this list is the case number in readContent's switch, so inserting or reordering
     * a name shifts every later case; the order also matches the order in which writeXml writes
     * the children.
     */
    private static final NameIndex elementNames = new NameIndex(
            "idx",
            "order",
            "tx",
            "spPr",
            "invertIfNegative",
            "dPt",
            "dLbls",
            "trendline",
            "errBars",
            "xVal",
            "yVal",
            "bubbleSize",
            "bubble3D",
            "extLst");

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getName();
        readAttributes(reader);
        // An empty series element has no children, so every field keeps the value it had before
        // reading.
        if (reader.isEmptyElement()) {
            return;
        }

        // After reader.skip() the reader already sits on the next node. The flag keeps the loop
        // test from calling read() and stepping past that node.
        int skipping = 0;
        // With skipping set, the loop goes on without advancing and examines the current node.
        // Otherwise read() advances to the next node.
        while (skipping != 0 || reader.read()) {
            skipping = 0;
            // closing tag of this element
            if ((reader.getNodeType() == 15) &&
                    StringUtil.isSame(reader.getName(), elementName)) {
                break;
            }

            // child element
            if (reader.getNodeType() == 1) {
                // Each known child is built by its own constructor straight from the reader.
                // Reading a single-valued child twice keeps only the later object, whereas the
                // create methods throw on a second instance; for example, two <tx> children leave
                // tx holding the second.
                switch (elementNames.indexOf(reader.getName())) {
                    case 0: {
                        idx = new LongAttribute(reader);
                        break;
                    }
                    case 1: {
                        order = new LongAttribute(reader);
                        break;
                    }
                    case 2: {
                        tx = new TextBodyParser(reader);
                        break;
                    }
                    case 3: {
                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    }
                    case 4: {
                        invertIfNegative = new BooleanElementData(reader);
                        break;
                    }
                    case 5: {
                        DataPointElementData dPt = new DataPointElementData(reader);
                        dPts.addItem(dPt);
                        break;
                    }
                    case 6: {
                        dLbls = new DataLabelsElement(reader);
                        break;
                    }
                    case 7: {
                        TrendlineElement trendline = new TrendlineElement(reader);
                        trendlines.addItem(trendline);
                        break;
                    }
                    case 8: {
                        ErrBarsData errBars = new ErrBarsData(reader);
                        errBarsList.addItem(errBars);
                        break;
                    }
                    case 9: {
                        xVal = new AxDataSourceElementData(reader);
                        break;
                    }
                    case 10: {
                        // yVal and bubbleSize are both NumDataSource; only the case number, that
                        // is the element name, decides which field receives the object.
                        yVal = new NumDataSource(reader);
                        break;
                    }
                    case 11: {
                        bubbleSize = new NumDataSource(reader);
                        break;
                    }
                    case 12: {
                        // invertIfNegative and bubble3D likewise share BooleanElementData, so here
                        // too the case number alone picks the field.
                        bubble3D = new BooleanElementData(reader);
                        break;
                    }
                    case 13: {
                        extLst = new ExtensionListElementData(reader);
                        break;
                    }
                    default: {
                        // Any name outside elementNames lands here and is skipped with everything
                        // inside it.
                        reader.skip();
                        skipping = 1;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The series element has no attributes this class reads; because this method never moves the
     * reader, readContent's isEmptyElement check still sees the element node.
     */
    private void readAttributes(XmlReader reader) {
    }

    public BubbleSerParser(XmlReader reader) {
        readFrom(reader);
    }

    public BubbleSerParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These lists are made only here, and readContent and the create methods add to them
        // without a null check, so this has to run before either; createChildren sets idx and
        // order separately.
        dPts = new List<DataPointElementData>();
        trendlines = new List<TrendlineElement>();
        errBarsList = new List<ErrBarsData>();
    }

    @Override
    protected void initDelegates() {
        // Calling create on txAdder runs createTx, so a second call, or a call after a <tx> child
        // was read, throws rather than replacing tx.
        txAdder = new TextBodyParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddTxInternal()";
            }

            @Override
            public TextBodyParser create() {
                return BubbleSerParser.this.createTx();
            }
        };
        // txSetter overrides only getDelegateId; the same holds for dPtAppender, dLblsSetter,
        // trendlineAppender, errBarsAppender, xValSetter, yValSetter and bubbleSizeSetter. Only
        // spPrSetter, invertIfNegativeSetter, bubble3DSetter and extLstSetter forward to a set
        // method of this class.
        txSetter = new TextBodyParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetTxInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerTxElementData)";
            }
        };
        spPrAdder = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return BubbleSerParser.this.createSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData spPr) {
                BubbleSerParser.this.setSpPr(spPr);
            }
        };
        invertIfNegativeAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddInvertIfNegativeInternal()";
            }

            @Override
            public BooleanElementData get() {
                return BubbleSerParser.this.createInvertIfNegative();
            }
        };
        invertIfNegativeSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetInvertIfNegativeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData invertIfNegative) {
                BubbleSerParser.this.setInvertIfNegative(invertIfNegative);
            }
        };
        // Unlike the single-valued adders, dPtAdder never throws: each create call appends a fresh
        // point through createDPt.
        dPtAdder = new DataPointElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddDPtInternal()";
            }

            @Override
            public DataPointElementData create() {
                return BubbleSerParser.this.createDPt();
            }
        };
        dPtAppender = new DataPointElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AppendDPtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DPtElementData)";
            }
        };
        dLblsAdder = new DataLabelsElement.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddDLblsInternal()";
            }

            @Override
            public DataLabelsElement get() {
                return BubbleSerParser.this.createDLbls();
            }
        };
        dLblsSetter = new DataLabelsElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
            }
        };
        trendlineAdder = new TrendlineElement.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddTrendlineInternal()";
            }

            // getOwner here looks nothing up: each call creates a new trendline and appends it
            // through createTrendline.
            @Override
            public TrendlineElement getOwner() {
                return BubbleSerParser.this.createTrendline();
            }
        };
        trendlineAppender = new TrendlineElement.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AppendTrendlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TrendlineElementData)";
            }
        };
        errBarsAdder = new ErrBarsData.ChildFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddErrBarsInternal()";
            }

            @Override
            public ErrBarsData create() {
                return BubbleSerParser.this.createErrBars();
            }
        };
        errBarsAppender = new ErrBarsData.ChildGetterBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AppendErrBarsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ErrBarsElementData)";
            }
        };
        xValAdder = new AxDataSourceElementData.Adder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddXValInternal()";
            }

            @Override
            public AxDataSourceElementData add() {
                return BubbleSerParser.this.createXVal();
            }
        };
        xValSetter = new AxDataSourceElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetXValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData)";
            }
        };
        yValAdder = new NumDataSource.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddYValInternal()";
            }

            @Override
            public NumDataSource create() {
                return BubbleSerParser.this.createYVal();
            }
        };
        yValSetter = new NumDataSource.Handler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetYValInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };
        bubbleSizeAdder = new NumDataSource.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddBubbleSizeInternal()";
            }

            @Override
            public NumDataSource create() {
                return BubbleSerParser.this.createBubbleSize();
            }
        };
        bubbleSizeSetter = new NumDataSource.Handler() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetBubbleSizeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData)";
            }
        };
        bubble3DAdder = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddBubble3DInternal()";
            }

            @Override
            public BooleanElementData get() {
                return BubbleSerParser.this.createBubble3D();
            }
        };
        bubble3DSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetBubble3DInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData bubble3D) {
                BubbleSerParser.this.setBubble3D(bubble3D);
            }
        };
        // The object created is an ExtensionListElementData, handed back under its base type
        // ExtensionListBase.
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return BubbleSerParser.this.createExtLst();
            }
        };
        // The argument goes to setExtLst, which casts it to ExtensionListElementData, so any other
        // ExtensionListBase subtype fails there with a ClassCastException.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BubbleSerElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase extList) {
                BubbleSerParser.this.setExtLst(extList);
            }
        };
    }

    @Override
    protected void createChildren() {
        // Only idx and order get objects here; the optional children stay null until read or
        // created, and the lists come from setDefaults.
        idx = new LongAttribute();
        order = new LongAttribute();
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String elementName) {
        // Children go out in the order elementNames lists them; optional ones that are null are
        // skipped, and each list writes one element per item, so an empty list writes nothing.
        uriResolver.addRelationship(prefix, elementName, null);
        // The series element itself uses the caller's prefix, but every child is written with the
        // fixed c prefix; idx and order are always written, and a null idx would make this call
        // throw a NullPointerException.
        idx.writeXml("c", uriResolver, "idx");
        order.writeXml("c", uriResolver, "order");
        if (tx != null) {
            tx.writeXml("c", uriResolver, "tx");
        }

        if (spPr != null) {
            spPr.writeXml("c", uriResolver, "spPr");
        }

        if (invertIfNegative != null) {
            invertIfNegative.writeXml("c", uriResolver, "invertIfNegative");
        }

        // The finally block disposes the iterator when it implements IDisposable, even if writing
        // an item throws; the trendline and errBars loops below follow the same pattern.
        Iterator<DataPointElementData> $dPts = dPts.iterator();
        try {
            while ($dPts.hasNext()) {
                DataPointElementData dPt = $dPts.next();
                dPt.writeXml("c", uriResolver, "dPt");
            }
        } finally {
            if (TypeChecks.isInstance($dPts, IDisposable.class)) {
                ((IDisposable) $dPts).dispose();
            }
        }

        if (dLbls != null) {
            dLbls.writeXml("c", uriResolver, "dLbls");
        }

        Iterator<TrendlineElement> $trendlines = trendlines.iterator();
        try {
            while ($trendlines.hasNext()) {
                TrendlineElement trendline = $trendlines.next();
                trendline.writeXml("c", uriResolver, "trendline");
            }
        } finally {
            if (TypeChecks.isInstance($trendlines, IDisposable.class)) {
                ((IDisposable) $trendlines).dispose();
            }
        }

        Iterator<ErrBarsData> $errBarsList = errBarsList.iterator();
        try {
            while ($errBarsList.hasNext()) {
                ErrBarsData errBars = $errBarsList.next();
                // Error bars are written through writeElement, and yVal and bubbleSize through
                // writeTo, while the other children use writeXml.
                errBars.writeElement("c", uriResolver, "errBars");
            }
        } finally {
            if (TypeChecks.isInstance($errBarsList, IDisposable.class)) {
                ((IDisposable) $errBarsList).dispose();
            }
        }

        if (xVal != null) {
            xVal.writeXml("c", uriResolver, "xVal");
        }

        if (yVal != null) {
            yVal.writeTo("c", uriResolver, "yVal");
        }

        if (bubbleSize != null) {
            bubbleSize.writeTo("c", uriResolver, "bubbleSize");
        }

        if (bubble3D != null) {
            bubble3D.writeXml("c", uriResolver, "bubble3D");
        }

        if (extLst != null) {
            extLst.writeXml("c", uriResolver, "extLst");
        }

        uriResolver.writeEndElement();
    }

    @Override
    public TextBodyParser.Factory getTxAdder() {
        return txAdder;
    }

    /**
     * Throws if tx is already set, whether by reading or an earlier call, so at most one tx is
     * created this way. The new empty object is stored before it is returned, so whatever the
     * caller puts into it becomes part of this series.
     */
    private TextBodyParser createTx() {
        if (tx != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tx> element can be added.");
        }

        tx = new TextBodyParser();
        return tx;
    }

    @Override
    public ShapePropertiesElementData.Getter getSpPrAdder() {
        return spPrAdder;
    }

    private ShapePropertiesElementData createSpPr() {
        if (spPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }

        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    /**
     * Unlike createSpPr, this replaces any existing spPr with no check, and passing null removes
     * it from the output.
     */
    private void setSpPr(com.aspose.slides.internal.odf.ShapePropertiesElementData spPr) {
        this.spPr = spPr;
    }

    @Override
    public BooleanElementData.Getter getInvertIfNegativeAdder() {
        return invertIfNegativeAdder;
    }

    private BooleanElementData createInvertIfNegative() {
        if (invertIfNegative != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <invertIfNegative> element can be added.");
        }

        invertIfNegative = new BooleanElementData();
        return invertIfNegative;
    }

    /**
     * Like setSpPr, this skips the one-instance check; setBubble3D behaves the same way for
     * bubble3D.
     */
    private void setInvertIfNegative(com.aspose.slides.internal.odf.BooleanElementData invertIfNegative) {
        this.invertIfNegative = invertIfNegative;
    }

    @Override
    public DataPointElementData.Getter getDPtAdder() {
        return dPtAdder;
    }

    /**
     * Points have no limit and no duplicate check: after two calls dPts holds two entries, and
     * getDPts returns them as a two-element array.
     */
    private DataPointElementData createDPt() {
        DataPointElementData dPt = new DataPointElementData();
        dPts.addItem(dPt);
        return dPt;
    }

    @Override
    public DataLabelsElement.Getter getDLblsAdder() {
        return dLblsAdder;
    }

    private DataLabelsElement createDLbls() {
        if (dLbls != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
        }

        dLbls = new DataLabelsElement();
        return dLbls;
    }

    @Override
    public TrendlineElement.Getter getTrendlineAdder() {
        return trendlineAdder;
    }

    private TrendlineElement createTrendline() {
        TrendlineElement trendline = new TrendlineElement();
        trendlines.addItem(trendline);
        return trendline;
    }

    @Override
    public ErrBarsData.ChildFactory getErrBarsAdder() {
        return errBarsAdder;
    }

    /**
     * Error bars, like points and trendlines, are appended without limit, and each call adds one
     * more errBars element to the output.
     */
    private ErrBarsData createErrBars() {
        ErrBarsData errBars = new ErrBarsData();
        errBarsList.addItem(errBars);
        return errBars;
    }

    @Override
    public AxDataSourceElementData.Adder getXValAdder() {
        return xValAdder;
    }

    private AxDataSourceElementData createXVal() {
        if (xVal != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <xVal> element can be added.");
        }

        xVal = new AxDataSourceElementData();
        return xVal;
    }

    @Override
    public NumDataSource.Factory getYValAdder() {
        return yValAdder;
    }

    private NumDataSource createYVal() {
        if (yVal != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <yVal> element can be added.");
        }

        yVal = new NumDataSource();
        return yVal;
    }

    @Override
    public NumDataSource.Factory getBubbleSizeAdder() {
        return bubbleSizeAdder;
    }

    /**
     * The check covers bubbleSize alone, so an existing yVal, though also a NumDataSource, does
     * not block creating it.
     */
    private NumDataSource createBubbleSize() {
        if (bubbleSize != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <bubbleSize> element can be added.");
        }

        bubbleSize = new NumDataSource();
        return bubbleSize;
    }

    @Override
    public BooleanElementData.Getter getBubble3DAdder() {
        return bubble3DAdder;
    }

    private BooleanElementData createBubble3D() {
        if (bubble3D != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <bubble3D> element can be added.");
        }

        bubble3D = new BooleanElementData();
        return bubble3D;
    }

    private void setBubble3D(com.aspose.slides.internal.odf.BooleanElementData bubble3D) {
        this.bubble3D = bubble3D;
    }

    @Override
    public ExtensionListBase.ExtLstFactory getExtLstAdder() {
        return extLstAdder;
    }

    /**
     * extLstSetter is the only setter object with a public accessor in this class.
     */
    @Override
    public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Stores the concrete ExtensionListElementData type that the extLst field holds, and returns
     * it as ExtensionListBase to match the adder interface.
     */
    private ExtensionListBase createExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }

        extLst = new ExtensionListElementData();
        return extLst;
    }

    /**
     * A null argument passes the cast and clears extLst, so writeXml then leaves the element out.
     */
    private void setExtLst(com.aspose.slides.internal.odf.ExtensionListBase extList) {
        this.extLst = (com.aspose.slides.internal.odf.ExtensionListElementData) extList;
    }

    /**
     * Returns the same object writeXml writes, so changes made through it show in the output.
     */
    @Override
    public LongAttribute getIdx() {
        return idx;
    }

    @Override
    public LongAttribute getOrder() {
        return order;
    }

    @Override
    public TextBodyParser getTx() {
        return tx;
    }

    @Override
    public ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    @Override
    public BooleanElementData getInvertIfNegative() {
        return invertIfNegative;
    }

    /**
     * The array holds the points in list order, the same order writeXml uses.
     */
    @Override
    public DataPointElementData[] getDPts() {
        return dPts.toArray(new DataPointElementData[0]);
    }

    @Override
    public DataLabelsElement getDLbls() {
        return dLbls;
    }

    @Override
    public TrendlineElement[] getTrendlines() {
        return trendlines.toArray(new TrendlineElement[0]);
    }

    @Override
    public ErrBarsData[] getErrBarsList() {
        return errBarsList.toArray(new ErrBarsData[0]);
    }

    @Override
    public AxDataSourceElementData getXVal() {
        return xVal;
    }

    @Override
    public NumDataSource getYVal() {
        return yVal;
    }

    @Override
    public NumDataSource getBubbleSize() {
        return bubbleSize;
    }

    @Override
    public BooleanElementData getBubble3D() {
        return bubble3D;
    }

    @Override
    public ExtensionListBase getExtLst() {
        return extLst;
    }

    public abstract static class DelegateBase extends ConversionBase {

    }
}
