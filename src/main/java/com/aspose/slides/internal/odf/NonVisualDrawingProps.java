/*
 * Holds the id, name, description, title and hidden flag read from attributes, plus optional
 * hlinkClick, hlinkHover and extLst children. readContent first fills the attribute fields through
 * readAttributes, then parses each known child through its constructor and skips the rest.
 * writeXml always emits id and name. It emits descr, title and hidden only when they differ from
 * their defaults, then writes the children that are present in a fixed order. Creator objects
 * built in initDelegates let callers add each hyperlink or extension list once, through the
 * private create methods.
 */
package com.aspose.slides.internal.odf;

public class NonVisualDrawingProps extends ElementBase
{
	/**
	 * Unsigned 32-bit id kept in a long, so values up to 4294967295 stay non-negative.
	 */
	private long shapeId;

	private String name;

	private String description;

	private String title;

	private boolean hidden;

	private HyperlinkElement5 hlinkClick;

	private HyperlinkElement5 hlinkHover;

	private OfficeArtExtensionList extensionList;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String startName = reader.getLocalName();
		// Attribute fields are filled before the empty-element return, so a self-closing element
		// still gets its id and name.
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean endOfTheElement = false;
		// node type 1 is an element, 15 an end element; after a skip the reader already stands on the next node
		while ((endOfTheElement && !reader.isEof() || reader.readNextNode())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringHelper.equalsString(reader.getLocalName(), startName)))
		{
			endOfTheElement = false;
			if (reader.getNodeType() == 1)
			{
				// Only indexes 0 to 2 are children here; a child whose local name matches an
				// attribute entry such as id falls to default and is skipped.
				switch (attributeTable.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						hlinkClick = new HyperlinkElement5(reader);
					}
					break;
					case 1:
					{
						hlinkHover = new HyperlinkElement5(reader);
					}
					break;
					case 2:
					{
						extensionList = new OfficeArtExtensionList(reader);
					}
					break;
					default:
						reader.skipElement();
						endOfTheElement = true;
						break;
				}
			}
		}
	}

	/**
	 * One table serves both kinds of name: indexes 0 to 2 are child elements and 3 to 7 are
	 * attributes. An attribute named like a child matches no case in readAttributes and is
	 * ignored.
	 */
	private static final com.aspose.slides.internal.util.NameIndex attributeTable = new com.aspose.slides.internal.util.NameIndex("hlinkClick", "hlinkHover", "extLst", "id", "name", "descr", "title", "hidden");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean attributeDataAccepted = true;
			switch (attributeTable.indexOf(reader.getAttributeLocalName()))
			{
				case 3:
				{
					// The mask keeps the low 32 bits as an unsigned value: a parse result with
					// every bit set, -1 as an int, becomes 4294967295.
					shapeId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xffffffffL;
				}
				break;
				case 4:
				{
					name = reader.getAttributeValue();
				}
				break;
				case 5:
				{
					description = reader.getAttributeValue();
				}
				break;
				case 6:
				{
					title = reader.getAttributeValue();
				}
				break;
				case 7:
				{
					hidden = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getAttributeValue());
				}
				break;
				default:
					attributeDataAccepted = false;
					break;
			}
			if (!attributeDataAccepted)
			{
				// Names missed by the local-name lookup are retried with the name resolveName
				// gives; a miss here drops the attribute without error.
				switch (attributeTable.indexOf(resolveName(reader)))
				{
					case 3:
					{
						shapeId = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseUnsignedInt(reader.getAttributeValue()) & 0xffffffffL;
					}
					break;
					case 4:
					{
						name = reader.getAttributeValue();
					}
					break;
					case 5:
					{
						description = reader.getAttributeValue();
					}
					break;
					case 6:
					{
						title = reader.getAttributeValue();
					}
					break;
					case 7:
					{
						hidden = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getAttributeValue());
					}
					break;
					default:
						break;
				}
			}
		}
		// Moving back to the element node lets readContent test isEmptyElement and walk the
		// children from the element, not from an attribute.
		reader.moveToElement();
	}

	public NonVisualDrawingProps(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualDrawingProps()
	{
		initialize();
	}

	/**
	 * writeXml tests against these values: an empty description and a false hidden flag are left
	 * out of the output.
	 */
	@Override
	protected void setDefaults()
	{
		description = "";
		hidden = false;
	}

	private HyperlinkElement5.Creator hlinkClickCreator;

	private HyperlinkElement5.Setter hlinkClickSetter;

	private HyperlinkElement5.Creator hlinkHoverCreator;

	private HyperlinkElement5.Setter hlinkHoverSetter;

	private ExtensionListBase.Creator extLstCreator;

	private ExtensionListBase.Setter extLstSetter;

	@Override
	protected void initDelegates()
	{
		hlinkClickCreator = new HyperlinkElement5.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingPropsElementData.AddHlinkClickInternal()";
			}

			@Override
			public HyperlinkElement5 create()
			{
				return createHlinkClick();
			}
		};

		hlinkClickSetter = new HyperlinkElement5.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingPropsElementData.SetHlinkClickInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData)";
			}
		};

		hlinkHoverCreator = new HyperlinkElement5.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingPropsElementData.AddHlinkHoverInternal()";
			}

			@Override
			public HyperlinkElement5 create()
			{
				return createHlinkHover();
			}
		};

		hlinkHoverSetter = new HyperlinkElement5.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingPropsElementData.SetHlinkHoverInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_HyperlinkElementData)";
			}
		};

		extLstCreator = new ExtensionListBase.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingPropsElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return createExtensionList();
			}
		};

		extLstSetter = new ExtensionListBase.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualDrawingPropsElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				setExtensionList(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String tag, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name)
	{
		uriResolver.addRelationship(tag, name, null);
		// id is written even when it is 0. It is written in decimal from the long, so 4294967295
		// is written back as 4294967295.
		uriResolver.setAttributeValue("id", com.aspose.slides.ms.System.Xml.XmlNumberConverter.longToString(shapeId));
		// this.name is the field; the parameter name is the element name given by the caller and
		// hides the field.
		uriResolver.setAttributeValue("name", this.name);
		if (!"".equals(description))
		{
			uriResolver.setAttributeValue("descr", description);
		}
		// setDefaults does not set title, so it stays null, and is left out, until it is read or
		// set.
		if (title != null)
		{
			uriResolver.setAttributeValue("title", title);
		}
		if (hidden)
		{
			// Inside this branch hidden is true, so the value written is always 1.
			uriResolver.setAttributeValue("hidden", hidden ? "1" : "0");
		}
		// Children follow the attributes in the fixed order hlinkClick, hlinkHover, extLst, each
		// under the a prefix and only when non-null.
		if (hlinkClick != null)
		{
			hlinkClick.writeXml("a", uriResolver, "hlinkClick");
		}
		if (hlinkHover != null)
		{
			hlinkHover.writeXml("a", uriResolver, "hlinkHover");
		}
		if (extensionList != null)
		{
			extensionList.writeXml("a", uriResolver, "extLst");
		}
		uriResolver.finishElement();
	}

	public final HyperlinkElement5.Creator getHlinkClickCreator()
	{
		return hlinkClickCreator;
	}

	/**
	 * Throws when hlinkClick is already set, whether by readContent or by an earlier create, so
	 * the creator can add only one.
	 */
	private HyperlinkElement5 createHlinkClick()
	{
		if (this.hlinkClick != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "hlinkClick" + "> element can be added.");
		}
		this.hlinkClick = new HyperlinkElement5();
		return this.hlinkClick;
	}

	public final HyperlinkElement5.Creator getHlinkHoverCreator()
	{
		return hlinkHoverCreator;
	}

	private HyperlinkElement5 createHlinkHover()
	{
		if (this.hlinkHover != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "hlinkHover" + "> element can be added.");
		}
		this.hlinkHover = new HyperlinkElement5();
		return this.hlinkHover;
	}

	public final ExtensionListBase.Setter getExtLstSetter()
	{
		return extLstSetter;
	}

	/**
	 * An extension list read by readContent also blocks this method, which then throws instead of
	 * replacing it.
	 */
	private ExtensionListBase createExtensionList()
	{
		if (this.extensionList != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "extLst" + "> element can be added.");
		}
		this.extensionList = new OfficeArtExtensionList();
		return this.extensionList;
	}

	private void setExtensionList(ExtensionListBase value)
	{
		// The cast needs an OfficeArtExtensionList or null; any other ExtensionListBase subtype
		// throws ClassCastException.
		this.extensionList = (OfficeArtExtensionList) value;
	}

	public final long getShapeId()
	{
		return shapeId;
	}

	/**
	 * No range check: a value outside 0 to 4294967295 is stored and written as given.
	 */
	public final void setShapeId(long value)
	{
		shapeId = value;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getDescription()
	{
		return description;
	}

	/**
	 * Setting the empty string makes writeXml leave descr out, the same as the default.
	 */
	public final void setDescription(String value)
	{
		description = value;
	}

	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	public final boolean isHidden()
	{
		return hidden;
	}

	public final void setHidden(boolean value)
	{
		hidden = value;
	}

	public final HyperlinkElement5 getHlinkClick()
	{
		return hlinkClick;
	}

	public final HyperlinkElement5 getHlinkHover()
	{
		return hlinkHover;
	}

	public final ExtensionListBase getExtensionList()
	{
		return extensionList;
	}
}
