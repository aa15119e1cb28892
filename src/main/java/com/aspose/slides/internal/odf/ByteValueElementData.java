/*
 * Holds one byte read from an element's val attribute and writes it back as val. readContent
 * parses the attributes through readAttributes, then walks the child nodes and skips every child
 * element, so only the attribute carries data. setDefaults assigns 2.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ByteValueElementData extends BaseElement
{
	private byte value;

	public final byte getValue()
	{
		return this.value;
	}

	public final void setValue(byte value)
	{
		this.value = value;
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		// state is 1 only just after reader.skip(), which has already moved the reader, so the
		// loop condition then checks for end of input instead of calling read() again.
		int state = 0;
		final String element = reader.getLocalName();
		// Attributes are read before the empty-element check, so a self-closing element still gets
		// its val.
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		while ((state != 0 ? reader.isEof() == false: false) || reader.read())
		{
			if (reader.getNodeType() == 15)
			{
				if (StringExtensions.equals(reader.getLocalName(), element))
				{
					break;
				}
			}
			state = 0;
			if (reader.getNodeType() == 1)
			{
				// attributeNames holds only attribute names and the switch has only a default
				// branch, so every child element is skipped whole, whatever its name.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						reader.skip();
						state = 1;
						continue;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over so they are never looked up as val.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			switch (attributeNames.indexOf(resolveName(reader)))
			{
				case 0:
					this.value = XmlNumberConverter.toByte(reader.getValue());
					break;
			}
		}
		// Puts the reader back on the element from its last attribute, so readContent's
		// isEmptyElement check tests the element itself.
		reader.moveToElement();
	}

	private static final NameIndex attributeNames = new NameIndex("val");

	public ByteValueElementData(XmlReader reader)
	{
		readFrom(reader);
	}

	public ByteValueElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.value = 2;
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
	public void writeXml(String defaultNamespace, RelationshipUriResolver xmlWriter, String elementName)
	{
		xmlWriter.addRelationship(defaultNamespace, elementName, null);
		xmlWriter.setAttributeValue("val", XmlNumberConverter.toXmlString(this.value));
		xmlWriter.writeEndElement();
	}

	public static abstract class Creator extends ConversionBase
	{
		public abstract ByteValueElementData create();
	}

	public static abstract class Setter extends ConversionBase
	{
	}
}
