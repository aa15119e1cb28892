package com.aspose.slides.internal.odf;

/**
 * Defines the table:data-pilot-member element.
 * 
 */
public class DataPilotMember extends BaseElement {
	private String name;
	/**
	 * display and showDetails have three states: -1 (from setDefaults) means absent, 1 means true,
	 * and anything else means false.
	 */
	private byte display;
	private byte showDetails;
	
	/**
	 * The element has no known children, so any child is skipped with its subtree.
	 */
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
				// The local name is tried first, then the resolved name. An attribute matching
				// neither is ignored.
				int index = attributeNames.indexOf(reader.attributeLocalName());
				switch (index)
				{
					case 0:
						name = reader.attributeValue();
						break;
					case 1:
						this.display = parseBoolean(reader.attributeValue());
						break;
					case 2:
						this.showDetails = parseBoolean(reader.attributeValue());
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
					case 1:
						this.display = parseBoolean(reader.attributeValue());
						break;
					case 2:
						this.showDetails = parseBoolean(reader.attributeValue());
						break;
				
				}
			}
		}
		reader.moveToElement();
	}

	
	/**
	 * Creates and reads an instance of type DataPilotMember from current reader.
	 * 
	 */
	public DataPilotMember(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Creates an instance of type DataPilotMember.
	 * 
	 */
	public DataPilotMember()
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
		this.display = -1;
		this.showDetails = -1;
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
		// table:name is written unconditionally, unlike the two flags, which are left out while
		// still -1.
		uriResolver.setAttributeValue("table:name", name);
		if (this.display != -1)
		{uriResolver.setAttributeValue("table:display", this.display == 1 ? "true" : "false");}
		if (this.showDetails != -1)
		{uriResolver.setAttributeValue("table:show-details", this.showDetails == 1 ? "true" : "false");}
		uriResolver.endElement();
	}
	
	
	/**
	 * The index order fixes the case labels in readAttributes: 0 is name, 1 is display and 2 is
	 * show-details.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("table:name", "table:display", "table:show-details");
	/**
	 * Provides the set delegate of the data pilot member.
	 * 
	 */
	public abstract static class SetHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
	/**
	 * Provides add data pilot member delegate.
	 * 
	 */
	public abstract static class AddHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
}
