/*
 * Represents a named custom show: a name and an unsigned id as attributes, a slide list child, and
 * an optional extension list child. Reading fills name and id from the attributes, builds the
 * slide list and extension list from child elements of those names, and skips any other child. For
 * a fresh instance, createChildren supplies an empty slide list, and initDelegates builds two
 * delegate objects that create or replace the extension list. Writing emits name, id, the slide
 * list and then the extension list when present, with the "p" prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class CustomShow extends ElementBase
{
	private String name;
	private long id;
	/**
	 * Assigned only in createChildren or when an sldLst child is read. writeXml dereferences it
	 * without a null check.
	 */
	private SlideRelationshipList slideList;
	private ExtLstElement extLst;
	private ExtensionListBase.ExtLstFactory extLstCreator;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	public static abstract class ExtLstSetter extends ConversionBase
	{
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final long getId()
	{
		return id;
	}

	public final void setId(long value)
	{
		id = value;
	}

	public final SlideRelationshipList getSlideList()
	{
		return slideList;
	}

	public static abstract class CustomShowFactory extends ConversionBase
	{
		public abstract CustomShow create();
	}

	/**
	 * One table serves both lookups: indexes 0 and 1 are child element names, and 2 and 3 are
	 * attribute names. Each switch handles only its own range.
	 */
	private static final NameIndex childTokens = new NameIndex(
		"sldLst",
		"extLst",
		"name",
		"id");

	@Override
	protected void readContent(XmlReader reader)
	{
		String rootName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean isCurrentDeserialized = false;
		// The flag skips a read() right after reader.skip(), because skip has already moved to the
		// next node.
		while ((isCurrentDeserialized && !reader.isEOF()) || reader.read())
		{
			// node type 15 is the closing tag of this element, 1 a child element
			if (reader.getNodeType() != 15 || !StringUtils.equals(reader.getLocalName(), rootName))
			{
				isCurrentDeserialized = false;
				if (reader.getNodeType() == 1)
				{
					switch (childTokens.indexOf(reader.getLocalName()))
					{
						case 0:
							// A second sldLst child replaces the first list rather than merging
							// with it.
							slideList = new SlideRelationshipList(reader);
							break;
						case 1:
							// Reading assigns the field directly without the one-only check in
							// createExtLst, so a repeated extLst child replaces the earlier one.
							extLst = new ExtLstElement(reader);
							break;
						default:
							reader.skip();
							isCurrentDeserialized = true;
							break;
					}
				}
			}
			else
			{
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			boolean isCurrentDeserialized = true;
			switch (childTokens.indexOf(reader.getName()))
			{
				case 2:
					name = reader.getValue();
					break;
				case 3:
					// Same unsigned mask as above: a value that arrives as -1 is stored as
					// 4294967295.
					id = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFl;
					break;
				default:
					isCurrentDeserialized = false;
					break;
			}

			if (!isCurrentDeserialized)
			{
				// Retry through resolveName when the raw attribute name matched neither name nor
				// id.
				switch (childTokens.indexOf(resolveName(reader)))
				{
					case 2:
						name = reader.getValue();
						break;
					case 3:
						id = XmlNumberConverter.parseUInt32(reader.getValue()) & 0xFFFFFFFFl;
						break;
				}
			}
		}

		reader.moveToElement();
	}

	public CustomShow(XmlReader reader)
	{
		readFrom(reader);
	}

	public CustomShow()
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
		// create goes through createExtLst, which refuses a second extension list. getDelegateId
		// only returns a fixed identifier string.
		extLstCreator = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomShowElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return createExtLst();
			}
		};
		// invoke replaces extLst through setExtLst, with no check for an existing list.
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_CustomShowElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void invoke(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
		slideList = new SlideRelationshipList();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String uri)
	{
		resolver.addRelationship(prefix, uri, null);
		// The name is passed on unchanged; nothing here checks it for null.
		resolver.setAttributeValue("name", name);
		resolver.setAttributeValue("id", XmlNumberConverter.formatUInt32(id));
		// Child order is fixed on output: sldLst first, then extLst when it is present.
		slideList.writeXml("p", resolver, "sldLst");
		if (extLst != null)
		{
			extLst.writeXml("p", resolver, "extLst");
		}

		resolver.closeElement();
	}

	private ExtensionListBase createExtLst()
	{
		if (extLst != null)
		{
			// Thrown when an extension list already exists, whether it was read or created
			// earlier.
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		}

		extLst = new ExtLstElement();
		return extLst;
	}

	private void setExtLst(ExtensionListBase extension)
	{
		// The cast throws ClassCastException if the argument is an ExtensionListBase of another
		// subtype.
		extLst = (ExtLstElement)extension;
	}
}
