/*
 * Reads and writes the XML of a chart date axis. readElement walks the child elements of the axis
 * tag, looks each local name up in the elementOrder table and stores the child in its own field.
 * writeElement emits those fields back in the same table order. Four children (axId, scaling,
 * axPos, crossAx) are written unconditionally and get empty defaults from createChildren; every
 * other child is written only when its field is non-null. initDelegates builds callback objects
 * whose create methods add a child once and refuse a second. The crosses and crossesAt children
 * share one crossing slot, so only one of them is kept.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Child fields start as null in Java and are filled by readElement, by the create callbacks, by
 * the setters or, for four of them, by createChildren.
 */
public class DateAxisParser extends ElementParserBase
{
	/**
	 * Axis id: readElement fills it from an axId child, createChildren gives it an empty default,
	 * and writeElement writes it first without a null check.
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
	/**
	 * Id of the crossing axis, written right after txPr without a null check, like axId.
	 */
	private IntValueParser crossAx;
	/**
	 * One slot for both crossing forms: the name is "crosses" with an IntValueElement6 value or
	 * "crossesAt" with a DoubleValue2 value, so storing one form displaces the other.
	 */
	private EffectEntry crossing;
	private BooleanElementData auto;
	private PercentElementData lblOffset;
	/**
	 * The time-unit and unit children are all optional and are written in the order baseTimeUnit,
	 * majorUnit, majorTimeUnit, minorUnit, minorTimeUnit, matching indexes 18 to 22.
	 */
	private DaysAttribute baseTimeUnit;
	private DoubleValue majorUnit;
	private DaysAttribute majorTimeUnit;
	private DoubleValue minorUnit;
	private DaysAttribute minorTimeUnit;
	private ExtensionListElementData extLst;
	/**
	 * Callback objects built by initDelegates; each add callback calls the matching private create
	 * method and each setter callback with a body calls the matching private setter, so outside
	 * code changes the fields only through them.
	 */
	private BooleanElementData.Getter addDeleteDelegate;
	private BooleanElementData.Setter setDeleteDelegate;
	private ShapePropertiesContainer.ShapePropertiesContainerFactory addMajorGridlinesDelegate;
	private ShapePropertiesContainer.ShapePropertiesContainerBase setMajorGridlinesDelegate;
	private ShapePropertiesContainer.ShapePropertiesContainerFactory addMinorGridlinesDelegate;
	private ShapePropertiesContainer.ShapePropertiesContainerBase setMinorGridlinesDelegate;
	private TitleElementData.ElementCreator addTitleDelegate;
	private TitleElementData.ElementSetter setTitleDelegate;
	private NumberFormat2.Factory addNumFmtDelegate;
	private NumberFormat2.Applier setNumFmtDelegate;
	private CrossAttribute.Factory addMajorTickMarkDelegate;
	private CrossAttribute.Options setMajorTickMarkDelegate;
	private CrossAttribute.Factory addMinorTickMarkDelegate;
	private CrossAttribute.Options setMinorTickMarkDelegate;
	private NextToAttribute.Factory addTickLblPosDelegate;
	private NextToAttribute.Options setTickLblPosDelegate;
	private ShapePropertiesElementData.Getter addSpPrDelegate;
	private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;
	private TextBodyElement.BodyFactory addTxPrDelegate;
	private TextBodyElement.BodySetter setTxPrDelegate;
	private EffectEntry.EffectFactory addCrossingDelegate;
	private BooleanElementData.Getter addAutoDelegate;
	private BooleanElementData.Setter setAutoDelegate;
	private PercentElementData.ValueFactory addLblOffsetDelegate;
	private PercentElementData.ValueSetter setLblOffsetDelegate;
	private DaysAttribute.Factory addBaseTimeUnitDelegate;
	private DaysAttribute.Options setBaseTimeUnitDelegate;
	private DoubleValue.Factory addMajorUnitDelegate;
	private DoubleValue.Setter setMajorUnitDelegate;
	private DaysAttribute.Factory addMajorTimeUnitDelegate;
	private DaysAttribute.Options setMajorTimeUnitDelegate;
	private DoubleValue.Factory addMinorUnitDelegate;
	private DoubleValue.Setter setMinorUnitDelegate;
	private DaysAttribute.Factory addMinorTimeUnitDelegate;
	private DaysAttribute.Options setMinorTimeUnitDelegate;
	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
	
