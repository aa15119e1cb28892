/*
 * Reads and writes one boolean held in the "val" attribute of an element whose child elements are
 * all ignored. readContent parses the attributes first and then walks past any children until it
 * reaches the matching end tag. writeXml emits the flag again as "1" or "0". getValue and setValue
 * give access to the flag between reading and writing.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BoolValueElement extends ElementBase
{
	/**
	 * Stays at Java's default of false when no val attribute is read, because setDefaults does not
	 * touch it.
	 */
	private boolean value;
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
		// Set after reader.skip(), which already leaves the reader past the skipped child. On the
		// next pass the loop then checks isEof instead of calling read again, so the following
		// sibling is not jumped over.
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
			// Namespace declarations carry no data for this element and are passed over.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean w = true;
			switch (valueNames.indexOf(reader.getName()))
			{
				case 0:
					value = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				default:
					w = false;
					break;
			}
			if (w)
			{
				continue;
			}
			// Used when the raw qualified name did not match: the name from resolveName is looked
			// up a second time. If neither lookup matches, the attribute is dropped.
			switch (valueNames.indexOf(resolveName((reader))))
			{
				case 0:
					value = XmlNumberConverter.parseBoolean(reader.getValue());
					break;
			}
		}
		// Moves the reader back from the last attribute to the element node, so the isEmptyElement
		// check in readContent applies to the element itself.
		reader.moveToElement();
	}

	public BoolValueElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public BoolValueElement()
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
		// true is written as "1" and false as "0".
		writer.setAttributeValue("val", value ? "1" : "0");
		writer.endElement();
	}

	public final boolean getValue()
	{
		return value;
	}

	public final void setValue(boolean value)
	{
		this.value = value;
	}
}
