/*
 * Models a surface chart element: an optional wireframe flag, data series, optional band formats,
 * any number of axis ids and an optional extension list. readContent builds a typed child for each
 * recognised element name and skips the rest. writeXml emits the held children under the "c"
 * prefix in the same fixed order. initDelegates wraps the private add and set methods in delegate
 * objects tagged with id strings, and the overridden getters hand some of them out so callers can
 * create or attach children. Nothing is seeded: axis ids exist only once they are read or added
 * through addAxId.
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

public class SurfaceChartElementData extends ElementBase
{
	/**
	 * Wireframe child; null until read, added or set, and written only when non-null. A repeated
	 * <wireframe> in the XML overwrites the earlier one, whereas addWireframe throws.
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
	 * Optional extension list; left null unless one is read, added or set, and then skipped on
	 * write.
	 */
	private ExtensionListElementData extLst;
	private BooleanElementData.Getter wireframeProvider;
	private BooleanElementData.Setter wireframeSetter;
	private SerElementBase.SerFactory serProvider;
	private SerElementData.SerAppender serAdder;
	private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate bandFmtsProvider;
	private UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate bandFmtsSetter;
	/**
	 * Factory delegate that appends a fresh axis id through addAxId and hands it to the caller.
	 */
	private IntValueParser.Factory axIdProvider;
	private IntValueParser.Base axIdSetter;
	private ExtensionListBase.ExtLstFactory extLstProvider;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	/**
	 * The index of a name here is its case number in readContent; keep the two in step when adding
	 * names.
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

			// Reset on every pass; a branch sets it only when the reader already sits on the next
			// node, so the loop condition then skips read() once and avoids jumping over a
			// sibling.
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
					// The reader is treated as already past the band formats element, so its
					// following node is tested directly instead of being consumed by read().
					readMode = true;
					break;

				case 3:
					IntValueParser axId = new IntValueParser(xmlReader);
					// Axis ids accumulate in document order; for example, two <axId> children give
					// a list of two, and both are written back.
					axIds.addItem(axId);
					break;

				case 4:
					extLst = new ExtensionListElementData(xmlReader);
					break;

				default:
					// Unknown children are skipped whole, so their content is dropped and never
					// written back.
					xmlReader.skip();
					readMode = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
	}

	public SurfaceChartElementData(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public SurfaceChartElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Both lists start empty; because createChildren adds nothing, a new instance writes no
		// axId elements until addAxId is called.
		sers = new List<SerElementData>();
		axIds = new List<IntValueParser>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate pairs an id string with a call into one private add or set method of this
		// instance, giving outside code a handle on those methods.
		wireframeProvider = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.AddWireframeInternal()";
			}
			@Override
			public BooleanElementData invoke()
			{
				return SurfaceChartElementData.this.addWireframe();
			}
		};

		wireframeSetter = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.SetWireframeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}
			@Override
			public void invoke(BooleanElementData j)
			{
				SurfaceChartElementData.this.setWireframe(j);
			}
		};

		serProvider = new SerElementBase.SerFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.AddSerInternal()";
			}
			@Override
			public SerElementBase invoke()
			{
				return SurfaceChartElementData.this.addSer();
			}
		};

		serAdder = new SerElementData.SerAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.AppendSerInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceSerElementData)";
			}
		};

		bandFmtsProvider = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.AddBandFmtsInternal()";
			}
		};

		bandFmtsSetter = new UnsupportedOuterXmlElementData.SetObjectDefaultsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.SetBandFmtsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.UnsupportedOuterXmlElementDataParser)";
			}
			@Override
			public void apply(UnsupportedOuterXmlElementData element)
			{
				SurfaceChartElementData.this.setBandFmts(element);
			}
		};

		axIdProvider = new IntValueParser.Factory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.AddAxIdInternal()";
			}
			@Override
			public IntValueParser create()
			{
				// Each call appends a new, empty axis id, so calling it twice adds two entries.
				return SurfaceChartElementData.this.addAxId();
			}
		};

		axIdSetter = new IntValueParser.Base()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.AppendAxIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SignedIntElementData)";
			}
		};

		extLstProvider = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.AddExtLstInternal()";
			}
			@Override
			public ExtensionListBase invoke()
			{
				return SurfaceChartElementData.this.addExtLst();
			}
		};

		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_SurfaceChartElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void invoke(ExtensionListBase ext)
			{
				SurfaceChartElementData.this.setExtLst(ext);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String id, RelationshipUriResolver relationshipUriResolver, String usePrefix)
	{
		// Opens this element; children are passed "c" as id and their element name as usePrefix,
		// mirroring the call here.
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
			// Disposes the series iterator if it implements IDisposable, even when a series write
			// throws.
			if (TypeUtils.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		if (bandFmts != null)
		{
			bandFmts.writeXml("c", relationshipUriResolver, "bandFmts");
		}
		// Every axis id in the list is written, whatever the count, including zero.
		Iterator axIdIterator = axIds.iterator();
		try
		{
			while (axIdIterator.hasNext())
			{
				((IntValueParser)axIdIterator.next()).writeXml("c", relationshipUriResolver, "axId");
			}
		}
		finally
		{
			// Same disposal rule for the axis id iterator, so it is released even when a write
			// fails.
			if (TypeUtils.isInstance(axIdIterator, IDisposable.class))
			{
				((IDisposable)axIdIterator).dispose();
			}
		}
		if (extLst != null)
		{
			extLst.writeXml("c", relationshipUriResolver, "extLst");
		}

		// Closes the element opened by addRelationship, so all children must be written before
		// this call.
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
		// Throws when a wireframe is already held; setWireframe replaces one without this check.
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
		// The new series is appended after any existing ones and is written in that position.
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
	public IntValueParser.Factory getChildFactory()
	{
		return axIdProvider;
	}

	private IntValueParser addAxId()
	{
		IntValueParser axId = new IntValueParser();
		axIds.addItem(axId);

		return axId;
	}

	@Override
	public ExtensionListBase.ExtLstSetter2 getLocalNameFactory()
	{
		return extLstSetter;
	}

	private ExtensionListBase addExtLst()
	{
		// Throws when an extension list already exists, so only setExtLst can replace it.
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
		// Series come back in list order, which is also the order writeXml emits them.
		return sers.toArray(new SerElementData[0]);
	}

	@Override
	public BandFmtsElementData getFooterBFactory()
	{
		return bandFmts;
	}

	@Override
	public IntValueParser[] getAllChildren()
	{
		// Returns every axis id in list order, or an empty array when none have been read or
		// added.
		return axIds.toArray(new IntValueParser[0]);
	}

	@Override
	public ExtensionListBase getLocalName()
	{
		return extLst;
	}
}
