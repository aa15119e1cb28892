/*
 * Holds the child elements of a 3D area chart part, read from XML and written back out.
 * readContent walks the reader's child nodes and matches each one by its position in
 * ELEMENT_NAMES. It builds one object for each single-valued child, appends each ser and axId to
 * its list, and skips unknown children whole. writeXml emits the held children in one fixed order,
 * whatever order they were read in. Callers can also build content through the factory delegates
 * made in initDelegates, which route to the private add methods that allow at most one of each
 * single-valued child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Area3DChartElementData extends ElementBase
{
	/**
	 Grouping type
	*/
	private StandardTypeElementData grouping;
	/**
	 Vary Colors by Point
	*/
	private BooleanElementData varyColors;
	/**
	 Data Series
	*/
	private List<SerElement> sers;
	/**
	 Data Labels
	*/
	private DataLabelsElement dLbls;
	/**
	 Drop Lines
	*/
	private ShapePropertiesContainer dropLines;
	/**
	 Gap Depth
	*/
	private GapAmountElementData gapDepth;
	/**
	 Axis IDs
	*/
	private List<IntValueParser> axIds;
	/**
	 * Extension list child; null until it is read, added or set, and written last by writeXml.
	 */
	private ExtensionListElementData extLst;
	
	/**
	 * Delegate objects built in initDelegates; each returns an identifier string from
	 * getDelegateId and, where it overrides create, get or apply, forwards to the matching private
	 * add or set method of this instance.
	 */
	private StandardTypeElementData.ValueFactory groupingFactory;
	private StandardTypeElementData.ValueSetter groupingSetter;
	private BooleanElementData.Getter varyColorsFactory;
	private BooleanElementData.Setter varyColorsSetter;
	private SerElementBase.SerFactory serFactory;
	private SerElement.SerElementProvider serProvider;
	private DataLabelsElement.Getter dLblsFactory;
	private DataLabelsElement.Setter dLblsSetter;
	private ShapePropertiesContainer.ShapePropertiesContainerFactory dropLinesFactory;
	private ShapePropertiesContainer.ShapePropertiesContainerBase dropLinesSetter;
	private GapAmountElementData.ValueFactory gapDepthFactory;
	private GapAmountElementData.ValueSetter gapDepthSetter;
	private IntValueParser.Factory axIdFactory;
	private IntValueParser.Base axIdSetter;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter extLstSetter;
	
	/**
	 Constructor.
	 @param reader XML reader.
	*/
	public Area3DChartElementData(XmlReader reader)
	{
		// Fills the fields from the element the reader is positioned on; the child parsing itself
		// happens in readContent.
		readFrom(reader);
	}
	
	/**
	 Constructor.
	*/
	public Area3DChartElementData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// The two repeated children start as empty lists because writeXml and readContent use sers
		// and axIds without null checks.
		sers = new List<SerElement>();
		axIds = new List<IntValueParser>();
	}
	
	@Override
	protected void initDelegates()
	{
		// The anonymous classes capture this instance, so calling create or get on a delegate
		// changes this element's own fields.
		groupingFactory = new StandardTypeElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddGroupingInternal()";
			}
			
			@Override
			public StandardTypeElementData create()
			{
				return addGrouping();
			}
		};
		
		groupingSetter = new StandardTypeElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.SetGroupingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GroupingElementData)";
			}
		};
		
		varyColorsFactory = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddVaryColorsInternal()";
			}
			
			@Override
			public BooleanElementData get()
			{
				return addVaryColors();
			}
		};
		
		varyColorsSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}
			
			@Override
			public void apply(BooleanElementData value)
			{
				setVaryColors(value);
			}
		};
		
		// Each create call appends a new series; unlike the single-valued factories, this one
		// never throws on repeats.
		serFactory = new SerElementBase.SerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddSerInternal()";
			}
			
			@Override
			public SerElementBase create()
			{
				return addSer();
			}
		};
		
		serProvider = new SerElement.SerElementProvider()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AreaSerElementData)";
			}
		};
		
		dLblsFactory = new DataLabelsElement.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddDLblsInternal()";
			}
			
			@Override
			public DataLabelsElement get()
			{
				return addDLbls();
			}
		};
		
		dLblsSetter = new DataLabelsElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
			}
		};
		
		dropLinesFactory = new ShapePropertiesContainer.ShapePropertiesContainerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddDropLinesInternal()";
			}
			
			@Override
			public ShapePropertiesContainer create()
			{
				return addDropLines();
			}
		};
		
		dropLinesSetter = new ShapePropertiesContainer.ShapePropertiesContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.SetDropLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		
		gapDepthFactory = new GapAmountElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddGapDepthInternal()";
			}
			
			@Override
			public GapAmountElementData create()
			{
				return addGapDepth();
			}
		};
		
		gapDepthSetter = new GapAmountElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.SetGapDepthInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GapAmountElementData)";
			}
		};
		
		axIdFactory = new IntValueParser.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddAxIdInternal()";
			}
			
			@Override
			public IntValueParser create()
			{
				return addAxId();
			}
		};
		
		axIdSetter = new IntValueParser.Base()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AppendAxIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SignedIntElementData)";
			}
		};
		
		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		
		// Overrides apply, so a caller can replace the extension list through setExtLst without
		// the duplicate check that addExtLst applies.
		extLstSetter = new ExtensionListBase.ExtLstSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Area3DChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void apply(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
		
	}
	
	/**
	 Initialize nested elements.
	*/
	@Override
	protected void createChildren()
	{
	}
	
	/**
	 Writes this element.
	 @param prefix Namespace prefix.
	 @param writer Writer.
	 @param name Element name.
	*/
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		// Opens the element under the caller's prefix and is paired with writeEndElement at the
		// end; every child is written between the two calls, always with the c prefix.
		writer.addRelationship(prefix, name, null);
		
		// Optional children are skipped while null, so an element built with the no-argument
		// constructor writes only its series and axis ID entries, and both lists may be empty.
		if (grouping != null)
			grouping.writeXml("c", writer, "grouping");
		if (varyColors != null)
			varyColors.writeXml("c", writer, "varyColors");
		// Series are written in list order, which is the order they were read or added.
		Iterator iterator = sers.iterator();
		try
		{
			while (iterator.hasNext())
				((SerElement) iterator.next()).writeXml("c", writer, "ser");
		}
		finally
		{
			// Runs even if a child write throws, and disposes the iterator only when it implements
			// IDisposable.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		if (dLbls != null)
			dLbls.writeXml("c", writer, "dLbls");
		if (dropLines != null)
			dropLines.writeXml("c", writer, "dropLines");
		if (gapDepth != null)
			gapDepth.writeXml("c", writer, "gapDepth");
		// Axis IDs come after gapDepth and before extLst in the written order, one axId element
		// per list entry.
		Iterator axIdIterator = axIds.iterator();
		try
		{
			while (axIdIterator.hasNext())
				((IntValueParser) axIdIterator.next()).writeXml("c", writer, "axId");
		}
		finally
		{
			if (TypeChecks.isInstanceOf(axIdIterator, IDisposable.class))
				((IDisposable) axIdIterator).dispose();
		}
		if (extLst != null)
			extLst.writeXml("c", writer, "extLst");
		
		writer.writeEndElement();
	}
	
	/**
	 Grouping type
	*/
	public final StandardTypeElementData.ValueFactory getGroupingFactory()
	{
		return groupingFactory;
	}
	
	private StandardTypeElementData addGrouping()
	{
		// A second call through the factory throws instead of replacing the first grouping;
		// readContent does not pass through here and lets a later grouping overwrite an earlier
		// one.
		if (grouping != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <grouping> element can be added.");
		grouping = new StandardTypeElementData();
		return grouping;
	}
	
	/**
	 Vary Colors by Point
	*/
	@Override
	public BooleanElementData.Getter getFlagAFactory()
	{
		return varyColorsFactory;
	}
	
	private BooleanElementData addVaryColors()
	{
		if (varyColors != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
		varyColors = new BooleanElementData();
		return varyColors;
	}
	
	private void setVaryColors(BooleanElementData value)
	{
		// Replaces varyColors without the duplicate check used in addVaryColors; a null value
		// makes writeXml omit the element.
		varyColors = value;
	}
	
	/**
	 Data Series
	*/
	@Override
	public SerElementBase.SerFactory getItemFactory()
	{
		return serFactory;
	}
	
	/**
	 * The new series is appended before it is returned, so the caller fills in the list entry in
	 * place.
	 */
	private SerElementBase addSer()
	{
		SerElement item = new SerElement();
		sers.addItem(item);
		return item;
	}
	
	/**
	 Data Labels
	*/
	@Override
	public DataLabelsElement.Getter getPrefixFactory()
	{
		return dLblsFactory;
	}
	
	private DataLabelsElement addDLbls()
	{
		if (dLbls != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
		dLbls = new DataLabelsElement();
		return dLbls;
	}
	
	/**
	 Drop Lines
	*/
	@Override
	public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeAFactory()
	{
		return dropLinesFactory;
	}
	
	private ShapePropertiesContainer addDropLines()
	{
		if (dropLines != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dropLines> element can be added.");
		dropLines = new ShapePropertiesContainer();
		return dropLines;
	}
	
	/**
	 Gap Depth
	*/
	@Override
	public GapAmountElementData.ValueFactory getFlagBFactory()
	{
		return gapDepthFactory;
	}
	
	private GapAmountElementData addGapDepth()
	{
		if (gapDepth != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <gapDepth> element can be added.");
		gapDepth = new GapAmountElementData();
		return gapDepth;
	}
	
	/**
	 Axis IDs
	*/
	@Override
	public IntValueParser.Factory getChildFactory()
	{
		return axIdFactory;
	}
	
	/**
	 * Axis IDs accumulate without a limit, one new entry per call.
	 */
	private IntValueParser addAxId()
	{
		IntValueParser item = new IntValueParser();
		axIds.addItem(item);
		return item;
	}
	
	/**
	 Setter delegate for the extension list.
	*/
	@Override
	public ExtensionListBase.ExtLstSetter getLocalNameFactory()
	{
		return extLstSetter;
	}
	
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtensionListElementData();
		return extLst;
	}
	
	/**
	 * The cast means a value that is not an ExtensionListElementData raises a ClassCastException
	 * here.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtensionListElementData) value;
	}
	
	/**
	 Grouping type
	*/
	public final StandardTypeElementData getGrouping()
	{
		return grouping;
	}
	
	/**
	 Vary Colors by Point
	*/
	@Override
	public BooleanElementData getFlagA()
	{
		return varyColors;
	}
	
	/**
	 Data Series
	*/
	@Override
	public SerElementBase[] getItems()
	{
		return sers.toArray(new SerElement[0]);
	}
	
	/**
	 Data Labels
	*/
	@Override
	public DataLabelsElement getPrefix()
	{
		return dLbls;
	}
	
	/**
	 Drop Lines
	*/
	@Override
	public ShapePropertiesContainer getAttributeA()
	{
		return dropLines;
	}
	
	/**
	 Gap Depth
	*/
	@Override
	public GapAmountElementData getFlagB()
	{
		return gapDepth;
	}
	
	/**
	 Axis IDs
	*/
	@Override
	public IntValueParser[] getAllChildren()
	{
		return axIds.toArray(new IntValueParser[0]);
	}
	
	/**
	 Extension list.
	*/
	@Override
	public ExtensionListBase getLocalName()
	{
		return extLst;
	}
	
	
	/**
	 Read content of the current element.
	 @param reader XML reader.
	*/
	@Override
	protected void readContent(XmlReader reader)
	{
		// Stores the opening tag's name so the loop can recognise the end tag that closes this
		// element.
		String elementName = reader.getName();
		
		readAttributes(reader);
		
		// A self-closing element has no children and no end tag to wait for.
		if (reader.isEmptyElement())
		{
			return;
		}
		
		// Set after skipElement, which already leaves the reader on the node after the skipped
		// subtree; the next loop test then checks that node instead of calling readNext, which
		// would step past it. Example: with children foo then ser, foo is skipped, the loop looks
		// at ser directly, and it stops at the end tag named like elementName.
		boolean skipRead = false;
		
		// Read until the end tag (node type 15) that closes this element.
		while ((skipRead && !reader.isAtEnd() || reader.readNext())
			&& (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getName(), elementName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1) // element
			{
				// The child's reader name is looked up in ELEMENT_NAMES, so the case numbers must
				// stay in step with that list's order.
				switch (ELEMENT_NAMES.indexOf(reader.getName()))
				{
					case 0: // grouping
						// A repeated single-valued child replaces the earlier one, so the last
						// occurrence wins.
						grouping = new StandardTypeElementData(reader);
						break;
					case 1: // varyColors
						varyColors = new BooleanElementData(reader);
						break;
					case 2: // ser
					{
						// Each ser child becomes a new list entry, so repeated series all survive.
						SerElement item = new SerElement(reader);
						sers.addItem(item);
						break;
					}
					case 3: // dLbls
						dLbls = new DataLabelsElement(reader);
						break;
					case 4: // dropLines
						dropLines = new ShapePropertiesContainer(reader);
						break;
					case 5: // gapDepth
						gapDepth = new GapAmountElementData(reader);
						break;
					case 6: // axId
					{
						IntValueParser item = new IntValueParser(reader);
						axIds.addItem(item);
						break;
					}
					case 7: // extLst
						extLst = new ExtensionListElementData(reader);
						break;
					// Any name outside the table, such as an unknown child, is passed over
					// together with its whole subtree.
					default:
						reader.skipElement();
						skipRead = true;
						break;
				}
			}
		}
	}
	
	/**
	 * No attributes are read for this element; any present on it are ignored.
	 */
	private void readAttributes(XmlReader reader)
	{
	}
	
	/**
	 * Positions here are the case labels in readContent: grouping is 0 and extLst is 7, so
	 * inserting a name shifts every later case.
	 */
	private static final NameIndex ELEMENT_NAMES = new NameIndex(
		"grouping",
		"varyColors",
		"ser",
		"dLbls",
		"dropLines",
		"gapDepth",
		"axId",
		"extLst");
}
