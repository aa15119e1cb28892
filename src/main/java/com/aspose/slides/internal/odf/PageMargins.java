/*
 * Holds six page margin values (left, right, top, bottom, header, footer), read as doubles from
 * the l, r, t, b, header and footer attributes of one element. setDefaults starts each at NaN, so
 * a margin whose attribute is absent stays NaN, distinct from 0. readContent reads the attributes
 * and skips every child element. writeXml writes all six attributes back in a fixed order, whether
 * or not they were read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PageMargins extends ElementBase
{
	private double left;
	private double right;
	private double top;
	private double bottom;
	private double header;
	private double footer;

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String localName = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
			return;
		boolean readNext = false;
		while ((readNext && !xmlReader.isEof() || xmlReader.read())
			&& !(xmlReader.getNodeType() == 15 && com.aspose.slides.ms.System.StringUtil.areEqual(xmlReader.getLocalName(), localName)))
		{
			readNext = false;
			if (xmlReader.getNodeType() != 1)
				continue;
			// No child names are matched, so every child element is skipped. readNext then stops
			// the loop from reading past the node that skip() moved to.
			switch (attributeKeys.indexOf(xmlReader.getLocalName()))
			{
				default:
					xmlReader.skip();
					readNext = true;
					break;
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if (!"xmlns".equals(xmlReader.getPrefix()))
			{
				boolean localFound = true;
				// Positions 0 to 5 follow the order of names in attributeKeys, and changing that
				// order would assign values to the wrong margins.
				switch (attributeKeys.indexOf(xmlReader.getName()))
				{
					case 0:
						this.left = parseDoubleValue(xmlReader.getValue());
						break;
					case 1:
						this.right = parseDoubleValue(xmlReader.getValue());
						break;
					case 2:
						this.top = parseDoubleValue(xmlReader.getValue());
						break;
					case 3:
						this.bottom = parseDoubleValue(xmlReader.getValue());
						break;
					case 4:
						this.header = parseDoubleValue(xmlReader.getValue());
						break;
					case 5:
						this.footer = parseDoubleValue(xmlReader.getValue());
						break;
					default:
						localFound = false;
				}
				if (!localFound)
				{
					// A second lookup uses the name from resolveName, for attributes whose raw
					// name matched none of the six.
					switch (attributeKeys.indexOf(resolveName(xmlReader)))
					{
						case 0:
							this.left = parseDoubleValue(xmlReader.getValue());
							break;
						case 1:
							this.right = parseDoubleValue(xmlReader.getValue());
							break;
						case 2:
							this.top = parseDoubleValue(xmlReader.getValue());
							break;
						case 3:
							this.bottom = parseDoubleValue(xmlReader.getValue());
							break;
						case 4:
							this.header = parseDoubleValue(xmlReader.getValue());
							break;
						case 5:
							this.footer = parseDoubleValue(xmlReader.getValue());
							break;
						default:
							break;
					}
				}
			}
		}
		// Moves back from the attributes to the element, so that isEmptyElement in readContent
		// tests the element itself.
		xmlReader.moveToElement();
	}

	static
	{
		attributeKeys = new NameIndex("l", "r", "t", "b", "header", "footer");
	}

	private static final NameIndex attributeKeys;

	public PageMargins(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public PageMargins()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		this.left = Double.NaN;
		this.right = Double.NaN;
		this.top = Double.NaN;
		this.bottom = Double.NaN;
		this.header = Double.NaN;
		this.footer = Double.NaN;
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
	public void writeXml(String prefix, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(prefix, localName, null);
		// All six attributes are written unconditionally, so a margin that was never read is
		// passed to formatDoubleValue as NaN.
		writer.setAttributeValue("l", XmlConvert.formatDoubleValue(this.left));
		writer.setAttributeValue("r", XmlConvert.formatDoubleValue(this.right));
		writer.setAttributeValue("t", XmlConvert.formatDoubleValue(this.top));
		writer.setAttributeValue("b", XmlConvert.formatDoubleValue(this.bottom));
		writer.setAttributeValue("header", XmlConvert.formatDoubleValue(this.header));
		writer.setAttributeValue("footer", XmlConvert.formatDoubleValue(this.footer));
		writer.writeEndElement();
	}

	/**
	 * These are empty abstract holders extending ConversionBase, and this class wires no delegates
	 * in initDelegates.
	 */
	public abstract static class PageMarginsGetter extends ConversionBase
	{
	}
	public abstract static class PageMarginsSetter extends ConversionBase
	{
	}
}
