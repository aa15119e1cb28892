package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * An element carrying a single byte in its "val" attribute.
 */
public class ByteValueElement extends BaseElement
{
	/**
	 Value
	*/
	private byte value;
	
	/**
	 Constructor.
	 @param reader XML reader.
	*/
	public ByteValueElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 Constructor.
	*/
	public ByteValueElement()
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
	
	/**
	 Initialize nested elements.
	*/
	@Override
	protected void createChildren()
	{
	}
	
	/**
	 Writes this element in the c14 namespace; the given prefix is not used.
	 @param prefix Namespace prefix.
	 @param writer Writer.
	 @param name Element name.
	*/
	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String name)
	{
		// The prefix argument is ignored: the element is always written as c14 in the chart
		// drawing namespace given here.
		writer.addRelationship("c14", name, "http://schemas.microsoft.com/office/drawing/2007/8/2/chart");
		
		// "val" is always written, so an element that was never read writes 0.
		writer.setAttributeValue("val", XmlNumberConverter.formatByte(value));
		
		writer.writeEndElement();
	}
	
	/**
	 Value
	*/
	public final byte getValue()
	{
		return value;
	}
	
	public final void setValue(byte value)
	{
		this.value = value;
	}
	
	public static abstract class Setter extends ConversionBase
	{
	}
	
	public static abstract class Factory extends ConversionBase
	{
		public abstract ByteValueElement create();
	}
	
	private static final NameIndex ELEMENT_NAMES = new NameIndex(
		"val");
	/**
	 Read content of the current element.
	 @param reader XML reader.
	*/
	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean skipRead = false;
		
		// Read until the end tag (node type 15) that closes this element.
		while ((skipRead && !reader.isAtEnd() || reader.readNext())
			&& (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getName(), elementName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1) // element
			{
				// "val" is an attribute, not a child, so every child element falls to the default
				// case and is skipped.
				switch (ELEMENT_NAMES.indexOf(reader.getName()))
				{
					default:
						reader.skipElement();
						// skipElement already moved the reader past the subtree, so the next
						// iteration must not call readNext again.
						skipRead = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			// A match on the local name wins. The switch below only sees attributes whose local
			// name is not "val".
			if (applyAttributeByLocalName(reader))
				continue;
			switch(ELEMENT_NAMES.indexOf(getName(reader)))
			{
				case 0:
					value = XmlNumberConverter.parseByte(reader.getAttributeValue());
					break;
			}
		}
		
		// This returns the reader to the element node, so isEmptyElement in readContent reports on
		// the element itself.
		reader.moveToElement();
	}
	
	private boolean applyAttributeByLocalName(XmlReader reader)
	{
		switch (ELEMENT_NAMES.indexOf(reader.getAttributeLocalName()))
		{
			case 0:
				value = XmlNumberConverter.parseByte(reader.getAttributeValue());
				break;
			default:
				return false;
		}
		return true;
	}
}
