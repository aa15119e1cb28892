/*
 * Moves a theme's schemes and an optional extension list between XML and objects. readContent
 * builds each scheme from its child element, and writeXml writes them back in the fixed order
 * clrScheme, fontScheme, fmtScheme, then extLst only when set. createChildren supplies empty
 * schemes. The extension list is added once with addExtLst or replaced through the setter returned
 * by getExtLstSetter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 <summary>
 CT_BaseStylesElementData class implements complex type CT_BaseStylesElementData in the schema. It holds a color scheme, a font scheme and a format scheme.
 </summary>
*/
public class BaseStylesData extends ElementBase
{
	public BaseStylesData(XmlReader reader)
	{
		readFrom(reader);
	}


	public BaseStylesData()
	{
		this.initialize();
	}


	@Override
	protected void readContent(XmlReader reader)
	{
		// The name lets the loop stop at this element's own end tag.
		String elmName = reader.getName();
		this.readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean read = false;
		// The read flag is set after skipElement, since that call already moved the reader; the
		// loop then uses the current node instead of reading past it.
		while (read || reader.readNext())
		{
			read = false;
			// node type 1 is an element, 15 an end element
			if (reader.getNodeType() == 1)
			{
				// A repeated child replaces the earlier object. Names outside the four in
				// attributeNames are skipped.
				switch (BaseStylesData.attributeNames.indexOf(reader.getName()))
				{
					case 0:
						this.clrScheme = new ColorScheme(reader);
						break;
					case 1:
						this.fontScheme = new FontScheme2(reader);
						break;
					case 2:
						this.fmtScheme = new FmtSchemeData(reader);
						break;
					case 3:
						this.extLst = new OfficeArtExtensionList(reader);
						break;
					default:
						reader.skipElement();
						read = true;
						break;
				}
				continue;
			}
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getName(), elmName))
			{
				return;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{

	}

	private static final NameIndex attributeNames = new NameIndex("clrScheme","fontScheme","fmtScheme","extLst");
	private ColorScheme clrScheme;
	private FontScheme2 fontScheme;
	private FmtSchemeData fmtScheme;
	private OfficeArtExtensionList extLst;
	private ExtensionListBase.ExtLstFactory extLstAdder;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	@Override
	protected void setDefaults()
	{

	}

	@Override
	protected void initDelegates()
	{
		this.extLstAdder = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BaseStylesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};
		this.extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BaseStylesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void setExtLst(ExtensionListBase value)
			{
				BaseStylesData.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		this.clrScheme = new ColorScheme();
		this.fontScheme = new FontScheme2();
		this.fmtScheme = new FmtSchemeData();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		writer.addRelationship(prefix, ns, null);
		// The three schemes are written with no null check, so each must have been read or created
		// by createChildren before this runs.
		this.clrScheme.writeXml("a", writer, "clrScheme");
		this.fontScheme.writeXml("a", writer, "fontScheme");
		this.fmtScheme.writeXml("a", writer, "fmtScheme");
		if (this.extLst != null)
		{
			this.extLst.writeXml("a", writer, "extLst");
		}
		writer.endElement();
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return this.extLstSetter;
	}

	private ExtensionListBase addExtLst()
	{
		// Only one list is allowed: a second call throws even if the existing list is empty, while
		// setExtLst replaces it without a check.
		if (this.extLst != null)
		{
			throw new Exception("Only one <extLst> element can be added.");
		}
		this.extLst = new OfficeArtExtensionList();
		return extLst;
	}

	private void setExtLst(ExtensionListBase value)
	{
		// Throws ClassCastException if the value is not an OfficeArtExtensionList.
		this.extLst = (OfficeArtExtensionList)value;
	}

	public final ColorScheme getClrScheme()
	{
		return this.clrScheme;
	}

	public final FontScheme2 getFontScheme()
	{
		return this.fontScheme;
	}

	public final FmtSchemeData getFmtScheme()
	{
		return this.fmtScheme;
	}

	/**
	 * Returns null when no extension list was read, added or set.
	 */
	public final ExtensionListBase getExtLst()
	{
		return this.extLst;
	}
}
