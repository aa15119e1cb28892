/*
 * Reads and writes an axis element made of up to 21 named child elements. Reading walks the
 * element's children, finds each name's position in childNames, builds the matching typed object
 * into its field, and skips names it does not know. Writing emits the children in one fixed order
 * under the "c" prefix: four of them always, the others only when their field is non-null.
 * Delegate objects built in createDelegates let outside code add each optional child through add
 * methods that refuse a second copy, and replace some of them through setters. The crossing field
 * holds either a "crosses" or a "crossesAt" child, tagged with its name, and parsing, writing and
 * addCrossing all choose its concrete type from that name's index.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Each known child lives in its own field, and an optional child stays null until it is parsed,
 * added or set, so callers must check the getters for null.
 */
public class ValueAxisParser extends ElementParserBase
{
	/**
	 * axId, scaling, axPos and crossAx are the children that writeTo writes without a null check,
	 * so they must be present before writing.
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
	 * Shared by the "crosses" and "crossesAt" children; the EffectEntry keeps the element name
	 * next to the parsed value so writeTo can cast the value back to the right type.
	 */
	private EffectEntry crossing;
	private DefaultMinusOneElement crossBetween;
	private DoubleValue majorUnit;
	private DoubleValue minorUnit;
	private DispUnits dispUnits;
	private ExtensionListElementData extLst;

	@Override
	protected void parseElement(XmlReader reader)
	{
		// The name is saved now because the reader moves onto child nodes, and the loop needs this
		// name to recognise this element's own end tag.
		String name = reader.getLocalName();

		// readHeader has an empty body, so no attributes of this element are read or kept.
		readHeader(reader);

		// A self-closing element has no end tag, so without this return the loop would read on
		// into the sibling nodes that follow.
		if (reader.isEmptyElement())
			return;

		// Node type 1 is an element start, 15 is an element end.
		boolean readed = false;
		// When the previous pass skipped an unknown child, the reader already sits on the next
		// node, so readed stops read() from being called and that node from being lost. The loop
		// also ends at end of input, and it stops on an end tag whose local name equals the saved
		// name.
		while ((readed && !reader.isEof() || reader.read()) && !(reader.getNodeType() == 15 && StringExtensions.areEqual(reader.getLocalName(), name)))
		{
			// The flag covers one pass only; a known child that is parsed leaves it false, so the
			// next pass advances with read().
			readed = false;

			// Text, whitespace and the end tags of children fall through; this branch acts only on
			// start tags.
			if (reader.getNodeType() == 1)
			{
				// Case numbers are positions in childNames. If a child repeats, the later one
				// replaces the earlier field value, and any index outside 0 to 20 reaches default.
				switch (childNames.indexOf(reader.getLocalName()))
				{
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
					case 14:
						// Both crossing cases write to the same field, so if a document holds both
						// "crosses" and "crossesAt", only the one that comes last is kept.
						crossing = new EffectEntry("crosses", new IntValueElement6(reader));
						break;
					case 15:
						// Unlike case 14, the value here is parsed as a DoubleValue2 and tagged
						// "crossesAt"; writeTo depends on this pairing of name and type for its
						// cast.
						crossing = new EffectEntry("crossesAt", new DoubleValue2(reader));
						break;
					case 16:
						crossBetween = new DefaultMinusOneElement(reader);
						break;
					case 17:
						majorUnit = new DoubleValue(reader);
						break;
					case 18:
						minorUnit = new DoubleValue(reader);
						break;
					case 19:
						dispUnits = new DispUnits(reader);
						break;
					case 20:
						extLst = new ExtensionListElementData(reader);
						break;
					default:
						// The unknown child is skipped along with its whole subtree, and the
						// reader is left on the node after it.
						reader.skip();
						readed = true;
						break;
				}
			}
		}
	}

	/**
	 * Has no body, so this element's attributes are not read; parseElement still calls it first so
	 * that attribute handling has a fixed place.
	 */
	private void readHeader(XmlReader reader)
	{
		
	}

