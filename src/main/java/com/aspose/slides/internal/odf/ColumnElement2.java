/*
 * Holds one column range: min and max bounds, a width, a style index, several flags and an outline
 * level, read from attributes and written back. readAttributes matches each attribute to a field
 * by its NameIndex position, first by local name and then by the name from resolveName.
 * readContent skips any child element. setDefaults gives every field except min and max a value
 * that writeXml treats as absent. writeXml always writes min and max and writes the other
 * attributes only when they differ from those defaults. getMin, getMax and isHidden expose the
 * parsed range and the hidden flag.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

public class ColumnElement2 extends ElementBase
{


	public abstract static class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}


	public abstract static class SetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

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
					// Masking with 0xffffffffL keeps the unsigned 32-bit value non-negative in the
					// long.
					min = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 1:
					max = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 2:
					// A parsed width replaces the NaN default. NaN is the marker that keeps width
					// out of the output.
					width = parseDoubleValue(xmlReader.getAttributeValue());
					break;

				case 3:
					style = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 4:
					hidden = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 5:
					bestFit = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 6:
					customWidth = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 7:
					phonetic = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 8:
					// The value is stored as a signed byte; writeXml reads it back as unsigned
					// through the 0xff mask.
					outlineLevel = XmlNumberConverter.parseByte(xmlReader.getAttributeValue());
					break;

				case 9:
					collapsed = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;
				default:
					b = false;
					break;
			}
			// When the local name matched nothing, the resolved name is tried next; an attribute
			// that matches neither lookup leaves every field unchanged.
			if (b)
			{
				continue;
			}
			// unknown local name: try again with the resolved name
			switch (attributeNames.indexOf(resolveName(xmlReader)))
			{
				case 0:
					min = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 1:
					max = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 2:
					width = parseDoubleValue(xmlReader.getAttributeValue());
					break;

				case 3:
					style = XmlNumberConverter.parseUnsignedInt(xmlReader.getAttributeValue()) & 0xffffffffL;
					break;

				case 4:
					hidden = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 5:
					bestFit = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 6:
					customWidth = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 7:
					phonetic = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

				case 8:
					outlineLevel = XmlNumberConverter.parseByte(xmlReader.getAttributeValue());
					break;

				case 9:
					collapsed = XmlNumberConverter.toBoolean(xmlReader.getAttributeValue());
					break;

			}
		}
		xmlReader.moveToElement();
	}

	public ColumnElement2(com.aspose.slides.ms.System.Xml.XmlReader xmlReader)
	{
		super();
		readFrom(xmlReader);
	}

	public ColumnElement2()
	{
		super();
		initialize();
	}
	
	/**
	 * The positions of these names are the case labels in readAttributes, so inserting a name
	 * shifts every later case.
	 */
	private static final NameIndex attributeNames = new NameIndex("min", "max", "width", "style", "hidden", "bestFit", "customWidth", "phonetic", "outlineLevel", "collapsed");

	@Override
	protected void setDefaults()
	{
		// min and max are not set here, so they keep whatever value they already hold when no
		// attribute supplies them.
		width = Double.NaN;
		style = 0;
		hidden = false;
		bestFit = false;
		customWidth = false;
		phonetic = false;
		outlineLevel = 0;
		collapsed = false;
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
		// min and max are written every time, with no absent check.
		uriResolver.setAttributeValue("min", XmlNumberConverter.formatLong(min));
		uriResolver.setAttributeValue("max", XmlNumberConverter.formatLong(max));
		// NaN marks an unset width, so only a parsed or assigned width is written.
		if (com.aspose.slides.ms.System.DoubleHelper.isNaN(width) != true)
		{
			uriResolver.setAttributeValue("width", XmlNumberConverter.formatDouble(width));
		}
		// A style of 0 is the default and is omitted.
		if ((style & 0xffffffffL) != 0)
		{
			uriResolver.setAttributeValue("style", XmlNumberConverter.formatLong(style));
		}
		// Each flag defaults to false and is written only when true, so the value written is
		// always "1".
		if (hidden != false)
		{
			uriResolver.setAttributeValue("hidden", hidden ? "1" : "0");
		}
		if (bestFit != false)
		{
			uriResolver.setAttributeValue("bestFit", bestFit ? "1" : "0");
		}
		if (customWidth != false)
		{
			uriResolver.setAttributeValue("customWidth", customWidth ? "1" : "0");
		}
		if (phonetic != false)
		{
			uriResolver.setAttributeValue("phonetic", phonetic ? "1" : "0");
		}
		// The mask reads the byte as 0 to 255, so a stored byte of -1 counts as 255 and is
		// written. Only an outline level of 0 is omitted.
		if ((outlineLevel & 0xff) != 0)
		{
			uriResolver.setAttributeValue("outlineLevel", XmlNumberConverter.formatByte(outlineLevel));
		}
		if (collapsed != false)
		{
			uriResolver.setAttributeValue("collapsed", collapsed ? "1" : "0");
		}
		uriResolver.writeEndElement();
	}

	/**
	 * Holds the value parsed from "min" as an unsigned 32-bit number, from 0 to 4294967295.
	 */
	private long min;

	public final long getMin()
	{
		return min;
	}

	private long max;

	public final long getMax()
	{
		return max;
	}

	private double width;
	private long style;
	private boolean hidden;
	private boolean bestFit;
	private boolean customWidth;
	private boolean phonetic;
	private byte outlineLevel;
	private boolean collapsed;

	/**
	 * Returns false unless a "hidden" attribute that toBoolean treats as true was read.
	 */
	public final boolean isHidden()
	{
		return hidden;
	}


}
