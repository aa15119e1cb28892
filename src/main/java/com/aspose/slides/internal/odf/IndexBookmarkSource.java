/*
 * Reads and writes an index bookmark source element with an id, an outline level and an index
 * name. readAttributes fills the three fields from the element's attributes, readContent then
 * skips any child elements, and writeXml emits the attributes in the order id, outline level,
 * index name. outlineLevel defaults to 4294967295, the value writeXml takes as unset.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IndexBookmarkSource extends ElementBase
{
	private String id;
	private long outlineLevel;
	private String indexName;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String parentName = reader.getName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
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
			
			// Looks up the local name first; when no index matches, the name from resolveName is
			// tried, and an attribute matching neither is ignored.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				
				case 0: 
					id = reader.getValue();
					break;
				
				case 1: 
					// The mask keeps the low 32 bits as a non-negative long, so a value parsed
					// into a negative int, such as -1, becomes 4294967295.
					outlineLevel = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
					break;
				
				case 2: 
					indexName = reader.getValue();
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
					
					case 2: 
						indexName = reader.getValue();
						break;
					
				}
			}
		}
		
		// Returns the reader from the last attribute to the element, so isEmptyElement in
		// readContent tests the element itself.
		reader.moveToElement();
    }
    
    public IndexBookmarkSource(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public IndexBookmarkSource()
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
			
		// An explicit outline level of 4294967295 is omitted here too, because it equals the
		// default that marks the value as unset.
		if ((this.outlineLevel & 0xffffffffL) != 4294967295L)
			uriResolver.setAttributeValue("text:outline-level", XmlNumberConverter.toString(this.outlineLevel));
			
		uriResolver.setAttributeValue("text:index-name", this.indexName);
			
		uriResolver.endElement();
	}
	
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("text:id"  // 0
	, "text:outline-level"  // 1
	, "text:index-name" // 2
	);
}
