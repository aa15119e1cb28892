/*
 * Reads and writes an index bookmark entry element that carries an id and an outline level as
 * attributes. readContent first captures the element name and pulls the attributes in through
 * readAttributes, then skips every child element until the matching end tag. outlineLevel starts
 * at the all-ones 32-bit value 4294967295, which writeXml treats as absent and omits.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IndexBookmarkEntry extends ElementBase
{
	private String id;
	/**
	 * Holds an unsigned 32-bit value in a long; 4294967295 marks it as not set.
	 */
	private long outlineLevel;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		// Taken before readAttributes moves the reader onto attributes, since getName would then
		// return an attribute name; the loop stops at the end element with this name.
		String parentName = reader.getName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		// After skipNode the reader already sits on the next node, so this flag lets the next pass
		// use that node instead of calling readNext and losing it.
		boolean _canRead = false;
		while ((_canRead && !reader.isEndOfContent() || reader.readNext()) && !(reader.getNodeType() == /*XmlNodeType.EndElement*/
        15 && StringUtil.equals(reader.getName(), parentName)))
		{
            _canRead = false;
			if (reader.getNodeType() == /*XmlNodeType.Element*/
			1)
			{
				switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
				{
					
					default: 
						reader.skipNode();
						_canRead = true;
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
				continue;
			
			boolean recognized = true;
			
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				
				case 0: 
					id = reader.getValue();
					break;
				
				case 1: 
					outlineLevel = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
					break;
				
				default: 
					recognized = false;
					break;
				
			}
			
			if (!recognized)
			{
				switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
				{
					
					case 0: 
						id = reader.getValue();
						break;
					
					case 1: 
						outlineLevel = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
						break;
					
				}
			}
		}
		
		reader.moveToElement();
    }
    
    public IndexBookmarkEntry(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public IndexBookmarkEntry()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		
		outlineLevel = 4294967295L;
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
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
	{
		uriResolver.addRelationship(prefix, name, null);
		
		uriResolver.setAttributeValue("text:id", this.id);
			
		if ((this.outlineLevel & 0xffffffffL) != 4294967295L)
			uriResolver.setAttributeValue("text:outline-level", XmlNumberConverter.toString(this.outlineLevel));
			
		uriResolver.endElement();
	}
	
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("text:id"  // 0
	, "text:outline-level"  // 1
	);
}