	/**
	 * Builds the object from the reader's current element through readFrom in the base class.
	 */
	public ValueAxisParser(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an empty object for code that adds children itself rather than parsing them.
	 */
	public ValueAxisParser()
	{
		initialize();
	}

	/**
	 * Has no body, so there is no per-field state for this override to clear.
	 */
	@Override
	protected void reset()
	{
		
	}

	/**
	 * Builds one delegate object for each add or set operation. Every delegate returns a fixed
	 * identifier string from getDelegateId. Add delegates send create() to the private add methods
	 * below. Set delegates for delete, numFmt, spPr, txPr and extLst send apply to the private
	 * setters, while the others carry only their identifier.
	 */
	@Override
	protected void createDelegates()
	{
		addDeleteDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				// The identifier is a fixed string that getDelegateId returns as is; it is not
				// built from any field.
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddDeleteInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return addDelete();
			}
		};
		setDeleteDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetDeleteInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData delete)
			{
				setDelete(delete);
			}
		};
		addMajorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddMajorGridlinesInternal()";
			}

			@Override
			public ShapePropertiesContainer create()
			{
				return addMajorGridlines();
			}
		};
		// This set delegate overrides only getDelegateId and makes no call into this object.
		setMajorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetMajorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		addMinorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddMinorGridlinesInternal()";
			}

			@Override
			public ShapePropertiesContainer create()
			{
				return addMinorGridlines();
			}
		};
		setMinorGridlinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetMinorGridlinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		addTitleDelegate = new TitleElementData.ElementCreator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddTitleInternal()";
			}

			@Override
			public TitleElementData create()
			{
				return addTitle();
			}
		};
		setTitleDelegate = new TitleElementData.ElementSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetTitleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TitleElementData)";
			}
		};
		addNumFmtDelegate = new NumberFormat2.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddNumFmtInternal()";
			}

			@Override
			public NumberFormat2 create()
			{
				return addNumFmt();
			}
		};
		setNumFmtDelegate = new NumberFormat2.Applier()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetNumFmtInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumFmtElementData)";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddMajorTickMarkInternal()";
			}

			@Override
			public CrossAttribute create()
			{
				return addMajorTickMark();
			}
		};
		setMajorTickMarkDelegate = new CrossAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetMajorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
			}
		};
		addMinorTickMarkDelegate = new CrossAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddMinorTickMarkInternal()";
			}

			@Override
			public CrossAttribute create()
			{
				return addMinorTickMark();
			}
		};
		setMinorTickMarkDelegate = new CrossAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetMinorTickMarkInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickMarkElementData)";
			}
		};
		addTickLblPosDelegate = new com.aspose.slides.internal.odf.NextToAttribute.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddTickLblPosInternal()";
			}

			@Override
			public NextToAttribute create()
			{
				return addTickLblPos();
			}
		};
		setTickLblPosDelegate = new com.aspose.slides.internal.odf.NextToAttribute.Options()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetTickLblPosInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_TickLblPosElementData)";
			}
		};
		addSpPrDelegate = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddSpPrInternal()";
			}

			@Override
			public ShapePropertiesElementData create()
			{
				return addSpPr();
			}
		};
		setSpPrDelegate = new ShapePropertiesElementData.ShapePropertiesSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void apply(ShapePropertiesElementData spPr)
			{
				setSpPr(spPr);
			}
		};
		addTxPrDelegate = new TextBodyElement.BodyFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement create()
			{
				return addTxPr();
			}
		};
		setTxPrDelegate = new TextBodyElement.BodySetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement txPr)
			{
				setTxPr(txPr);
			}
		};
		// This is the only add delegate that takes an argument: the child name decides between
		// "crosses" and "crossesAt", as addCrossing shows.
		addCrossingDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddCrossingInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{
				return addCrossing(name);
			}
		};
		addCrossBetweenDelegate = new DefaultMinusOneElement.DefaultMinusOneFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddCrossBetweenInternal()";
			}

			@Override
			public DefaultMinusOneElement create()
			{
				return addCrossBetween();
			}
		};
		setCrossBetweenDelegate = new DefaultMinusOneElement.DefaultMinusOneSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetCrossBetweenInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_CrossBetweenElementData)";
			}
		};
		addMajorUnitDelegate = new DoubleValue.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddMajorUnitInternal()";
			}

			@Override
			public DoubleValue create()
			{
				return addMajorUnit();
			}
		};
		setMajorUnitDelegate = new com.aspose.slides.internal.odf.DoubleValue.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetMajorUnitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxisUnitElementData)";
			}
		};
		addMinorUnitDelegate = new DoubleValue.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddMinorUnitInternal()";
			}

			@Override
			public DoubleValue create()
			{
				return addMinorUnit();
			}
		};
		setMinorUnitDelegate = new com.aspose.slides.internal.odf.DoubleValue.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetMinorUnitInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxisUnitElementData)";
			}
		};
		addDispUnitsDelegate = new com.aspose.slides.internal.odf.DispUnits.DispUnitsFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddDispUnitsInternal()";
			}

			@Override
			public DispUnits create()
			{
				return addDispUnits();
			}
		};
		setDispUnitsDelegate = new com.aspose.slides.internal.odf.DispUnits.DispUnitsSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetDispUnitsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DispUnitsElementData)";
			}
		};
		// Both extLst delegates work with the base type ExtensionListBase, but the field stores
		// the subtype ExtensionListElementData.
		addExtLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		setExtLstDelegate = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ValAxElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase extLst)
			{
				setExtLst(extLst);
			}
		};
	}

	/**
	 * Builds the four children that writeTo writes without a null check; optional children stay
	 * null here.
	 */
	@Override
	protected void createChildParsers()
	{
		axId = new IntValueParser();
		scaling = new ScalingElementData();
		axPos = new IntValue();
		crossAx = new IntValueParser();
	}

	/**
	 * The body is bracketed by addRelationship and endElement, and the children are written
	 * between them in a fixed order, whatever order they had when parsed.
	 */
	@Override
	public void writeTo(String prefix, RelationshipUriResolver relationshipUriResolver, String localName)
	{
		// Called with the caller's prefix and localName, so the name of this element comes from
		// the caller, while each child uses the "c" prefix and a fixed name.
		relationshipUriResolver.addRelationship(prefix, localName, null);

		// No null check here or for scaling, axPos and crossAx, so each of them must be set before
		// writeTo runs, or it throws NullPointerException.
		axId.writeXml("c", relationshipUriResolver, "axId");
		scaling.writeXml("c", relationshipUriResolver, "scaling");
		// Each optional child is written only when its field is non-null, so a child that was
		// never parsed or added gives no output.
		if (delete != null)
			delete.writeXml("c", relationshipUriResolver, "delete");
		axPos.writeXml("c", relationshipUriResolver, "axPos");
		if (majorGridlines != null)
			majorGridlines.writeXml("c", relationshipUriResolver, "majorGridlines");
		if (minorGridlines != null)
			minorGridlines.writeXml("c", relationshipUriResolver, "minorGridlines");
		if (title != null)
			title.writeXml("c", relationshipUriResolver, "title");
		if (numFmt != null)
			numFmt.writeXml("c", relationshipUriResolver, "numFmt");
		if (majorTickMark != null)
			majorTickMark.writeXml("c", relationshipUriResolver, "majorTickMark");
		if (minorTickMark != null)
			minorTickMark.writeXml("c", relationshipUriResolver, "minorTickMark");

		if (tickLblPos != null)
			tickLblPos.writeXml("c", relationshipUriResolver, "tickLblPos");
		if (spPr != null)
			spPr.writeXml("c", relationshipUriResolver, "spPr");
		if (txPr != null)
			txPr.writeXml("c", relationshipUriResolver, "txPr");
		crossAx.writeXml("c", relationshipUriResolver, "crossAx");
		// The crossing holds either a "crosses" or a "crossesAt" element.
		if (crossing != null)
		{
			// The stored name is looked up again to choose the cast. For example, a crossing added
			// as "crossesAt" gives index 15, so its element is cast to DoubleValue2 and written
			// under the name "crossesAt".
			switch (childNames.indexOf(crossing
 .getName()))
			{
				// Index 14 is "crosses"; the entry built for that name always holds an
				// IntValueElement6, so the cast matches.
				case 14:
					((IntValueElement6)crossing
					  .getElement()).writeXml("c", relationshipUriResolver, crossing
					 .getName());
					break;
				case 15:
					((DoubleValue2)crossing
					  .getElement()).writeXml("c", relationshipUriResolver,
						crossing
								.getName()
								);
					break;
				// An entry with any other name writes nothing.
				default:
					break;
			}

		}
		if (crossBetween != null)
			crossBetween.writeXml("c", relationshipUriResolver, "crossBetween");
		if (majorUnit != null)
			majorUnit.writeXml("c", relationshipUriResolver, "majorUnit");
		if (minorUnit != null)
			minorUnit.writeXml("c", relationshipUriResolver, "minorUnit");
		if (dispUnits != null)
			dispUnits.writeXml("c", relationshipUriResolver, "dispUnits");
		if (extLst != null)
			extLst.writeXml("c", relationshipUriResolver, "extLst");

		// Closes what addRelationship opened, after the last child, so every child is written
		// inside this element.
		relationshipUriResolver.endElement();
	}

	/**
	 * Delegate fields filled by createDelegates; they are null until that method has run.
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
	private com.aspose.slides.internal.odf.NextToAttribute.Factory addTickLblPosDelegate;
	private com.aspose.slides.internal.odf.NextToAttribute.Options setTickLblPosDelegate;
	private ShapePropertiesElementData.Getter addSpPrDelegate;
	private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;
	private TextBodyElement.BodyFactory addTxPrDelegate;
	private TextBodyElement.BodySetter setTxPrDelegate;
	private EffectEntry.EffectFactory addCrossingDelegate;
	private DefaultMinusOneElement.DefaultMinusOneFactory addCrossBetweenDelegate;
	private DefaultMinusOneElement.DefaultMinusOneSetter setCrossBetweenDelegate;
	private DoubleValue.Factory addMajorUnitDelegate;
	private com.aspose.slides.internal.odf.DoubleValue.Setter setMajorUnitDelegate;
	private DoubleValue.Factory addMinorUnitDelegate;
	private com.aspose.slides.internal.odf.DoubleValue.Setter setMinorUnitDelegate;
	private DispUnits.DispUnitsFactory addDispUnitsDelegate;
	private DispUnits.DispUnitsSetter setDispUnitsDelegate;
	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * Returns the delegate that sends create() to addDelete, so repeated creates through it throw
	 * once delete exists.
	 */
	@Override
	public BooleanElementData.Getter getAddDeleteDelegate()
	{
		return addDeleteDelegate;
	}

	/**
	 * Refuses a second delete child: the first call stores a new empty BooleanElementData and
	 * returns it, and a later call throws while the field is non-null.
	 */
	private BooleanElementData addDelete()
	{
		if (delete != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <delete> element can be added.");
		delete = new BooleanElementData();
		return delete;
	}

	/**
	 * Unlike addDelete, this replaces any existing value without a check, and it also accepts
	 * null, which removes the child from the output of writeTo.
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
	 * Same single-copy rule as addDelete: a new empty container is stored and returned only while
	 * majorGridlines is null.
	 */
	private ShapePropertiesContainer addMajorGridlines()
	{
		if (majorGridlines != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <majorGridlines> element can be added.");
		majorGridlines = new ShapePropertiesContainer();
		return majorGridlines;
	}

	@Override
	public ShapePropertiesContainer.ShapePropertiesContainerFactory getAddMinorGridlinesDelegate()
	{
		return addMinorGridlinesDelegate;
	}

	private ShapePropertiesContainer addMinorGridlines()
	{
		if (minorGridlines != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <minorGridlines> element can be added.");
		minorGridlines = new ShapePropertiesContainer();
		return minorGridlines;
	}

	@Override
	public TitleElementData.ElementCreator getAddTitleDelegate()
	{
		return addTitleDelegate;
	}

	/**
	 * Throws if a title exists, whether it came from parsing or from an earlier add.
	 */
	private TitleElementData addTitle()
	{
		if (title != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <title> element can be added.");
		title = new TitleElementData();
		return title;
	}

	@Override
	public NumberFormat2.Factory getAddNumFmtDelegate()
	{
		return addNumFmtDelegate;
	}

	private NumberFormat2 addNumFmt()
	{
		if (numFmt != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <numFmt> element can be added.");
		numFmt = new NumberFormat2();
		return numFmt;
	}

	/**
	 * Replaces numFmt without the single-copy check that addNumFmt applies.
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

	/**
	 * majorTickMark and minorTickMark use the same type but separate fields, so adding one does
	 * not block adding the other.
	 */
	private CrossAttribute addMajorTickMark()
	{
		if (majorTickMark != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <majorTickMark> element can be added.");
		majorTickMark = new CrossAttribute();
		return majorTickMark;
	}

	@Override
	public CrossAttribute.Factory getAddMinorTickMarkDelegate()
	{
		return addMinorTickMarkDelegate;
	}

	private CrossAttribute addMinorTickMark()
	{
		if (minorTickMark != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <minorTickMark> element can be added.");
		minorTickMark = new CrossAttribute();
		return minorTickMark;
	}

	@Override
	public com.aspose.slides.internal.odf.NextToAttribute.Factory getAddTickLblPosDelegate()
	{
		return addTickLblPosDelegate;
	}

	private NextToAttribute addTickLblPos()
	{
		if (tickLblPos != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <tickLblPos> element can be added.");
		tickLblPos = new NextToAttribute();
		return tickLblPos;
	}

	@Override
	public ShapePropertiesElementData.Getter getAddSpPrDelegate()
	{
		return addSpPrDelegate;
	}

	/**
	 * A parsed spPr also counts, so after reading a document that has one, only setSpPr can change
	 * it.
	 */
	private ShapePropertiesElementData addSpPr()
	{
		if (spPr != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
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

	private TextBodyElement addTxPr()
	{
		if (txPr != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <txPr> element can be added.");
		txPr = new TextBodyElement();
		return txPr;
	}

	private void setTxPr(TextBodyElement txPr)
	{
		this.txPr = txPr;
	}

	@Override
	public DefaultMinusOneElement.DefaultMinusOneFactory getAddCrossBetweenDelegate()
	{
		return addCrossBetweenDelegate;
	}

	/**
	 * Returns the new element so the caller can fill it; the field already holds the same object.
	 */
	private DefaultMinusOneElement addCrossBetween()
	{
		if (crossBetween != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <crossBetween> element can be added.");
		crossBetween = new DefaultMinusOneElement();
		return crossBetween;
	}

	@Override
	public DoubleValue.Factory getAddMajorUnitDelegate()
	{
		return addMajorUnitDelegate;
	}

	private DoubleValue addMajorUnit()
	{
		if (majorUnit != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <majorUnit> element can be added.");
		majorUnit = new DoubleValue();
		return majorUnit;
	}

	@Override
	public DoubleValue.Factory getAddMinorUnitDelegate()
	{
		return addMinorUnitDelegate;
	}

	private DoubleValue addMinorUnit()
	{
		if (minorUnit != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <minorUnit> element can be added.");
		minorUnit = new DoubleValue();
		return minorUnit;
	}

	@Override
	public DispUnits.DispUnitsFactory getAddDispUnitsDelegate()
	{
		return addDispUnitsDelegate;
	}

	private DispUnits addDispUnits()
	{
		if (dispUnits != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dispUnits> element can be added.");
		dispUnits = new DispUnits();
		return dispUnits;
	}

	/**
	 * The extLst add delegate has no getter here; outside code reaches extLst through this setter
	 * delegate.
	 */
	@Override
	public ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate()
	{
		return setExtLstDelegate;
	}

	/**
	 * Stores the subtype ExtensionListElementData but returns it as the base type, which matches
	 * the return type of the add delegate.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtensionListElementData();
		return extLst;
	}

	/**
	 * The cast needs value to be an ExtensionListElementData or null; any other ExtensionListBase
	 * subtype throws ClassCastException here.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtensionListElementData)value;
	}

	@Override
	public EffectEntry.EffectFactory getAddCrossingDelegate()
	{
		return addCrossingDelegate;
	}

	/**
	 * Only one crossing is allowed, whichever kind it is: after "crosses" is added, adding
	 * "crossesAt" also throws.
	 */
	private EffectEntry addCrossing(String name)
	{
		if (crossing != null)
			throw new com.aspose.slides.exceptions.Exception("Crossing already is initialized.");
		// The kind comes from the name's position in childNames. For example,
		// addCrossing("crosses") gives index 14 and stores an entry named "crosses" that holds a
		// new IntValueElement6.
		switch (childNames.indexOf(name))
		{
			case 14:
				crossing = new EffectEntry("crosses", new IntValueElement6());
				break;
			case 15:
				crossing = new EffectEntry("crossesAt", new DoubleValue2());
				break;
			// Any name other than "crosses" or "crossesAt", including another known child name
			// such as "axId", is refused with an exception that includes the name.
			default:
				throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return crossing;
	}

	/**
	 * Returns the stored object itself, so changes made through it show up in the next writeTo.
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

	/**
	 * Returns null when the document had no delete child and none was added or set.
	 */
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
	public DefaultMinusOneElement getCrossBetween()
	{
		return crossBetween;
	}

	@Override
	public DoubleValue getMajorUnit()
	{
		return majorUnit;
	}

	@Override
	public DoubleValue getMinorUnit()
	{
		return minorUnit;
	}

	@Override
	public DispUnits getDispUnits()
	{
		return dispUnits;
	}

	@Override
	public ExtensionListBase getExtLst()
	{
		return extLst;
	}

	@Override
	public IntValueParser getCrossAx()
	{
		return crossAx;
	}

	/**
	 * Returns null when there is no crossing; otherwise call getName on the entry to learn which
	 * of the two value types getElement holds.
	 */
	@Override
	public EffectEntry getCrossing()
	{
		return crossing;
	}

	/**
	 * The order of names sets the case numbers in parseElement, writeTo and addCrossing, so
	 * inserting or reordering a name shifts every switch that uses it.
	 */
	final private static NameIndex childNames = new NameIndex("axId", "scaling", "delete", "axPos", "majorGridlines", "minorGridlines", "title", "numFmt", "majorTickMark", "minorTickMark", "tickLblPos", "spPr", "txPr", "crossAx", "crosses", "crossesAt", "crossBetween", "majorUnit", "minorUnit", "dispUnits", "extLst");
}
