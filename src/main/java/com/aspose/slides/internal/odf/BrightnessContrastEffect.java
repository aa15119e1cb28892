/*
 * Holds a brightness and a contrast amount, reads them from the bright and contrast attributes of
 * an element and writes them back. The constructor that takes a reader goes through readFrom into
 * readContent. readContent parses the attributes first, then skips every child element, because
 * its child switch has no case. Both amounts are stored as percentages: a value ending in '%' is
 * taken as written, and any other value is read as an integer in thousandths of a percent.
 * writeXml picks one of the two text forms by the resolver's mapUris flag.
 */
package com.aspose.slides.internal.odf;

public class BrightnessContrastEffect extends com.aspose.slides.internal.odf.ElementBase
{
	/**
	 * Percentage amount, 0 by default; a zero value is never written.
	 */
	private float brightness;

	private float contrast;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String startName = reader.getLocalName();
		// Attributes are read before the empty-element check, so a self-closing element still gets
		// its values.
		parseAttributes(reader);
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
				switch (attributeTable.indexOf(reader.getLocalName()))
				{
					default:
						reader.skipElement();
						endOfTheElement = true;
						break;
				}
			}
		}
	}

	/**
	 * Used by readContent for child names and by parseAttributes for attribute names; index 0 is
	 * bright and 1 is contrast.
	 */
	private static final com.aspose.slides.internal.util.NameIndex attributeTable = new com.aspose.slides.internal.util.NameIndex("bright", "contrast");

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Attributes whose full name is exactly xmlns are passed over without a lookup.
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			boolean attributeDataAccepted = true;
			// The first lookup uses the local name; on a miss, the lookup is tried again with the
			// name resolveName gives for this attribute.
			switch (attributeTable.indexOf(reader.getAttributeLocalName()))
			{
				case 0:
				{
					// Example: bright="40%" drops the sign and parses 40, giving 40.0;
					// bright="40000" parses the integer and divides by 1000, which also gives
					// 40.0.
					brightness = reader.getAttributeValue().charAt(reader.getAttributeValue().length() -1) == '%'
							? ((float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseFloat(com.aspose.slides.ms.System.StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
							: (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000.0f);
				}
				break;
				case 1:
				{
					// Same two forms as brightness, so contrast="25%" and contrast="25000" both
					// store 25.0.
					contrast = reader.getAttributeValue().charAt(reader.getAttributeValue().length() -1) == '%'
							? ((float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseFloat(com.aspose.slides.ms.System.StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
							: (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000.0f);
				}
				break;
				default:
					attributeDataAccepted = false;
					break;
			}
			if (!attributeDataAccepted)
			{
				// A miss here leaves the attribute unread, with no error.
				switch (attributeTable.indexOf(resolveName(reader)))
				{
					case 0:
					{
						brightness = reader.getAttributeValue().charAt(reader.getAttributeValue().length() -1) == '%'
								? ((float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseFloat(com.aspose.slides.ms.System.StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
								: (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000.0f);
					}
					break;
					case 1:
					{
						contrast = reader.getAttributeValue().charAt(reader.getAttributeValue().length() -1) == '%'
								? ((float) com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseFloat(com.aspose.slides.ms.System.StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)))
								: (com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseInt(reader.getAttributeValue()) / 1000.0f);
					}
					break;
					default:
						break;
				}
			}
		}
		// Moves the reader from its last attribute back to the element node, so readContent's
		// isEmptyElement check and child loop start from the element.
		reader.moveToElement();
	}

	public BrightnessContrastEffect(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public BrightnessContrastEffect()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		brightness = 0.0f;
		contrast = 0.0f;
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
	public void writeXml(String tag, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name)
	{
		// Attributes are set after addRelationship and before finishElement, the order each
		// writeXml in these classes keeps.
		uriResolver.addRelationship(tag, name, null);
		if (brightness != 0.0f)
		{
			if (uriResolver.mapUris)
			{
				// Percent form: 40.0 goes through floatToString, and '%' is appended.
				uriResolver.setAttributeValue("bright", com.aspose.slides.ms.System.StringHelper.concat(com.aspose.slides.ms.System.Xml.XmlNumberConverter.floatToString(brightness), "%"));
			}
			else
			{
				// Integer form, the inverse of the read path: 40.0 times 1000 is 40000, which is
				// rounded half to even, passed through checkRange and written as 40000.
				uriResolver.setAttributeValue("bright", com.aspose.slides.ms.System.Xml.XmlNumberConverter.intToString(com.aspose.slides.internal.util.TypeChecks.checkRange(com.aspose.slides.ms.System.MathHelper.roundToEven(brightness * 1000.0f), 14)));
			}
		}
		// Zero contrast is skipped like zero brightness, so the output never carries contrast="0".
		if (contrast != 0.0f)
		{
			if (uriResolver.mapUris)
			{
				uriResolver.setAttributeValue("contrast", com.aspose.slides.ms.System.StringHelper.concat(com.aspose.slides.ms.System.Xml.XmlNumberConverter.floatToString(contrast), "%"));
			}
			else
			{
				uriResolver.setAttributeValue("contrast", com.aspose.slides.ms.System.Xml.XmlNumberConverter.intToString(com.aspose.slides.internal.util.TypeChecks.checkRange(com.aspose.slides.ms.System.MathHelper.roundToEven(contrast * 1000.0f), 14)));
			}
		}
		uriResolver.finishElement();
	}

	public final float getBrightness()
	{
		return brightness;
	}

	public final void setBrightness(float value)
	{
		brightness = value;
	}

	public final float getContrast()
	{
		return contrast;
	}

	public final void setContrast(float value)
	{
		contrast = value;
	}
}
