/*
 * Reads and writes an element holding name, description and data style name attributes, plus its
 * text content. readContent gathers the attributes first, then walks the children, skipping nested
 * elements and appending every text, whitespace and significant whitespace node to content.
 * writeXml emits the name always, the description and data style name only when set, and then the
 * text.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class IndexTitleTemplate extends ElementBase
{
	private String name;
	private String description;
	private String dataStyleName;
	/**
	 * Stays null when the element has no text nodes, in which case writeXml writes no text.
	 */
	private String content;
	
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
					
					// Every child element is skipped; only this element's own text nodes
					// contribute to content.
					default: 
						reader.skipNode();
						_canRead = true;
						break;
				
				}
			}
			else if (reader.getNodeType() == /*XmlNodeType.Text*/
			3 || reader.getNodeType() == /*XmlNodeType.Whitespace*/
			13 || reader.getNodeType() == /*XmlNodeType.SignificantWhitespace*/
			14)
			{
				// Chunks are appended in reading order, so text on both sides of a skipped child
				// ends up joined while the child's own text is dropped; whitespace-only nodes are
				// kept too.
				content = StringUtil.concat(content, reader.getValue());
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
					name = reader.getValue();
					break;
				
				case 1: 
					description = reader.getValue();
					break;
				
				case 2: 
					dataStyleName = reader.getValue();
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
						name = reader.getValue();
						break;
					
					case 1: 
						description = reader.getValue();
						break;
					
					case 2: 
						dataStyleName = reader.getValue();
						break;
					
				}
			}
		}
		
		reader.moveToElement();
    }

	public IndexTitleTemplate(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public IndexTitleTemplate()
	{
		initialize();
	}
	
	/**
	 * No defaults: all four fields stay null until read or set.
	 */
	@Override
	protected void setDefaults()
	{
		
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
		
		uriResolver.setAttributeValue("text:name", this.name);
		
		if (this.description != null)
			uriResolver.setAttributeValue("text:description", this.description);
		if (this.dataStyleName != null)
			uriResolver.setAttributeValue("style:data-style-name", this.dataStyleName);
		
		// Text goes after all attributes, since attributes can only precede the element's content.
		if (this.content != null)
			uriResolver.writeText(this.content);
		
		uriResolver.endElement();
	}
	
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("text:name"  // 0
	, "text:description"  // 1
	, "style:data-style-name" // 2
	);
}
