/*
 * Reads and writes an element whose attributes are a string value, an outline level and an index
 * name. Attributes are read first by local name, then through resolveName, and child elements are
 * skipped up to the matching end tag. writeXml emits the string value and index name as stored,
 * and the outline level only when it differs from the unset marker 4294967295 set by setDefaults.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IndexTitleStringValue extends ElementBase
{
	private String stringValue;
	private long outlineLevel;
	private String indexName;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		// Must be read before readAttributes, which leaves the reader on attributes; comparing
		// against it ends the loop at the end tag carrying this name.
		String parentName = reader.getName();
		
		readAttributes(reader);
		
		// A self-closing element has no end tag to wait for, so without this return the loop would
		// run on into the following siblings.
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
			// Namespace declarations named exactly xmlns are not data attributes and are passed
			// over.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			
			boolean recognized = true;
			
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				
				case 0: 
					stringValue = reader.getValue();
					break;
				
				case 1: 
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
						stringValue = reader.getValue();
						break;
					
					case 1: 
						// Same handling as the first lookup, so a match found only through
						// resolveName is stored identically.
						outlineLevel = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 0xffffffffL;
						break;
					
					case 2: 
						indexName = reader.getValue();
						break;
					
				}
			}
		}
		
		reader.moveToElement();
    }
    
    public IndexTitleStringValue(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public IndexTitleStringValue()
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
		
		uriResolver.setAttributeValue("text:string-value", this.stringValue);
			
		if ((this.outlineLevel & 0xffffffffL) != 4294967295L)
			uriResolver.setAttributeValue("text:outline-level", XmlNumberConverter.toString(this.outlineLevel));
			
		uriResolver.setAttributeValue("text:index-name", this.indexName);
			
		uriResolver.endElement();
	}
	
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("text:string-value"  // 0
	, "text:outline-level"  // 1
	, "text:index-name" // 2
	);
}
