/*
 * Reads and writes one float held in the "val" attribute of an element whose child elements are
 * all skipped. readContent first parses the attributes and then moves to the element's end tag.
 * writeXml writes the number back through formatFloat. The setDefaults value of NaN stands for "no
 * value given" until a val attribute or setValue replaces it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class FloatValueElement extends ElementBase
{
	/**
	 * Set to NaN by setDefaults and replaced when a val attribute is parsed or setValue is called.
	 */
	private float value;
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
		// Stops an extra read after skip(), which has already moved the reader on.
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
					// parseDoubleValue returns a double, which is narrowed to float here. For
					// example, "0.1" is stored as the nearest float, about 0.100000001, and a
					// value above the float range becomes infinity.
					value = (float)parseDoubleValue(reader.getValue());
					break;
				default:
					w = false;
					break;
			}
			if (w)
			{
				continue;
			}
			// Second lookup on the name from resolveName, used when the raw name did not match.
			switch (valueNames.indexOf(resolveName((reader))))
			{
				case 0:
					value = (float)parseDoubleValue(reader.getValue());
					break;
			}
		}
		// Returns the reader to the element node before readContent checks isEmptyElement.
		reader.moveToElement();
	}

	public FloatValueElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public FloatValueElement()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		value = Float.NaN;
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
		// formatFloat receives the stored float as it is, so a NaN left by setDefaults is passed
		// to it too.
		writer.setAttributeValue("val", XmlNumberConverter.formatFloat(value));
		writer.endElement();
	}

	public final float getValue()
	{
		return value;
	}

	public final void setValue(float value)
	{
		this.value = value;
	}
}
