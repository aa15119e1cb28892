/*
 * Holds the children of a chart axis element whose children are named axId, scaling, delete, axPos
 * and so on through extLst. The class reads these children from an XML reader into typed fields
 * and writes them back in a fixed order under the "c" prefix. It also exposes delegate objects
 * that create a child or replace it. Four children (axId, scaling, axPos, crossAx) are built by
 * createChildren and written with no null check. Every other child is optional and is written only
 * when its field is non-null. The crosses and crossesAt children share a single slot, crossing,
 * and the stored name picks the concrete value type.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Each child slot has three ways to be filled. An add method fills an empty slot and refuses a
 * second call. A set method replaces the slot with no check. readContent assigns the slot
 * directly, so a child that appears twice in the XML keeps only its last occurrence.
 */
public class CatAxElementData extends ElementParserBase {

    /**
     * Child slots, one for each name in AXIS_CHILD_NAMES except crosses and crossesAt, which share
     * crossing. A null optional slot means the child is absent and writeXml skips it. writeXml
     * dereferences axId, scaling, axPos and crossAx directly, so these four must be non-null
     * before writing.
     */
    private IntValueParser axId;
    private ScalingElementData scaling;
    private BooleanElementData delete;
    private IntValue axPos;
    private ShapePropertiesContainer majorGridlines;
    private ShapePropertiesContainer minorGridlines;
    private TitleElementData title;
    private NumberFormat2 numFmt;
    private CrossAttribute majorTickMark;
    private CrossAttribute minorTickMark;
    private NextToAttribute tickLblPos;
    private ShapePropertiesElementData spPr;
    private TextBodyElement txPr;
    private IntValueParser crossAx;
    /**
     * Holds whichever of crosses or crossesAt was read or added last, wrapped with its element
     * name. For "crosses" the element is an IntValueElement6, and for "crossesAt" it is a
     * DoubleValue2. writeXml casts getElement() according to that name, so the name and the
     * element type must stay matched.
     */
    private EffectEntry crossing;
    private BooleanElementData auto;
    private ValueElement3 lblAlgn;
    private PercentElementData lblOffset;
    private ClassValueParser tickLblSkip;
    private ClassValueParser tickMarkSkip;
    private BooleanElementData noMultiLvlLbl;
    private ExtensionListElementData extLst;


    /**
     * Delegate objects built in initDelegates. Each one returns a string id from getDelegateId.
     * Most also forward a call to the matching private add or set method of this instance, so a
     * caller can build or replace one child without reaching the field.
     */
    private BooleanElementData.Getter deleteGetter;
    private BooleanElementData.Setter deleteSetter;
    private ShapePropertiesContainer.ShapePropertiesContainerFactory majorGridlinesFactory;
    private ShapePropertiesContainer.ShapePropertiesContainerBase majorGridlinesBase;
    private ShapePropertiesContainer.ShapePropertiesContainerFactory minorGridlinesFactory;
    private ShapePropertiesContainer.ShapePropertiesContainerBase minorGridlinesBase;
    private TitleElementData.ElementCreator titleCreator;
    private TitleElementData.ElementSetter titleSetter;
    private NumberFormat2.Factory numFmtFactory;
    private NumberFormat2.Applier numFmtApplier;
    private CrossAttribute.Factory majorTickMarkFactory;
    private CrossAttribute.Options majorTickMarkOptions;
    private CrossAttribute.Factory minorTickMarkFactory;
    private CrossAttribute.Options minorTickMarkOptions;
    private NextToAttribute.Factory tickLblPosFactory;
    private NextToAttribute.Options tickLblPosOptions;
    private ShapePropertiesElementData.Getter spPrGetter;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private TextBodyElement.BodyFactory txPrFactory;
    private TextBodyElement.BodySetter txPrSetter;
    private EffectEntry.EffectFactory crossingFactory;
    private BooleanElementData.Getter autoGetter;
    private BooleanElementData.Setter autoSetter;
    private ValueElement3.ValueFactory lblAlgnFactory;
    private ValueElement3.ValueSetter lblAlgnSetter;
    private PercentElementData.ValueFactory lblOffsetFactory;
    private PercentElementData.ValueSetter lblOffsetSetter;
    private ClassValueParser.Factory tickLblSkipFactory;
    private ClassValueParser.Base tickLblSkipBase;
    private ClassValueParser.Factory tickMarkSkipFactory;
    private ClassValueParser.Base tickMarkSkipBase;
    private BooleanElementData.Getter noMultiLvlLblGetter;
    private BooleanElementData.Setter noMultiLvlLblSetter;
    private ExtensionListBase.ExtLstFactory extLstFactory;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * The position of each name here is the case number used by readContent, writeXml and
     * addCrossing. For example, "crosses" is at index 14 and "crossesAt" at index 15. The order
     * also matches the order in which writeXml emits the children.
     */
    private static final NameIndex AXIS_CHILD_NAMES = new NameIndex("axId", "scaling", "delete", "axPos", "majorGridlines", "minorGridlines", "title", "numFmt", "majorTickMark", "minorTickMark", "tickLblPos", "spPr", "txPr", "crossAx", "crosses", "crossesAt", "auto", "lblAlgn", "lblOffset", "tickLblSkip", "tickMarkSkip", "noMultiLvlLbl", "extLst");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // The name is saved before any read because the reader then moves on to the children. The
        // saved value is the only way to recognise the node that ends this element.
        final String catAxName = reader.getName();

