package com.aspose.slides.internal.odf;

/**
 * Defines the settings of the table:layout-info element.
 * 
 */
public class LayoutInfo extends BaseElement {
	/**
	 * Starts at 0 in setDefaults and is always written through LayoutModeConverter.format, so a
	 * saved element carries table:layout-mode even if the input had none.
	 */
	private int layoutMode;
	/**
	 * Not set in setDefaults, so it keeps Java's default of false unless table:add-empty-lines is
	 * read. It is always written as "true" or "false".
	 */
	private boolean addEmptyLines;
	
	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		
		// This check works because readAttributes ends with moveToElement, which puts the reader
		// back on the element itself rather than on its last attribute.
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
				// Only the end tag with this element's own name stops the loop; other end tags are
				// passed over.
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
					// This element keeps no children. Each child is skipped with its whole
					// subtree, and $continue makes the next loop test call readNext first.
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
				// The local name is looked up first. If it misses, the resolved name is tried
				// below, so an attribute is accepted in either form. Unmatched attributes are
				// ignored.
				int index = attributeNames.indexOf(reader.attributeLocalName());
				switch (index)
				{
					case 0:
						layoutMode = LayoutModeConverter.parse(reader.attributeValue());
						break;
					case 1:
						addEmptyLines = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.attributeValue());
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
						layoutMode = LayoutModeConverter.parse(reader.attributeValue());
						break;
					case 1:
						addEmptyLines = com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(reader.attributeValue());
						break;
				
				}
			}
		}
		reader.moveToElement();
	}

	
	/**
	 * Creates and reads an instance of type LayoutInfo from current reader.
	 * 
	 */
	public LayoutInfo(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}
	
	/**
	 * Creates an instance of type LayoutInfo.
	 * 
	 */
	public LayoutInfo()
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
		layoutMode = 0;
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
		uriResolver.setAttributeValue("table:layout-mode", LayoutModeConverter.format(layoutMode));
		uriResolver.setAttributeValue("table:add-empty-lines", addEmptyLines ? "true" : "false");
		uriResolver.endElement();
	}
	
	
	private static final com.aspose.slides.internal.events2.NameIndex attributeNames = new com.aspose.slides.internal.events2.NameIndex("table:layout-mode", "table:add-empty-lines");
	/**
	 * Provides the set delegate of the layout info.
	 * 
	 */
	public abstract static class SetHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
	/**
	 * Provides add layout info delegate.
	 * 
	 */
	public abstract static class AddHandler extends com.aspose.slides.ms.System.ConversionBase {}
	
}