	/**
	 * Maps each child name to its position; the positions are the case labels in readElement,
	 * writeElement and createCrossing, and the list order is the order writeElement emits.
	 */
	private static final NameIndex elementOrder;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		// Captured before any read moves the reader, since the loop below stops at the end tag
		// carrying this same local name.
		String elementName = reader.getLocalName();
		// Does nothing here, so the reader stays on the axis start tag for the empty check below.
		skipHeader(reader);
		// A self-closing axis tag has no children and no end tag, so reading on would run into the
		// parent's content; all child fields keep their current values.
		if (reader.isEmptyElement())
		{
			return;
		}
		// Set only by the default branch; when true, the next loop test skips read() because
		// skip() has already advanced the reader, and reading again would pass over the node after
		// the unknown element.
		boolean inUnknown = false;
		// after a skipped element the reader already stands on the next node; 15 marks an end element
		while ((inUnknown && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			// Cleared on every pass so that only the pass right after a skip avoids calling
			// read().
			inUnknown = false;
			// 1 marks a start element
			if (reader.getNodeType() == 1)
			{
				// Matches by local name only, so any prefix on the child is ignored; for example a
				// child named majorUnit gives index 19 and is stored in majorUnit. A repeated
				// child is parsed again and replaces the earlier value, without the one-only check
				// the create methods apply.
				switch (elementOrder.indexOf(reader.getLocalName()))
				{
					// Each case passes the reader, positioned on the child's start tag, to that
					// child's constructor.
					case 0:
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
					// Both crossing forms go into the one crossing field, tagged with the element
					// name so writeElement can cast the value back to the right type.
					case 14:
						crossing = new EffectEntry("crosses", new IntValueElement6(reader));
						break;
					case 15:
						crossing = new EffectEntry("crossesAt", new DoubleValue2(reader));
						break;
					case 16:
						auto = new BooleanElementData(reader);
						break;
					case 17:
						lblOffset = new PercentElementData(reader);
						break;
					case 18:
						baseTimeUnit = new DaysAttribute(reader);
						break;
					case 19:
						majorUnit = new DoubleValue(reader);
						break;
					case 20:
						majorTimeUnit = new DaysAttribute(reader);
						break;
					case 21:
						minorUnit = new DoubleValue(reader);
						break;
					case 22:
						minorTimeUnit = new DaysAttribute(reader);
						break;
					case 23:
						extLst = new ExtensionListElementData(reader);
						break;
					// Any name whose index is not one of 0 to 23 lands here and is passed over
					// with skip() rather than parsed.
					default:
						reader.skip();
						// Records that skip() already moved the reader on, so the loop test must
						// not call read().
						inUnknown = true;
						break;
				}
			}
		}
	}
	
	/**
	 * Empty, so no header or attributes of the axis tag are consumed before its children are read.
	 */
	private void skipHeader(XmlReader reader)
	{
	}
	
