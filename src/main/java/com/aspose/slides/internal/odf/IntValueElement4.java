/*
 * Reads and writes one int held in the "val" attribute of an element, skipping any child elements
 * up to its end tag. The attribute is converted with XmlNumberConverter.parseInt on read and
 * formatInt on write. getValue and setValue give access to the number in between.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElement4 extends ElementBase
{
	private int value;
	private static final NameIndex valueNames = new NameIndex("val");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// After skip() the reader is already on the next node, so this flag stops the loop from
		// reading again.
		boolean unknown = false;
		// node type 15 is an end element, 1 is an element
		while ((unknown && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			unknown = false;
			if (reader.getNodeType() == 1)
			{
				switch (valueNames.indexOf(reader.getLocalName()))
				{

					default:
						reader.skip();
						unknown = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean w = true;
			switch (valueNames.indexOf(reader.getName()))
			{
				case 0:
					// The text is converted by the converter's parseInt. If there is no val
					// attribute, the field keeps the Java default of 0.
					value = XmlNumberConverter.parseInt(reader.getValue());
					break;
				default:
					w = false;
					break;
			}
			if (w)
			{
				continue;
			}
			// If the raw name did not match, the name from resolveName is looked up again. A name
			// that matches neither way is ignored.
			switch (valueNames.indexOf(resolveName((reader))))
			{
				case 0:
					value = XmlNumberConverter.parseInt(reader.getValue());
					break;
			}
		}
		// Returns to the element node so the empty-element check that follows is correct.
		reader.moveToElement();
	}

	public IntValueElement4(XmlReader reader)
	{
		readFrom(reader);
	}

	public IntValueElement4()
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
	}
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String tagName, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(tagName, localName, null);
		// Written on every call, including the default 0.
		writer.setAttributeValue("val", XmlNumberConverter.formatInt(value));
		writer.endElement();
	}

	public final int getValue()
	{
		return value;
	}

	public final void setValue(int value)
	{
		this.value = value;
	}
}
