/*
 * Holds a shape link element with a name, display name, width, height, href and three xlink codes,
 * all taken from XML attributes and written back. readContent reads the attributes into the
 * fields, then skips every child element until it reaches the element's own closing node. writeXml
 * always emits the name and href. It emits the display name and size only when they are not null
 * and leaves out the three codes at their defaults. Width and height stay as the raw attribute
 * strings and are not parsed.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeLinkElement extends ElementBase
{
	/**
	 * Parsed once with the same parser used for xlink:type, so an input value of "simple" compares
	 * equal to this code and is omitted on write.
	 */
	public static final int SIMPLE_TYPE = FontFaceFormatType.parse("simple");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		// The element's tag name, saved for matching its closing node; it is a local variable
		// separate from the name field.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean needSkip = false;
		// After skipElement the reader already stands on the next node, so it is not read again
		while (needSkip || xmlReader.moveToNext())
		{
			if (xmlReader.getNodeType() == 15 && StringUtil.isSameName(xmlReader.getName(), name)) return;
			needSkip = false;
			switch (xmlReader.getNodeType())
			{
				case 1:
				{
					// Only the default branch exists, so each child element is skipped, and
					// needSkip stops the loop from moving past the node that skipElement left the
					// reader on.
					switch (attributeTable.indexOf(xmlReader.getName()))
					{
						default:
						{
							xmlReader.skipElement();
							needSkip = true;
							break;
						}
					}
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.hasNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributeName())) continue;
			boolean _caseResult = true;
			// Indexes 0 to 7 follow attributeTable: name, display name, width, height and href,
			// then type, show and actuate, which are parsed to int codes. Unknown names get a
			// second lookup through resolveName. A later duplicate overwrites an earlier value.
			switch (attributeTable.indexOf(xmlReader.getAttributeFullName()))
			{
				case 0:
				{
					name = xmlReader.getAttributeValue();
					break;
				}
				case 1:
				{
					displayName = xmlReader.getAttributeValue();
					break;
				}
				case 2:
				{
					width = xmlReader.getAttributeValue();
					break;
				}
				case 3:
				{
					height = xmlReader.getAttributeValue();
					break;
				}
				case 4:
				{
					href = xmlReader.getAttributeValue();
					break;
				}
				case 5:
				{
					type = FontFaceFormatType.parse(xmlReader.getAttributeValue());
					break;
				}
				case 6:
				{
					show = LinkShowCodes.parse(xmlReader.getAttributeValue());
					break;
				}
				case 7:
				{
					actuate = ActuateAttributeConverter.parse(xmlReader.getAttributeValue());
					break;
				}
				default:
				{
					_caseResult = false;
					break;
				}
			}
			// Retry with the resolved attribute name
			if (!_caseResult) switch (attributeTable.indexOf(resolveName(xmlReader)))
			{
				case 0:
				{
					name = xmlReader.getAttributeValue();
					break;
				}
				case 1:
				{
					displayName = xmlReader.getAttributeValue();
					break;
				}
				case 2:
				{
					width = xmlReader.getAttributeValue();
					break;
				}
				case 3:
				{
					height = xmlReader.getAttributeValue();
					break;
				}
				case 4:
				{
					href = xmlReader.getAttributeValue();
					break;
				}
				case 5:
				{
					type = FontFaceFormatType.parse(xmlReader.getAttributeValue());
					break;
				}
				case 6:
				{
					show = LinkShowCodes.parse(xmlReader.getAttributeValue());
					break;
				}
				case 7:
				{
					actuate = ActuateAttributeConverter.parse(xmlReader.getAttributeValue());
					break;
				}
			}
		}
		// Returns the reader to the element node after the attributes so that the empty-element
		// check in readContent reads the element itself.
		xmlReader.moveToElement();
	}

	public ShapeLinkElement(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public ShapeLinkElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These match the values writeXml skips; for example, show left at 0 produces no
		// xlink:show attribute.
		type = SIMPLE_TYPE;
		show = 0;
		actuate = 0;
	}

	@Override
	protected void initDelegates()
	{
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String localName, RelationshipUriResolver xmlWriter, String namespaceUri)
	{
		xmlWriter.addRelationship(localName, namespaceUri, null);
		// draw:name and xlink:href are written without null checks, unlike the display name, width
		// and height below.
		xmlWriter.setAttributeValue("draw:name", name);
		if (displayName != null)
		{
			xmlWriter.setAttributeValue("draw:display-name", displayName);
		}
		if (width != null)
		{
			xmlWriter.setAttributeValue("svg:width", width);
		}
		if (height != null)
		{
			xmlWriter.setAttributeValue("svg:height", height);
		}
		xmlWriter.setAttributeValue("xlink:href", href);
		// An element read with xlink:type="simple" parses to SIMPLE_TYPE, so this test fails and
		// the attribute is dropped on output.
		if (type != SIMPLE_TYPE)
		{
			xmlWriter.setAttributeValue("xlink:type", FontFaceFormatType.toXmlValue(type));
		}
		if (show != 0)
		{
			xmlWriter.setAttributeValue("xlink:show", LinkShowCodes.toXmlValue(show));
		}
		if (actuate != 0)
		{
			xmlWriter.setAttributeValue("xlink:actuate", ActuateAttributeConverter.toXmlValue(actuate));
		}
		xmlWriter.endElement();
	}

	/**
	 * Only name and href have accessors; within this class, the other fields are set only by
	 * readAttributes and setDefaults.
	 */
	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getHref()
	{
		return href;
	}

	public final void setHref(String value)
	{
		href = value;
	}

	private String name;
	private String displayName;
	private String width;
	private String height;
	private String href;
	private int type;
	private int show;
	private int actuate;

	/**
	 * The order fixes the case indexes 0 to 7 in readAttributes; changing it requires renumbering
	 * both switch blocks.
	 */
	private static final NameIndex attributeTable = new NameIndex("draw:name", "draw:display-name", "svg:width",
		"svg:height", "xlink:href", "xlink:type", "xlink:show", "xlink:actuate");
}