	/**
	 * Builds the axis from XML by passing the reader to the inherited readFrom; the no-argument
	 * constructor below calls initialize instead, for an axis built in code.
	 */
	public DateAxisParser(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public DateAxisParser()
	{
		initialize();
	}
	
	/**
	 * Empty, so this class clears none of its child fields itself.
	 */
	@Override
	protected void reset()
	{
	}
	
	/**
	 * Each getDelegateId returns a fixed identifier string, and each create or set body forwards
	 * to a private method of this instance, so the callbacks act on this object's fields.
	 */
	@Override
	protected void initDelegates()
	{
		addDeleteDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddDeleteInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return createDelete();
			}
		};
		setDeleteDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetDeleteInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void set(BooleanElementData value)
			{
				setDelete(value);
			}
		};
		addMajorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMajorGridlinesInternal()";
			}

			@Override
			public ShapePropertiesContainer create()
			{
				return createMajorGridlines();
			}
		};
		// Unlike the delete setter, this callback overrides only getDelegateId and forwards no
		// value; the same holds for the other setter callbacks here that have no body.
		setMajorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMajorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		addMinorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMinorGridlinesInternal()";
			}

			@Override
			public ShapePropertiesContainer create()
			{
				return createMinorGridlines();
			}
		};
		setMinorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMinorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		addTitleDelegate = new TitleElementData.ElementCreator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddTitleInternal()";
			}

			@Override
			public TitleElementData createElement()
			{
				return createTitle();
			}
		};
		setTitleDelegate = new TitleElementData.ElementSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData)";
			}
		};
		addNumFmtDelegate = new NumberFormat2.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddNumFmtInternal()";
			}

			@Override
			public NumberFormat2 create()
			{
				return createNumFmt();
			}
		};
		setNumFmtDelegate = new NumberFormat2.Applier()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumFmtElementData)";
			}

			@Override
			public void applyTo(NumberFormat2 numFmt)
			{
				setNumFmt(numFmt);
			}
		};
		addMajorTickMarkDelegate = new CrossAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMajorTickMarkInternal()";
			}

			@Override
			public CrossAttribute create()
			{
				return createMajorTickMark();
			}
		};
		setMajorTickMarkDelegate = new CrossAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMajorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
			}
		};
		addMinorTickMarkDelegate = new CrossAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMinorTickMarkInternal()";
			}

			@Override
			public CrossAttribute create()
			{
				return createMinorTickMark();
			}
		};
		setMinorTickMarkDelegate = new CrossAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMinorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
			}
		};
		addTickLblPosDelegate = new NextToAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddTickLblPosInternal()";
			}

			@Override
			public NextToAttribute create()
			{
				return createTickLblPos();
			}
		};
		setTickLblPosDelegate = new NextToAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetTickLblPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickLblPosElementData)";
			}
		};
		addSpPrDelegate = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData create()
			{
				return createSpPr();
			}
		};
		setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void set(ShapePropertiesElementData spPr)
			{
				setSpPr(spPr);
			}
		};
		addTxPrDelegate = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement create()
			{
				return createTxPr();
			}
		};
		setTxPrDelegate = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement txPr)
			{
				setTxPr(txPr);
			}
		};
		// Takes the element name because one factory serves both crossing forms; createCrossing
		// chooses the value type from it.
		addCrossingDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddCrossingInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{
				return createCrossing(name);
			}
		};
		addAutoDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddAutoInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return createAuto();
			}
		};
		setAutoDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetAutoInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void set(BooleanElementData value)
			{
				setAuto(value);
			}
		};
		addLblOffsetDelegate = new PercentElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddLblOffsetInternal()";
			}

			@Override
			public PercentElementData create()
			{
				return createLblOffset();
			}
		};
		setLblOffsetDelegate = new PercentElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetLblOffsetInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LblOffsetElementData)";
			}
		};
		addBaseTimeUnitDelegate = new DaysAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddBaseTimeUnitInternal()";
			}

			@Override
			public DaysAttribute create()
			{
				return createBaseTimeUnit();
			}
		};
		setBaseTimeUnitDelegate = new DaysAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetBaseTimeUnitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TimeUnitElementData)";
			}
		};
		addMajorUnitDelegate = new DoubleValue.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMajorUnitInternal()";
			}

			@Override
			public DoubleValue create()
			{
				return createMajorUnit();
			}
		};
		setMajorUnitDelegate = new DoubleValue.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMajorUnitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxisUnitElementData)";
			}
		};
		addMajorTimeUnitDelegate = new DaysAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMajorTimeUnitInternal()";
			}

			@Override
			public DaysAttribute create()
			{
				return createMajorTimeUnit();
			}
		};
		setMajorTimeUnitDelegate = new DaysAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMajorTimeUnitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TimeUnitElementData)";
			}
		};
		addMinorUnitDelegate = new DoubleValue.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMinorUnitInternal()";
			}

			@Override
			public DoubleValue create()
			{
				return createMinorUnit();
			}
		};
		setMinorUnitDelegate = new DoubleValue.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMinorUnitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxisUnitElementData)";
			}
		};
		addMinorTimeUnitDelegate = new DaysAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddMinorTimeUnitInternal()";
			}

			@Override
			public DaysAttribute create()
			{
				return createMinorTimeUnit();
			}
		};
		setMinorTimeUnitDelegate = new DaysAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetMinorTimeUnitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TimeUnitElementData)";
			}
		};
		addExtLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return createExtLst();
			}
		};
		// Forwards to setExtLst, which casts the list down to ExtensionListElementData.
		setExtLstDelegate = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DateAxElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase extLst)
			{
				setExtLst(extLst);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
		// writeElement writes these four children without a null check, so they get empty
		// instances here; every other child stays null and is left out of the output.
		axId = new IntValueParser();
		scaling = new ScalingElementData();
		axPos = new IntValue();
		crossAx = new IntValueParser();
	}
	
	@Override
	public void writeElement(String defUri, RelationshipUriResolver uriResolver, String elementName)
	{
		// Opens the axis element under the given namespace URI and name; each child below then
		// receives "c" as its namespace argument.
		uriResolver.writeStartElement(defUri, elementName, null);
		axId.writeElement("c", uriResolver, "axId");
		scaling.writeElement("c", uriResolver, "scaling");
		// Each optional child is written only when set, so an axis whose optional fields are all
		// null writes only axId, scaling, axPos and crossAx inside its tags.
		if (delete != null)
		{
			delete.writeElement("c", uriResolver, "delete");
		}
		axPos.writeElement("c", uriResolver, "axPos");
		if (majorGridlines != null)
		{
			majorGridlines.writeElement("c", uriResolver, "majorGridlines");
		}
		if (minorGridlines != null)
		{
			minorGridlines.writeElement("c", uriResolver, "minorGridlines");
		}
		if (title != null)
		{
			title.writeElement("c", uriResolver, "title");
		}
		if (numFmt != null)
		{
			numFmt.writeElement("c", uriResolver, "numFmt");
		}
		if (majorTickMark != null)
		{
			majorTickMark.writeElement("c", uriResolver, "majorTickMark");
		}
		if (minorTickMark != null)
		{
			minorTickMark.writeElement("c", uriResolver, "minorTickMark");
		}
		if (tickLblPos != null)
		{
			tickLblPos.writeElement("c", uriResolver, "tickLblPos");
		}
		if (spPr != null)
		{
			spPr.writeElement("c", uriResolver, "spPr");
		}
		if (txPr != null)
		{
			txPr.writeElement("c", uriResolver, "txPr");
		}
		// crossAx is written between txPr and the crossing child, matching its place at index 13.
		crossAx.writeElement("c", uriResolver, "crossAx");
		if (crossing != null)
		{
			// The stored name is looked up again to pick the cast: "crosses" gives 14 and an
			// IntValueElement6 value, "crossesAt" gives 15 and a DoubleValue2 value, and the
			// element is written under that same name.
			switch (elementOrder.indexOf(crossing.getName()))
			{
				case 14:
				{
					((IntValueElement6)crossing.getValue()).writeElement("c", uriResolver, crossing.getName());
				}
				break;
				case 15:
				{
					((DoubleValue2)crossing.getValue()).writeElement("c", uriResolver, crossing.getName());
				}
				break;
				// A crossing with any other name writes nothing; createCrossing and readElement
				// only ever store the two names above.
				default:
				break;
			}
		}
		if (auto != null)
		{
			auto.writeElement("c", uriResolver, "auto");
		}
		if (lblOffset != null)
		{
			lblOffset.writeElement("c", uriResolver, "lblOffset");
		}
		if (baseTimeUnit != null)
		{
			baseTimeUnit.writeElement("c", uriResolver, "baseTimeUnit");
		}
		if (majorUnit != null)
		{
			majorUnit.writeElement("c", uriResolver, "majorUnit");
		}
		if (majorTimeUnit != null)
		{
			majorTimeUnit.writeElement("c", uriResolver, "majorTimeUnit");
		}
		if (minorUnit != null)
		{
			minorUnit.writeElement("c", uriResolver, "minorUnit");
		}
		if (minorTimeUnit != null)
		{
			minorTimeUnit.writeElement("c", uriResolver, "minorTimeUnit");
		}
		if (extLst != null)
		{
			extLst.writeElement("c", uriResolver, "extLst");
		}
		// Closes the axis element opened at the top, after extLst, the last name in the table.
		uriResolver.writeEndElement();
	}
	
	/**
	 * Hands out the callback that adds a delete child; the other get...Delegate methods below
	 * follow the same pattern for their own child.
	 */
	@Override
	public BooleanElementData.Getter getAddDeleteDelegate()
	{
		return addDeleteDelegate;
	}
	
	/**
	 * Allows one delete child: a second call throws, even if the first came from readElement. The
	 * new empty instance is stored before it is returned, so changes the caller makes to it show
	 * up when writing.
	 */
	private BooleanElementData createDelete()
	{
		if (delete != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <delete> element can be added.");
		}
		delete = new BooleanElementData();
		return delete;
	}
	
	/**
	 * Replaces delete with no one-only check; passing null leaves delete out when writing.
	 */
	private void setDelete(BooleanElementData delete)
	{
		this.delete = delete;
	}
	
	@Override
	public ShapePropertiesContainer.ShapePropertiesContainerFactory getAddMajorGridlinesDelegate()
	{
		return addMajorGridlinesDelegate;
	}
	
	/**
	 * Same one-only rule as createDelete; the other create methods down to createMinorTimeUnit
	 * repeat it for their own field.
	 */
	private ShapePropertiesContainer createMajorGridlines()
	{
		if (majorGridlines != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <majorGridlines> element can be added.");
		}
		majorGridlines = new ShapePropertiesContainer();
		return majorGridlines;
	}
	
	@Override
	public ShapePropertiesContainer.ShapePropertiesContainerFactory getAddMinorGridlinesDelegate()
	{
		return addMinorGridlinesDelegate;
	}
	
	private ShapePropertiesContainer createMinorGridlines()
	{
		if (minorGridlines != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <minorGridlines> element can be added.");
		}
		minorGridlines = new ShapePropertiesContainer();
		return minorGridlines;
	}
	
	@Override
	public TitleElementData.ElementCreator getAddTitleDelegate()
	{
		return addTitleDelegate;
	}
	
	private TitleElementData createTitle()
	{
		if (title != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <title> element can be added.");
		}
		title = new TitleElementData();
		return title;
	}
	
	@Override
	public NumberFormat2.Factory getAddNumFmtDelegate()
	{
		return addNumFmtDelegate;
	}
	
	private NumberFormat2 createNumFmt()
	{
		if (numFmt != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <numFmt> element can be added.");
		}
		numFmt = new NumberFormat2();
		return numFmt;
	}
	
	/**
	 * Like setDelete, this replaces numFmt without a check; null leaves numFmt out when writing.
	 */
	private void setNumFmt(NumberFormat2 numFmt)
	{
		this.numFmt = numFmt;
	}
	
	@Override
	public CrossAttribute.Factory getAddMajorTickMarkDelegate()
	{
		return addMajorTickMarkDelegate;
	}
	
	private CrossAttribute createMajorTickMark()
	{
		if (majorTickMark != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <majorTickMark> element can be added.");
		}
		majorTickMark = new CrossAttribute();
		return majorTickMark;
	}
	
	@Override
	public CrossAttribute.Factory getAddMinorTickMarkDelegate()
	{
		return addMinorTickMarkDelegate;
	}
	
	private CrossAttribute createMinorTickMark()
	{
		if (minorTickMark != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <minorTickMark> element can be added.");
		}
		minorTickMark = new CrossAttribute();
		return minorTickMark;
	}
	
	@Override
	public NextToAttribute.Factory getAddTickLblPosDelegate()
	{
		return addTickLblPosDelegate;
	}
	
	private NextToAttribute createTickLblPos()
	{
		if (tickLblPos != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <tickLblPos> element can be added.");
		}
		tickLblPos = new NextToAttribute();
		return tickLblPos;
	}
	
	@Override
	public ShapePropertiesElementData.Getter getAddSpPrDelegate()
	{
		return addSpPrDelegate;
	}
	
	private ShapePropertiesElementData createSpPr()
	{
		if (spPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
		}
		spPr = new ShapePropertiesElementData();
		return spPr;
	}
	
	private void setSpPr(ShapePropertiesElementData spPr)
	{
		this.spPr = spPr;
	}
	
	@Override
	public TextBodyElement.BodyFactory getAddTxPrDelegate()
	{
		return addTxPrDelegate;
	}
	
	private TextBodyElement createTxPr()
	{
		if (txPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");
		}
		txPr = new TextBodyElement();
		return txPr;
	}
	
	private void setTxPr(TextBodyElement txPr)
	{
		this.txPr = txPr;
	}
	
	@Override
	public BooleanElementData.Getter getAddAutoDelegate()
	{
		return addAutoDelegate;
	}
	
	private BooleanElementData createAuto()
	{
		if (auto != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <auto> element can be added.");
		}
		auto = new BooleanElementData();
		return auto;
	}
	
	private void setAuto(BooleanElementData auto)
	{
		this.auto = auto;
	}
	
	@Override
	public PercentElementData.ValueFactory getAddLblOffsetDelegate()
	{
		return addLblOffsetDelegate;
	}
	
	private PercentElementData createLblOffset()
	{
		if (lblOffset != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <lblOffset> element can be added.");
		}
		lblOffset = new PercentElementData();
		return lblOffset;
	}
	
	@Override
	public DaysAttribute.Factory getAddBaseTimeUnitDelegate()
	{
		return addBaseTimeUnitDelegate;
	}
	
	private DaysAttribute createBaseTimeUnit()
	{
		if (baseTimeUnit != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <baseTimeUnit> element can be added.");
		}
		baseTimeUnit = new DaysAttribute();
		return baseTimeUnit;
	}
	
	@Override
	public DoubleValue.Factory getAddMajorUnitDelegate()
	{
		return addMajorUnitDelegate;
	}
	
	private DoubleValue createMajorUnit()
	{
		if (majorUnit != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <majorUnit> element can be added.");
		}
		majorUnit = new DoubleValue();
		return majorUnit;
	}
	
	@Override
	public DaysAttribute.Factory getAddMajorTimeUnitDelegate()
	{
		return addMajorTimeUnitDelegate;
	}
	
	private DaysAttribute createMajorTimeUnit()
	{
		if (majorTimeUnit != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <majorTimeUnit> element can be added.");
		}
		majorTimeUnit = new DaysAttribute();
		return majorTimeUnit;
	}
	
	@Override
	public DoubleValue.Factory getAddMinorUnitDelegate()
	{
		return addMinorUnitDelegate;
	}
	
	private DoubleValue createMinorUnit()
	{
		if (minorUnit != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <minorUnit> element can be added.");
		}
		minorUnit = new DoubleValue();
		return minorUnit;
	}
	
	@Override
	public DaysAttribute.Factory getAddMinorTimeUnitDelegate()
	{
		return addMinorTimeUnitDelegate;
	}
	
	private DaysAttribute createMinorTimeUnit()
	{
		if (minorTimeUnit != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <minorTimeUnit> element can be added.");
		}
		minorTimeUnit = new DaysAttribute();
		return minorTimeUnit;
	}
	
	/**
	 * Returns the setter callback, which routes into setExtLst and its downcast.
	 */
	@Override
	public ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate()
	{
		return setExtLstDelegate;
	}
	
	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		// Creates the concrete ExtensionListElementData, the same type that readElement and
		// setExtLst store.
		extLst = new ExtensionListElementData();
		return extLst;
	}
	
	private void setExtLst(ExtensionListBase extList)
	{
		// The cast throws ClassCastException for any ExtensionListBase that is not an
		// ExtensionListElementData; null passes the cast and clears the list.
		this.extLst = (ExtensionListElementData)extList;
	}
	
	@Override
	public EffectEntry.EffectFactory getAddCrossingDelegate()
	{
		return addCrossingDelegate;
	}
	
	/**
	 * Creates the crossing child named by name. For example, "crossesAt" gives index 15, so
	 * crossing becomes a crossesAt entry with an empty DoubleValue2, while "auto" gives 16 and
	 * throws "Wrong element: auto".
	 */
	private EffectEntry createCrossing(String name)
	{
		// One crossing per axis, whichever form: after "crosses" has been created, asking for
		// "crossesAt" also throws here.
		if (crossing != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Crossing already is initialized.");
		}
		switch (elementOrder.indexOf(name))
		{
			case 14:
			{
				crossing = new EffectEntry("crosses", new IntValueElement6());
			}
			break;
			case 15:
			{
				crossing = new EffectEntry("crossesAt", new DoubleValue2());
			}
			break;
			default:
			throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		// Returns the stored entry itself, so values set on its inner object reach writeElement.
		return crossing;
	}
	
	/**
	 * The getters return the stored objects themselves, or null for an optional child that is
	 * absent, so editing a returned child edits what writeElement will emit.
	 */
	@Override
	public IntValueParser getAxId()
	{
		return axId;
	}
	
	@Override
	public ScalingElementData getScaling()
	{
		return scaling;
	}
	
	@Override
	public BooleanElementData getDelete()
	{
		return delete;
	}
	
	@Override
	public IntValue getAxPos()
	{
		return axPos;
	}
	
	@Override
	public ShapePropertiesContainer getMajorGridlines()
	{
		return majorGridlines;
	}
	
	@Override
	public ShapePropertiesContainer getMinorGridlines()
	{
		return minorGridlines;
	}
	
	@Override
	public TitleElementData getTitle()
	{
		return title;
	}
	
	@Override
	public NumberFormat2 getNumFmt()
	{
		return numFmt;
	}
	
	@Override
	public CrossAttribute getMajorTickMark()
	{
		return majorTickMark;
	}
	
	@Override
	public CrossAttribute getMinorTickMark()
	{
		return minorTickMark;
	}
	
	@Override
	public NextToAttribute getTickLblPos()
	{
		return tickLblPos;
	}
	
	@Override
	public ShapePropertiesElementData getSpPr()
	{
		return spPr;
	}
	
	@Override
	public TextBodyElement getTxPr()
	{
		return txPr;
	}
	
	@Override
	public IntValueParser getCrossAx()
	{
		return crossAx;
	}
	
	@Override
	public EffectEntry getCrossing()
	{
		// Callers must check getName to know whether getValue holds an IntValueElement6 or a
		// DoubleValue2.
		return crossing;
	}
	
	@Override
	public BooleanElementData getAuto()
	{
		return auto;
	}
	
	@Override
	public PercentElementData getLblOffset()
	{
		return lblOffset;
	}
	
	@Override
	public DaysAttribute getBaseTimeUnit()
	{
		return baseTimeUnit;
	}
	
	@Override
	public DoubleValue getMajorUnit()
	{
		return majorUnit;
	}
	
	@Override
	public DaysAttribute getMajorTimeUnit()
	{
		return majorTimeUnit;
	}
	
	@Override
	public DoubleValue getMinorUnit()
	{
		return minorUnit;
	}
	
	@Override
	public DaysAttribute getMinorTimeUnit()
	{
		return minorTimeUnit;
	}
	
	@Override
	public ExtensionListBase getExtLst()
	{
		return extLst;
	}
	
	static
	{
		// Fills the name table once at class load; moving a name changes its index, so the case
		// labels in readElement, writeElement and createCrossing must move with it.
		elementOrder = new NameIndex("axId", "scaling", "delete", "axPos", "majorGridlines", "minorGridlines", "title", "numFmt", "majorTickMark", "minorTickMark", "tickLblPos", "spPr", "txPr", "crossAx", "crosses", "crossesAt", "auto", "lblOffset", "baseTimeUnit", "majorUnit", "majorTimeUnit", "minorUnit", "minorTimeUnit", "extLst");
	}
}
