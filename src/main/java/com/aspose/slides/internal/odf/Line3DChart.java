/*
 * Reads and writes a 3D line chart element of chart XML, keeping each kind of child in its own
 * field or list. readContent walks the element's children, picks a branch from each child's local
 * name through elementNames and builds a typed child object from the reader. writeXml writes the
 * children back in one fixed order, skipping optional ones that are null. Callers can also build a
 * chart in code through the add and set methods, which are handed out as delegate objects made in
 * initDelegates. The add methods refuse a second copy of any single-valued child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Optional single-valued children stay null until parsed or added, and writeXml writes a null one
 * as nothing.
 */
public class Line3DChart extends ElementBase
{
	/**
	 * writeXml writes this child with no null check, so it must be set by parsing or by
	 * createChildren before writing.
	 */
	private StandardTypeElementData grouping;
	private BooleanElementData varyColors;
	/**
	 * Kept in document order; parsing and addSer both append, and writeXml writes them in this
	 * order.
	 */
	private List<LineSerParser> series;
	private DataLabelsElement dataLabels;
	private ShapePropertiesContainer dropLines;
	private GapAmountElementData gapDepth;
	/**
	 * May hold any number of entries, but writeXml writes only indexes 0 to 2.
	 */
	private List<IntValueParser> axIds;
	private ExtensionListElementData extLst;
	/**
	 * Each delegate below wraps one private add or set method and carries an id string, and all of
	 * them are built in initDelegates.
	 */
	private BooleanElementData.Getter addVaryColorsDelegate;
	private BooleanElementData.Setter setVaryColorsDelegate;
	private SerElementBase.SerFactory addSerDelegate;
	private LineSerParser.Factory appendSerDelegate;
	private DataLabelsElement.Getter addDataLabelsDelegate;
	private DataLabelsElement.Setter setDataLabelsDelegate;
	private ShapePropertiesContainer.ShapePropertiesContainerFactory addDropLinesDelegate;
	private ShapePropertiesContainer.ShapePropertiesContainerBase setDropLinesDelegate;
	private GapAmountElementData.ValueFactory addGapDepthDelegate;
	private GapAmountElementData.ValueSetter setGapDepthDelegate;
	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
	
	/**
	 * The position of each name is the case number in readContent's switch, so a new name needs a
	 * matching case at the same index; any other name falls to the default branch.
	 */
	private static final NameIndex elementNames = new NameIndex(new String[] { "grouping", "varyColors", "ser", "dLbls", "dropLines", "gapDepth", "axId", "extLst" });
	
	@Override
	protected void readContent(XmlReader r)
	{
		// Taken before the loop so the loop can stop at the end tag that closes this element.
		String name = r.getLocalName();
		readStartElement(r);
		// An empty element has no children and no end tag to wait for.
		if (r.isEmptyElement())
			return;
		// Set after skipElement, which leaves the reader on the following node; moving to the next
		// sibling then would pass over that node.
		boolean flag = false;
		// after a skipped element the reader already stands on the next node
		while ((flag && !r.isEof() || r.moveToNextSibling())
				&& (r.getNodeType() != 15 || !StringUtil.equals(r.getLocalName(), name)))
		{
			flag = false;
			// Node type 1 is an element start and 15 is an end element; text, whitespace and
			// comment nodes match no branch and are passed over.
			if (r.getNodeType() == 1)
			{
				switch (elementNames.indexOf(r.getLocalName()))
				{
					case 0:
						grouping = new StandardTypeElementData(r);
						break;
					case 1:
						varyColors = new BooleanElementData(r);
						break;
					// Repeated ser children are all kept, each appended in the order read.
					case 2:
						LineSerParser lf1 = new LineSerParser(r);
						series.addItem(lf1);
						break;
					case 3:
						dataLabels = new DataLabelsElement(r);
						break;
					case 4:
						dropLines = new ShapePropertiesContainer(r);
						break;
					case 5:
						gapDepth = new GapAmountElementData(r);
						break;
					// Axis ids are appended in the order read, so the first three read become
					// getFirstChild, getSecondChild and getThirdChild.
					case 6:
						IntValueParser axId = new IntValueParser(r);
						axIds.addItem(axId);
						break;
					case 7:
						extLst = new ExtensionListElementData(r);
						break;
					default:
						// Unknown children are skipped whole, with their subtree, instead of being
						// read.
						r.skipElement();
						flag = true;
						break;
				}
			}
		}
	}
	
