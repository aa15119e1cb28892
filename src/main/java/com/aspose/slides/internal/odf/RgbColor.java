/*
 * Maps one XML element to a single 32-bit colour value taken from its "rgb" attribute, and writes
 * that value back out. Reading starts at readFrom, which reaches readContent; that method calls
 * readAttributes and then skips every child element. The all-ones value set in setDefaults means
 * "not set", and writeXml leaves the attribute out in that case.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringUtil;

public class RgbColor extends ElementBase
{
	public abstract static class RgbFactory extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	public abstract static class RgbSetter extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean readNext = false;
		// After reader.skip() the reader already sits on the next node, so readNext stops read()
		// from being called and a sibling from being lost; read() runs again only when no skip
		// happened or content has ended.
		while ((readNext && !reader.isEndOfContent()) || reader.read())
		{
			readNext = false;
			// 15: end element
			if (reader.getNodeType() == 15 && StringUtil.isEqual(reader.getLocalName(), elementName))
			{
				break;
			}
			// 1: element
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			
			// The only name in ATTRIBUTE_NAMES is an attribute, so no child element matches and
			// every child falls to the default branch and is skipped whole.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
			{
				default:
					reader.skip();
					readNext = true;
				break;
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			
			boolean handled = true;
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				case 0: 
					value = IntegerUtil.parseLong(reader.getAttributeValue(), 515);
				break;
				default:
					handled = false;
				break;
			}
			if (handled)
			{
				continue;
			}
			
			// If the plain local name did not match, the name is looked up again through
			// resolveName from the base class, so a prefixed or remapped "rgb" attribute is still
			// picked up.
			switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
			{
				case 0: 
					value = IntegerUtil.parseLong(reader.getAttributeValue(), 515);
				break;
			}
		}
		
		// Moves the reader back from the last attribute to the element, so the isEmptyElement
		// check in readContent sees the element again.
		reader.moveToElement();
	}

	public RgbColor(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public RgbColor()
	{
		super();
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The all-ones 32-bit pattern is the "unset" sentinel tested in writeXml.
		value = 4294967295L;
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
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String elementName)
	{
		resolver.addRelationship(prefix, elementName, null);

		// Only the low 32 bits are compared, so the sentinel check holds however the long was
		// filled; for example 0xFF0000 is written as "00FF0000", zero-padded to eight hex digits.
		if ((value & 4294967295L) != 4294967295L)
		{
			resolver.setAttributeValue("rgb", IntegerUtil.format(value & 4294967295L & 4294967295L, "X8"));
		}

		resolver.endElement();
	}

	private long value;
	private static final com.aspose.slides.internal.util.NameIndex ATTRIBUTE_NAMES = new com.aspose.slides.internal.util.NameIndex("rgb");
}
