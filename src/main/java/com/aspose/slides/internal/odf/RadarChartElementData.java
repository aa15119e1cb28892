/*
 * Holds a radar chart element: a style value, an optional vary-colors flag, any number of series,
 * optional data labels, axis ids and an optional extension list. It converts that element between
 * XML and these fields. readContent dispatches each child element by local name to the matching
 * field and skips unknown ones; writeXml emits the same children in a fixed order. The overridden
 * base accessors expose the fields. The delegates built in initDelegates route create and set
 * calls to private helpers, which allow at most one varyColors, dLbls or extLst but any number of
 * series.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/** 
 <p class="elemdef">cht_CT_RadarChartElementData</p>
 
*/
public class RadarChartElementData extends ByteBuffer2
{
	private IntValueElement8 radarStyle;

	private BooleanElementData varyColors;

	/**
	 * Each ser child is appended in document order, and getItems and writeXml keep that order.
	 */
	private List<RadarSerElementData> series;

	private DataLabelsElement dLbls;

	/**
	 * Positions 0 and 1 back getFirstChild and getSecondChild. createChildren seeds two entries,
	 * and reading appends one per axId child.
	 */
	private List<IntValueParser> axIds;

	private ExtensionListElementData extLst;


	private BooleanElementData.Getter varyColorsProvider;
	private BooleanElementData.Setter varyColorsSetter;
	private SerElementBase.SerFactory serProvider;
	private RadarSerElementData.RadarSerFactory serAppender;
	private DataLabelsElement.Getter dLblsProvider;
	private DataLabelsElement.Setter dLblsSetter;
	private ExtensionListBase.ExtLstFactory extLstProvider;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/**
	 * Walks the children until the end tag named endName. ser and axId children are appended. A
	 * repeated radarStyle, varyColors, dLbls or extLst child silently overwrites the earlier one,
	 * unlike the add helpers, which throw.
	 */
	private void readContent(XmlReader reader, final String endName)
	{
		boolean wasContainerNode = false;
		// After a skip the reader already stands on the next node, so reading again only when
		// nothing was skipped keeps that node from being lost.
		while ((wasContainerNode && !reader.isEof()) || reader.read())
		{
			// 15: end element
			if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), endName))
				break;

			wasContainerNode = false;

			// 1: element
			if (reader.getNodeType() != 1)
				continue;

			// Matching uses the local name, so the prefix is ignored: c:ser and ser both reach
			// case 2.
			switch (attrNames.getIndex(reader.getLocalName()))
			{

				case 0:
				{
					radarStyle = new IntValueElement8(reader);
					break;
				}
				case 1:
				{
					varyColors = new BooleanElementData(reader);
					break;
				}
				case 2:
				{
					RadarSerElementData ser = new RadarSerElementData(reader);
					series.addItem(ser);
					break;
				}
				case 3:
				{
					dLbls = new DataLabelsElement(reader);
					break;
				}
				case 4:
				{
					IntValueParser axId = new IntValueParser(reader);
					axIds.addItem(axId);
					break;
				}
				case 5:
				{
					extLst = new ExtensionListElementData(reader);
					break;
				}
				default:
					// Unknown elements are skipped whole, including their descendants, and the
					// flag tells the loop not to read past the node the skip landed on.
					reader.skip();
					wasContainerNode = true;
				break;
			}
		}
	}
	
	
	/** 
	 Restores the current object from the XmlReader.
	 
	 @param reader XmlReader.
	*/
	@Override
	protected void readContent(XmlReader reader)
	{
		// Taken before attributes are visited, so the loop can recognise this element's own end
		// tag.
		final String endName = reader.getLocalName();

		readAttributes(reader);
		// A self-closing element has no end tag, and running the child loop would consume the
		// parent's content.
		if (reader.isEmptyElement())
			return; // This element is empty.

		readContent(reader, endName);
	}

	/**
	 * Each name's position is the case number in readContent, so reordering this list changes
	 * which field a child fills. For example, "axId" must stay fifth to reach case 4.
	 */
	private static final NameIndex attrNames = new NameIndex("radarStyle", 
		"varyColors", 
		"ser", 
		"dLbls", 
		"axId", 
		"extLst");
	/**
	 * No attributes are read for this element, but readContent still calls this before the
	 * empty-element check.
	 */
	private void readAttributes(XmlReader reader)
	{
	}
	

	/** 
	 Initializes a new instance of the RadarChartElementData class.
	
	
	 @param reader XmlReader for deserialization.
	*/
	public RadarChartElementData(XmlReader reader)
	{
		 
		readFrom(reader);
	}

	/** 
	 Initializes a new instance of the RadarChartElementData class.
	
	
	*/
	public RadarChartElementData()
	{
		 
		initialize();
	}

	/**
	 Sets the default values for object properties of reference type.
	*/
	@Override
	protected void setDefaults()
	{
		// Both lists must exist before readContent, createChildren or the series helper append to
		// them.
		series = new List<RadarSerElementData>();
		axIds = new List<IntValueParser>();
	}

	@Override
	protected void initDelegates()
	{
		varyColorsProvider = new BooleanElementData.Getter()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.AddVaryColorsInternal()"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final BooleanElementData create()
				{
					return addVaryColorsInternal();
				}
			};
		varyColorsSetter = new BooleanElementData.Setter()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final void set(BooleanElementData parser)
				{
					setVaryColorsInternal(parser);
				}
			};
		serProvider = new SerElementBase.SerFactory()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.AddSerInternal()"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final SerElementBase create()
				{
					return addSerInternal();
				}
			};
		serAppender = new RadarSerElementData.RadarSerFactory()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarSerElementData)"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				
			};
		dLblsProvider = new DataLabelsElement.Getter()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.AddDLblsInternal()"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final DataLabelsElement create()
				{
					return addDLblsInternal();
				}
			};
		dLblsSetter = new DataLabelsElement.Setter()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				
			};
		extLstProvider = new ExtensionListBase.ExtLstFactory()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.AddExtLstInternal()"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final ExtensionListBase create()
				{
					return addExtLstInternal();
				}
			};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
			{
				private String __Identity__() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_RadarChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)"; }
				@Override
				public final String getDelegateId() { return __Identity__(); }
				@Override
				public final void set(ExtensionListBase t)
				{
					setExtLstInternal(t);
				}
			};
	}

	@Override
	protected void createChildren()
	{
		// Seeds a new chart with a radarStyle and exactly two axId entries. writeXml needs these
		// because it writes radarStyle and list positions 0 and 1 without checks.
		radarStyle = new IntValueElement8();
		IntValueParser axId;
		axId = new IntValueParser();
		axIds.addItem(axId);
		axId = new IntValueParser();
		axIds.addItem(axId);
	}
	

	/** 
	 Save the current object to the XmlWriter as open xml fragment.
	 
	 @param prefix Namespace prefix.
	 @param uriResolver Output writer.
	 @param localName Name of element.
	*/
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String localName)
	{
		uriResolver.addRelationship(prefix, localName, null);
		// radarStyle must be non-null here. It is set by createChildren or by a radarStyle child
		// during reading.
		radarStyle.writeXml("c", uriResolver, "radarStyle");
		if (varyColors != null)
			varyColors.writeXml("c", uriResolver, "varyColors");
		// Series are written between varyColors and dLbls, matching the order in attrNames.
		Iterator iterator = series.iterator();
		try
		{
			while (iterator.hasNext())
				((RadarSerElementData) iterator.next()).writeXml("c", uriResolver, "ser");
		}
		finally
		{
			// The iterator is disposed only when it implements IDisposable, and the finally block
			// does this even if writing a series throws.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		if (dLbls != null)
			dLbls.writeXml("c", uriResolver, "dLbls");
		// Only the first two axIds entries are written. With the seeded two plus two read from
		// XML, the read ones would be dropped.
		this.getFirstChild().writeXml("c", uriResolver, "axId");
		this.getSecondChild().writeXml("c", uriResolver, "axId");
		if (extLst != null)
			extLst.writeXml("c", uriResolver, "extLst");
		uriResolver.writeEndElement();
	}
	

	@Override
	public BooleanElementData.Getter getFlagAFactory()
	{
		return varyColorsProvider;
	}

	/**
	 * Guards the single-occurrence rule: a second call throws instead of replacing the existing
	 * flag.
	 */
	private BooleanElementData addVaryColorsInternal()
	{
		if (varyColors != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
		varyColors = new BooleanElementData();
		return varyColors;
	}


	/**
	 * Replaces the flag unconditionally; passing null removes it, and writeXml then omits
	 * varyColors.
	 */
	private void setVaryColorsInternal(BooleanElementData param)
	{
		varyColors = param;
	}

	@Override
	public SerElementBase.SerFactory getItemFactory()
	{
		return serProvider;
	}

	/**
	 * Series have no limit. Each call creates a fresh series, appends it after the existing ones
	 * and returns it for the caller to fill.
	 */
	private SerElementBase addSerInternal()
	{
		RadarSerElementData ser = new RadarSerElementData();
		series.addItem(ser);
		return ser;
	}


	@Override
	public DataLabelsElement.Getter getPrefixFactory()
	{
		return dLblsProvider;
	}

	/**
	 * Like varyColors, dLbls may be added only once through this path.
	 */
	private DataLabelsElement addDLblsInternal()
	{
		if (dLbls != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
		dLbls = new DataLabelsElement();
		return dLbls;
	}


	@Override
	public ExtensionListBase.ExtLstSetter2 getLocalNameFactory()
	{
		return extLstSetter;
	}

	/**
	 * Creates the single extension list on demand and throws if one is already present.
	 */
	private ExtensionListBase addExtLstInternal()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtensionListElementData();
		return extLst;
	}


	private void setExtLstInternal(ExtensionListBase param)
	{
		// Only ExtensionListElementData instances or null are accepted; any other
		// ExtensionListBase subtype fails this cast with a ClassCastException.
		extLst = (ExtensionListElementData)param;
	}


	@Override
	public IntValueElement8 getValueNode()
	{
		return this.radarStyle;
	}
	@Override
	public BooleanElementData getFlagA()
	{
		return this.varyColors;
	}
	@Override
	public SerElementBase[] getItems()
	{
		// Returns the series in list order as an array typed to RadarSerElementData.
		return series.toArray(new RadarSerElementData[0]);
	}
	@Override
	public DataLabelsElement getPrefix()
	{
		return this.dLbls;
	}
	@Override
	public IntValueParser getFirstChild()
	{
		// Relies on axIds holding at least one entry, and getSecondChild on at least two.
		return axIds.get_Item(0); 
	}
	@Override
	public IntValueParser getSecondChild()
	{
		return axIds.get_Item(1); 
	}
	@Override
	public ExtensionListBase getLocalName()
	{
		return this.extLst;
	}
}
