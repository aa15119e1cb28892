/*
 * Reads and writes a font scheme made of a name attribute, a major and a minor font group, and an
 * optional extension list. readContent hands each majorFont or minorFont child to FontGroup, which
 * replaces the current group, and skips children with other names. writeXml always writes the name
 * and both groups, then writes the extension list only when one is set.
 */
package com.aspose.slides.internal.odf;

public class FontScheme2 extends BaseElement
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
					majorFont = new FontGroup(xr);
					break;
				case 1:
					minorFont = new FontGroup(xr);
					break;
				case 2:
					// Reading sets extLst directly, so a repeated extLst child replaces the
					// earlier one.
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
		while(xr.moveToNextAttribute())
		{
			if ("xmlns".equals(xr.getAttributeName())) continue;

			boolean c = true;
			// The name attribute sits at position 3 of attrNames, after the three child tags, and
			// is matched by local name first and then by the name from resolveName.
			switch (attrNames.indexOf(xr.getAttributeLocalName()))
			{
			case 3:
				name = xr.getAttributeValue();
				break;
			default:
				c = false;
			}
			if (!c)
				switch (attrNames.indexOf(resolveName(xr)))
				{
				case 3:
					name = xr.getAttributeValue();
					break;
				default:
					break;
				}
		}
		xr.moveToElement();
	}

	public FontScheme2(com.aspose.slides.ms.System.Xml.XmlReader xr)
	{
		readFrom(xr);
	}

	public FontScheme2()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		extLstFactory = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontSchemeElementData.AddExtLstInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FontSchemeElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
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
		// Both groups start empty, so writeXml, which writes them without null checks, has
		// something to emit.
		majorFont = new FontGroup();
		minorFont = new FontGroup();
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver ns, String tagName)
	{
		ns.addRelationship(prefix, tagName, null);
		// name has no default and stays null unless read or set; it is passed to setAttributeValue
		// as it stands.
		ns.setAttributeValue("name", name);
		majorFont.writeXml("a", ns, "majorFont");
		minorFont.writeXml("a", ns, "minorFont");
		if (extLst != null)
		{
			extLst.writeXml("a", ns, "extLst");
		}
		ns.endElement();
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}

	private ExtensionListBase createExtLst()
	{
		// At most one extension list can be created this way; reading and setExtLst assign the
		// field without this check.
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// Only an OfficeArtExtensionList fits this cast; any other ExtensionListBase subtype
		// throws ClassCastException.
		extLst = (OfficeArtExtensionList)value;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final FontGroup getMajorFont()
	{
		return majorFont;
	}

	public final FontGroup getMinorFont()
	{
		return minorFont;
	}

	public final ExtensionListBase getExtLst()
	{
		return extLst;
	}

	private String name;
	private FontGroup majorFont;
	private FontGroup minorFont;
	private OfficeArtExtensionList extLst;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	private static final com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex(
		"majorFont",
		"minorFont",
		"extLst",
		"name");

	public static abstract class FontSchemeSetter extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * Subclasses implement create to hand back a FontScheme2 instance.
	 */
	public static abstract class FontSchemeFactory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract FontScheme2 create();
	}
}
