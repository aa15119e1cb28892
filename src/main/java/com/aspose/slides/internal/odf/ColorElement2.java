/*
 * Holds a color given as auto, indexed, rgb, theme and tint attributes, read from XML and written
 * back. readAttributes parses each known attribute by local name, falling back to the name from
 * resolveName, and then returns the reader to the element. readContent skips every child element.
 * setDefaults marks each attribute as unset with a sentinel value, and writeXml writes only those
 * attributes that differ from their sentinel.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class ColorElement2 extends ElementBase
{

	public abstract static class ColorAddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}


	public abstract static class ColorSetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}


	public abstract static class ColorRemoveDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * -1 means unset. writeXml writes "1" for the value 1 and "0" for any other value that is not
	 * -1.
	 */
	private byte auto;
	/**
	 * indexed, rgb and theme use 0xffffffff as the unset sentinel. writeXml compares only their
	 * low 32 bits against it.
	 */
	private long indexed;
	private long rgb;
	private long theme;
	/**
	 * 0 means unset, so a tint of exactly zero is never written.
	 */
	private double tint;

	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		String elemName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}

		// after skip() the reader already stands on the next node, so read() is not called again
		boolean b = false;
		while (b == true || xmlReader.read())
		{
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.EndElement && com.aspose.slides.ms.System.StringUtil.equals(xmlReader.getLocalName(), elemName))
			{
				break;
			}
			b = false;
			if (xmlReader.getNodeType() == com.aspose.slides.ms.System.Xml.XmlNodeType.Element)
			{
				// The NameIndex holds only attribute names, and no case is listed here, so every
				// child element is skipped.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						b = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		boolean b;
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getAttributeName()))
			{
				continue;
			}
			b = true;
			switch (attributeNames.indexOf(xmlReader.getAttributeLocalName()))
			{	
				case 0:
					auto = parseBoolean(xmlReader.getAttributeValue());
					break;

				case 1:
					// Masking with 0xffffffffL keeps the parsed value as an unsigned 32-bit number
					// in a long. For example, an int result of -2 is stored as 4294967294.
					indexed = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 2:
					// The int result is widened to long with its sign, so a value with the top bit
					// set is stored as a negative long. writeXml masks it back to 32 bits before
					// testing and formatting.
					rgb = IntegerUtil.parseInt(xmlReader.getAttributeValue(), 515);
					break;

				case 3:
					theme = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 4:
					tint = parseDoubleValue(xmlReader.getAttributeValue());
					break;
				default:
					b = false;
					break;
			}
			if (b)
			{
				continue;
			}
			// unknown local name: try again with the resolved name
			switch (attributeNames.indexOf(resolveName(xmlReader)))
			{
				case 0:
					auto = parseBoolean(xmlReader.getAttributeValue());
					break;

				case 1:
					indexed = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 2:
					rgb = IntegerUtil.parseInt(xmlReader.getAttributeValue(), 515);
					break;

				case 3:
					theme = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 4:
					tint = parseDoubleValue(xmlReader.getAttributeValue());
					break;

			}
		}
		xmlReader.moveToElement();
	}

	public ColorElement2(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		super();
		readFrom(xmlReader);
	}

	public ColorElement2()
	{
		super();
		initialize();
	}
	
	private static final NameIndex attributeNames = new NameIndex("auto", "indexed", "rgb", "theme", "tint");

	@Override
	protected void setDefaults()
	{
		auto = -1;
		indexed = 0xffffffffL;
		rgb = 0xffffffffL;
		theme = 0xffffffffL;
		tint = 0.000000;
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
	public void writeXml(String currentPrefix, RelationshipUriResolver uriResolver, String defaultPrefix)
	{
		uriResolver.addRelationship(currentPrefix, defaultPrefix, null);
		if (auto != -1)
		{
			uriResolver.setAttributeValue("auto", (auto == 1) ? "1" : "0");
		}
		if ((indexed & 0xffffffffL) != 0xffffffffL)
		{
			uriResolver.setAttributeValue("indexed", XmlNumberConverter.formatLong(indexed));
		}
		// Because only the low 32 bits are compared, a value stored as the long -1 counts as unset
		// in the same way as 0xffffffff.
		if ((rgb & 0xffffffffL) != 0xffffffffL)
		{
			// The "X8" format gives eight uppercase hex digits, zero-padded; for example, 0xFF00
			// is written as "0000FF00".
			uriResolver.setAttributeValue("rgb", IntegerUtil.formatHex(rgb & 0xffffffffL & 0xffff_ffffL, "X8"));
		}
		if ((theme & 0xffffffffL) != 0xffffffffL)
		{
			uriResolver.setAttributeValue("theme", XmlNumberConverter.formatLong(theme));
		}
		// The float literal 0 equals the double 0.0, so the test is tint != 0.
		if (tint != 0.000000f)
		{
			uriResolver.setAttributeValue("tint", XmlNumberConverter.formatDouble(tint));
		}
		uriResolver.writeEndElement();
	}


}
