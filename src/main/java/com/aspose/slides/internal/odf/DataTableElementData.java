/*
 * Holds a chart data table element: optional boolean children for horizontal border, vertical
 * border, outline and keys, plus shape properties, text properties and an extension list. The
 * reader constructor passes the reader to readFrom; readContent walks the current element's
 * children, storing each recognised one by its position in elementNames and skipping unknown ones.
 * Delegate objects built in initDelegates route create and apply callbacks to private add and set
 * methods, where every add method throws if its child already exists. writeXml writes only the
 * children that are present, in fixed order, and then ends the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.names.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DataTableElementData extends ElementBase
{
	/**
	 * Holds the showHorzBorder child: readContent case 0, addShowHorzBorder, setShowHorzBorder,
	 * getShowHorzBorder and the "showHorzBorder" write in writeXml all use this field.
	 */
	private BooleanElementData parseChildren;
	private BooleanElementData showVertBorder;
	private BooleanElementData showOutline;
	private BooleanElementData showKeys;
	private ShapePropertiesElementData spPr;
	private TextBodyElement txPr;
	private ExtensionListElementData extLst;

	/**
	 * Each add/set pair below is assigned in initDelegates; the add delegate creates the child
	 * through the private add method and the set delegate stores a supplied object.
	 */
	private BooleanElementData.Getter addShowHorzBorderDelegate;
	private BooleanElementData.Setter setShowHorzBorderDelegate;

	private BooleanElementData.Getter addShowVertBorderDelegate;
	private BooleanElementData.Setter setShowVertBorderDelegate;

	private BooleanElementData.Getter addShowOutlineDelegate;
	private BooleanElementData.Setter setShowOutlineDelegate;

	private BooleanElementData.Getter addShowKeysDelegate;
	private BooleanElementData.Setter setShowKeysDelegate;

	private ShapePropertiesElementData.Getter addSpPrDelegate;
	private ShapePropertiesElementData.ShapePropertiesSetter setSpPrDelegate;

	private TextBodyElement.Getter addTxPrDelegate;
	private TextBodyElement.Setter setTxPrDelegate;

	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	private com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 setExtLstDelegate;

	/**
	 * A name's position here is its case number in readContent's switch (showHorzBorder is 0,
	 * extLst is 6); changing the order means renumbering those cases.
	 */
	private static final NameIndex elementNames = new NameIndex("showHorzBorder", "showVertBorder", "showOutline",
		"showKeys", "spPr", "txPr", "extLst");

	@Override
	protected void readContent(XmlReader r)
	{
		// Remembered so that only this element's own end tag, not a nested child's, ends the read
		// loop.
		String endTag = r.getLocalName();

		skipElement(r);

		// A self-closing element has no children and no end-tag node, so returning early prevents
		// reading into the following siblings.
		if (r.isEmptyElement())
		{
			return;
		}

		// True only after r.skip() has already moved the reader to the next node; the loop then
		// inspects that node instead of calling read(), so no node is dropped.
		boolean skipRead = false;
		while (skipRead && !r.isEof() || r.read())
		{
			skipRead = false;
			// node type 1 is an element start, 15 an element end
			if (r.getNodeType() == 1)
			{
				switch (elementNames.indexOf(r.getLocalName()))
				{
					// Case 0 stores into parseChildren; a repeated child of any name overwrites
					// the earlier one, so the last occurrence wins.
					case 0:
						parseChildren = new BooleanElementData(r);
						break;
					case 1:
						showVertBorder = new BooleanElementData(r);
						break;
					case 2:
						showOutline = new BooleanElementData(r);
						break;
					case 3:
						showKeys = new BooleanElementData(r);
						break;
					case 4:
						spPr = new ShapePropertiesElementData(r);
						break;
					case 5:
						txPr = new TextBodyElement(r);
						break;
					case 6:
						extLst = new ExtensionListElementData(r);
						break;
					default:
						// Unknown children, including all their descendants, are passed over by
						// XmlReader.skip, which leaves the reader on the following node.
						r.skip();
						skipRead = true;
						break;
				}
			}
			else
				if (r.getNodeType() == 15 && StringUtil.areEqual(r.getLocalName(), endTag))
				{
					// Leaves the loop at this element's matching end tag; other end tags and text
					// nodes just continue to the next read().
					break;
				}
		}
	}

	private void skipElement(XmlReader r)
	{

	}

	/**
	 * Builds the element from the XmlReader's current element by handing the reader to readFrom.
	 */
	public DataTableElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public DataTableElementData()
	{
		initialize();
	}

	@Override
	protected void reset()
	{

	}

	/**
	 * Every delegate reports a fixed identifier string from getDelegateId and forwards create or
	 * apply to a private method of this instance, so changes land on this element's fields.
	 */
	@Override
	protected void initDelegates()
	{
		addShowHorzBorderDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.AddShowHorzBorderInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return addShowHorzBorder();
			}
		};

		setShowHorzBorderDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.SetShowHorzBorderInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowHorzBorder(value);
			}
		};

		addShowVertBorderDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.AddShowVertBorderInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return addShowVertBorder();
			}
		};

		setShowVertBorderDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.SetShowVertBorderInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowVertBorder(value);
			}
		};

		addShowOutlineDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.AddShowOutlineInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return addShowOutline();
			}
		};

		setShowOutlineDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.SetShowOutlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowOutline(value);
			}
		};

		addShowKeysDelegate = new BooleanElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.AddShowKeysInternal()";
			}

			@Override
			public BooleanElementData create()
			{
				return addShowKeys();
			}
		};

		setShowKeysDelegate = new BooleanElementData.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.SetShowKeysInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_BooleanElementData)";
			}

			@Override
			public void apply(BooleanElementData value)
			{
				setShowKeys(value);
			}
		};

		addSpPrDelegate = new ShapePropertiesElementData.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.AddSpPrInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
			}

			@Override
			public void apply(ShapePropertiesElementData spPr)
			{
				setSpPr(spPr);
			}
		};

		addTxPrDelegate = new TextBodyElement.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.AddTxPrInternal()";
			}

			@Override
			public TextBodyElement create()
			{
				return addTxPr();
			}
		};

		setTxPrDelegate = new TextBodyElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.SetTxPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextBodyElementData)";
			}

			@Override
			public void apply(TextBodyElement txPr)
			{
				setTxPr(txPr);
			}
		};

		addExtLstDelegate = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.AddExtLstInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_DTableElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void apply(ExtensionListBase extLst)
			{
				setExtLst(extLst);
			}
		};
	}

	/**
	 * No child is created here, so a data table built without XML starts with every child null,
	 * and writeXml then writes no child elements until some are added.
	 */
	@Override
	protected void createChildren()
	{

	}

	/**
	 * Passes w and d to c.addRelationship, writes each non-null child under the "c" prefix in the
	 * order showHorzBorder, showVertBorder, showOutline, showKeys, spPr, txPr, extLst, and closes
	 * with c.endElement().
	 */
	@Override
	public void writeXml(String w, RelationshipUriResolver c, String d)
	{
		c.addRelationship(w, d, null);

		// The showHorzBorder element comes from parseChildren and is written first.
		if (parseChildren != null)
		{
			parseChildren.writeXml("c", c, "showHorzBorder");
		}
		if (showVertBorder != null)
		{
			showVertBorder.writeXml("c", c, "showVertBorder");
		}
		if (showOutline != null)
		{
			showOutline.writeXml("c", c, "showOutline");
		}
		if (showKeys != null)
		{
			showKeys.writeXml("c", c, "showKeys");
		}

		if (spPr != null)
		{
			spPr.writeXml("c", c, "spPr");
		}
		if (txPr != null)
		{
			txPr.writeXml("c", c, "txPr");
		}
		if (extLst != null)
		{
			extLst.writeXml("c", c, "extLst");
		}

		c.endElement();
	}

	public final BooleanElementData.Getter getAddShowHorzBorderDelegate()
	{
		return addShowHorzBorderDelegate;
	}

	/**
	 * Throws if a showHorzBorder child already exists; otherwise creates an empty
	 * BooleanElementData in parseChildren and returns it.
	 */
	private BooleanElementData addShowHorzBorder()
	{
		if (parseChildren != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "showHorzBorder" + "> element can be added.");
		}
		parseChildren = new BooleanElementData();
		return parseChildren;
	}

	/**
	 * Replaces the child unconditionally, unlike addShowHorzBorder; passing null removes it from
	 * writeXml output.
	 */
	private void setShowHorzBorder(BooleanElementData parseChildren)
	{
		this.parseChildren = parseChildren;
	}

	public final BooleanElementData.Getter getAddShowVertBorderDelegate()
	{
		return addShowVertBorderDelegate;
	}

	private BooleanElementData addShowVertBorder()
	{
		if (showVertBorder != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "showVertBorder" + "> element can be added.");
		}
		showVertBorder = new BooleanElementData();
		return showVertBorder;
	}

	private void setShowVertBorder(BooleanElementData showVertBorder)
	{
		this.showVertBorder = showVertBorder;
	}

	public final BooleanElementData.Getter getAddShowOutlineDelegate()
	{
		return addShowOutlineDelegate;
	}

	private BooleanElementData addShowOutline()
	{
		if (showOutline != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "showOutline" + "> element can be added.");
		}
		showOutline = new BooleanElementData();
		return showOutline;
	}

	private void setShowOutline(BooleanElementData showOutline)
	{
		this.showOutline = showOutline;
	}

	public final BooleanElementData.Getter getAddShowKeysDelegate()
	{
		return addShowKeysDelegate;
	}

	private BooleanElementData addShowKeys()
	{
		if (showKeys != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "showKeys" + "> element can be added.");
		}
		showKeys = new BooleanElementData();
		return showKeys;
	}

	private void setShowKeys(BooleanElementData showKeys)
	{
		this.showKeys = showKeys;
	}

	public final ShapePropertiesElementData.Getter getAddSpPrDelegate()
	{
		return addSpPrDelegate;
	}

	/**
	 * Throws if spPr already exists; otherwise creates and stores an empty
	 * ShapePropertiesElementData.
	 */
	private ShapePropertiesElementData addSpPr()
	{
		if (spPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "spPr" + "> element can be added.");
		}
		spPr = new ShapePropertiesElementData();
		return spPr;
	}

	private void setSpPr(ShapePropertiesElementData spPr)
	{
		this.spPr = spPr;
	}

	public final com.aspose.slides.internal.odf.TextBodyElement.Getter getAddTxPrDelegate()
	{
		return addTxPrDelegate;
	}

	/**
	 * Throws if txPr already exists; otherwise creates an empty TextBodyElement and returns it.
	 */
	private TextBodyElement addTxPr()
	{
		if (txPr != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "txPr" + "> element can be added.");
		}
		txPr = new TextBodyElement();
		return txPr;
	}

	private void setTxPr(TextBodyElement txPr)
	{
		this.txPr = txPr;
	}

	public final com.aspose.slides.internal.odf.ExtensionListBase.ExtLstSetter2 getSetExtLstDelegate()
	{
		return setExtLstDelegate;
	}

	/**
	 * Creates the concrete ExtensionListElementData but returns it as ExtensionListBase to fit the
	 * delegate's factory signature.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "extLst" + "> element can be added.");
		}
		extLst = new ExtensionListElementData();
		return extLst;
	}

	/**
	 * The cast accepts only ExtensionListElementData or null; any other ExtensionListBase subtype
	 * throws ClassCastException.
	 */
	private void setExtLst(ExtensionListBase extLst)
	{
		this.extLst = (ExtensionListElementData)extLst;
	}

	/**
	 * Returns parseChildren, the field that holds the showHorzBorder child.
	 */
	public final BooleanElementData getShowHorzBorder()
	{
		return parseChildren;
	}

	public final BooleanElementData getShowVertBorder()
	{
		return showVertBorder;
	}

	public final BooleanElementData getShowOutline()
	{
		return showOutline;
	}

	public final BooleanElementData getShowKeys()
	{
		return showKeys;
	}

	public final ShapePropertiesElementData getSpPr()
	{
		return spPr;
	}

	public final TextBodyElement getTxPr()
	{
		return txPr;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}

	public abstract static class Setter extends ConversionBase
	{
	}

	/**
	 * Factory callback type other code can implement to produce a DataTableElementData through
	 * create().
	 */
	public abstract static class Getter extends ConversionBase
	{
		public abstract DataTableElementData create();
	}
}
