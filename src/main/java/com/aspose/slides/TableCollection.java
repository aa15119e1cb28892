/*
 * Keeps the tables of one chart data worksheet and creates new ones. createTable takes one of two
 * paths. When SpreadsheetLoader.useXmlDocument is set, it adds an XML part named after the first
 * free table number in the workbook package and fills it from a template. Otherwise it builds an
 * in-memory table whose number is not used by any existing table's names or id. Either way the new
 * table gets the name and display name "Table" plus that number, the same number as its id, and is
 * appended to the collection.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.odf.TableColumnsElementData;
import com.aspose.slides.internal.odf.TableStyleInfoElementData;
import com.aspose.slides.ms.System.IntegerExtensions;
import com.aspose.slides.ms.System.StringExtensions;

final class TableCollection implements IGenericEnumerable<TableRange>
{
	/**
	 * Default table markup: no totals row, row stripes shown, and first column, last column and
	 * column stripes hidden. The in-memory path sets the same style flags.
	 */
	private String tableXmlTemplate = StringExtensions.concat(
			"<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><table xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" totalsRowShown=\"0\">",
			"<tableColumns/><tableStyleInfo showFirstColumn=\"0\" showLastColumn=\"0\" showRowStripes=\"1\" showColumnStripes=\"0\" /></table>");

	private final List<TableRange> tables = new List<TableRange>();
	private final ChartDataWorksheet worksheet;

	TableCollection(ChartDataWorksheet worksheet)
	{
		this.worksheet = worksheet;
	}

	final void addTable(TableRange table)
	{
		tables.addItem(table);
	}

	@Override
	public final IGenericEnumerator<TableRange> iterator()
	{
		return tables.iterator();
	}

	public final TableRange createTable()
	{
		TableRange newTable = null;
		if (SpreadsheetLoader.useXmlDocument)
		{
			// The number comes from the part paths in the package, not from the tables already in
			// this collection.
			long tableId = nextTableId();

			OpcPart partInfo = new OpcPart(StringExtensions.concat("/xl/tables/table", IntegerExtensions.toString(tableId, DefaultFormat.getInvariant()), ".xml"));
			OpcPackage document = worksheet.getWorkbook().document;
			// The part and the TablePart reference each other, and the part gets an empty
			// relationship set before it is registered under its path.
			partInfo.relationships = new TablePart(document);
			partInfo.relationships.partReference = partInfo;
			partInfo.relationships.relationships = new RelationshipCollection();
			document.parts.addItem(partInfo.partPath, partInfo);

			partInfo.contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.table+xml";

			TablePart tablePart = (TablePart)partInfo.relationships;
			// The template must be parsed before getTable can find the table element to name.
			tablePart.setInnerXml(tableXmlTemplate);

			tablePart.getTable().setDisplayName(StringExtensions.concat("Table", IntegerExtensions.toString(tableId)));
			tablePart.getTable().setName(StringExtensions.concat("Table", IntegerExtensions.toString(tableId)));
			tablePart.getTable().setId(tableId);

			newTable = new TableRange(worksheet, tablePart);
		}
		else
		{
			newTable = new TableRange(worksheet);

			// find the first number not yet used by any table name, display name or id
			long number = tables.size();
			boolean exists;
			do
			{
				exists = false;
				number++;

				for (TableRange table : tables)
				{
					if (StringExtensions.sameOrEqual(table.getTableInfo().getDisplayName(), StringExtensions.concat("Table", IntegerExtensions.toString(number)))
							|| StringExtensions.sameOrEqual(table.getTableInfo().getName(), StringExtensions.concat("Table", IntegerExtensions.toString(number)))
							|| table.getTableInfo().getId() == number)
					{
						exists = true;
						break;
					}
				}
			}
			while (exists);

			newTable.getTableInfo().setDisplayName(StringExtensions.concat("Table", IntegerExtensions.toString(number)));
			newTable.getTableInfo().setName(StringExtensions.concat("Table", IntegerExtensions.toString(number)));
			newTable.getTableInfo().setId(number);
			newTable.getTableInfo().setTableColumns(new TableColumnsElementData());
			newTable.getTableInfo().setTableStyleInfo(new TableStyleInfoElementData());
			newTable.getTableInfo().getTableStyleInfo().setShowFirstColumn((byte) 0);
			newTable.getTableInfo().getTableStyleInfo().setShowLastColumn((byte) 0);
			newTable.getTableInfo().getTableStyleInfo().setShowRowStripes((byte) 1);
			newTable.getTableInfo().getTableStyleInfo().setShowColumnStripes((byte) 0);
		}

		// Both paths append here, and addTable appends without checking for duplicates, so a
		// created table is already in the collection.
		tables.addItem(newTable);
		return newTable;
	}

	/**
	 * Returns the lowest number from 1 up whose part path is not in the package, so gaps are
	 * reused. With table1.xml and table3.xml present, it returns 2.
	 */
	final long nextTableId()
	{
		long id = 1;

		while (true)
		{
			String partUri = StringExtensions.concat("/xl/tables/table", IntegerExtensions.toString(id, DefaultFormat.getInvariant()), ".xml");
			if (!worksheet.getWorkbook().document.parts.containsKey(partUri))
				break;

			id++;
		}

		return id;
	}
}
