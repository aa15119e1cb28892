/*
 * Holds one frame link element that is read from XML and written back: its frame name, href and
 * three xlink codes. readContent first pulls the attributes into the fields. It then skips any
 * child elements until it reaches the element's own closing node. writeXml emits the same
 * attributes and leaves out the three codes when they hold their default values. The constructor
 * that takes a reader fills the object through readFrom, and the other constructor uses
 * initialize.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FrameLinkElement extends ElementBase
{
	/**
	 * Computed once through the same parser that reads xlink:type, so a parsed "simple" value
	 * equals this code and writeXml leaves it out.
	 */
	public static final int SIMPLE_TYPE = FontFaceFormatType.parse("simple");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		// The element's own tag name, kept before the attributes are read so that the closing node
		// can be matched; it is a local variable, not the name field.
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement()) return;
		boolean needSkip = false;
		// After skipElement the reader already stands on the next node, so it is not read again
		while (needSkip || xmlReader.moveToNext())
		{
			// Only a node of type 15 that carries this same tag name ends the read; a node of
			// another type with that name does not.
			if (xmlReader.getNodeType() == 15 && StringUtil.isSameName(xmlReader.getName(), name)) return;
			needSkip = false;
			switch (xmlReader.getNodeType())
			{
				case 1:
				{
					// This switch has only a default branch, so every child element is skipped
					// whatever its name, and nothing below this element is kept.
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
			// Full attribute names map to indexes 0 to 4 in the order of attributeTable. An
			// unknown name falls to default and is looked up again after resolveName. A repeated
			// attribute overwrites the earlier value.
			switch (attributeTable.indexOf(xmlReader.getAttributeFullName()))
			{
				case 0:
				{
					name = xmlReader.getAttributeValue();
					break;
				}
				case 1:
				{
					href = xmlReader.getAttributeValue();
					break;
				}
				case 2:
				{
					type = FontFaceFormatType.parse(xmlReader.getAttributeValue());
					break;
				}
				case 3:
				{
					show = LinkShowCodes.parse(xmlReader.getAttributeValue());
					break;
				}
				case 4:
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
					href = xmlReader.getAttributeValue();
					break;
				}
				case 2:
				{
					type = FontFaceFormatType.parse(xmlReader.getAttributeValue());
					break;
				}
				case 3:
				{
					show = LinkShowCodes.parse(xmlReader.getAttributeValue());
					break;
				}
				case 4:
				{
					actuate = ActuateAttributeConverter.parse(xmlReader.getAttributeValue());
					break;
				}
			}
		}
		// Moves the reader from the attributes back to the element node, which readContent's
		// empty-element check and child loop then start from.
		xmlReader.moveToElement();
	}

	public FrameLinkElement(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public FrameLinkElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// These defaults are the values writeXml omits, so an object left at its defaults writes
		// only href and, if set, the frame name.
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
		if (name != null)
		{
			xmlWriter.setAttributeValue("draw:frame-name", name);
		}
		// href is written without a null check, unlike the frame name above.
		xmlWriter.setAttributeValue("xlink:href", href);
		// Because the check compares against SIMPLE_TYPE, an input that stated xlink:type as
		// "simple" is not written back explicitly.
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

	private String name;
	private String href;
	private int type;
	private int show;
	private int actuate;

	/**
	 * The order here fixes the case indexes in readAttributes; inserting or reordering a name
	 * shifts every case that follows it.
	 */
	private static final NameIndex attributeTable = new NameIndex("draw:frame-name", "xlink:href", "xlink:type",
		"xlink:show", "xlink:actuate");
}
