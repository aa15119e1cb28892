/*
 * Reads and writes a worksheet's table parts. readTables turns each table element into a
 * TableRange built from its ref address, copies every other attribute into that range's TableInfo,
 * and adds the range to the worksheet's tables. writeTable goes the other way: it takes column
 * names from the range's first row and everything else from TableInfo. Reading is bracketed by
 * beginReading and restore, and writing by prepare and cleanup.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.internal.spreadsheet.TableColumnElementData;
import com.aspose.slides.internal.odf.TableColumnsElementData;
import com.aspose.slides.internal.odf.TableElementData;
import com.aspose.slides.ms.System.StringHelper;

class TableSerializer extends PartSerializer {
    final void readTables(ChartDataWorksheet worksheet) {
        this.beginReading();

        while (this.getXmlReader().readNext()) {
            // Every table element found is added, so a part that contains several tables yields
            // several ranges.
            if (this.getXmlReader().getNodeType() == 1 && "table".equals(this.getXmlReader().getLocalName())) {
                TableElementData table = new TableElementData(this.getXmlReader());
                // The range bounds come from the ref attribute, parsed by the address constructor.
                TableRange tableRange = new TableRange(worksheet, table.getRef());
                TableInfo tableInfo = tableRange.getTableInfo();
                tableInfo.setAutoFilter(table.getAutoFilter());
                tableInfo.setComment(table.getComment());
                tableInfo.setConnectionId(table.getConnectionId());
                tableInfo.setDataCellStyle(table.getDataCellStyle());
                tableInfo.setDataDxfId(table.getDataDxfId());
                tableInfo.setDisplayName(table.getDisplayName());
                tableInfo.setHeaderRowBorderDxfId(table.getHeaderRowBorderDxfId());
                tableInfo.setHeaderRowCellStyle(table.getHeaderRowCellStyle());
                tableInfo.setHeaderRowCount(table.getHeaderRowCount());
                tableInfo.setHeaderRowDxfId(table.getHeaderRowDxfId());
                tableInfo.setTableId(table.getTableId());
                tableInfo.setInsertRow(table.getInsertRow());
                tableInfo.setInsertRowShift(table.getInsertRowShift());
                tableInfo.setName(table.getName());
                tableInfo.setPublished(table.getPublished());
                tableInfo.setSortState(table.getSortState());
                tableInfo.setTableBorderDxfId(table.getTableBorderDxfId());
                // The column definitions read here are kept only in TableInfo; writeTable rebuilds
                // the columns from the header cells instead.
                tableInfo.setTableColumns(table.getTableColumns());
                tableInfo.setTableStyleInfo(table.getTableStyleInfo());
                tableInfo.setTableType(table.getTableType());
                tableInfo.setTotalsRowBorderDxfId(table.getTotalsRowBorderDxfId());
                tableInfo.setTotalsRowCellStyle(table.getTotalsRowCellStyle());
                tableInfo.setTotalsRowCount(table.getTotalsRowCount());
                tableInfo.setTotalsRowDxfId(table.getTotalsRowDxfId());
                tableInfo.setTotalsRowShown(table.getTotalsRowShown());
                tableInfo.setExtLst(table.getExtLst());
                worksheet.getTables().add(tableRange);
            }
        }

        this.restore();
    }

    final void writeTable(TableRange tableRange) {
        this.prepare();
        TableElementData table = new TableElementData();
        TableInfo tableInfo = tableRange.getTableInfo();
        TableColumnsElementData tableColumns = table.getTableColumns();
        // Column ids start at 1 and follow column order.
        long columnId = 1L;
        int numberOfDuplicates = 0;

        for(int columnIndex = tableRange.getStartCol(); columnIndex <= tableRange.getEndCol(); ++columnIndex) {
            ChartDataCell cell = tableRange.getWorksheet().getCells().getCell(tableRange.getStartRow(), columnIndex);
            // Each line break, whether CRLF, CR or LF, becomes one literal "_x000a_", and tabs
            // become spaces. CRLF is listed first in the pattern so that the pair is replaced as
            // one unit, for example "a\r\nb" becomes "a_x000a_b".
            String columnName = StringHelper.replace(Regex.replace(cell.getStringValue(), "(\r\n)|[\n\r]", "_x000a_"), "\t", " ");
            // Empty header names are counted. The first becomes a single space and later ones
            // become numbered names, and the cell is updated so that it holds the chosen name.
            if (StringHelper.equals(columnName, StringHelper.EMPTY)) {
                String columnNameOriginal = " ";
                ++numberOfDuplicates;
                if (numberOfDuplicates > 1) {
                    // Pads the count to two digits: the second empty header gives "Column02" and
                    // the twelfth gives "Column12".
                    columnNameOriginal = StringHelper.format("Column{0:00}", numberOfDuplicates);
                }

                columnName = columnNameOriginal;
                cell.setStringValue(columnNameOriginal);
            }

            TableColumnElementData tableColumn = tableColumns.getColumnSetter().add();
            tableColumn.setName(columnName);
            long id = columnId++;
            tableColumn.setId(id);
        }

        // After the loop columnId is one past the last id, so the pre-decrement gives the number
        // of columns, and the mask keeps the value within the unsigned 32-bit range. Example:
        // three columns get ids 1 to 3, columnId reaches 4, and the count is 3.
        tableColumns.setCount(--columnId & 4294967295L);
        // The ref comes from the range's current bounds, not from anything stored in TableInfo.
        table.setRef(tableRange.getReference());
        table.getAutoFilterSetter().setValue(tableInfo.getAutoFilter());
        table.setComment(tableInfo.getComment());
        table.setConnectionId(tableInfo.getConnectionId());
        table.setDataCellStyle(tableInfo.getDataCellStyle());
        table.setDataDxfId(tableInfo.getDataDxfId());
        table.setDisplayName(tableInfo.getDisplayName());
        table.setHeaderRowBorderDxfId(tableInfo.getHeaderRowBorderDxfId());
        table.setHeaderRowCellStyle(tableInfo.getHeaderRowCellStyle());
        table.setHeaderRowCount(tableInfo.getHeaderRowCount());
        table.setHeaderRowDxfId(tableInfo.getHeaderRowDxfId());
        table.setTableId(tableInfo.getTableId());
        table.setInsertRow(tableInfo.getInsertRow());
        table.setInsertRowShift(tableInfo.getInsertRowShift());
        table.setName(tableInfo.getName());
        table.setPublished(tableInfo.getPublished());
        table.getSortStateSetter().setValue(tableInfo.getSortState());
        table.setTableBorderDxfId(tableInfo.getTableBorderDxfId());
        table.getTableStyleInfoSetter().setValue(tableInfo.getTableStyleInfo());
        table.setTableType(tableInfo.getTableType());
        table.setTotalsRowBorderDxfId(tableInfo.getTotalsRowBorderDxfId());
        table.setTotalsRowCellStyle(tableInfo.getTotalsRowCellStyle());
        table.setTotalsRowCount(tableInfo.getTotalsRowCount());
        table.setTotalsRowDxfId(tableInfo.getTotalsRowDxfId());
        table.setTotalsRowShown(tableInfo.getTotalsRowShown());
        table.getExtLstSetter().setValue(tableInfo.getExtLst());
        // Written into this serializer's part under the root name "table".
        table.writeXml(null, this.getPartName(), "table");
        this.cleanup();
    }

    public TableSerializer(PackagePart2 part, XmlReadContext reader) {
        super(part, reader);
    }

    public TableSerializer(PackagePart2 part, SerializationContext context) {
        super(part, context);
    }
}
