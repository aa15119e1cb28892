/*
 * Models a 3-D surface chart element: an optional wireframe flag, any number of data series,
 * optional band formats, three axis ids and an optional extension list. readContent walks the
 * children, builds a typed object for each known name and skips the rest. writeXml emits them
 * again in that same fixed order under the "c" prefix. initDelegates wraps the private add and set
 * methods in delegate objects, each tagged with an id string. The overridden getters hand some of
 * these out, so callers can create or attach children without reaching the fields.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class Surface3DChartElementData extends ElementBase
{
	/**
	 * Wireframe child; null until one is read, added or set, and written only when non-null. A
	 * second <wireframe> read from XML replaces the first without error, unlike addWireframe.
	 */
	private BooleanElementData parseContent;

	/** 
	 <summary>
	 Data series.
	 </summary>
   */
	private List<SerElementData> sers;


	/** 
	 <summary>
	 Band Formats.
	 </summary>
   */
	private BandFmtsElementData bandFmts;


	/** 
	 <summary>
	 Axis IDs.
	 </summary>
   */
	private List<IntValueParser> axIds;


	/**
	 * Optional extension list; null unless read, added or set, and skipped by writeXml when null.
	 */
	private ExtensionListElementData extLst;
	private BooleanElementData.Getter wireframeProvider;
	private BooleanElementData.Setter wireframeSetter;
	private SerElementBase.SerFactory serProvider;
	private SerElementData.SerAppender serAdder;
	private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate bandFmtsProvider;
	private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate bandFmtsSetter;
	private ExtensionListBase.ExtLstFactory extLstProvider;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * The position of each name here is the case number in readContent, so reordering the names
	 * changes which branch handles each child.
	 */
	private static final NameIndex childNames = new NameIndex("wireframe", "ser", "bandFmts", "axId", "extLst");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String elementName = xmlReader.getLocalName();
		readAttributes(xmlReader);

		if (xmlReader.isEmptyElement())
		{
			return;
		}

		boolean readMode = false;
		// Node type 15 is an end element, 1 is an element
		while ((readMode && !xmlReader.isEof() || xmlReader.read()) && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), elementName)))
		{

			// Cleared on every pass; only branches that leave the reader already on the next node
			// set it again, so the loop condition skips its read() for exactly one step.
			readMode = false;
			if (xmlReader.getNodeType() != 1)
			{
				continue;
			}

			switch (childNames.indexOf(xmlReader.getLocalName()))
			{

				case 0:
					parseContent = new BooleanElementData(xmlReader);
					break;

				case 1:
					SerElementData ser = new SerElementData(xmlReader);
					sers.addItem(ser);
					break;

				case 2:
					bandFmts = new BandFmtsElementData(xmlReader);
					// Unlike the other children, the reader is treated as already advanced after
					// the band formats are built, so the next node is examined without another
					// read().
					readMode = true;
					break;

				case 3:
					IntValueParser axId = new IntValueParser(xmlReader);
					// Each axis id that is read is appended after whatever the list already holds.
					axIds.addItem(axId);
					break;

				case 4:
					extLst = new ExtensionListElementData(xmlReader);
					break;

				default:
					xmlReader.skip();
					readMode = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
	}

	public Surface3DChartElementData(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public Surface3DChartElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Only creates the empty lists; the three placeholder axis ids come from createChildren.
		sers = new List<SerElementData>();
		axIds = new List<IntValueParser>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate pairs an id string with a call into one private add or set method of this
		// instance, which is how outside code reaches those methods.
		wireframeProvider = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.AddWireframeInternal()";
			}
			@Override
			public BooleanElementData invoke()
			{
				return Surface3DChartElementData.this.addWireframe();
			}
		};

		wireframeSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.SetWireframeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}
			@Override
			public void invoke(BooleanElementData j)
			{
				Surface3DChartElementData.this.setWireframe(j);
			}
		};

		serProvider = new SerElementBase.SerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.AddSerInternal()";
			}
			@Override
			public SerElementBase invoke()
			{
				return Surface3DChartElementData.this.addSer();
			}
		};

		serAdder = new SerElementData.SerAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData)";
			}
		};

		bandFmtsProvider = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.AddBandFmtsInternal()";
			}
		};

		bandFmtsSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.SetBandFmtsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}
			@Override
			public void apply(UnsupportedOuterXmlElementData element)
			{
				Surface3DChartElementData.this.setBandFmts(element);
			}
		};

		extLstProvider = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.AddExtLstInternal()";
			}
			@Override
			public ExtensionListBase invoke()
			{
				return Surface3DChartElementData.this.addExtLst();
			}
		};

		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_Surface3DChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void invoke(ExtensionListBase ext)
			{
				Surface3DChartElementData.this.setExtLst(ext);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		// Seeds exactly three empty axis ids, the count that writeXml reads through getFirstChild,
		// getSecondChild and getThirdChild.
		axIds.addItem(new IntValueParser());
		axIds.addItem(new IntValueParser());
		axIds.addItem(new IntValueParser());
	}

	@Override
	public void writeXml(String id, RelationshipUriResolver relationshipUriResolver, String usePrefix)
	{
		// Opens this element; children are handed "c" as id and their own element name as
		// usePrefix, so each one opens itself the same way.
		relationshipUriResolver.addRelationship(id, usePrefix, null);
		if (parseContent != null)
		{
			parseContent.writeXml("c", relationshipUriResolver, "wireframe");
		}
		Iterator iterator = sers.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((SerElementData)iterator.next()).writeXml("c", relationshipUriResolver, "ser");
			}
		}
		finally
		{
			// The finally block disposes the iterator if it implements IDisposable, even when
			// writing a series throws.
			if (TypeUtils.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		if (bandFmts != null)
		{
			bandFmts.writeXml("c", relationshipUriResolver, "bandFmts");
		}
		// Writes only the first three axis ids, so the list needs at least three entries here, and
		// any further ids are not written.
		getFirstChild().writeXml("c", relationshipUriResolver, "axId");
		getSecondChild().writeXml("c", relationshipUriResolver, "axId");
		getThirdChild().writeXml("c", relationshipUriResolver, "axId");
		if (extLst != null)
		{
			extLst.writeXml("c", relationshipUriResolver, "extLst");
		}

		// Closes the element opened by addRelationship, so every child must be written before this
		// call.
		relationshipUriResolver.endElement();
	}

	@Override
	public BooleanElementData.Getter getHeaderA()
	{
		return wireframeProvider;
	}

	/** 
	 <summary>
	 Adds 3-D Wireframe element.
	 </summary>
	 <returns>3-D Wireframe element.</returns>
   */
	private BooleanElementData addWireframe()
	{
		// Throws when a wireframe already exists; setWireframe is the path that replaces one.
		if (parseContent != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <wireframe> element can be added.");
		}
		parseContent = new BooleanElementData();

		return parseContent;
	}

	private void setWireframe(BooleanElementData wireframe)
	{
		parseContent = wireframe;
	}

	@Override
	public SerElementBase.SerFactory getItemFactory()
	{
		return serProvider;
	}

	private SerElementBase addSer()
	{
		// New series go to the end of the list, so getItems and writeXml return them after any
		// series that were read.
		SerElementData ser = new SerElementData();
		sers.addItem(ser);

		return ser;
	}

	@Override
	public UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate getLabelA()
	{
		return bandFmtsSetter;
	}

	private void setBandFmts(UnsupportedOuterXmlElementData element)
	{
		// The cast needs a BandFmtsElementData; any other UnsupportedOuterXmlElementData subtype
		// raises ClassCastException.
		bandFmts = (BandFmtsElementData)element;
	}

	@Override
	public ExtensionListBase.ExtLstSetter2 getLocalNameFactory()
	{
		return extLstSetter;
	}

	private ExtensionListBase addExtLst()
	{
		// Same single-instance rule as addWireframe: a second extension list through this path
		// throws rather than replacing the first.
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}
		extLst = new ExtensionListElementData();

		return extLst;
	}

	private void setExtLst(ExtensionListBase ext)
	{
		// The cast needs an ExtensionListElementData; any other ExtensionListBase subtype raises
		// ClassCastException.
		extLst = (ExtensionListElementData)ext;
	}

	@Override
	public BooleanElementData getRunB()
	{
		return parseContent;
	}

	@Override
	public SerElementBase[] getItems()
	{
		// Series come back in list order, the same order writeXml emits them.
		return sers.toArray(new SerElementData[0]);
	}

	@Override
	public BandFmtsElementData getFooterBFactory()
	{
		return bandFmts;
	}

	@Override
	public IntValueParser getFirstChild()
	{
		// Returns index 0 of axIds; which parser sits there depends on what createChildren seeded
		// and what reading appended.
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
		return axIds.get_Item(2);
	}

	@Override
	public ExtensionListBase getLocalName()
	{
		return extLst;
	}
}
