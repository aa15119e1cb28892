/*
 * Holds one element that carries a boolean array attribute and a text value, reading both from an
 * XmlReader and writing them back through a RelationshipUriResolver. The reader constructor fills
 * the fields through readFrom, which dispatches to readContent. The no-argument constructor goes
 * through initialize, where setDefaults sets array to false.
 */
package com.aspose.slides.internal.odf;

public class ArrayElementData extends ElementBase
{
	public ArrayElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public ArrayElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		array = false;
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
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String localName)
	{
		resolver.addRelationship(prefix, localName, null);
		// array is emitted only when true, so the default false leaves the attribute out and reads
		// back as false.
		if (array)
		{
			resolver.setAttributeValue("array", array ? "1" : "0");
		}
		resolver.writeText(text);
		resolver.endElement();
	}

	private static final com.aspose.slides.internal.common.NameIndex ARRAY_ATTRIBUTES = new com.aspose.slides.internal.common.NameIndex("array");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		reader.getName();
		readAttributes(reader);
		// A self-closing element has no text node, so text is not assigned on that path.
		if (reader.isEmptyElement())
		{
			return;
		}
		reader.read();
		text = reader.readString();
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			boolean handled = true;
			switch (ARRAY_ATTRIBUTES.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
					array = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
					break;
				default:
					handled = false;
					break;
			}
			if (handled)
			{
				continue;
			}
			// When the local name is not "array", the name returned by resolveName is looked up
			// instead, so the attribute can still be recognised.
			switch (ARRAY_ATTRIBUTES.indexOf(resolveName(reader)))
			{
				case 0:
					array = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.getValue());
					break;
			}
		}
		reader.moveToElement();
	}


	private boolean array;

	private String text;

	public static abstract class ArrayElementSetter extends com.aspose.slides.ms.System.ConversionBase
	{

	}

	public static abstract class ArrayElementGetter extends com.aspose.slides.ms.System.ConversionBase
	{

	}
}
