/*
 * Imports sheet content row by row. It walks rows from maxRow down to 0 and, inside each row,
 * columns from maxCol down to 0, so each row list is in descending column order and rows reach the
 * store bottom-up. Each cell is built with the shared builder, and the cell hook runs only for
 * non-null results. Column styles are cached in a map created per call, and the row style is
 * looked up once per row.
 */
package com.garrira.office.excel.modules.sheet.importer;

import com.google.common.collect.Lists;
import com.garrira.office.excel.framework.ImportHooks;
import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.jetbrains.annotations.NotNull;

/**
 * 处理sheet文件中的内容，并放入格式存储中
 */
public class RichdocSheetContentHandler implements ImportHandler {
    /**
     * 基于单元格处理导入数据
     */
    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        FormatStore formatStore = context.getFormatStore();
        Map<Integer, ExcelCellStyle> columnStyleMap = new HashMap<>();
        CellImportContext cellImportContext = new CellImportContext(context);
        for (int i = context.getSheetAttribute().getMaxRow(); i >= 0; i--) {
            XSSFRow row = context.getSheet().getRow(i);
            List<ExcelCell> rowCells = Lists.newArrayList();
            // 行级的样式
            ExcelCellStyle rowExcelCellStyle = ImportSheetContentHelper.getRowExcelCellStyle(context, row);
            // Descending order puts the highest column first in rowCells.
            for (int j = context.getSheetAttribute().getMaxCol(); j >= 0; j--) {
                XSSFCell cell = null;
                if (row != null) {
                    cell = row.getCell(j);
                }
                ExcelCellStyle columnExcelCellStyle = getColCellStyle(columnStyleMap, context, j);
                ExcelCell excelCell = ImportExcelCellBuilder.getInstance().build(context, cell, i, j, columnExcelCellStyle, rowExcelCellStyle);
                if (excelCell != null) {
                    cellImportContext.setExcelCell(excelCell);
                    cellImportContext.setPoiCell(cell);
                    ImportHooks.CELL_HANDLER.handle(cellImportContext);
                    rowCells.add(excelCell);
                }
            }
            // Rows with no cells still add an empty list.
            formatStore.getSheetFormat().getCellFormat().addRowCells(rowCells);
        }
    }

    /**
     * Only non-null column styles are cached. A column with no style is looked up again for every
     * row, so 1000 rows mean 1000 lookups.
     */
    private ExcelCellStyle getColCellStyle(Map<Integer, ExcelCellStyle> columnStyleMap, ImportContext2 context, int colIndex) {
        ExcelCellStyle excelCellStyle = columnStyleMap.get(colIndex);
        if (excelCellStyle == null) {
            excelCellStyle = ImportSheetContentHelper.getColExcelCellStyle(context, colIndex);
            if (excelCellStyle == null) {
                return null;
            }
            columnStyleMap.put(colIndex, excelCellStyle);
            return excelCellStyle;
        } else {
            return excelCellStyle;
        }
    }
}