        skipElement(reader);

        // empty element
        if (reader.isEmptyElement()) {
            // An empty element has no children, so every slot keeps whatever value it held before
            // readContent ran.
            return;
        }

        // Set to true after reader.skip(), which already leaves the reader on the next node. The
        // loop condition then reuses that node instead of calling read() again, which would pass
        // over it unexamined.
        boolean needRead = false;

        // read child elements until the closing tag of this element
        while ((needRead || reader.read())) {
            // Only a node of type 15 that carries this element's own saved name stops the loop.
            // Type-15 nodes with other names fall through and are ignored.
            if ((reader.getNodeType() == 15 && StringUtil.isEqual(reader.getName(), catAxName))) {
                break;
            }

            needRead = false;

            // Only type-1 nodes are dispatched to a child parser. Every other node type is passed
            // over by the next read().
            if (reader.getNodeType() == 1) {
                // The case number is the name's position in AXIS_CHILD_NAMES. Any name that does
                // not map to 0 through 22 reaches the default branch.
                switch (AXIS_CHILD_NAMES.indexOf(reader.getName())) {

                    case 0:

                        // Each child is parsed by its own constructor, which takes the shared
                        // reader. No duplicate check is made here, unlike the add methods.
                        axId = new IntValueParser(reader);
                        break;
                    case 1:

                        scaling = new ScalingElementData(reader);
                        break;
                    case 2:

                        delete = new BooleanElementData(reader);
                        break;
                    case 3:

                        axPos = new IntValue(reader);
                        break;
                    case 4:

                        majorGridlines = new ShapePropertiesContainer(reader);
                        break;
                    case 5:

                        minorGridlines = new ShapePropertiesContainer(reader);
                        break;
                    case 6:

                        title = new TitleElementData(reader);
                        break;
                    case 7:

                        numFmt = new NumberFormat2(reader);
                        break;
                    case 8:

                        majorTickMark = new CrossAttribute(reader);
                        break;
                    case 9:

                        minorTickMark = new CrossAttribute(reader);
                        break;
                    case 10:

                        tickLblPos = new NextToAttribute(reader);
                        break;
                    case 11:

                        spPr = new ShapePropertiesElementData(reader);
                        break;
                    case 12:

                        txPr = new TextBodyElement(reader);
                        break;
                    case 13:

                        crossAx = new IntValueParser(reader);
                        break;
                    case 14:

                        // "crosses" (index 14) stores an IntValueElement6 under that name. If
                        // crossesAt was read earlier, this replaces it, so the last of the two in
                        // document order wins.
                        crossing = new EffectEntry("crosses", new IntValueElement6(reader));
                        break;
                    case 15:

                        // "crossesAt" (index 15) stores a DoubleValue2. It uses the same crossing
                        // slot as crosses, so the two never coexist after parsing.
                        crossing = new EffectEntry("crossesAt", new DoubleValue2(reader));
                        break;
                    case 16:

                        auto = new BooleanElementData(reader);
                        break;
                    case 17:

                        lblAlgn = new ValueElement3(reader);
                        break;
                    case 18:

                        lblOffset = new PercentElementData(reader);
                        break;
                    case 19:

                        tickLblSkip = new ClassValueParser(reader);
                        break;
                    case 20:

                        tickMarkSkip = new ClassValueParser(reader);
                        break;
                    case 21:

                        noMultiLvlLbl = new BooleanElementData(reader);
                        break;
                    case 22:

                        extLst = new ExtensionListElementData(reader);
                        break;
                    default:

                        // An unknown child is skipped together with its whole subtree, so its
                        // descendants are never seen by the switch.
                        reader.skip();
                        needRead = true;
                        break;
                }
            }
        }
    }


    private void skipElement(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    /**
     * Builds the instance by parsing through readFrom. It does not call initialize, unlike the
     * no-argument constructor.
     */
    public CatAxElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        super();
        readFrom(reader);
    }

    /**
     * Builds an empty instance for creating content in code, through initialize rather than
     * through the reader.
     */
    public CatAxElementData() {
        super();
        initialize();
    }


    /**
     * Nothing is given a default value here. The children that writeXml needs are supplied by
     * createChildren instead.
     */
    @Override
    protected void setDefaults() {
    }


    @Override
    protected void initDelegates() {

        // Although typed as a Getter, get() calls addDelete. It therefore creates a new delete
        // child and throws if one already exists, rather than returning the current child.
        deleteGetter = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddDeleteInternal()";
            }


            @Override
            public BooleanElementData get() {
                return CatAxElementData.this.addDelete();
            }
        };

        deleteSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetDeleteInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }


            @Override
            public void set(BooleanElementData value) {
                CatAxElementData.this.setDelete(value);
            }
        };

        // create() calls addMajorGridlines, so it can succeed only once per instance while
        // majorGridlines is null.
        majorGridlinesFactory = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddMajorGridlinesInternal()";
            }


            @Override
            public ShapePropertiesContainer create() {
                return CatAxElementData.this.addMajorGridlines();
            }
        };

        // Overrides only getDelegateId. Any other behaviour of this object comes from its base
        // type, not from this class. The same holds for the other Base, Options and Setter objects
        // below that override nothing else.
        majorGridlinesBase = new ShapePropertiesContainer.ShapePropertiesContainerBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetMajorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };

        minorGridlinesFactory = new ShapePropertiesContainer.ShapePropertiesContainerFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddMinorGridlinesInternal()";
            }


            @Override
            public ShapePropertiesContainer create() {
                return CatAxElementData.this.addMinorGridlines();
            }
        };

        minorGridlinesBase = new ShapePropertiesContainer.ShapePropertiesContainerBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetMinorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };

        titleCreator = new TitleElementData.ElementCreator() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddTitleInternal()";
            }


            @Override
            public TitleElementData createElement() {
                return CatAxElementData.this.addTitle();
            }
        };

        titleSetter = new TitleElementData.ElementSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData)";
            }
        };

        numFmtFactory = new NumberFormat2.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddNumFmtInternal()";
            }


            @Override
            public NumberFormat2 create() {
                return CatAxElementData.this.addNumFmt();
            }
        };

        numFmtApplier = new NumberFormat2.Applier() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumFmtElementData)";
            }


            @Override
            public void applyTo(NumberFormat2 numFmt) {
                CatAxElementData.this.setNumFmt(numFmt);
            }
        };

        majorTickMarkFactory = new CrossAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddMajorTickMarkInternal()";
            }


            @Override
            public CrossAttribute create() {
                return CatAxElementData.this.addMajorTickMark();
            }
        };

        majorTickMarkOptions = new CrossAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetMajorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
            }
        };

        minorTickMarkFactory = new CrossAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddMinorTickMarkInternal()";
            }


            @Override
            public CrossAttribute create() {
                return CatAxElementData.this.addMinorTickMark();
            }
        };

        minorTickMarkOptions = new CrossAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetMinorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
            }
        };

        tickLblPosFactory = new NextToAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddTickLblPosInternal()";
            }


            @Override
            public NextToAttribute create() {
                return CatAxElementData.this.addTickLblPos();
            }
        };

        tickLblPosOptions = new NextToAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetTickLblPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickLblPosElementData)";
            }
        };

        spPrGetter = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddSpPrInternal()";
            }


            @Override
            public ShapePropertiesElementData get() {
                return CatAxElementData.this.addSpPr();
            }
        };

        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }


            @Override
            public void apply(ShapePropertiesElementData spPr) {
                CatAxElementData.this.setSpPr(spPr);
            }
        };

        txPrFactory = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddTxPrInternal()";
            }


            @Override
            public TextBodyElement create() {
                return CatAxElementData.this.addTxPr();
            }
        };

        txPrSetter = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }


            @Override
            public void apply(TextBodyElement txPr) {
                CatAxElementData.this.setTxPr(txPr);
            }
        };

        // Unlike the other factories, this one takes the element name. The name is passed to
        // addCrossing, which selects crosses or crossesAt from it.
        crossingFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddCrossingInternal(System.String)";
            }


            @Override
            public EffectEntry create(String name) {
                return CatAxElementData.this.addCrossing(name);
            }
        };

        autoGetter = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddAutoInternal()";
            }


            @Override
            public BooleanElementData get() {
                return CatAxElementData.this.addAuto();
            }
        };

        autoSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetAutoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }


            @Override
            public void set(BooleanElementData value) {
                CatAxElementData.this.setAuto(value);
            }
        };

        lblAlgnFactory = new ValueElement3.ValueFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddLblAlgnInternal()";
            }


            @Override
            public ValueElement3 create() {
                return CatAxElementData.this.addLblAlgn();
            }
        };

        lblAlgnSetter = new ValueElement3.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetLblAlgnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LblAlgnElementData)";
            }
        };

        lblOffsetFactory = new PercentElementData.ValueFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddLblOffsetInternal()";
            }


            @Override
            public PercentElementData create() {
                return CatAxElementData.this.addLblOffset();
            }
        };

        lblOffsetSetter = new PercentElementData.ValueSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetLblOffsetInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LblOffsetElementData)";
            }
        };

        tickLblSkipFactory = new ClassValueParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddTickLblSkipInternal()";
            }


            @Override
            public ClassValueParser create() {
                return CatAxElementData.this.addTickLblSkip();
            }
        };

        tickLblSkipBase = new ClassValueParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetTickLblSkipInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SkipElementData)";
            }


        };

        tickMarkSkipFactory = new ClassValueParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddTickMarkSkipInternal()";
            }


            @Override
            public ClassValueParser create() {
                return CatAxElementData.this.addTickMarkSkip();
            }
        };

        tickMarkSkipBase = new ClassValueParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetTickMarkSkipInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SkipElementData)";
            }
        };

        noMultiLvlLblGetter = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddNoMultiLvlLblInternal()";
            }


            @Override
            public BooleanElementData get() {
                return CatAxElementData.this.addNoMultiLvlLbl();
            }
        };

        noMultiLvlLblSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetNoMultiLvlLblInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }


            @Override
            public void set(BooleanElementData value) {
                CatAxElementData.this.setNoMultiLvlLbl(value);
            }
        };

        extLstFactory = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.AddExtLstInternal()";
            }


            @Override
            public ExtensionListBase create() {
                return CatAxElementData.this.addExtLst();
            }
        };

        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CatAxElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }


            @Override
            public void apply(ExtensionListBase extensionList) {
                CatAxElementData.this.setExtLst(extensionList);
            }
        };
    }


    /**
     * Supplies the four children that writeXml writes without a null check. All other slots stay
     * null until they are read, added or set.
     */
    @Override
    protected void createChildren() {
        axId = new IntValueParser();
        scaling = new ScalingElementData();
        axPos = new IntValue();
        crossAx = new IntValueParser();
    }


    @Override
    public void writeXml(String versionStr, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String roleName) {
        // Opens a relationship context for this element. The context is closed by
        // resolver.restoreUris() at the end of the method, so the two calls must stay paired
        // around all child writes.
        resolver.addRelationship(versionStr, roleName, null);

        // The write order follows AXIS_CHILD_NAMES. axId, scaling, axPos and crossAx are written
        // unconditionally; the other children are written only if present.
        axId.writeXml("c", resolver, "axId");
        scaling.writeXml("c", resolver, "scaling");
        if (delete != null) {
            delete.writeXml("c", resolver, "delete");
        }
        axPos.writeXml("c", resolver, "axPos");
        if (majorGridlines != null) {
            majorGridlines.writeXml("c", resolver, "majorGridlines");
        }
        if (minorGridlines != null) {
            minorGridlines.writeXml("c", resolver, "minorGridlines");
        }
        if (title != null) {
            title.writeXml("c", resolver, "title");
        }
        if (numFmt != null) {
            numFmt.writeXml("c", resolver, "numFmt");
        }
        if (majorTickMark != null) {
            majorTickMark.writeXml("c", resolver, "majorTickMark");
        }
        if (minorTickMark != null) {
            minorTickMark.writeXml("c", resolver, "minorTickMark");
        }
        if (tickLblPos != null) {
            tickLblPos.writeXml("c", resolver, "tickLblPos");
        }
        if (spPr != null) {
            spPr.writeXml("c", resolver, "spPr");
        }
        if (txPr != null) {
            txPr.writeXml("c", resolver, "txPr");
        }
        crossAx.writeXml("c", resolver, "crossAx");
        // The stored name decides the cast. For example, an entry named "crossesAt" gives index
        // 15, so its element is written as a DoubleValue2 under the tag crossesAt. A name other
        // than index 14 or 15 writes nothing.
        if (crossing != null) {
            switch (AXIS_CHILD_NAMES.indexOf(crossing.getName())) {
                case 14:
                    ((IntValueElement6) crossing.getElement()).writeXml("c", resolver, crossing.getName());
                    break;
                case 15:
                    ((DoubleValue2) crossing.getElement()).writeXml("c", resolver, crossing.getName());
                    break;
            }
        }
        if (auto != null) {
            auto.writeXml("c", resolver, "auto");
        }
        if (lblAlgn != null) {
            lblAlgn.writeXml("c", resolver, "lblAlgn");
        }
        if (lblOffset != null) {
            lblOffset.writeXml("c", resolver, "lblOffset");
        }
        if (tickLblSkip != null) {
            tickLblSkip.writeXml("c", resolver, "tickLblSkip");
        }
        if (tickMarkSkip != null) {
            tickMarkSkip.writeXml("c", resolver, "tickMarkSkip");
        }
        if (noMultiLvlLbl != null) {
            noMultiLvlLbl.writeXml("c", resolver, "noMultiLvlLbl");
        }
        if (extLst != null) {
            extLst.writeXml("c", resolver, "extLst");
        }

        // Closes the context opened by addRelationship, after the last child has been written.
        resolver.restoreUris();
    }


    // Properties

    @Override
    public BooleanElementData.Getter getDeleteGetter() {
        return deleteGetter;
    }

    /**
     * The delete slot can be added only once. A second call throws and leaves the existing child
     * in place. setDelete is the path for replacing it.
     */
    private BooleanElementData addDelete() {
        if (delete != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <delete> element can be added.");
        }


        delete = new BooleanElementData();
        return delete;
    }

    /**
     * Replaces the child without any check. Passing null clears the slot, and writeXml then omits
     * delete.
     */
    private void setDelete(BooleanElementData delete) {

        this.delete = delete;
    }


    @Override
    public ShapePropertiesContainer.ShapePropertiesContainerFactory getMajorGridlinesFactory() {
        return majorGridlinesFactory;
    }

    /**
     * Fills the slot with an empty container and returns it so the caller can populate it. It
     * throws if majorGridlines is already present.
     */
    private ShapePropertiesContainer addMajorGridlines() {
        if (majorGridlines != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <majorGridlines> element can be added.");
        }


        majorGridlines = new ShapePropertiesContainer();
        return majorGridlines;
    }


    @Override
    public ShapePropertiesContainer.ShapePropertiesContainerFactory getMinorGridlinesFactory() {
        return minorGridlinesFactory;
    }

    private ShapePropertiesContainer addMinorGridlines() {
        if (minorGridlines != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <minorGridlines> element can be added.");
        }


        minorGridlines = new ShapePropertiesContainer();
        return minorGridlines;
    }


    @Override
    public TitleElementData.ElementCreator getTitleCreator() {
        return titleCreator;
    }

    private TitleElementData addTitle() {
        if (title != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <title> element can be added.");
        }


        title = new TitleElementData();
        return title;
    }


    @Override
    public NumberFormat2.Factory getNumFmtFactory() {
        return numFmtFactory;
    }

    private NumberFormat2 addNumFmt() {
        if (numFmt != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <numFmt> element can be added.");
        }


        numFmt = new NumberFormat2();
        return numFmt;
    }

    /**
     * Replaces numFmt outright. Setting it to null removes numFmt from the output of writeXml.
     */
    private void setNumFmt(NumberFormat2 numFmt) {

        this.numFmt = numFmt;
    }


    @Override
    public CrossAttribute.Factory getMajorTickMarkFactory() {
        return majorTickMarkFactory;
    }

    private CrossAttribute addMajorTickMark() {
        if (majorTickMark != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <majorTickMark> element can be added.");
        }


        majorTickMark = new CrossAttribute();
        return majorTickMark;
    }


    @Override
    public CrossAttribute.Factory getMinorTickMarkFactory() {
        return minorTickMarkFactory;
    }

    private CrossAttribute addMinorTickMark() {
        if (minorTickMark != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <minorTickMark> element can be added.");
        }


        minorTickMark = new CrossAttribute();
        return minorTickMark;
    }


    @Override
    public NextToAttribute.Factory getTickLblPosFactory() {
        return tickLblPosFactory;
    }

    private NextToAttribute addTickLblPos() {
        if (tickLblPos != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tickLblPos> element can be added.");
        }


        tickLblPos = new NextToAttribute();
        return tickLblPos;
    }


    @Override
    public ShapePropertiesElementData.Getter getSpPrGetter() {
        return spPrGetter;
    }

    private ShapePropertiesElementData addSpPr() {
        if (spPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }


        spPr = new ShapePropertiesElementData();
        return spPr;
    }

    /**
     * Replaces spPr without the one-shot check that addSpPr applies.
     */
    private void setSpPr(ShapePropertiesElementData spPr) {

        this.spPr = spPr;
    }


    @Override
    public TextBodyElement.BodyFactory getTxPrFactory() {
        return txPrFactory;
    }

    private TextBodyElement addTxPr() {
        if (txPr != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");
        }


        txPr = new TextBodyElement();
        return txPr;
    }

    private void setTxPr(TextBodyElement txPr) {

        this.txPr = txPr;
    }


    @Override
    public BooleanElementData.Getter getAutoGetter() {
        return autoGetter;
    }

    private BooleanElementData addAuto() {
        if (auto != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <auto> element can be added.");
        }


        auto = new BooleanElementData();
        return auto;
    }

    /**
     * Replaces auto with no check. A null value drops auto from the written XML.
     */
    private void setAuto(BooleanElementData auto) {

        this.auto = auto;
    }


    @Override
    public ValueElement3.ValueFactory getLblAlgnFactory() {
        return lblAlgnFactory;
    }

    private ValueElement3 addLblAlgn() {
        if (lblAlgn != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <lblAlgn> element can be added.");
        }

        lblAlgn = new ValueElement3();
        return lblAlgn;
    }


    @Override
    public PercentElementData.ValueFactory getLblOffsetFactory() {
        return lblOffsetFactory;
    }

    private PercentElementData addLblOffset() {
        if (lblOffset != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <lblOffset> element can be added.");
        }

        lblOffset = new PercentElementData();
        return lblOffset;
    }


    @Override
    public ClassValueParser.Factory getTickLblSkipFactory() {
        return tickLblSkipFactory;
    }

    private ClassValueParser addTickLblSkip() {
        if (tickLblSkip != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tickLblSkip> element can be added.");
        }

        tickLblSkip = new ClassValueParser();
        return tickLblSkip;
    }


    @Override
    public ClassValueParser.Factory getTickMarkSkipFactory() {
        return tickMarkSkipFactory;
    }

    private ClassValueParser addTickMarkSkip() {
        if (tickMarkSkip != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tickMarkSkip> element can be added.");
        }

        tickMarkSkip = new ClassValueParser();
        return tickMarkSkip;
    }


    @Override
    public BooleanElementData.Getter getNoMultiLvlLblGetter() {
        return noMultiLvlLblGetter;
    }

    private BooleanElementData addNoMultiLvlLbl() {
        if (noMultiLvlLbl != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <noMultiLvlLbl> element can be added.");
        }


        noMultiLvlLbl = new BooleanElementData();
        return noMultiLvlLbl;
    }

    private void setNoMultiLvlLbl(BooleanElementData noMultiLvlLbl) {

        this.noMultiLvlLbl = noMultiLvlLbl;
    }


    @Override
    public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * The slot is created as an ExtensionListElementData, which is the concrete type that
     * setExtLst and readContent also store.
     */
    private ExtensionListBase addExtLst() {
        if (extLst != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }


        extLst = new ExtensionListElementData();
        return extLst;
    }

    private void setExtLst(ExtensionListBase extensionList) {

        // The cast requires the argument to be an ExtensionListElementData. Any other
        // ExtensionListBase subtype throws ClassCastException, and null is stored as null.
        extLst = (ExtensionListElementData) extensionList;
    }


    @Override
    public EffectEntry.EffectFactory getCrossingFactory() {
        return crossingFactory;
    }

    private EffectEntry addCrossing(String name) {
        // crosses and crossesAt share this slot, so adding either one fails once the other is
        // present.
        if (crossing != null) {
            throw new com.aspose.slides.exceptions.Exception("Crossing already is initialized.");
        }

        // The name is looked up in AXIS_CHILD_NAMES. For example, addCrossing("crosses") gives
        // index 14 and an empty IntValueElement6 entry.
        switch (AXIS_CHILD_NAMES.indexOf(name)) {

            case 14:
                crossing = new EffectEntry("crosses", new IntValueElement6());
                break;
            case 15:
                crossing = new EffectEntry("crossesAt", new DoubleValue2());
                break;
            default:
                // Any name other than crosses or crossesAt is rejected, including other child
                // names such as "auto", and the slot stays null.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));

        }

        // The returned entry is the same object now held in crossing, so filling its element fills
        // this axis.
        return crossing;
    }


    @Override
    public IntValueParser getAxId() {
        return axId;
    }

    @Override
    public ScalingElementData getScaling() {
        return scaling;
    }

    @Override
    public BooleanElementData getDelete() {
        // Returns null when no delete child was read, added or set.
        return delete;
    }

    @Override
    public IntValue getAxPos() {
        return axPos;
    }

    @Override
    public ShapePropertiesContainer getMajorGridlines() {
        return majorGridlines;
    }

    @Override
    public ShapePropertiesContainer getMinorGridlines() {
        return minorGridlines;
    }

    @Override
    public TitleElementData getTitle() {
        return title;
    }

    @Override
    public NumberFormat2 getNumFmt() {
        return numFmt;
    }

    @Override
    public CrossAttribute getMajorTickMark() {
        return majorTickMark;
    }

    @Override
    public CrossAttribute getMinorTickMark() {
        return minorTickMark;
    }

    @Override
    public NextToAttribute getTickLblPos() {
        return tickLblPos;
    }

    @Override
    public ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    @Override
    public TextBodyElement getTxPr() {
        return txPr;
    }

    @Override
    public IntValueParser getCrossAx() {
        return crossAx;
    }

    @Override
    public EffectEntry getCrossing() {
        // May be null. Otherwise the caller should check getName() before casting getElement(), as
        // writeXml does.
        return crossing;
    }

    @Override
    public BooleanElementData getAuto() {
        return auto;
    }

    @Override
    public ValueElement3 getLblAlgn() {
        return lblAlgn;
    }

    @Override
    public PercentElementData getLblOffset() {
        return lblOffset;
    }

    @Override
    public ClassValueParser getTickLblSkip() {
        return tickLblSkip;
    }

    @Override
    public ClassValueParser getTickMarkSkip() {
        return tickMarkSkip;
    }

    @Override
    public BooleanElementData getNoMultiLvlLbl() {
        return noMultiLvlLbl;
    }

    @Override
    public ExtensionListBase getExtLst() {
        // The declared return type is ExtensionListBase, but the stored object is always an
        // ExtensionListElementData or null.
        return extLst;
    }
}
