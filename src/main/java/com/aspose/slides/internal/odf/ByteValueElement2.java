/*
 * Holds one byte read from the element's val attribute and writes it back the same way. parseXml
 * reads the attributes first, then walks past any child content until it reaches the element's own
 * closing node. writeXml opens the element, adds val only when the byte is nonzero, and closes it.
 * The two nested abstract classes give typed hooks for creating and setting this element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ByteValueElement2 extends ElementBase
{
	private byte byteValue;
	
	
	@Override
	protected void parseXml(XmlReader reader)
	{
		// The start element's local name is kept so the loop can stop at a node of type 15
		// carrying the same name.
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
			// The switch has only a default branch, so every child element is skipped whole,
			// whatever its name.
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
	
			// The qualified name is tried first, and the normalized name from getNormalizedName is
			// tried only when that misses, so each attribute is converted at most once.
			switch (valAttr.indexOf(reader.getName()))
			{
				case 0:
					this.byteValue = XmlNumberConverter.toByte(reader.getValue());
					sole = true;
					break;
			}
	
			if (!sole)
			{
				switch (valAttr.indexOf(getNormalizedName(reader)))
				{
					case 0:
						this.byteValue = XmlNumberConverter.toByte(reader.getValue());
						break;
				}
			}
		}
		// Moves the reader from the last attribute back to the element, so parseXml's
		// isEmptyElement check and child loop start from there.
		reader.moveToElement();
	}
	
	public ByteValueElement2(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public ByteValueElement2()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// Zero is the value writeXml leaves out, so a default element writes no val attribute.
		this.byteValue = 0;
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
		if (this.byteValue != (byte)0)
		{
			// For example, a byte of -1 is nonzero and gets written, while 0 produces an element
			// with no val attribute.
			relations.setAttributeValue("val", XmlNumberConverter.fromByte(this.byteValue));
		}
		relations.endElement();
	}
	
	public final byte getByteValue()
	{
		return this.byteValue;
	}
	public final void setByteValue(byte byteValue)
	{
		this.byteValue = byteValue;
	}
	public static abstract class ByteValueFactory extends ConversionBase
	{
		public abstract ByteValueElement2 create();
	}
	public static abstract class ByteValueSetter extends ConversionBase
	{
	}
}
