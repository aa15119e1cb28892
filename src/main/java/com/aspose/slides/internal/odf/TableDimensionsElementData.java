/*
 * Holds a cell position as three signed 32-bit integers taken from the table:column, table:row and
 * table:table attributes, and writes all three back. The other classes here use it as their
 * cell-address child. It has no child elements: readContent reads the attributes and skips
 * anything nested. setDefaults, initDelegates and createChildren do nothing.
 */
package com.aspose.slides.internal.odf;

/**
 * 	Table Dimensions Element Data
 * 
 */
public class TableDimensionsElementData extends BaseElement
{

	/**
	 * 	column
	 * 
	 */
	private int columns;

	/**
	 * 	row
	 * 
	 */
	private int rows;

	/**
	 * 	table
	 * 
	 */
	private int tables;

	/**
	 * 	Delegate for adding this element to its parent.
	 * 
	 */
	public abstract static class AddDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	/**
	 * 	Delegate for setting this element on its parent.
	 * 
	 */
	public abstract static class SetDelegate extends com.aspose.slides.ms.System.ConversionBase
	{
	}

	private static final com.aspose.slides.internal.events2.NameIndex attributeNames;

	static {
		// Attribute names only; positions 0 to 2 are the case labels in readAttributes.
		attributeNames = new com.aspose.slides.internal.events2.NameIndex("table:column","table:row","table:table");
	}
	protected @Override void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read child elements until the end tag of this element
		boolean skipRead = false;
		// Captured before readAttributes visits the attributes; the loop stops at the end tag with
		// this name.
		java.lang.String rootElement = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		// node type 15 marks an end tag, 1 an element
		while ((skipRead && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName() , rootElement)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				// No case matches here, so every nested element is skipped and the following node
				// is tested without another read.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default :
						reader.skip();
						skipRead = true;
						break;
				}
			}
		}// end while

	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// read attributes on current element
		while (reader.moveToNextAttribute())
		{
			// skip xmlns attributes
			if ("xmlns".equals(reader.getPrefix())) continue;
			boolean isNamedAttr = true;
			switch (attributeNames.indexOf(reader.getName()))
			{
				case 0 :
					// Parsed as a signed 32-bit value, so -1 is stored as -1.
					columns = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt32(reader.getValue());
					break;
				case 1 :
					rows = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt32(reader.getValue());
					break;
				case 2 :
					tables = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt32(reader.getValue());
					break;
				default :
					isNamedAttr = false;
					break;
			}
			// retry with the resolved attribute name
			if (!isNamedAttr) {
				// A second lookup uses the name from resolveName; unmatched attributes are
				// dropped.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
					case 0 :
						columns = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt32(reader.getValue());
						break;
					case 1 :
						rows = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt32(reader.getValue());
						break;
					case 2 :
						tables = com.aspose.slides.ms.System.Xml.XmlConvert.parseInt32(reader.getValue());
						break;
					default :
						break;
				}
			}
		}
		// Moves back to the element so readContent can check isEmptyElement.
		reader.moveToElement();
	}

	public TableDimensionsElementData(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public TableDimensionsElementData()
	{
		initialize();
	}

	protected @Override void setDefaults()
	{
	}

	protected @Override void initDelegates()
	{
	}

	protected @Override void createChildren()
	{
	}

	public @Override void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, java.lang.String elementName)
	{
		uriResolver.addRelationship(prefix, elementName, null);
		// All three are written unconditionally. One absent from the input keeps Java's initial 0,
		// since setDefaults assigns nothing, and is written as 0.
		uriResolver.setAttributeValue("table:column", com.aspose.slides.ms.System.Xml.XmlConvert.formatInt32(columns));
		uriResolver.setAttributeValue("table:row", com.aspose.slides.ms.System.Xml.XmlConvert.formatInt32(rows));
		uriResolver.setAttributeValue("table:table", com.aspose.slides.ms.System.Xml.XmlConvert.formatInt32(tables));
		uriResolver.endElement();
	}

}
