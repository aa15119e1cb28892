/*
 * Holds one int from the element's val attribute, parsed and formatted through IntValueConverter.
 * Parsing reads the attributes, then skips every child element until it reaches the element's own
 * closing node. Writing opens the element, always sets val, and closes it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IntValueElement8 extends ElementBase
{
	private int value;
	
	
	@Override
	protected void parseXml(XmlReader xmlReader)
	{
		String end = xmlReader.getLocalName();
		readAttributes(xmlReader);
		if (xmlReader.isEmptyElement())
		{
			return;
		}
	
		// After a skip the reader already stands on the next node, so it is only read otherwise
		boolean sole = false;
		while ((sole && !xmlReader.isEof() || xmlReader.read()) && 
			(xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), end)))
		{
			sole = false;
			if (xmlReader.getNodeType() != 1)
			{
				continue;
			}
			// With only a default branch, each child element is skipped whole and the reader is
			// left on the following node.
			switch (valAttr.indexOf(xmlReader.getLocalName()))
			{
				default:
					xmlReader.skip();
					sole = true;
					continue;
			}
		}
	}
	
	private static final NameIndex valAttr = new NameIndex("val");
	
	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}
	
			boolean sole = false;
	
			// The plain name is matched first, and the normalized-name lookup runs only when that
			// misses, so one attribute never sets value twice.
			switch (valAttr.indexOf(xmlReader.getName()))
			{
				case 0:
					this.value = IntValueConverter.parse(xmlReader.getValue());
					sole = true;
					break;
			}
	
			if (!sole)
			{
				switch (valAttr.indexOf(getNormalizedName(xmlReader)))
				{
					case 0:
						this.value = IntValueConverter.parse(xmlReader.getValue());
						break;
				}
			}
		}
		// Moves back from the attributes to the element, so the isEmptyElement check that follows
		// reads the element itself.
		xmlReader.moveToElement();
	}
	
	public IntValueElement8(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}
	
	public IntValueElement8()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		this.value = 0;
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
		// Unlike the byte and unsigned-short elements, val is written even when value is 0, so a
		// default element still emits it.
		relations.setAttributeValue("val", IntValueConverter.format(this.value));
		relations.endElement();
	}
	
	public final int getValue()
	{
		return this.value;
	}
	public final void setValue(int value)
	{
		this.value = value;
	}
}
