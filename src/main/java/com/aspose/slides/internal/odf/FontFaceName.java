package com.aspose.slides.internal.odf;

/**
 * Defines the svg:font-face-name element.
 * 
 */
public class FontFaceName extends BaseElement {
	/**
	 * Stays null unless svg:name is read, and writeXml then leaves the attribute out.
	 */
	private String name;
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean $continue = false;
		while ($continue || reader.readNext())
		{
			$continue = false;
			// node type 15: end element
			if (reader.getNodeType() == 15)
			{
				if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getName(), elementName))
				{
					break;
				}
			}
			// node type 1: element
			if (reader.getNodeType() == 1)
			{
				int index = attributeNames.indexOf(reader.getName());
				switch (index)
				{
					// Any child element is skipped with its subtree, and $continue makes the next
					// loop test call readNext first.
					default:
						reader.skipElement();
						$continue = true;
						continue;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.attributeName()))
			{
				continue;
			}
			boolean handled = true;
			{
				// The local name is tried first, then the resolved name. Both map svg:name to case
				// 0, and other attributes are ignored.
				int index = attributeNames.indexOf(reader.attributeLocalName());
				switch (index)
				{
					case 0:
						name = reader.attributeValue();
						break;
					
					default:
						handled = false;
						break;
				}
			}
			if (!handled)
			{
				int index = attributeNames.indexOf(resolveName(reader));
				switch (index)
				{
					case 0:
						name = reader.attributeValue();
						break;
				
				}
			}
		}
		reader.moveToElement();
	}

	
	/**
	 * Creates and reads an instance of type FontFaceName from current reader.
	 * 
	 */
	public FontFaceName(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Creates an instance of type FontFaceName.
	 * 
	 */
	public FontFaceName()
	{
		initialize();
	}
	
	/**
	 * Allows to set particular values for attributes, member properties and member objects.
	 * 
	 */
	@Override
	protected void setDefaults()
	{
	}
	
	/**
	 * Initializes all delegates.
	 * 
	 */
	@Override
	protected void initDelegates()
	{
	}
	
	/**
	 * Initializes all child items.
	 * 
	 */
	@Override
	protected void createChildren()
	{
	}
	
	/**
	 * Saves current element and its child items to specified namespace and writer with specified element name.
	 * 
	 */
	@Override
	public void writeXml(String ns, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String elementName)
	{
		uriResolver.addRelationship(ns, elementName, null);
		if (name != null)
		{uriResolver.setAttributeValue("svg:name", name);}
		uriResolver.endElement();
	}
	
	
	/**
	 * Single entry; index 0 is the only case label in readAttributes.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("svg:name");
}
