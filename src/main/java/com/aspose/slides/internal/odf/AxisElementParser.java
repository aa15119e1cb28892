/*
 * Holds the child elements of one chart axis element, reads them from an XmlReader and writes them
 * back in a fixed order. readXml walks the element's children, matches each local name against
 * axisChildNames and stores the parsed object in one field per child, replacing any earlier one.
 * To build an axis in code, createDelegates wraps the private add and set methods in callback
 * objects that other code obtains through the get...Adder and get...Setter accessors. Every add
 * method throws if its child already exists. writeXml emits axId, scaling, axPos and crossAx
 * without null checks and the other children only when set, so those four must be filled before
 * writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AxisElementParser extends ElementParserBase {
    /**
     * Required child, like scalingElement, axPosElement and crossAxElement: initChildren creates
     * all four and writeXml writes them without a null check.
     */
    private IntValueParser axIdElement;
    private ScalingElementData scalingElement;
    /**
     * Optional children from here on stay null until parsed, added or set, and a null field is
     * simply left out of writeXml output.
     */
    private BooleanElementData deleteElement;
    private IntValue axPosElement;
    private ShapePropertiesContainer majorGridlinesElement;
    private ShapePropertiesContainer minorGridlinesElement;
    private TitleElementData titleElement;
    private NumberFormat2 numFmtElement;
    private CrossAttribute majorTickMarkElement;
    private CrossAttribute minorTickMarkElement;
    private NextToAttribute tickLblPosElement;
    private ShapePropertiesElementData spPrElement;
    private TextBodyElement txPrElement;
    private IntValueParser crossAxElement;
    /**
     * Holds either a crosses or a crossesAt child, told apart by the NamedElement2 name. Both
     * share this one slot, so at most one of the two is kept and written.
     */
    private NamedElement2 crossingElement;
    /**
     * tickLblSkip and tickMarkSkip share the ClassValueParser type but have separate slots and
     * separate once-only checks in their add methods.
     */
    private ClassValueParser tickLblSkipElement;
    private ClassValueParser tickMarkSkipElement;
    private ExtensionListElementData extLstElement;
    /**
     * The callback fields below stay null until createDelegates runs. Each one pairs with a
     * private add or set method of this class.
     */
    private BooleanElementData.Getter deleteAccessor;
    private BooleanElementData.Setter deleteSetter;
    private ShapePropertiesContainer.Factory majorGridlinesAdder;
    private ShapePropertiesContainer.Setter majorGridlinesSetter;
    private ShapePropertiesContainer.Factory minorGridlinesAdder;
    private ShapePropertiesContainer.Setter minorGridlinesSetter;
    private TitleElementData.Factory titleAdder;
    private TitleElementData.Setter titleSetter;
    private NumberFormat2.Factory numFmtAdder;
    private NumberFormat2.Applier numFmtSetter;
    private CrossAttribute.Factory majorTickMarkAdder;
    private CrossAttribute.Options majorTickMarkSetter;
    private CrossAttribute.Factory minorTickMarkAdder;
    private CrossAttribute.Options minorTickMarkSetter;
    private NextToAttribute.Factory tickLblPosAdder;
    private NextToAttribute.Options tickLblPosSetter;
    private ShapePropertiesElementData.Getter spPrAdder;
    private ShapePropertiesElementData.ShapePropertiesSetter spPrSetter;
    private TextBodyElement.BodyFactory txPrAdder;
    private TextBodyElement.BodySetter txPrSetter;
    private NamedElement2.Factory crossingAdder;
    private ClassValueParser.Factory tickLblSkipAdder;
    private ClassValueParser.Base tickLblSkipSetter;
    private ClassValueParser.Factory tickMarkSkipAdder;
    private ClassValueParser.Base tickMarkSkipSetter;
    private ExtensionListBase.ExtLstFactory extLstAdder;
    private ExtensionListBase.ExtLstSetter2 extLstSetter;

    /**
     * Positions in this list are the case labels in readXml, and writeXml and addCrossing rely on
     * index 14 meaning crosses and 15 meaning crossesAt. Inserting or reordering names would shift
     * every one of those branches. The list order also matches the order in which writeXml emits
     * the children.
     */
    private static final NameIndex axisChildNames
            = new NameIndex("axId", "scaling", "delete",
            "axPos", "majorGridlines", "minorGridlines",
            "title", "numFmt", "majorTickMark",
            "minorTickMark", "tickLblPos", "spPr",
            "txPr", "crossAx", "crosses",
            "crossesAt", "tickLblSkip", "tickMarkSkip",
            "extLst");

    /**
     * Reads the children of the current element until its matching end tag and stores each
     * recognized one in its field.
     */
    @Override
    protected void readXml(XmlReader reader) {
        // Remembered so the loop stops only at an end tag with this same local name; end tags of
        // nested elements with other names are passed over.
        String elementName = reader.getLocalName();
        skipBeginElement(reader);
        // A self-closing element has no children and no end tag of its own, so looping for one
        // would read past it. The fields keep whatever they held before.
        if (reader.isEmpty()) {
            return;
        }

        // Set after skipElement has moved the reader on. The next loop test then checks the node
        // it stopped at, unless at end of file, instead of calling readNext first.
        boolean skip = false;
        // node type 15 is the closing tag, 1 a child element
        while ((skip && !reader.isEof() || reader.readNext())
                && (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getLocalName(), elementName))) {
            // Cleared on each pass, so readNext is used again after any node that did not come
            // from a skipped element.
            skip = false;
            // Text, whitespace and nested end tags fail this test and are ignored.
            if (reader.getNodeType() == 1) {
                // The index is the child's position in axisChildNames; a name that matches no case
                // goes to default.
                switch (axisChildNames.indexOf(reader.getLocalName())) {
                    // Each recognized child is parsed by its own constructor from the reader and
                    // stored. A repeated child overwrites the earlier one, so the last occurrence
                    // wins.
                    case 0: axIdElement = new IntValueParser(reader); continue;
                    case 1: scalingElement = new ScalingElementData(reader); continue;
                    case 2: deleteElement = new BooleanElementData(reader); continue;
                    case 3: axPosElement = new IntValue(reader); continue;
                    case 4: majorGridlinesElement = new ShapePropertiesContainer(reader); continue;
                    case 5: minorGridlinesElement = new ShapePropertiesContainer(reader); continue;
                    case 6: titleElement = new TitleElementData(reader); continue;
                    case 7: numFmtElement = new NumberFormat2(reader); continue;
                    case 8: majorTickMarkElement = new CrossAttribute((reader)); continue;
                    case 9: minorTickMarkElement = new CrossAttribute((reader)); continue;
                    case 10: tickLblPosElement = new NextToAttribute((reader)); continue;
                    case 11: spPrElement = new ShapePropertiesElementData(reader); continue;
                    case 12: txPrElement = new TextBodyElement(reader); continue;
                    case 13: crossAxElement = new IntValueParser(reader); continue;
                    // crosses and crossesAt both land in crossingElement, wrapped with their
                    // element name so writeXml can recover the value type. If both appear, the
                    // later one replaces the earlier.
                    case 14: crossingElement = new NamedElement2("crosses",  new IntValueElement6(reader)); continue;
                    case 15: crossingElement = new NamedElement2("crossesAt", new DoubleValue2(reader)); continue;
                    case 16: tickLblSkipElement = new ClassValueParser(reader); continue;
                    case 17: tickMarkSkipElement = new ClassValueParser(reader); continue;
                    case 18: extLstElement = new ExtensionListElementData(reader); continue;
                    // Children not listed in axisChildNames are dropped without error and are not
                    // written back by writeXml.
                    default: reader.skipElement();
                        skip = true; continue;
                }
            }
        }

    }

    private void skipBeginElement(XmlReader reader) {
    }

    /**
     * Builds the axis from the reader through the inherited readFrom.
     */
    public AxisElementParser(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Starts an axis with no parsed content; setup is left to the inherited initialize.
     */
    public AxisElementParser() {
        initialize();
    }

    @Override
    protected void clearState() {

    }

    /**
     * Creates one callback object per child. Each reports a fixed identifier string from
     * getDelegateId. Where it overrides a working method, it forwards to the matching private add
     * or set method, so callers outside this class get the same once-only checks.
     */
    @Override
    protected void createDelegates() {
        // Forwards to addDelete, so a second request throws instead of replacing the first delete
        // child.
        deleteAccessor = new BooleanElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddDeleteInternal()";
            }

            @Override
            public BooleanElementData get() {
                return addDelete();
            }
        };
        // Forwards to setDelete, which replaces deleteElement without a duplicate check.
        deleteSetter = new BooleanElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetDeleteInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
            }

            @Override
            public void set(BooleanElementData value) {
                setDelete(value);
            }
        };
        majorGridlinesAdder = new ShapePropertiesContainer.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddMajorGridlinesInternal()";
            }

            @Override
            public ShapePropertiesContainer create() {
                return addMajorGridlines();
            }
        };
        majorGridlinesSetter = new ShapePropertiesContainer.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetMajorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };
        minorGridlinesAdder = new ShapePropertiesContainer.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddMinorGridlinesInternal()";
            }

            @Override
            public ShapePropertiesContainer create() {
                return addMinorGridlines();
            }
        };
        minorGridlinesSetter = new ShapePropertiesContainer.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetMinorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
            }
        };
        titleAdder = new TitleElementData.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddTitleInternal()";
            }

            @Override
            public TitleElementData createElement() {
                return addTitle();
            }
        };
        titleSetter = new TitleElementData.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData)";
            }
        };
        // Like the other adders, this reaches a private method that refuses a second numFmt.
        numFmtAdder = new NumberFormat2.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddNumFmtInternal()";
            }

            @Override
            public NumberFormat2 create() {
                return addNumFmt();
            }
        };
        numFmtSetter = new NumberFormat2.Applier() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumFmtElementData)";
            }

            @Override
            public void applyTo(NumberFormat2 numFmt) {
                setNumFmt(numFmt);
            }
        };
        majorTickMarkAdder = new CrossAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddMajorTickMarkInternal()";
            }

            @Override
            public CrossAttribute create() {
                return addMajorTickMark();
            }
        };
        majorTickMarkSetter = new CrossAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetMajorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
            }
        };
        minorTickMarkAdder = new CrossAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddMinorTickMarkInternal()";
            }

            @Override
            public CrossAttribute create() {
                return addMinorTickMark();
            }
        };
        minorTickMarkSetter = new CrossAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetMinorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
            }
        };
        tickLblPosAdder = new NextToAttribute.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddTickLblPosInternal()";
            }

            @Override
            public NextToAttribute create() {
                return addTickLblPos();
            }
        };
        tickLblPosSetter = new NextToAttribute.Options() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetTickLblPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickLblPosElementData)";
            }
        };
        // Named as an adder but typed as a Getter; its get still creates a new spPr through
        // addSpPr and throws if one exists.
        spPrAdder = new ShapePropertiesElementData.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get() {
                return addSpPr();
            }
        };
        spPrSetter = new ShapePropertiesElementData.ShapePropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void set(ShapePropertiesElementData spPr) {
                setSpPr(spPr);
            }
        };
        txPrAdder = new TextBodyElement.BodyFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddTxPrInternal()";
            }

            @Override
            public TextBodyElement create() {
                return addTxPr();
            }
        };
        txPrSetter = new TextBodyElement.BodySetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
            }

            @Override
            public void apply(TextBodyElement txPr) {
                setTxPr(txPr);
            }
        };
        // The name passed in goes straight to addCrossing, which accepts only crosses or
        // crossesAt.
        crossingAdder = new NamedElement2.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddCrossingInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return addCrossing(name);
            }
        };
        tickLblSkipAdder = new ClassValueParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddTickLblSkipInternal()";
            }

            @Override
            public ClassValueParser create() {
                return addTickLblSkip();
            }
        };
        tickLblSkipSetter = new ClassValueParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetTickLblSkipInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SkipElementData)";
            }
        };
        tickMarkSkipAdder = new ClassValueParser.Factory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddTickMarkSkipInternal()";
            }

            @Override
            public ClassValueParser create() {
                return addTickMarkSkip();
            }
        };
        tickMarkSkipSetter = new ClassValueParser.Base() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetTickMarkSkipInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SkipElementData)";
            }
        };
        // Returns the new list as ExtensionListBase, the factory's return type.
        extLstAdder = new ExtensionListBase.ExtLstFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.AddExtLstInternal()";
            }

            @Override
            public ExtensionListBase create() {
                return addExtLst();
            }
        };
        // setExtLst casts its argument, so this setter only takes an ExtensionListElementData.
        extLstSetter = new ExtensionListBase.ExtLstSetter2() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SerAxElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
            }

            @Override
            public void set(ExtensionListBase extLst) {
                setExtLst(extLst);
            }
        };
    }

    /**
     * Creates the four children writeXml writes unconditionally, so a freshly built axis can be
     * written without a NullPointerException. Optional children stay null.
     */
    @Override
    protected void initChildren() {
        axIdElement = new IntValueParser();
        scalingElement = new ScalingElementData();
        axPosElement = new IntValue();
        crossAxElement = new IntValueParser();
    }

    /**
     * Writes the axis and then its children in axisChildNames order, every child under the prefix
     * c whatever prefix was passed in. The prefix and ns arguments go only to addRelationship, and
     * the closing endElement pairs with that call.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String ns) {
        resolver.addRelationship(prefix, ns, null);
        // No null check: if axId, scaling, axPos or crossAx is null here, the call throws
        // NullPointerException.
        axIdElement.writeXml("c", resolver, "axId");
        scalingElement.writeXml("c", resolver, "scaling");

        // Each optional child is written only when present, keeping the same relative order as
        // axisChildNames.
        if (deleteElement != null) {
            deleteElement.writeXml("c", resolver, "delete");
        }

        axPosElement.writeXml("c", resolver, "axPos");

        if (majorGridlinesElement != null) {
            majorGridlinesElement.writeXml("c", resolver, "majorGridlines");
        }

        if (minorGridlinesElement != null) {
            minorGridlinesElement.writeXml("c", resolver, "minorGridlines");
        }

        if (titleElement != null) {
            titleElement.writeXml("c", resolver, "title");
        }

        if (numFmtElement != null) {
            numFmtElement.writeXml("c", resolver, "numFmt");
        }

        if (majorTickMarkElement != null) {
            majorTickMarkElement.writeXml("c", resolver, "majorTickMark");
        }

        if (minorTickMarkElement != null) {
            minorTickMarkElement.writeXml("c", resolver, "minorTickMark");
        }

        if (tickLblPosElement != null) {
            tickLblPosElement.writeXml("c", resolver, "tickLblPos");
        }

        if (spPrElement != null) {
            spPrElement.writeXml("c", resolver, "spPr");
        }

        if (txPrElement != null) {
            txPrElement.writeXml("c", resolver, "txPr");
        }

        // Written unconditionally like axId, and placed after txPr and before the crossing child
        // to keep the fixed order.
        crossAxElement.writeXml("c", resolver, "crossAx");

        // The stored name decides both the cast and the element name written. For example, a
        // crossing added as crossesAt has index 15, so its value is cast to DoubleValue2 and
        // written as crossesAt. A name matching neither case writes nothing.
        if (crossingElement != null) {
            switch (axisChildNames.indexOf(crossingElement.getName())) {
                case 14: ((IntValueElement6)crossingElement.getValue())
                        .writeXml("c", resolver, crossingElement.getName()); break;
                case 15: ((DoubleValue2)crossingElement.getValue())
                        .writeXml("c", resolver, crossingElement.getName()); break;
            }
        }

        if (tickLblSkipElement != null) {
            tickLblSkipElement.writeXml("c", resolver, "tickLblSkip");
        }

        if (tickMarkSkipElement != null) {
            tickMarkSkipElement.writeXml("c", resolver, "tickMarkSkip");
        }

        if (extLstElement != null) {
            extLstElement.writeXml("c", resolver, "extLst");
        }

        // Pairs with the addRelationship call at the top of this method.
        resolver.endElement();
    }

    /**
     * Hands out the callback built by createDelegates; it is null if that has not run yet. The
     * same holds for the other delegate accessors below.
     */
    @Override
    public BooleanElementData.Getter getDeleteAccessor() {
        return deleteAccessor;
    }

    /**
     * Creates and stores an empty delete child and returns it for the caller to fill. A second
     * call throws instead of discarding the first, unlike setDelete, which replaces freely.
     */
    private BooleanElementData addDelete() {
        if (deleteElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <delete> element can be added.");
        }

        deleteElement = new BooleanElementData();
        return deleteElement;
    }

    /**
     * Reached through deleteSetter. It accepts null, which leaves delete out of writeXml output.
     */
    private void setDelete(BooleanElementData deleteElement) {
        this.deleteElement = deleteElement;
    }

    @Override
    public ShapePropertiesContainer.Factory getMajorGridlinesAdder() {
        return majorGridlinesAdder;
    }

    /**
     * Same once-only rule as addDelete. The returned container is the stored one, so the caller's
     * edits show up in writeXml.
     */
    private ShapePropertiesContainer addMajorGridlines() {
        if (majorGridlinesElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <majorGridlines> element can be added.");
        }

        majorGridlinesElement = new ShapePropertiesContainer();
        return majorGridlinesElement;
    }

    @Override
    public ShapePropertiesContainer.Factory getMinorGridlinesAdder() {
        return minorGridlinesAdder;
    }

    /**
     * Independent of majorGridlines: either, both or neither may be present, each at most once
     * through this path.
     */
    private ShapePropertiesContainer addMinorGridlines() {
        if (minorGridlinesElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <minorGridlines> element can be added.");
        }

        minorGridlinesElement = new ShapePropertiesContainer();
        return minorGridlinesElement;
    }

    @Override
    public TitleElementData.Factory getTitleAdder() {
        return titleAdder;
    }

    /**
     * Throws if a title was already parsed or added; readXml itself overwrites without this check.
     */
    private TitleElementData addTitle() {
        if (titleElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <title> element can be added.");
        }
        titleElement = new TitleElementData();
        return titleElement;
    }

    @Override
    public NumberFormat2.Factory getNumFmtAdder() {
        return numFmtAdder;
    }

    private NumberFormat2 addNumFmt() {
        if (numFmtElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <numFmt> element can be added.");
        }
        numFmtElement = new NumberFormat2();
        return numFmtElement;
    }

    /**
     * Unchecked replacement used by numFmtSetter, unlike addNumFmt; null removes numFmt from the
     * output.
     */
    private void setNumFmt(NumberFormat2 numFmtElement) {
        this.numFmtElement = numFmtElement;
    }

    @Override
    public CrossAttribute.Factory getMajorTickMarkAdder() {
        return majorTickMarkAdder;
    }

    /**
     * Major and minor tick marks use the same CrossAttribute type but separate fields and separate
     * once-only checks.
     */
    private CrossAttribute addMajorTickMark() {
        if (majorTickMarkElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <majorTickMark> element can be added.");
        }
        majorTickMarkElement = new CrossAttribute();
        return majorTickMarkElement;
    }

    @Override
    public CrossAttribute.Factory getMinorTickMarkAdder() {
        return minorTickMarkAdder;
    }

    private CrossAttribute addMinorTickMark() {
        if (minorTickMarkElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <minorTickMark> element can be added.");
        }
        minorTickMarkElement = new CrossAttribute();
        return minorTickMarkElement;
    }

    @Override
    public NextToAttribute.Factory getTickLblPosAdder() {
        return tickLblPosAdder;
    }

    /**
     * Creates an empty tickLblPos and stores it for the caller; it throws on a second call.
     */
    private NextToAttribute addTickLblPos() {
        if (tickLblPosElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tickLblPos> element can be added.");
        }
        tickLblPosElement = new NextToAttribute();
        return tickLblPosElement;
    }

    @Override
    public ShapePropertiesElementData.Getter getSpPrAdder() {
        return spPrAdder;
    }

    /**
     * Creates and stores an empty spPr; a second call throws rather than replacing the shape
     * properties already held.
     */
    private ShapePropertiesElementData addSpPr() {
        if (spPrElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }

        spPrElement = new ShapePropertiesElementData();
        return spPrElement;
    }

    /**
     * Used by spPrSetter. It replaces any existing spPr without a check, and null removes it.
     */
    private void setSpPr(ShapePropertiesElementData spPrElement) {
        this.spPrElement = spPrElement;
    }

    @Override
    public TextBodyElement.BodyFactory getTxPrAdder() {
        return txPrAdder;
    }

    /**
     * Creates and stores an empty txPr; it throws if text properties already exist.
     */
    private TextBodyElement addTxPr() {
        if (txPrElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");
        }

        txPrElement = new TextBodyElement();
        return txPrElement;
    }

    /**
     * Used by txPrSetter as a plain replacement; null removes txPr from writeXml output.
     */
    private void setTxPr(TextBodyElement txPrElement) {
        this.txPrElement = txPrElement;
    }

    @Override
    public ClassValueParser.Factory getTickLblSkipAdder() {
        return tickLblSkipAdder;
    }

    /**
     * Creates the single tickLblSkip child; it throws if one is already set.
     */
    private ClassValueParser addTickLblSkip() {
        if (tickLblSkipElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tickLblSkip> element can be added.");
        }
        tickLblSkipElement = new ClassValueParser();
        return tickLblSkipElement;
    }

    @Override
    public ClassValueParser.Factory getTickMarkSkipAdder() {
        return tickMarkSkipAdder;
    }

    /**
     * Creates the single tickMarkSkip child; it throws if one is already set.
     */
    private ClassValueParser addTickMarkSkip() {
        if (tickMarkSkipElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <tickMarkSkip> element can be added.");
        }
        tickMarkSkipElement = new ClassValueParser();
        return tickMarkSkipElement;
    }

    /**
     * Exposes only the setter, so replacing the list goes through setExtLst and its cast.
     */
    @Override
    public ExtensionListBase.ExtLstSetter2 getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Stores the concrete ExtensionListElementData but returns it as ExtensionListBase, matching
     * the factory type.
     */
    private ExtensionListBase addExtLst() {
        if (extLstElement != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
        }
        extLstElement = new ExtensionListElementData();
        return extLstElement;
    }

    /**
     * Casts to ExtensionListElementData, the type the field holds. Any other ExtensionListBase
     * subtype throws ClassCastException, and null is stored as null.
     */
    private void setExtLst(ExtensionListBase extLst) {
        extLstElement = (ExtensionListElementData) extLst;
    }

    @Override
    public NamedElement2.Factory getCrossingAdder() {
        return crossingAdder;
    }

    /**
     * Creates the single crossing child. crosses and crossesAt exclude each other here because
     * either one fills crossingElement, so adding crossesAt after crosses throws. crosses (index
     * 14) gets an IntValueElement6 value and crossesAt (15) a DoubleValue2. Any other name, even
     * another axis child such as axId, throws with the name in the message.
     */
    private NamedElement2 addCrossing(String name) {
        if (this.crossingElement != null)
            throw new com.aspose.slides.exceptions.Exception("Crossing already is initialized.");

        switch (axisChildNames.indexOf(name)) {
            case 14: this.crossingElement = new NamedElement2("crosses", new IntValueElement6()); break;
            case 15: this.crossingElement = new NamedElement2("crossesAt", new DoubleValue2()); break;
            default: throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
        }
        return this.crossingElement;
    }

    /**
     * Getters below return the stored objects themselves. Optional children are null when absent,
     * while axId, scaling, axPos and crossAx are non-null once initChildren has run.
     */
    @Override
    public IntValueParser getAxIdElement() {
        return axIdElement;
    }

    @Override
    public ScalingElementData getScalingElement() {
        return scalingElement;
    }

    @Override
    public BooleanElementData getDeleteElement() {
        return deleteElement;
    }

    @Override
    public IntValue getAxPosElement() {
        return axPosElement;
    }

    @Override
    public ShapePropertiesContainer getMajorGridlines() {
        return majorGridlinesElement;
    }

    @Override
    public ShapePropertiesContainer getMinorGridlines() {
        return minorGridlinesElement;
    }

    @Override
    public TitleElementData getTitle() {
        return titleElement;
    }

    @Override
    public NumberFormat2 getNumFmt() {
        return numFmtElement;
    }

    @Override
    public CrossAttribute getMajorTickMark() {
        return majorTickMarkElement;
    }

    @Override
    public CrossAttribute getMinorTickMark() {
        return minorTickMarkElement;
    }

    @Override
    public NextToAttribute getTickLblPos() {
        return tickLblPosElement;
    }

    @Override
    public ShapePropertiesElementData getSpPr() {
        return spPrElement;
    }

    @Override
    public TextBodyElement getTxPr() {
        return txPrElement;
    }

    @Override
    public IntValueParser getCrossAxElement() {
        return crossAxElement;
    }

    /**
     * Callers must check getName to know whether the value is an IntValueElement6 (crosses) or a
     * DoubleValue2 (crossesAt). It is null when neither was read or added.
     */
    @Override
    public NamedElement2 getCrossing() {
        return crossingElement;
    }

    @Override
    public ClassValueParser getTickLblSkip() {
        return tickLblSkipElement;
    }

    @Override
    public ClassValueParser getTickMarkSkip() {
        return tickMarkSkipElement;
    }

    /**
     * Declared as the base type, while the field itself is typed ExtensionListElementData.
     */
    @Override
    public ExtensionListBase getExtLst() {
        return extLstElement;
    }
}
