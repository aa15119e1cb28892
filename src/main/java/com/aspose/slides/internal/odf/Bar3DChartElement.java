/*
 * Holds the children of a 3D bar chart element and converts them between XML and objects.
 * readContent walks the element's children once and builds one object per recognised name, keeping
 * the last one for single children and appending for ser and axId; unknown children are skipped. A
 * caller can instead create the element empty and fill it through the factory objects built in
 * initDelegates, whose add methods for single children throw on a second one. writeXml emits the
 * children in a fixed order: barDir always, optional children only when set, and the two lists in
 * insertion order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Bar3DChartElement extends ElementBase
{
	/**
	 * writeXml calls this without a null check, so it must be set, either by createChildren or by
	 * a barDir child in the input; getOwner returns it.
	 */
	private BarDirectionParser barDir;
	private GroupingParser grouping;
	private BooleanElementData varyColors;
	/**
	 * Series kept in the order they were read or added; setDefaults must create the list before
	 * readContent or addSer append to it, and any count, including zero, is written.
	 */
	private List<BarSeriesElement> sers;
	private DataLabelsElement dLbls;
	private GapAmountElementData gapWidth;
	private GapAmountElementData gapDepth;
	private BoxTypeParser shape;
	/**
	 * Axis ids, kept and written in order like sers; setDefaults creates the list, and readContent
	 * and addAxId append to it.
	 */
	private List<IntValueParser> axIds;
	private ExtensionListElementData extLst;


	/**
	 * Each child has a pair of callback objects built in initDelegates: the first returns an id
	 * string and, where it overrides a creation method, adds the child through the matching add
	 * method; the second returns an id and, for varyColors and extLst, replaces the child.
	 */
	private GroupingParser.GroupingGetter groupingDelegate;
	private GroupingParser.GroupingSetter groupingSetter;

	private BooleanElementData.Getter varyColorsDelegate;
	private BooleanElementData.Setter varyColorsSetter;

	private SerElementBase.SerFactory serDelegate;
	private BarSeriesElement.Appender serSetter;

	private DataLabelsElement.Getter dLblsDelegate;
	private DataLabelsElement.Setter dLblsSetter;

	private GapAmountElementData.ValueFactory gapWidthDelegate;
	private GapAmountElementData.ValueSetter gapWidthSetter;

	private GapAmountElementData.ValueFactory gapDepthDelegate;
	private GapAmountElementData.ValueSetter gapDepthSetter;

	private BoxTypeParser.Factory shapeDelegate;
	private BoxTypeParser.Base shapeSetter;

	private IntValueParser.Factory axIdDelegate;
	private IntValueParser.Base axIdSetter;

	private ExtensionListBase.ExtLstFactory extLstDelegate;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	// Child Elements
	private static final com.aspose.slides.internal.util.NameIndex keys = new com.aspose.slides.internal.util.NameIndex(
			"barDir", "grouping", "varyColors", "ser", "dLbls", "gapWidth", "gapDepth", "shape", "axId", "extLst");

	/**
	 * Reads every child element up to this element's end tag; for an empty element it returns
	 * right after readAttributes, leaving all children as they were. Example: if an unknown foo
	 * child is followed by ser, reader.skip() leaves the reader on ser, and the next pass handles
	 * it without calling read(), so ser is not passed over.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		// Saved before the loop moves the reader, so the loop can recognise this element's own end
		// tag.
		String nodeName = reader.getLocalName();

		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		boolean skip = false;

		// after a skip the reader already stands on the next node
		while ((skip && !reader.isEof()) || reader.read())
		{
			skip = false; // in case element is skipped

			// Only the local name is compared, so the prefix of the end tag does not matter.
			if (reader.getNodeType() == 15 /* end element */ && StringUtil.equals(reader.getLocalName(), nodeName))
				break;

			if (reader.getNodeType() != 1 /* element */)
				continue;

			// Case numbers are positions in keys, so reordering that list remaps every case; any
			// name without a case falls to default.
			switch (keys.indexOf(reader.getLocalName()))
			{

				case 0: // "barDir"
					// A repeated single child overwrites the earlier one, so only the last one
					// read is kept; the add methods throw on a second child instead.
					barDir = new BarDirectionParser(reader);
					break;

				case 1: // "grouping"
					grouping = new GroupingParser(reader);
					break;

				case 2: // "varyColors"
					varyColors = new BooleanElementData(reader);
					break;

				case 3: // "ser"
					// Series and axis ids may repeat, so they are appended instead of replaced.
					final BarSeriesElement ser = new BarSeriesElement(reader);
					sers.addItem(ser);
					break;

				case 4: // "dLbls"
					dLbls = new DataLabelsElement(reader);
					break;

				case 5: // "gapWidth"
					gapWidth = new GapAmountElementData(reader);
					break;

				case 6: // "gapDepth"
					gapDepth = new GapAmountElementData(reader);
					break;

				case 7: // "shape"
					shape = new BoxTypeParser(reader);
					break;

				case 8: // "axId"
					final IntValueParser axId = new IntValueParser(reader);
					axIds.addItem(axId);
					break;

				case 9: // "extLst"
					extLst = new ExtensionListElementData(reader);
					break;

				default:
					// An unknown child is consumed with its whole subtree, so its content is not
					// mistaken for children of this element.
					reader.skip();
					skip = true;
					break;
			}
		}
	}

	/**
	 * There are no attributes to read; the reader is left on the element, which readContent then
	 * tests for emptiness.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	public Bar3DChartElement(XmlReader reader)
	{
		this.readFrom(reader);
	}

	/**
	 * Creates an element that is not backed by input; its children are then added through the
	 * factory objects returned by the getters.
	 */
	public Bar3DChartElement()
	{
		this.initialize();
	}

	/**
	 * Only the two lists need a starting value; single children stay null, which writeXml treats
	 * as absent.
	 */
	@Override
	protected void setDefaults()
	{
		sers = new List<>();
		axIds = new List<>();
	}

	/**
	 * Every anonymous object reaches this instance through Bar3DChartElement.this, so a factory
	 * handed out by a getter adds children to this element.
	 */
	@Override
	protected void initDelegates()
	{
		groupingDelegate = new GroupingParser.GroupingGetter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddGroupingInternal()";
			}

			@Override
            public GroupingParser getParser()
			{
				return Bar3DChartElement.this.addGrouping();
			}
		};

		groupingSetter = new GroupingParser.GroupingSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.SetGroupingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarGroupingElementData)";
			}
		};

		varyColorsDelegate = new BooleanElementData.Getter()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddVaryColorsInternal()";
			}

			@Override
            public BooleanElementData create()
			{
				return Bar3DChartElement.this.addVaryColors();
			}
		};

		varyColorsSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void set(BooleanElementData booleanElement)
			{
				Bar3DChartElement.this.setVaryColors(booleanElement);
			}
		};

		serDelegate = new SerElementBase.SerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddSerInternal()";
			}

			@Override
			public SerElementBase create()
			{
				return Bar3DChartElement.this.addSer();
			}
		};

		serSetter = new BarSeriesElement.Appender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BarSerElementData)";
			}
		};

		dLblsDelegate = new DataLabelsElement.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddDLblsInternal()";
			}

			@Override
			public DataLabelsElement get()
			{
				return Bar3DChartElement.this.addDLbls();
			}
		};

		dLblsSetter = new DataLabelsElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
			}
		};

		gapWidthDelegate = new GapAmountElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddGapWidthInternal()";
			}

			@Override
			public GapAmountElementData create()
			{
				return Bar3DChartElement.this.addGapWidth();
			}
		};

		gapWidthSetter = new GapAmountElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.SetGapWidthInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GapAmountElementData)";
			}
		};

		gapDepthDelegate = new GapAmountElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddGapDepthInternal()";
			}

			@Override
			public GapAmountElementData create()
			{
				return Bar3DChartElement.this.addGapDepth();
			}
		};

		gapDepthSetter = new GapAmountElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.SetGapDepthInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GapAmountElementData)";
			}
		};

		shapeDelegate = new BoxTypeParser.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddShapeInternal()";
			}

			@Override
			public BoxTypeParser create()
			{
				return Bar3DChartElement.this.addShape();
			}
		};

		shapeSetter = new BoxTypeParser.Base()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.SetShapeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ShapeElementData)";
			}
		};

		axIdDelegate = new IntValueParser.Factory()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddAxIdInternal()";
			}

			@Override
            public IntValueParser create()
			{
				return Bar3DChartElement.this.addAxId();
			}
		};

		axIdSetter = new IntValueParser.Base()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AppendAxIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SignedIntElementData)";
			}
		};

		extLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
            public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.AddExtLstInternal()";
			}

			@Override
            public ExtensionListBase create()
			{
				return Bar3DChartElement.this.addExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Bar3DChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase extension)
			{
				Bar3DChartElement.this.setExtLst(extension);
			}
		};
	}

	/**
	 * Only barDir is made up front, matching writeXml, which writes it unconditionally; the other
	 * children stay null until they are read or added.
	 */
	@Override
	protected void createChildren()
	{
		barDir = new BarDirectionParser();
	}

	/**
	 * Writes the element named name and then its children in a fixed order: barDir, grouping,
	 * varyColors, every ser, dLbls, gapWidth, gapDepth, shape, every axId, extLst. Children always
	 * use the c prefix whatever xmlns is; addRelationship before them and writeEndElement after
	 * them bracket the children, so the call order here is the order in the output.
	 */
	@Override
	public void writeXml(String xmlns, RelationshipUriResolver uriResolver, String name)
	{
		uriResolver.addRelationship(xmlns, name, null);

		barDir.writeXml("c", uriResolver, "barDir");
		if (grouping != null)
			grouping.writeXml("c", uriResolver, "grouping");
		if (varyColors != null)
			varyColors.writeXml("c", uriResolver, "varyColors");
		// The finally block disposes the iterator only when it implements IDisposable, and does so
		// even if writing a series throws.
		Iterator iterator = sers.iterator();
		try
		{
			while (iterator.hasNext())
				((BarSeriesElement) iterator.next()).writeXml("c", uriResolver, "ser");
		}
		finally
		{
			if (com.aspose.slides.internal.util.TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		if (dLbls != null)
			dLbls.writeXml("c", uriResolver, "dLbls");
		if (gapWidth != null)
			gapWidth.writeXml("c", uriResolver, "gapWidth");
		if (gapDepth != null)
			gapDepth.writeXml("c", uriResolver, "gapDepth");
		if (shape != null)
			shape.writeXml("c", uriResolver, "shape");
		Iterator iterator1 = axIds.iterator();
		try
		{
			while (iterator1.hasNext())
				((IntValueParser) iterator1.next()).writeXml("c", uriResolver, "axId");
		}
		finally
		{
			if (com.aspose.slides.internal.util.TypeChecks.isInstanceOf(iterator1, IDisposable.class))
				((IDisposable) iterator1).dispose();
		}
		if (extLst != null)
			extLst.writeXml("c", uriResolver, "extLst");
		uriResolver.writeEndElement();
	}


	// Factory
	public final GroupingParser.GroupingGetter groupingDelegate()
	{
		return groupingDelegate;
	}

	/**
	 * Creates an empty grouping child, stores it and returns it for the caller to fill; a second
	 * call throws because the element takes one grouping, unlike readContent, which overwrites a
	 * repeated one.
	 */
	private GroupingParser addGrouping()
	{
		if (grouping != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <grouping> element can be added.");

		grouping = new GroupingParser();
		return grouping;
	}


	// Factory
	@Override
	public BooleanElementData.Getter getFlagAFactory()
	{
		return varyColorsDelegate;
	}

	private BooleanElementData addVaryColors()
	{
		if (varyColors != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");

		varyColors = new BooleanElementData();
		return varyColors;
	}

	/**
	 * Replaces the child without the one-only check and accepts null, after which writeXml omits
	 * varyColors.
	 */
	private void setVaryColors(BooleanElementData varyColors)
	{
		this.varyColors = varyColors;
	}


	// Factory
	@Override
	public SerElementBase.SerFactory getItemFactory()
	{
		return serDelegate;
	}

	/**
	 * Has no limit: each call appends a new empty series and returns it under the base type that
	 * SerFactory.create declares.
	 */
	private SerElementBase addSer()
	{
		BarSeriesElement ser = new BarSeriesElement();
		sers.addItem(ser);
		return ser;
	}


	// Factory
	@Override
	public DataLabelsElement.Getter getPrefixFactory()
	{
		return dLblsDelegate;
	}

	/**
	 * Throws on a second call, like the other single-child add methods.
	 */
	private DataLabelsElement addDLbls()
	{
		if (dLbls != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");

		dLbls = new DataLabelsElement();
		return dLbls;
	}


	// Factory
	@Override
	public GapAmountElementData.ValueFactory getFlagCFactory()
	{
		return gapWidthDelegate;
	}

	private GapAmountElementData addGapWidth()
	{
		if (gapWidth != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <gapWidth> element can be added.");

		gapWidth = new GapAmountElementData();
		return gapWidth;
	}


	// Factory
	@Override
	public GapAmountElementData.ValueFactory getFlagBFactory()
	{
		return gapDepthDelegate;
	}

	private GapAmountElementData addGapDepth()
	{
		if (gapDepth != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <gapDepth> element can be added.");

		gapDepth = new GapAmountElementData();
		return gapDepth;
	}


	// Factory
	@Override
	public BoxTypeParser.Factory getLabelCFactory()
	{
		return shapeDelegate;
	}

	private BoxTypeParser addShape()
	{
		if (shape != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <shape> element can be added.");

		shape = new BoxTypeParser();
		return shape;
	}


	// Factory
	@Override
	public IntValueParser.Factory getChildFactory()
	{
		return axIdDelegate;
	}

	/**
	 * Like addSer, this has no limit: each call appends a new axis id, which writeXml emits after
	 * the shape child.
	 */
	private IntValueParser addAxId()
	{
		final IntValueParser axId = new IntValueParser();
		axIds.addItem(axId);
		return axId;
	}


	/**
	 * Hands out the extLst setter object, whose set method routes to setExtLst.
	 */
	@Override
	public ExtensionListBase.ExtLstSetter2 getLocalNameFactory()
	{
		return extLstSetter;
	}

	/**
	 * Throws if an extension list already exists; otherwise returns the new list typed as its base
	 * class.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");

		extLst = new ExtensionListElementData();
		return extLst;
	}

	/**
	 * Because of the cast, the argument must be an ExtensionListElementData or null; any other
	 * ExtensionListBase subtype throws ClassCastException.
	 */
	private void setExtLst(ExtensionListBase extLst)
	{
		this.extLst = (ExtensionListElementData) extLst;
	}


	/**
	 * Returns the barDir child under the name the base type declares.
	 */
	@Override
	public BarDirectionParser getOwner()
	{
		return barDir;
	}

	public final GroupingParser getGrouping()
	{
		return grouping;
	}

	@Override
	public BooleanElementData getFlagA()
	{
		return varyColors;
	}

	/**
	 * Series come out in the order they were read or added.
	 */
	@Override
	public SerElementBase[] getItems()
	{
		return sers.toArray(new BarSeriesElement[0]);
	}

	@Override
	public DataLabelsElement getPrefix()
	{
		return dLbls;
	}

	@Override
	public GapAmountElementData getFlagC()
	{
		return gapWidth;
	}

	@Override
	public GapAmountElementData getFlagB()
	{
		return gapDepth;
	}

	@Override
	public BoxTypeParser getLabelC()
	{
		return shape;
	}

	/**
	 * Axis ids come out in the order they were read or added.
	 */
	@Override
	public IntValueParser[] getAllChildren()
	{
		return axIds.toArray(new IntValueParser[0]);
	}

	/**
	 * Returns the extension list, or null when none is set.
	 */
	@Override
	public ExtensionListBase getLocalName()
	{
		return extLst;
	}
}
