/*
 * Maps a spreadsheet row element to a row index, style, height, flags, its cell children and an
 * optional extension list, and writes them back out. readFrom leads to readContent, which calls
 * readAttributes and then builds a CellElement2 or ExtensionList2 for each known child. One name
 * table holds both the child names and the attribute names, and the switch cases depend on its
 * order. setDefaults fills in sentinels (all-ones row index, NaN height, zero style), and writeXml
 * leaves out each attribute whose value still equals its default. The delegate objects built in
 * initDelegates link the cell factory and the extension-list setter to this row's private helpers.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

import java.util.Iterator;

public class RowElement extends ElementBase
{
	public abstract static class RowFactory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract RowElement create();
	}
	
	public abstract static class RowSetter extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean readNext = false;
		// readNext keeps a node from being skipped twice: after reader.skip() the reader is
		// already on the next sibling, so read() is not called again unless content has ended.
		while ((readNext && !reader.isEndOfContent()) || reader.read())
		{
			readNext = false;
			// 15: end element
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getLocalName(), elementName))
			{
				break;
			}
			// 1: element
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			
			switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
			{
				case 0:
				{
					// Each "c" child is parsed by its own constructor and appended, so cells stay
					// in document order.
					CellElement2 element = new CellElement2(reader);
					cells.addItem(element);
				}
				break;
				case 1:
					// A second "extLst" child replaces the first; only the last one read is kept.
					extList = new ExtensionList2(reader);
				break;
				default:
					reader.skip();
					readNext = true;
				break;
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			
			boolean handled = true;
			// Only indices 2 to 13 are attributes; indices 0 and 1 are child names and fall to the
			// default branch here.
			switch (ELEMENT_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				case 2: 
					// The parsed value is masked to its low 32 bits, so the long always stays in
					// the unsigned 32-bit range that writeXml compares against.
					rowIndex = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
				break;
				case 3: 
					spans = reader.getAttributeValue();
				break;
				case 4: 
					styleIndex = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
				break;
				case 5: 
					customFormat = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 6: 
					height = parseDoubleValue(reader.getAttributeValue());
				break;
				case 7: 
					hidden = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 8: 
					customHeight = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 9: 
					outlineLevel = XmlNumberConverter.parseByte(reader.getAttributeValue());
				break;
				case 10: 
					collapsed = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 11: 
					thickTop = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 12: 
					thickBot = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 13: 
					ph = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				default:
					handled = false;
				break;
			}
			if (handled)
			{
				continue;
			}
			
			// Fallback lookup through resolveName for attributes whose plain local name did not
			// match, with the same parsing as the first switch.
			switch (ELEMENT_NAMES.indexOf(resolveName(reader)))
			{
				case 2: 
					rowIndex = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
				break;
				case 3: 
					spans = reader.getAttributeValue();
				break;
				case 4: 
					styleIndex = XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 4294967295L;
				break;
				case 5: 
					customFormat = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 6: 
					height = parseDoubleValue(reader.getAttributeValue());
				break;
				case 7: 
					hidden = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 8: 
					customHeight = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 9: 
					outlineLevel = XmlNumberConverter.parseByte(reader.getAttributeValue());
				break;
				case 10: 
					collapsed = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 11: 
					thickTop = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 12: 
					thickBot = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
				case 13: 
					ph = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				break;
			}
		}
		
		reader.moveToElement();
	}

	public RowElement(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public RowElement()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// All 32 bits set marks the row index as unset, so "r" is only written when a real index
		// was read or set.
		rowIndex = 4294967295L;
		styleIndex = 0L;
		customFormat = false;
		// NaN marks the height as absent; writeXml tests for NaN and not for zero, so a height of
		// 0 is still written.
		height = Double.NaN;
		hidden = false;
		customHeight = false;
		outlineLevel = 0;
		collapsed = false;
		thickTop = false;
		thickBot = false;
		ph = false;

		// The cell list is created here and never left null; spans and extList stay null until
		// they are read or set.
		cells = new List<>();
	}

	@Override
	protected void initDelegates()
	{
		// The cell factory builds an empty cell through addCell, which also appends it to this
		// row, so the caller gets a cell that is already attached.
		cellFactory = new CellElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RowElementData.AddCInternal()";
			}

			@Override
			public CellElement2 create()
			{
				return addCell();
			}

		};
		
		// The cell setter and extListAdd override only getDelegateId; extListSet is the only
		// extension delegate that stores a value, through setExtList.
		cellSetter = new CellElement2.ElementSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RowElementData.AppendCInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_CellElementData)";
			}

		};
		
		extListAdd = new ExtensionList2.ExtLstAddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RowElementData.AddExtLstInternal()";
			}

		};
		
		extListSet = new ExtensionList2.ExtLstSetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_RowElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.sml_CT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionList2 extensionList)
			{
				setExtList(extensionList);
			}

		};
		
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);

		// The row index is compared on its low 32 bits against the sentinel, so an index that was
		// never set produces no "r" attribute.
		if ((rowIndex & 4294967295L) != 4294967295L)
		{
			resolver.setAttributeValue("r", XmlNumberConverter.toUnsignedString(rowIndex));
		}

		if (spans != null)
		{
			resolver.setAttributeValue("spans", spans);
		}

		// Style index 0 is the default and is left out; any other value is written as an unsigned
		// decimal string.
		if ((styleIndex & 4294967295L) != 0)
		{
			resolver.setAttributeValue("s", XmlNumberConverter.toUnsignedString(styleIndex));
		}

		if (customFormat)
		{
			// Boolean attributes are written only when true, so inside each guard the value
			// written is always "1".
			resolver.setAttributeValue("customFormat", customFormat ? "1" : "0");
		}

		if (!DoubleHelper.isNaN(height))
		{
			resolver.setAttributeValue("ht", XmlNumberConverter.toDoubleString(height));
		}

		if (hidden)
		{
			resolver.setAttributeValue("hidden", hidden ? "1" : "0");
		}

		if (customHeight)
		{
			resolver.setAttributeValue("customHeight", customHeight ? "1" : "0");
		}

		// Masking with 255 reads the byte as unsigned, so the attribute is left out only when the
		// level is exactly 0.
		if ((outlineLevel & 255) != 0)
		{
			resolver.setAttributeValue("outlineLevel", XmlNumberConverter.toString(outlineLevel));
		}

		if (collapsed)
		{
			resolver.setAttributeValue("collapsed", collapsed ? "1" : "0");
		}

		if (thickTop)
		{
			resolver.setAttributeValue("thickTop", thickTop ? "1" : "0");
		}

		if (thickBot)
		{
			resolver.setAttributeValue("thickBot", thickBot ? "1" : "0");
		}

		if (ph)
		{
			resolver.setAttributeValue("ph", ph ? "1" : "0");
		}

		// Cells are written in list order as "c" elements with the "ssml" prefix, all before
		// "extLst", which keeps the child order the reader expects.
		Iterator iterator = cells.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((CellElement2) iterator.next()).writeXml("ssml", resolver, "c");
			}
		}
		finally
		{
			// the collection's iterator may need to be disposed
			if (TypeCheck.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		if (extList != null)
		{
			extList.writeXml("ssml", resolver, "extLst");
		}

		resolver.endElement();
	}

	public final CellElement2.ElementFactory getCellFactory()
	{
		return cellFactory;
	}

	private CellElement2.ElementFactory cellFactory;
	private CellElement2.ElementSetter cellSetter;
	private ExtensionList2.ExtLstAddDelegate extListAdd;
	private ExtensionList2.ExtLstSetDelegate extListSet;

	/**
	 * Creates an empty cell and appends it to the row; the cell factory relies on this method.
	 */
	private CellElement2 addCell()
	{
		CellElement2 ret;
		ret = new CellElement2();
		cells.addItem(ret);
		return ret;
	}

	private void setExtList(ExtensionList2 extensionList)
	{
		extList = extensionList;
	}

	private long rowIndex;
	private String spans;
	private long styleIndex;
	private boolean customFormat;
	private double height;
	private boolean hidden;
	private boolean customHeight;
	private byte outlineLevel;
	private boolean collapsed;
	private boolean thickTop;
	private boolean thickBot;
	private boolean ph;
	private List<CellElement2> cells;
	private ExtensionList2 extList;

	public final long getRowIndex()
	{
		return rowIndex;
	}
	public final void setRowIndex(long value)
	{
		rowIndex = value;
	}

	public final boolean isHidden()
	{
		return hidden;
	}
	public final void setHidden(boolean value)
	{
		hidden = value;
	}

	public final CellElement2[] getCells()
	{
		return cells.toArray(new CellElement2[0]);
	}

	/**
	 * Order matters: index 0 is "c" and 1 is "extLst" (child elements), and 2 to 13 are the
	 * attributes that the switch cases in readAttributes use.
	 */
	private static final com.aspose.slides.internal.util.NameIndex ELEMENT_NAMES = new com.aspose.slides.internal.util.NameIndex("c","extLst","r","spans","s","customFormat","ht","hidden","customHeight","outlineLevel","collapsed","thickTop","thickBot","ph");
}
