/*
 * Holds a multi-level string cache made of an optional ptCount, any number of lvl children in
 * document order and an optional extLst; readContent reads it from XML and writeXml writes it
 * back. Reading assigns the fields directly. The factory delegates built in initDelegates create
 * children through addPtCount, addLvl and addExtLst, and refuse a second ptCount or extLst. The
 * lvls list must have been created by setDefaults before any lvl is read or added, since both
 * paths append to it. Output always follows the order ptCount, lvl list, extLst, whatever order
 * the input used.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class MultiLevelStrDataElementData extends ElementBase 
{
	/// <summary>
	/// ptCount
	/// </summary>
	private LongAttribute ptCount;

	/// <summary>
	/// lvl
	/// </summary>
	private List<LvlParser> lvls;

	/// <summary>
	/// extLst
	/// </summary>
	private ExtensionListElementData extLst;

	/// <summary>
	/// readContent Fields.
	/// </summary>

	private static final com.aspose.slides.internal.events2.NameIndex childIndex;

	static
	{
		childIndex = new com.aspose.slides.internal.events2.NameIndex("ptCount", "lvl", "extLst");
	}

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		String localName = r.getName();

		readAttributes(r);

		if (r.isEmptyElement())
			return;

		boolean skipRead = false;

		// The loop ends when the matching end tag is met or advance fails. skipRead keeps the node
		// reached by skipElement from being passed over.
		while ((skipRead && !r.isDone()) || r.advance())
		{
			skipRead = false;
			switch (r.nodeType())
			{
				case 1: // element start
				{
					switch (childIndex.indexOf(r.getName()))
					{
						case 0:
						{
							// A repeated ptCount in the input replaces the earlier one here, with
							// no check like the one in addPtCount.
							ptCount = new LongAttribute(r);
							break;
						}

						case 1:
						{
							LvlParser child = new LvlParser(r);
							// Each lvl is appended, so two lvl elements give a list of two in
							// reading order.
							lvls.addItem(child);
							break;
						}

						case 2:
						{
							extLst = new ExtensionListElementData(r);
							break;
						}

						default:
							r.skipElement();
							skipRead = true;
							break;
					}
					break;
				}
				case 15: // end element
				{

					// Only an end tag whose name equals the opening element's name ends reading;
					// any other end tag just continues the loop.
					if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(r.getName(), localName))
						return;


					break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
	}

	public MultiLevelStrDataElementData(com.aspose.slides.ms.System.Xml.XmlReader r)
	{
		readFrom(r);
	}

	public MultiLevelStrDataElementData()
	{
		initialize();
	}


	@Override
	protected void setDefaults()
	{
		this.lvls = new List<LvlParser>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate pairs a fixed identifier string returned by getDelegateId with an action.
		// The factories route to the private add methods, so creation through them keeps the
		// single-instance rules.
		ptCountFactory = new LongAttribute.Factory()
		{
			@Override
			public LongAttribute create()
			{
				return addPtCount();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrDataElementData.AddPtCountInternal()";
			}
		};

		// The setter delegates for ptCount and lvl override only getDelegateId and carry no action
		// of their own.
		ptCountSetter = new LongAttribute.Reader2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrDataElementData.SetPtCountInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_UnsignedIntElementData)";
			}
		};

		lvlFactory = new LvlParser.Creator()
		{
			@Override
			public LvlParser create()
			{
				return addLvl();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrDataElementData.AddLvlInternal()";
			}
		};

		lvlSetter = new LvlParser.Appender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrDataElementData.AppendLvlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_LvlElementData)";
			}
		};

		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrDataElementData.AddExtLstInternal()";
			}
		};

		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public void set(ExtensionListBase element)
			{
				setExtLst(element);
			}

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_MultiLvlStrDataElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver w, String name)
	{
		w.addRelationship(prefix, name, null);
		if (this.ptCount != null)
		{
			this.ptCount.writeXml("c", w, "ptCount");
		}

		// Writes each lvl as c:lvl in list order. The finally block disposes the iterator when it
		// implements IDisposable, even if a write throws.
		Iterator<LvlParser> iterator = this.lvls.iterator();
		try
		{
			while (iterator.hasNext())
			{
				iterator.next().writeXml("c", w, "lvl");
			}
		}
		finally
		{
			if (com.aspose.slides.internal.events2.TypeCheck.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		if (this.extLst != null)
		{
			this.extLst.writeXml("c", w, "extLst");
		}

		w.endElement();
	}

	/// <summary>
	/// Write accessors.
	/// </summary>

	/// <summary>
	/// Receive Factory for ptCountFactory Property.
	/// </summary>

	private LongAttribute.Factory ptCountFactory;
	public final LongAttribute.Factory getPtCountFactory()
	{
		return ptCountFactory;
	}

	/// <summary>
	/// Adds the single ptCount element.
	/// </summary>

	private LongAttribute addPtCount()
	{
		// A second call throws, so a factory can create at most one ptCount; the same rule guards
		// addExtLst.
		if (this.ptCount != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <ptCount> element can be added.");


		this.ptCount = new LongAttribute();

		return this.ptCount;
	}

	/// <summary>
	/// Setter delegate for ptCount.
	/// </summary>

	private LongAttribute.Reader2 ptCountSetter;

	/// <summary>
	/// Receive Factory for lvlFactory Property.
	/// </summary>

	private LvlParser.Creator lvlFactory;
	public final LvlParser.Creator getLvlFactory()
	{
		return lvlFactory;
	}

	/// <summary>
	/// Adds a new lvl element.
	/// </summary>

	private LvlParser addLvl()
	{
		// There is no limit here: every call appends a new empty lvl and returns it for the caller
		// to fill.
		LvlParser r = new LvlParser();
		this.lvls.addItem(r);
		return r;
	}

	/// <summary>
	/// Setter delegate for lvl.
	/// </summary>

	private LvlParser.Appender lvlSetter;

	/// <summary>
	/// Factory delegate for extLst.
	/// </summary>

	private ExtensionListBase.ExtLstFactory extLstFactory;

	/// <summary>
	/// Adds the single extLst element.
	/// </summary>

	private ExtensionListBase addExtLst()
	{
		if (this.extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");


		this.extLst = new ExtensionListElementData();

		return this.extLst;
	}

	/// <summary>
	/// Setter delegate for extLst.
	/// </summary>

	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	/// <summary>
	/// Sets the extLst element.
	/// </summary>

	private void setExtLst(ExtensionListBase e)
	{
		// The cast means only an ExtensionListElementData or null can be stored; any other
		// ExtensionListBase subclass throws ClassCastException.
		this.extLst = (ExtensionListElementData)e;
	}

	/// <summary>
	/// Read accessors.
	/// </summary>

	public final LongAttribute getPtCount()
	{
		return this.ptCount;
	}

	public final LvlParser[] getLvls()
	{
		// Returns the lvl children as an array in list order, which is empty when none were read
		// or added.
		return this.lvls.toArray(new LvlParser[]
				{
				});
	}

	/// <summary>
	/// Element setters.
	/// </summary>
	public static abstract class Setter extends com.aspose.slides.ms.System.ConversionBase
	{

	}

	/// <summary>
	/// Factory that creates MultiLevelStrDataElementData elements.
	/// </summary>
	public static abstract class Factory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract MultiLevelStrDataElementData create();
	}
}
