/*
 * Reads and writes a user index element: style name, name, protected flag and protection key
 * attributes, and two child elements, an index source and an index body. readContent strips any
 * namespace prefix from child names, builds the matching child from the reader and skips other
 * elements. createChildren supplies empty children, and writeXml emits the attributes, then the
 * source, then the body, in that fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class UserIndex extends ElementBase
{
	private String styleName;
	private String name;
    /**
     * Tri-state: -1 means unset, otherwise it holds the result of parseBoolean; writeXml maps 1 to
     * true and any other set value to false.
     */
    private byte protectedFlag;
    private String protectionKey;
	
	private UserIndexSource userIndexSource;
	private IndexBody indexBody;
	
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
				// Keeps the text after the first colon; with no colon, indexOf gives -1, so the
				// whole name is used. Example: text:index-body becomes index-body, index 1.
				switch (ATTRIBUTE_NAMES.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1)))
				{
					
					// A repeated child replaces the earlier one rather than being added.
					case 0: 
						userIndexSource = new UserIndexSource(reader);
						break;
					
					case 1: 
						indexBody = new IndexBody(reader);
						break;
					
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
			
			// Indices 0 and 1 are child names, so an attribute matching them falls through both
			// lookups and is ignored.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getAttributeLocalName()))
			{
				
				case 2: 
					styleName = reader.getValue();
					break;
				
				case 3: 
					name = reader.getValue();
					break;
				
				case 4: 
                    protectedFlag = parseBoolean(reader.getValue());
					break;
				
				case 5: 
                    protectionKey = reader.getValue();
					break;
				
				default: 
					recognized = false;
					break;
				
			}
			
			if (!recognized)
			{
				switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
				{
					
					case 2: 
						styleName = reader.getValue();
						break;
					
					case 3: 
						name = reader.getValue();
						break;
					
					case 4: 
                        protectedFlag = parseBoolean(reader.getValue());
						break;
					
					case 5: 
                        protectionKey = reader.getValue();
						break;
					
				}
			}
		}
		
		reader.moveToElement();
    }
    
    public UserIndex(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public UserIndex()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		
		// Marks the flag as unset so writeXml omits text:protected.
		protectedFlag = -1;
	}
	
	@Override
	protected void initDelegates()
	{
		
	}
	
	@Override
	protected void createChildren()
	{
		userIndexSource = new UserIndexSource();
		indexBody = new IndexBody();
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name)
	{
		uriResolver.addRelationship(prefix, name, null);
		
		if (this.styleName != null)
			uriResolver.setAttributeValue("text:style-name", this.styleName);
			
		// The name is passed unconditionally, unlike the style name and protection key.
		uriResolver.setAttributeValue("text:name", this.name);
			
        if (this.protectedFlag != -1)
            uriResolver.setAttributeValue("text:protected", this.protectedFlag == 1 ? "true" : "false");

        if (this.protectionKey != null)
            uriResolver.setAttributeValue("text:protection-key", this.protectionKey);

		
		// Children are written after all attributes, source before body, whatever order they were
		// read in.
		userIndexSource.writeXml("text", uriResolver, "user-index-source");
		indexBody.writeXml("text", uriResolver, "index-body");
		
		uriResolver.endElement();
	}
	
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("user-index-source"  // 0
	, "index-body"  // 1
	, "text:style-name" // 2
	, "text:name" // 3
	, "text:protected"  // 4
	, "text:protection-key" // 5
	);
}
