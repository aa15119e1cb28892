/*
 * Reads and writes header and footer visibility: four boolean flags for slide number, header,
 * footer and date, each carried by an attribute, plus an optional extension list child.
 * setDefaults sets all four flags to true, and writeXml emits an attribute only for a flag that is
 * false, so an element left at its defaults is written with no attributes. readAttributes parses
 * each flag with XmlNumberConverter.parseBoolean, looking the name up first by local name and then
 * through resolveName. The extension list can be created once through the factory from
 * initDelegates or replaced through the setter.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Header footer options.
 @see HeaderFooterSetter
 @see HeaderFooterFactory
*/
public class HeaderFooter extends ElementBase
{
	public static abstract class HeaderFooterSetter extends ConversionBase
	{
		public abstract void apply(HeaderFooter p);
	}

	public static abstract class HeaderFooterFactory extends ConversionBase
	{
		public abstract HeaderFooter create();
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		final String current = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// Set after skipElement so the loop does not read past the node skipElement already moved
		// to.
		boolean skipRead = false;

		// Ends when read fails or at a node of type 15 whose local name matches current.
		while ((skipRead && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), current)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (HeaderFooter.childNameTable.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// Built as ExtensionList here, not ExtLstElement; setExtensionList casts
						// to this same type.
						extensionList = new ExtensionList(reader);
						break;
					}

					default:
					{
						reader.skipElement();
						skipRead = true;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean isKnown = true;
			// Indices 1 to 4 map sldNum, hdr, ftr and dt to the four flags; index 0 is the extLst
			// child, so an attribute with that name falls to default and is dropped.
			switch (HeaderFooter.childNameTable.indexOf(reader.getAttributeLocalName()))
			{
				case 1:
				{
					showSlideNumber = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}

				case 2:
				{
					showHeader = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}

				case 3:
				{
					showFooter = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}

				case 4:
				{
					showDate = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					break;
				}

				default:
				{
					isKnown = false;
					break;
				}

			}

			if (isKnown == false)
			{
				// Fallback for names that the local-name lookup missed, with the same
				// index-to-flag mapping.
				switch (HeaderFooter.childNameTable.indexOf(resolveName(reader)))
				{
					case 1:
					{
						showSlideNumber = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
						break;
					}

					case 2:
					{
						showHeader = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
						break;
					}

					case 3:
					{
						showFooter = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
						break;
					}

					case 4:
					{
						showDate = XmlNumberConverter.parseBoolean(reader.getAttributeValue());
						break;
					}

				}

			}
		}

		// Moves back from the last attribute to the element so readContent's isEmptyElement test
		// sees the element.
		reader.moveToElement();
	}

	public HeaderFooter(XmlReader reader)
	{
		readFrom(reader);
	}

	public HeaderFooter()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		{
			// All four flags start true, and writeXml treats true as the value to omit, so these
			// defaults and the write conditions must change together.
			showSlideNumber = true;
		}

		{
			showHeader = true;
		}

		{
			showFooter = true;
		}

		{
			showDate = true;
		}

	}

	@Override
	protected void initDelegates()
	{
		extensionListFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HeaderFooterElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return HeaderFooter.this.addExtensionList();
			}
		};

		extensionListSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HeaderFooterElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				HeaderFooter.this.setExtensionList(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		if (!showSlideNumber)
		{
			// Inside this branch the flag is false, so the value written is always 0;
			// showSlideNumber false gives sldNum="0", and true writes no sldNum at all.
			resolver.setAttributeValue("sldNum", (showSlideNumber ? "1" : "0"));
		}

		if (!showHeader)
		{
			resolver.setAttributeValue("hdr", (showHeader ? "1" : "0"));
		}

		if (!showFooter)
		{
			resolver.setAttributeValue("ftr", (showFooter ? "1" : "0"));
		}

		if (!showDate)
		{
			resolver.setAttributeValue("dt", (showDate ? "1" : "0"));
		}

		if (extensionList != null)
		{
			// Attributes must all be set before the child extension list is written.
			extensionList.writeXml("p", resolver, "extLst");
		}

		resolver.endElement();
	}

	private ExtensionListBase.ExtLstFactory extensionListFactory;
	private ExtensionListBase.ExtLstSetter2 extensionListSetter;

	public final ExtensionListBase.ExtLstSetter2 getExtensionListSetter()
	{
		return extensionListSetter;
	}

	private ExtensionListBase addExtensionList()
	{
		if (extensionList != null)
		{
			// One extension list per element; a second create through the factory throws.
			throw new Exception("Only one <extLst> element can be added.");
		}

		extensionList = new ExtensionList();
		return extensionList;
	}

	private void setExtensionList(ExtensionListBase obj)
	{
		// Replaces any list without the one-only check; anything other than ExtensionList fails
		// the cast.
		extensionList = (ExtensionList)obj;
	}

	private boolean showSlideNumber;

	public final boolean isShowSlideNumber()
	{
		return showSlideNumber;
	}

	public final void setShowSlideNumber(boolean value)
	{
		showSlideNumber = value;
	}
	private boolean showHeader;

	public final boolean isShowHeader()
	{
		return showHeader;
	}

	public final void setShowHeader(boolean value)
	{
		showHeader = value;
	}
	private boolean showFooter;

	public final boolean isShowFooter()
	{
		return showFooter;
	}

	public final void setShowFooter(boolean value)
	{
		showFooter = value;
	}
	private boolean showDate;

	/** 
	 Date visibility toggle.
	 @default{true}
	*/
	public final boolean isShowDate()
	{
		return showDate;
	}

	public final void setShowDate(boolean value)
	{
		showDate = value;
	}
	private ExtensionList extensionList;
	public final ExtensionListBase getExtensionList()
	{
		return extensionList;
	}

	private static final NameIndex childNameTable = new NameIndex("extLst", "sldNum", "hdr", "ftr", "dt");
}
