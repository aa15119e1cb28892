/*
 * XML document for a table part. Spreadsheetml "table" elements are created as TableElement and
 * all others by the default markup factory. getTable returns the first such table element.
 */
package com.aspose.slides;

class TablePart extends McXmlDocument
{
	static ElementHandlerMap tableSchema = new ElementHandlerMap("http://schemas.openxmlformats.org/spreadsheetml/2006/main", MarkupElement.getDefaultFactory());

	/**
	 * Registered once at class load, before any part is parsed with this map.
	 */
	static
	{
		tableSchema.registerKey("http://schemas.openxmlformats.org/spreadsheetml/2006/main", "table", TableElement.createFactory());
	}

	public TablePart(OpcPackage document)
	{
		super(document);
	}

	@Override
	protected ElementHandlerMap getElementFactory()
	{
		return tableSchema;
	}

	final TableElement getTable()
	{
		return (TableElement)getFirstElementByTagName("table", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
	}
}
