/*
 * Holds a colour mapping made of twelve byte fields, one per role attribute, and an optional
 * extension list. The XmlReader constructor hands off to the base readFrom. Its readContent
 * override parses the attributes first, converting each value with ColorSchemeIndexUtil.parse. It
 * then scans child elements up to the matching end tag and keeps only extLst. writeXml emits the
 * same twelve attributes through ColorSchemeIndexUtil.format, then the extension list if one
 * exists. initDelegates wires a factory and a setter so other code can create or replace extLst,
 * and the factory refuses to make a second list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ClrMap extends BaseElement
{
	/**
	 * Calls neither initialize nor readFrom, so all twelve role bytes stay 0 and extLst stays
	 * null.
	 */
	protected ClrMap(boolean isFakeMapping)
	{
	}
	
	@Override
	protected void setDefaults()
	{
	}
	
	/**
	 * Each of the twelve role fields holds the byte that ColorSchemeIndexUtil.parse returns for
	 * its attribute, and writeXml writes it back through ColorSchemeIndexUtil.format; the setters
	 * store any value without a check.
	 */
	private byte bg1;
	public final byte getBg1()
	{
		return bg1;
	}
	public final void setBg1(byte value)
	{
		bg1 = value;
	}
	
	private byte tx1;
	public final byte getTx1()
	{
		return tx1;
	}
	public final void setTx1(byte value)
	{
		tx1 = value;
	}
	
	private byte bg2;
	public final byte getBg2()
	{
		return bg2;
	}
	public final void setBg2(byte value)
	{
		bg2 = value;
	}
	
	private byte tx2;
	public final byte getTx2()
	{
		return tx2;
	}
	public final void setTx2(byte value)
	{
		tx2 = value;
	}
	
	private byte accent1;
	public final byte getAccent1()
	{
		return accent1;
	}
	public final void setAccent1(byte value)
	{
		accent1 = value;
	}
	
	private byte accent2;
	public final byte getAccent2()
	{
		return accent2;
	}
	public final void setAccent2(byte value)
	{
		accent2 = value;
	}
	
	private byte accent3;
	public final byte getAccent3()
	{
		return accent3;
	}
	public final void setAccent3(byte value)
	{
		accent3 = value;
	}
	
	private byte accent4;
	public final byte getAccent4()
	{
		return accent4;
	}
	public final void setAccent4(byte value)
	{
		accent4 = value;
	}
	
	private byte accent5;
	public final byte getAccent5()
	{
		return accent5;
	}
	public final void setAccent5(byte value)
	{
		accent5 = value;
	}
	
	private byte accent6;
	public final byte getAccent6()
	{
		return accent6;
	}
	public final void setAccent6(byte value)
	{
		accent6 = value;
	}
	
	private byte hlink;
	public final byte getHlink()
	{
		return hlink;
	}
	public final void setHlink(byte value)
	{
		hlink = value;
	}
	
	private byte folHlink;
	public final byte getFolHlink()
	{
		return folHlink;
	}
	public final void setFolHlink(byte value)
	{
		folHlink = value;
	}
	/**
	 * Stored as OfficeArtExtensionList but exposed as ExtensionListBase; setExtLst casts, so
	 * handing it another ExtensionListBase subtype throws ClassCastException.
	 */
	private OfficeArtExtensionList extLst;
	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}
	
	/**
	 * Fills the fields from the element the reader currently stands on.
	 */
	public ClrMap(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public ClrMap()
	{
		initialize();
	}
	
	@Override
	protected void initDelegates()
	{
		// The delegate ids are fixed strings that identify each callback; the factory forwards to
		// createExtLst and the setter to setExtLst, both bound to this instance.
		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase invoke()
			{
				return ClrMap.this.createExtLst();
			}
		};
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void invoke(ExtensionListBase extLst)
			{
				ClrMap.this.setExtLst(extLst);
			}
		};
	}
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	protected void readContent(XmlReader reader)
	{
		// The start element's local name is saved so the loop stops at this element's own end tag
		// and not at a nested end tag with another name.
		String oldName = reader.getLocalName();
		// Attributes are read before the empty check because readAttributes moves the reader back
		// to the element node, where isEmptyElement gives its answer.
		readAttributes(reader);
		// A self-closing element has no children, and reading further would walk into the parent's
		// content.
		if (reader.isEmptyElement())
			return;
		
		boolean doAdvance = false;
		// after a skip the reader already stands on the next node, so it is not read again
		while ((doAdvance && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), oldName)))
		{
			doAdvance = false;
			
			// 1 = element node, 15 = end element node
			if (reader.getNodeType() == 1)
			{
				// Index 0 is extLst; the role names at 1 to 12 are attributes, so as element names
				// they fall to default along with any unknown name.
				switch (clrMapNames.indexOf(reader.getLocalName()))
				{
					case 0:
						// A second extLst child replaces the first instead of failing as
						// createExtLst would.
						extLst = new OfficeArtExtensionList(reader);
						break;
					default:
						reader.skip();
						doAdvance = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) //@xmlns
				continue;
			// done records whether the qualified name matched; only the default branch clears it.
			boolean done = true;
			
			// The attribute name is first matched as written; e.g. accent3 gives index 7 and sets
			// accent3.
			switch (clrMapNames.indexOf(reader.getName()))
			{
				case 1:  bg1 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 2:  tx1 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 3:  bg2 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 4:  tx2 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 5:  accent1 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 6:  accent2 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 7:  accent3 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 8:  accent4 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 9:  accent5 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 10:  accent6 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 11:  hlink = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 12:  folHlink = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				default: done = false; break;
			}
			// Only attributes that the first switch missed reach the second lookup.
			if (done)
				continue;
			// The name produced by the inherited resolveName is matched against the same table; a
			// name that matches neither lookup is ignored.
			switch (clrMapNames.indexOf(resolveName(reader)))
			{
				case 1:  bg1 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 2:  tx1 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 3:  bg2 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 4:  tx2 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 5:  accent1 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 6:  accent2 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 7:  accent3 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 8:  accent4 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 9:  accent5 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 10:  accent6 = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 11:  hlink = ColorSchemeIndexUtil.parse(reader.getValue()); break;
				case 12:  folHlink = ColorSchemeIndexUtil.parse(reader.getValue()); break;
			}
		}
		// Returns the reader from the last attribute to the element node, so readContent can test
		// isEmptyElement and read on.
		reader.moveToElement();
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver rels, String name)
	{
		// Paired with writeEndElement below; the attributes have to be written between the two and
		// before any child element.
		rels.addRelationship(prefix, name, null);
		
		// All twelve attributes are written every time in this fixed order, zero bytes included.
		rels.writeAttribute("bg1", ColorSchemeIndexUtil.format(bg1));
		rels.writeAttribute("tx1", ColorSchemeIndexUtil.format(tx1));
		rels.writeAttribute("bg2", ColorSchemeIndexUtil.format(bg2));
		rels.writeAttribute("tx2", ColorSchemeIndexUtil.format(tx2));
		rels.writeAttribute("accent1", ColorSchemeIndexUtil.format(accent1));
		rels.writeAttribute("accent2", ColorSchemeIndexUtil.format(accent2));
		rels.writeAttribute("accent3", ColorSchemeIndexUtil.format(accent3));
		rels.writeAttribute("accent4", ColorSchemeIndexUtil.format(accent4));
		rels.writeAttribute("accent5", ColorSchemeIndexUtil.format(accent5));
		rels.writeAttribute("accent6", ColorSchemeIndexUtil.format(accent6));
		rels.writeAttribute("hlink", ColorSchemeIndexUtil.format(hlink));
		rels.writeAttribute("folHlink", ColorSchemeIndexUtil.format(folHlink));
		
		// The extension list is written under prefix a only when one was read or created.
		if (extLst != null)
			extLst.writeXml("a", rels, "extLst");
		
		rels.writeEndElement();
	}
	
	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}
	
	/**
	 * Rejects a second list so that an existing one is not dropped; on success the new empty list
	 * is stored and returned in one step.
	 */
	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		
		return extLst = new OfficeArtExtensionList();
	}
	
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (OfficeArtExtensionList)value;
	}
	/**
	 * The switches in readContent and readAttributes match on these positions, so reordering the
	 * names would assign attributes to the wrong fields.
	 */
	private static final NameIndex clrMapNames = new NameIndex("extLst",
			"bg1",
			"tx1",
			"bg2",
			"tx2",
			"accent1",
			"accent2",
			"accent3",
			"accent4",
			"accent5",
			"accent6",
			"hlink",
			"folHlink");
	
	public static abstract class ClrMapSetter extends ConversionBase
	{
	}
	/**
	 * Callback type whose invoke returns a ClrMap.
	 */
	public static abstract class ClrMapProvider extends ConversionBase
	{
		public abstract ClrMap invoke();
	}
}
