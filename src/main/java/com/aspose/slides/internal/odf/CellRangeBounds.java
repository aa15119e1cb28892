/*
 * Holds nine integer attributes of an element, a single column, row and table plus start and end
 * column, row and table, reading them from an XML reader and writing back those that are not zero.
 * readContent first collects the attributes through readAttributes and then skips every child
 * element, since none are kept. setDefaults zeroes every field, and writeXml treats zero as
 * absent, so a field never set and one read as 0 are written the same way.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.StringSwitchMap;
import com.aspose.slides.ms.System.Xml.XmlElementReader;
import com.aspose.slides.ms.System.Xml.XmlValueConverter;

public class CellRangeBounds extends ElementBase
{
	private int column;
	private int row;
	private int table;
	private int startColumn;
	private int startRow;
	private int startTable;
	private int endColumn;
	private int endRow;
	private int endTable;

	/**
	 * Case numbers in both attribute switches follow each name's position in this list, from 0 for
	 * table:column to 8 for table:end-table; reordering the list without renumbering the cases
	 * would store values in the wrong fields.
	 */
	private static final StringSwitchMap rangeAttributes = new StringSwitchMap("table:column", "table:row", "table:table",
			"table:start-column", "table:start-row", "table:start-table", "table:end-column", "table:end-row",
			"table:end-table");

	@Override
	protected void readContent(XmlElementReader xmlReader)
	{
		// Kept so the loop below can recognise the node that closes this same element and stop
		// there.
		String name = xmlReader.getLocalName();
		readAttributes(xmlReader);

		// An empty element has no children, so there is nothing further to read for it.
		if (xmlReader.isEmptyElement())
		{
			return;
		}

		boolean read = false;
		// a skipped element leaves the reader on the following node
		while ((read && !xmlReader.isEof()) || xmlReader.read())
		{
			// A node of type 15 with the same local name as this element ends reading; other node
			// types except 1 are passed over.
			if (xmlReader.getNodeType() == 15
					&& com.aspose.slides.ms.System.StringHelper.areEqual(xmlReader.getLocalName(), name))
			{
				break;
			}
			read = false;

			if (xmlReader.getNodeType() == 1)
			{
				// No child element is kept, so each node of type 1 is skipped whole and read is
				// set so the next loop test does not read past the node that skip left the reader
				// on.
				switch (rangeAttributes.indexOf(xmlReader.getLocalName()))
				{
					default:
						xmlReader.skip();
						read = true;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlElementReader xmlReader)
	{
		// Each attribute is tried first by its full name; when that matches nothing, unread
		// becomes false and the name from resolveName is tried, and an attribute matching neither
		// is not stored.
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{

				continue;
			}
			boolean unread = true;
			switch (rangeAttributes.indexOf(xmlReader.getName()))
			{
				case 0:
				{
					column = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 1:
				{
					row = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 2:
				{
					table = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 3:
				{
					startColumn = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 4:
				{
					startRow = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 5:
				{
					startTable = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 6:
				{
					endColumn = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 7:
				{
					endRow = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				case 8:
				{
					endTable = XmlValueConverter.toInt32(xmlReader.getValue());
					break;

				}
				default:
					unread = false;
					break;
			}

			if (!unread)
			{
				// retry with the resolved attribute name
				switch (rangeAttributes.indexOf(resolveName(xmlReader)))

				{

					case 0:
					{
						column = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 1:
					{
						row = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 2:
					{
						table = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 3:
					{
						startColumn = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 4:
					{
						startRow = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 5:
					{
						startTable = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 6:
					{
						endColumn = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 7:
					{
						endRow = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;

					}
					case 8:
					{
						endTable = XmlValueConverter.toInt32(xmlReader.getValue());
						continue;
					}
				}
			}

		}
		// Returns the reader from its last attribute to the element, so the isEmptyElement test
		// and child loop in readContent see the element itself.
		xmlReader.moveToElement();
	}

	public CellRangeBounds(XmlElementReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public CellRangeBounds()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		column = 0;

		row = 0;

		table = 0;

		startColumn = 0;

		startRow = 0;

		startTable = 0;

		endColumn = 0;

		endRow = 0;

		endTable = 0;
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
	public void writeXml(String emptyNs, RelationshipUriResolver xmlWriter, String emptyName)
	{
		xmlWriter.addRelationship(emptyNs, emptyName, null);

		// Example: column 3 writes table:column="3", while column 0 writes nothing; the same zero
		// test guards each of the nine attributes below.
		if (column != 0)
		{
			xmlWriter.setAttributeValue("table:column", XmlValueConverter.intToString(column));
		}

		if (row != 0)
		{
			xmlWriter.setAttributeValue("table:row", XmlValueConverter.intToString(row));
		}

		if (table != 0)
		{
			xmlWriter.setAttributeValue("table:table", XmlValueConverter.intToString(table));
		}

		if (startColumn != 0)
		{
			xmlWriter.setAttributeValue("table:start-column", XmlValueConverter.intToString(startColumn));
		}

		if (startRow != 0)
		{
			xmlWriter.setAttributeValue("table:start-row", XmlValueConverter.intToString(startRow));
		}

		if (startTable != 0)
		{
			xmlWriter.setAttributeValue("table:start-table", XmlValueConverter.intToString(startTable));
		}

		if (endColumn != 0)
		{
			xmlWriter.setAttributeValue("table:end-column", XmlValueConverter.intToString(endColumn));
		}

		if (endRow != 0)
		{
			xmlWriter.setAttributeValue("table:end-row", XmlValueConverter.intToString(endRow));
		}

		if (endTable != 0)
		{
			xmlWriter.setAttributeValue("table:end-table", XmlValueConverter.intToString(endTable));
		}
		xmlWriter.writeEndElement();
	}

}