	private void readStartElement(XmlReader r)
	{
	}
	
	public Line3DChart(final XmlReader r)
	{
		// readFrom is inherited from ElementBase and runs the parse, which leads to readContent.
		readFrom(r);
	}
	
	public Line3DChart()
	{
		// Builds a chart in code rather than from XML, through the inherited initialize.
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// Both lists must exist before readContent, addSer or createChildren append to them.
		series = new List<>();
		axIds = new List<>();
	}
	
	@Override
	protected void initDelegates()
	{
		// Exposed through getFlagAFactory; calling get throws if varyColors is already set.
		addVaryColorsDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.AddVaryColorsInternal()";
			}
						
			@Override
			public BooleanElementData get()
			{
				return Line3DChart.this.addVaryColors();
			}
		};
		
		setVaryColorsDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.SetVaryColorsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}
						
			@Override
			public void set(BooleanElementData vary)
			{
				Line3DChart.this.setVaryColors(vary);
			}
		};
		
		// Exposed through getItemFactory; each create call appends one more empty series.
		addSerDelegate = new SerElementBase.SerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.AddSerInternal()";
			}
						
			@Override
			public SerElementBase create()
			{
				return Line3DChart.this.addSer();
			}
		};
		
		appendSerDelegate = new LineSerParser.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LineSerElementData)";
			}
		};
		
		addDataLabelsDelegate = new DataLabelsElement.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.AddDLblsInternal()";
			}
						
			@Override
			public DataLabelsElement get()
			{
				return Line3DChart.this.addDataLabels();
			}
		};
		
		setDataLabelsDelegate = new DataLabelsElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.SetDLblsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DLblsElementData)";
			}
		};
		
		addDropLinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.AddDropLinesInternal()";
			}
						
			@Override
			public ShapePropertiesContainer create()
			{
				return Line3DChart.this.addDropLines();
			}
		};
		
		setDropLinesDelegate = new ShapePropertiesContainer.ShapePropertiesContainerBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.SetDropLinesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_ChartLinesElementData)";
			}
		};
		
		// Exposed through getFlagBFactory; create throws if gapDepth is already set.
		addGapDepthDelegate = new GapAmountElementData.ValueFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.AddGapDepthInternal()";
			}
						
			@Override
			public GapAmountElementData create()
			{
				return Line3DChart.this.addGapDepth();
			}
		};
		
		setGapDepthDelegate = new GapAmountElementData.ValueSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.SetGapDepthInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_GapAmountElementData)";
			}
		};
		
		addExtLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.AddExtLstInternal()";
			}
						
			@Override
			public ExtensionListBase create()
			{
				return Line3DChart.this.addExtLst();
			}
		};
		
		// Replaces extLst without the single-copy check that addExtLst applies.
		setExtLstDelegate = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Line3DChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void set(ExtensionListBase extLst)
			{
				Line3DChart.this.setExtLst(extLst);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
		// Fills the one child that writeXml writes unconditionally.
		grouping = new StandardTypeElementData();
		// Three placeholder axis ids, so that getFirstChild, getSecondChild and getThirdChild find
		// items at indexes 0, 1 and 2.
		axIds.addItem(new IntValueParser());
		axIds.addItem(new IntValueParser());
		axIds.addItem(new IntValueParser());
	}
	
	@Override
	public void writeXml(final String ns, final RelationshipUriResolver ur, final String on)
	{
		// Paired with the endElement call at the end of this method; every child is written
		// between the two.
		ur.addRelationship(ns, on, null);
		// Children are written in the same order as the names in elementNames, under the c prefix.
		grouping.writeXml("c", ur, "grouping");
		if (varyColors != null)
			varyColors.writeXml("c", ur, "varyColors");
		Iterator<LineSerParser> iterator = series.iterator();
		try
		{
			while (iterator.hasNext())
			{
				LineSerParser m = iterator.next();
				m.writeXml("c", ur, "ser");
			}
		}
		finally
		{
			// The iterator is disposed in finally, so this happens even if writing a series
			// throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		if (dataLabels != null)
			dataLabels.writeXml("c", ur, "dLbls");
		if (dropLines != null)
			dropLines.writeXml("c", ur, "dropLines");
		if (gapDepth != null)
			gapDepth.writeXml("c", ur, "gapDepth");
		// These three are written whether or not they were parsed; any axis ids after the third
		// are not written.
		getFirstChild().writeXml("c", ur, "axId");
		getSecondChild().writeXml("c", ur, "axId");
		getThirdChild().writeXml("c", ur, "axId");
		if (extLst != null)
			extLst.writeXml("c", ur, "extLst");
		ur.endElement();
	}
	
	public final StandardTypeElementData getGrouping()
	{
		return grouping;
	}
	
	@Override
	public BooleanElementData.Getter getFlagAFactory()
	{
		return addVaryColorsDelegate;
	}
	
	@Override
	public BooleanElementData getFlagA()
	{
		return varyColors;
	}
	
	private BooleanElementData addVaryColors()
	{
		if (varyColors != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <varyColors> element can be added.");
		varyColors = new BooleanElementData();
		return varyColors;
	}
	
	private void setVaryColors(BooleanElementData vary)
	{
		// Unlike addVaryColors, this replaces any existing value, and null removes it so that
		// writeXml skips it.
		varyColors = vary;
	}
	
	@Override
	public SerElementBase.SerFactory getItemFactory()
	{
		return addSerDelegate;
	}
	
	@Override
	public SerElementBase[] getItems()
	{
		// Returns an array built from the list, in document order; the list itself is not handed
		// out.
		return series.toArray(new LineSerParser[0]);
	}
	
	private SerElementBase addSer()
	{
		// There is no limit here; a chart may hold any number of series.
		LineSerParser lf1 = new LineSerParser();
		series.addItem(lf1);
		return lf1;
	}
	
	@Override
	public DataLabelsElement.Getter getPrefixFactory()
	{
		return addDataLabelsDelegate;
	}
	
	@Override
	public DataLabelsElement getPrefix()
	{
		return dataLabels;
	}
	
	private DataLabelsElement addDataLabels()
	{
		if (dataLabels != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dLbls> element can be added.");
		dataLabels = new DataLabelsElement();
		return dataLabels;
	}
	
	@Override
	public ShapePropertiesContainer.ShapePropertiesContainerFactory getAttributeAFactory()
	{
		return addDropLinesDelegate;
	}
	
	@Override
	public ShapePropertiesContainer getAttributeA()
	{
		return dropLines;
	}
	
	private ShapePropertiesContainer addDropLines()
	{
		if (dropLines != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <dropLines> element can be added.");
		dropLines = new ShapePropertiesContainer();
		return dropLines;
	}
	
	@Override
	public GapAmountElementData.ValueFactory getFlagBFactory()
	{
		return addGapDepthDelegate;
	}
	
	@Override
	public GapAmountElementData getFlagB()
	{
		return gapDepth;
	}
	
	private GapAmountElementData addGapDepth()
	{
		if (gapDepth != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <gapDepth> element can be added.");
		gapDepth = new GapAmountElementData();
		return gapDepth;
	}
	
	@Override
	public IntValueParser getFirstChild()
	{
		// Relies on createChildren or parsing having put at least one axis id in the list.
		return axIds.get_Item(0);
	}
	
	@Override
	public IntValueParser getSecondChild()
	{
		return axIds.get_Item(1);
	}
	
	@Override
	public IntValueParser getThirdChild()
	{
		// Index 2 needs three entries, which createChildren supplies and a parse supplies only if
		// three axId elements were read.
		return axIds.get_Item(2);
	}
	
	@Override
	public ExtensionListBase.ExtLstSetter2 getLocalNameFactory()
	{
		return setExtLstDelegate;
	}
	
	@Override
	public ExtensionListBase getLocalName()
	{
		return extLst;
	}
	
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtensionListElementData();
		return extLst;
	}
	
	private void setExtLst(ExtensionListBase extLst)
	{
		// The cast throws ClassCastException for any ExtensionListBase that is not an
		// ExtensionListElementData; null is stored and makes writeXml skip extLst.
		this.extLst = (ExtensionListElementData) extLst;
	}
}
