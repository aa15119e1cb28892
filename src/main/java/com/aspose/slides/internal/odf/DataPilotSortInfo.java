package com.aspose.slides.internal.odf;

/**
 * Defines the table:data-pilot-sort-info element.
 * 
 */
public class DataPilotSortInfo extends BaseElement {
	/**
	 * sortMode and order start at 0 in setDefaults and are always written through their
	 * converters, so a saved element carries both attributes even if the input had neither.
	 */
	private int sortMode;
	/**
	 * Has no default; it is written only when non-null.
	 */
	private String dataField;
	private int order;
	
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
					// This element keeps no children; each child is skipped with its subtree.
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
				// The local name is tried first, then the resolved name. Unmatched attributes are
				// ignored.
				int index = attributeNames.indexOf(reader.attributeLocalName());
				switch (index)
				{
					case 0:
						sortMode = SortModeConverter.parse(reader.attributeValue());
						break;
					case 1:
						dataField = reader.attributeValue();
						break;
					case 2:
						order = SortOrderConverter.parse(reader.attributeValue());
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
						sortMode = SortModeConverter.parse(reader.attributeValue());
						break;
					case 1:
						dataField = reader.attributeValue();
						break;
					case 2:
						order = SortOrderConverter.parse(reader.attributeValue());
						break;
				
				}
			}
		}
		reader.moveToElement();
	}

	
	/**
	 * Creates and reads an instance of type DataPilotSortInfo from current reader.
	 * 
	 */
	public DataPilotSortInfo(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Creates an instance of type DataPilotSortInfo.
	 * 
	 */
	public DataPilotSortInfo()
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
		sortMode = 0;
		order = 0;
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
		// Attributes are written in the order sort-mode, data-field, order.
		uriResolver.setAttributeValue("table:sort-mode", SortModeConverter.format(sortMode));
		{
			if (dataField != null)
			{uriResolver.setAttributeValue("table:data-field", dataField);}
		}
		uriResolver.setAttributeValue("table:order", SortOrderConverter.format(order));
		uriResolver.endElement();
	}
	
	
	/**
	 * The index order fixes the case labels in readAttributes: 0 is sort-mode, 1 is data-field and
	 * 2 is order.
	 */
	private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("table:sort-mode", "table:data-field", "table:order");
	/**
	 * Provides the set delegate of the data pilot sort info.
	 * 
	 */
	public abstract static class SetHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
	/**
	 * Provides the add delegate of the data pilot sort info.
	 * 
	 */
	public abstract static class AddHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
}
