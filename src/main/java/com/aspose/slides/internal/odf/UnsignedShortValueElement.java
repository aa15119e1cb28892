/*
 * Holds an unsigned 16-bit value from the val attribute, kept in an int because Java has no
 * unsigned short. Parsing converts val with XmlNumberConverter.toUInt16 and skips every child
 * element up to the element's own closing node. Writing opens the element, writes val only when
 * its low 16 bits are nonzero, and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UnsignedShortValueElement extends ElementBase
{
	/**
	 * Stored as an int. Parsing fills it through toUInt16, but setUnsignedValue accepts any int.
	 */
	private int unsignedValue;
	
	
	@Override
	protected void parseXml(XmlReader reader)
	{
		String end = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
	
		// After a skip the reader already stands on the next node, so it is only read otherwise
		boolean sole = false;
		while ((sole && !reader.isEof() || reader.read()) && 
			(reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), end)))
		{
			sole = false;
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// Only the default branch exists, so each child element is skipped together with its
			// content.
			switch (valAttr.indexOf(reader.getLocalName()))
			{
				default:
					reader.skip();
					sole = true;
					continue;
			}
		}
	}
	
	private static final NameIndex valAttr = new NameIndex("val");
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
	
			boolean sole = false;
	
			// The qualified name is tried first and the normalized name only on a miss, so val is
			// converted once per attribute.
			switch (valAttr.indexOf(reader.getName()))
			{
				case 0:
					this.unsignedValue = XmlNumberConverter.toUInt16(reader.getValue());
					sole = true;
					break;
			}
	
			if (!sole)
			{
				switch (valAttr.indexOf(getNormalizedName(reader)))
				{
					case 0:
						this.unsignedValue = XmlNumberConverter.toUInt16(reader.getValue());
						break;
				}
			}
		}
		// Brings the reader back to the element so parseXml can test isEmptyElement on it.
		reader.moveToElement();
	}
	
	public UnsignedShortValueElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public UnsignedShortValueElement()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// Zero is the value writeXml omits.
		this.unsignedValue = 0;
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
	public void writeXml(String elementName, RelationshipUriResolver relations, String relsNS)
	{
		relations.addRelationship(elementName, relsNS, null);
	
		// The default value is not written
		if ((int)(this.unsignedValue & 65535) != 0)
		{
			// Only the low 16 bits are tested above. For example, 65536 & 65535 is 0, so that
			// value writes no val, while 65537 gives 1 and is written.
			relations.setAttributeValue("val", XmlNumberConverter.fromUInt16(this.unsignedValue));
		}
		relations.endElement();
	}
	
	public final int getUnsignedValue()
	{
		return this.unsignedValue;
	}
	public final void setUnsignedValue(int unsignedValue)
	{
		this.unsignedValue = unsignedValue;
	}
	public static abstract class UnsignedShortValueFactory extends ConversionBase
	{
		public abstract UnsignedShortValueElement create();
	}
	public static abstract class UnsignedShortValueSetter extends ConversionBase
	{
	}
}
