/*
 * Holds a font collection made of three fixed typeface slots (latin, ea, cs), a list of extra font
 * entries and an optional extension list. Reading fills the slots and the list from matching child
 * elements and skips other children. Writing emits the three slots in that fixed order, then every
 * font entry in list order, then the extension list if one is set. Factory and setter objects
 * built in initDelegates let outside code add a font or create and set the extension list through
 * this instance's private methods.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

import java.util.Iterator;

public class FontGroup extends BaseElement
{

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xr) {
		String elementName = xr.getName();
		parseAttributes(xr);
		if (xr.isEmptyElement()) return;

		// c is set when skip() has already moved the reader to the next node
		boolean c = false;

		// node type 15 is an end element, 1 is a start element
		while ((c && !xr.isEof() || xr.hasNext())
				&& (xr.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.isEqual(xr.getName(), elementName))) {
			c = false;
			if (xr.getNodeType() == 1) {
				switch (attrNames.indexOf(xr.getName()))
				{
				case 0:
					// A repeated latin, ea or cs child replaces the earlier value, so only the
					// last one is kept.
					latin = new Typeface(xr);
					break;
				case 1:
					ea = new Typeface(xr);
					break;
				case 2:
					cs = new Typeface(xr);
					break;
				case 3:
					{
						FontElement2 font = new FontElement2(xr);
						// Font entries accumulate, so every font child is kept in document order.
						fonts.addItem(font);
					}
					break;
				case 4:
					// Reading sets extLst directly and so is not bound by the single-instance
					// check in createExtLst.
					extLst = new OfficeArtExtensionList(xr);
					break;
				default:
					xr.skip();
					c = true;
				}
			}
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xr) {
	}

	public FontGroup(com.aspose.slides.ms.System.Xml.XmlReader xr)
	{
		readFrom(xr);
	}

	public FontGroup()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		fonts = new List<FontElement2>();
	}

	@Override
	protected void initDelegates()
	{
		fontFactory = new FontElement2.FontElementFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontCollectionElementData.AddFontInternal()";
			}

			@Override
			public FontElement2 create()
			{
				return addFont();
			}};

		fontAppender = new FontElement2.FontElementBase() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontCollectionElementData.AppendFontInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SupplementalFontElementData)";
			}
		};

		extLstFactory = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontCollectionElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return createExtLst();
			}};

		extLstSetter = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontCollectionElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				setExtLst(value);
			}};
	}

	@Override
	protected void createChildren()
	{
		// Each slot gets an empty Typeface, which writeXml relies on because it writes all three
		// slots without checking for null.
		latin = new Typeface();
		ea = new Typeface();
		cs = new Typeface();
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver ns, String tagName)
	{
		ns.addRelationship(prefix, tagName, null);
		latin.writeXml("a", ns, "latin");
		ea.writeXml("a", ns, "ea");
		cs.writeXml("a", ns, "cs");
		// Fonts are written after the three typeface slots and before extLst, keeping that element
		// order in the output.
		Iterator<FontElement2> enumerator = fonts.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				FontElement2 fontsChild = enumerator.next();
				fontsChild.writeXml("a", ns, "font");
			}

		}
		finally
		{
			if (com.aspose.slides.internal.util.TypeChecks.isInstance(enumerator, com.aspose.slides.ms.System.IDisposable.class))
			{
				((com.aspose.slides.ms.System.IDisposable)enumerator).dispose();
			}
		}
		if (extLst != null)
		{
			extLst.writeXml("a", ns, "extLst");
		}
		ns.endElement();
	}

	public final FontElement2.FontElementFactory getFontFactory()
	{
		return fontFactory;
	}

	/**
	 * Appends a new, empty font entry, so it is written last among the font entries unless more
	 * are added.
	 */
	private FontElement2 addFont()
	{
		FontElement2 font = new FontElement2();
		fonts.addItem(font);
		return font;
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}

	private ExtensionListBase createExtLst()
	{
		// A second create call fails while an extension list is present, so at most one is made
		// through this path.
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// Because of the cast, the setter takes only an OfficeArtExtensionList and throws
		// ClassCastException for any other ExtensionListBase subtype; null clears the field so
		// writeXml omits the extension list.
		extLst = (OfficeArtExtensionList)value;
	}

	public final Typeface getLatin()
	{
		return latin;
	}

	public final Typeface getEa()
	{
		return ea;
	}

	public final Typeface getCs()
	{
		return cs;
	}

	public final FontElement2[] getFonts()
	{
		return fonts.toArray(new FontElement2[0]);
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}

	private Typeface latin;
	private Typeface ea;
	private Typeface cs;
	private List<FontElement2> fonts;
	private OfficeArtExtensionList extLst;
	private FontElement2.FontElementFactory fontFactory;
	private FontElement2.FontElementBase fontAppender;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	private static final com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex(
		"latin",
		"ea",
		"cs",
		"font",
		"extLst");
}
