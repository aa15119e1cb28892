/*
 * Holds the text of the "val" attribute of an element unchanged and skips any child elements until
 * the matching end tag. writeXml writes the text back between addRelationship and endElement.
 * getValue and setValue give access to the stored string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StringValueElement3 extends ElementBase
{
	/**
	 * Null until a val attribute is read or setValue is called, because setDefaults leaves it
	 * alone.
	 */
	private String value;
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
		// skip() has already advanced the reader, so this flag stops a further read.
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
					// Stored exactly as read, with no conversion, unlike the numeric sibling
					// elements.
					value = reader.getValue();
					break;
				default:
					w = false;
					break;
			}
			if (w)
			{
				continue;
			}
			// Fallback lookup on the name from resolveName.
			switch (valueNames.indexOf(resolveName((reader))))
			{
				case 0:
					value = reader.getValue();
					break;
			}
		}
		// Returns to the element node before readContent checks isEmptyElement.
		reader.moveToElement();
	}

	public StringValueElement3(XmlReader reader)
	{
		readFrom(reader);
	}

	public StringValueElement3()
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
		// Unlike NameValueAttributes, val is passed to the writer with no null check.
		writer.setAttributeValue("val", value);
		writer.endElement();
	}

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}
}
