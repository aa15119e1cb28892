/*
 * Describes one worksheet table as a rectangle of cells, given by start and end column and row
 * indexes, plus a TableInfo that carries its other attributes. The bounds come from an address of
 * the form "A1:C5", either passed in directly or read from a TablePart definition, and
 * getReference turns them back into such an address. writeTableColumns rebuilds the table
 * definition's column list from the header row, which is the first row of the range.
 */
package com.aspose.slides;

import com.aspose.slides.internal.regex.Regex;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlConverter;

class TableRange {
    final ChartDataWorksheet getWorksheet() {
        return _worksheet;
    }

    private int _startCol;
    final int getStartCol() {
        return _startCol;
    }

    final void setStartCol(int value) {
        _startCol = value;
    }

    private int _endCol;
    final int getEndCol() {
        return _endCol;
    }

    final void setEndCol(int value) {
        _endCol = value;
    }

    private int _startRow;
    final int getStartRow() {
        return _startRow;
    }

    final void setStartRow(int value) {
        _startRow = value;
    }

    private int _endRow;
    final int getEndRow() {
        return _endRow;
    }

    final void setEndRow(int value) {
        _endRow = value;
    }

    private final ChartDataWorksheet _worksheet;

    private final TableInfo _tableInfo = new TableInfo();
    final TableInfo getTableInfo() {
        return _tableInfo;
    }

    final String getReference() {
        // Both corners are looked up through the worksheet's cells, so the result follows whatever
        // reference text those cells report.
        String startRef = _worksheet.getCells().getCell(_startRow, _startCol).getReference();
        String endRef = _worksheet.getCells().getCell(_endRow, _endCol).getReference();
        return StringHelper.concat(startRef, ":", endRef);
    }

    TableRange(ChartDataWorksheet worksheet) {
        _worksheet = worksheet;
    }

    TableRange(ChartDataWorksheet worksheet, String tableAddress) {
        _worksheet = worksheet;

        if(!StringHelper.isNullOrEmpty(tableAddress)) {

            // The left part is the top-left corner and the right part is the bottom-right corner.
            String[] rangeAdresses = StringHelper.split(tableAddress, ':');
            // BeginCol, EndCol, BeginRow, EndRow
            int[] column = new int[]{_startCol};
            // The one-element arrays act as out parameters: parseCellAddress writes the parsed
            // column and row back into slot 0.
            int[] row = new int[]{_startRow};
            ChartDataWorkbook.parseCellAddress(rangeAdresses[0], column, row);
            _startCol = column[0];
            _startRow = row[0];
            column = new int[]{_endCol};
            row = new int[]{_endRow};
            ChartDataWorkbook.parseCellAddress(rangeAdresses[1], column, row);
            _endCol = column[0];
            _endRow = row[0];
        }
    }

    @SuppressWarnings("WeakerAccess")
    TablePart tablePart;

    TableRange(ChartDataWorksheet worksheet, TablePart tablePart) {
        _worksheet = worksheet;


        this.tablePart = tablePart;
        // Without a table definition all four bounds stay at their default of 0.
        if(this.tablePart.getTableDefinition()!=null) {
            String[] rangeAdresses = StringHelper.split(this.tablePart.getTableDefinition().getRef(), ':');
            // BeginCol, EndCol, BeginRow, EndRow
            int[] column = new int[]{_startCol};
            int[] row = new int[]{_startRow};
            ChartDataWorkbook.parseCellAddress(rangeAdresses[0], column, row);
            _startCol = column[0];
            _startRow = row[0];
            column = new int[]{_endCol};
            row = new int[]{_endRow};
            ChartDataWorkbook.parseCellAddress(rangeAdresses[1], column, row);
            _endCol = column[0];
            _endRow = row[0];
        }
    }

    @SuppressWarnings("WeakerAccess")
    final void writeTableColumns() {

        // Reuses the existing tableColumns child when there is one; its attributes and children
        // are cleared below, so no old column survives.
        MarkupElement tablecolumns = tablePart.getTableDefinition().findChild("tableColumns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
        if (tablecolumns == null) {
            tablecolumns = tablePart.getTableDefinition().addChild("tableColumns", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
        }

        tablecolumns.setPrefix("");
        tablecolumns.clearAttributes();
        tablecolumns.clearChildren();

        int tableColId = 1;

        // Example: columns 2 to 4 give ids 1, 2 and 3, and the count ends as 3.
        for (int c = _startCol; c <= _endCol; ++c) {
            ChartDataCell cell = _worksheet.getCells().getCell(_startRow, c);
            String columnName = StringHelper.trim(cell.getStringValue());

            // A header that is blank after trimming is set to a single space, so every column gets
            // a non-empty name.
            if ("".equals(columnName)) {
                cell.setStringValue(" ");
            }

            // Line breaks and tabs become spaces in the cell itself, so the stored header and the
            // written name stay the same.
            cell.setStringValue(Regex.replace(cell.getStringValue(), "[\n\r\t]", " "));
            MarkupElement tablecolumn = tablecolumns.addChild("tableColumn", "http://schemas.openxmlformats.org/spreadsheetml/2006/main");
            tablecolumn.setAttribute("name", cell.getStringValue());
            tablecolumn.setAttribute("id", XmlConverter.toString(tableColId++));
            tablecolumn.setPrefix("");
        }

        // After the loop tableColId is one past the last id, hence the minus 1.
        tablecolumns.setAttribute("count", XmlConverter.toString(tableColId - 1));
        // The ref is refreshed from the current bounds so that it matches the columns just
        // written.
        tablePart.getTableDefinition().setRef(this.getReference());
    }

}
