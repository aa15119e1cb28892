/*
 * Builds the cell list for one column and resolves row and column styles. handleColumn walks rows
 * 0 through maxRow of one column. It builds each cell through the shared builder, runs the cell
 * hook, and folds consecutive equal cells into one entry by growing its length. The resulting runs
 * and the column width go to the format store. The two style getters turn xf style ids into style
 * maps and are also used by the row-wise handler.
 */
package com.garrira.office.excel.modules.sheet.importer;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.garrira.office.excel.framework.ImportHooks;
import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;

public class ImportSheetContentHelper {

    /**
     * 处理第colIndex列
     *
     * @param context  上下文
     * @param colIndex 第colIndex列
     */
    public static void handleColumn(ImportContext2 context, int colIndex) {
        // Serial callers pass isConcurrent as false; ParseColumnEvent passes true.
        handleColumn(context, colIndex, false);
    }

    /**
     * 处理第colIndex列
     *
     * @param context  上下文
     * @param colIndex 第colIndex列
     */
    public static void handleColumn(@NotNull ImportContext2 context, int colIndex, boolean isConcurrent) {
        FormatStore formatStore = context.getFormatStore();
        List<ExcelCell> excelCellItemList = Lists.newArrayList();
        Map<String, Object> attrs = Maps.newHashMap();
        ExcelCell lastHandledExcelCell = null;
        // 列级的样式
        ExcelCellStyle columnExcelCellStyle = getColExcelCellStyle(context, colIndex);
        // One context object per call is reused for every row and reset before each hook call, so
        // concurrent columns do not share it.
        CellImportContext cellImportContext = new CellImportContext(context);
        // The upper bound is inclusive. Missing rows yield a null cell and a null row style.
        for (int i = 0; i <= context.getSheetAttribute().getMaxRow(); i++) {
            XSSFRow row = context.getSheet().getRow(i);
            XSSFCell cell = null;
            if (row != null) {
                cell = row.getCell(colIndex);
            }
            // 行级的样式
            ExcelCellStyle rowExcelCellStyle = getRowExcelCellStyle(context, row);
            ExcelCell e = ImportExcelCellBuilder.getInstance().build(context, cell, i, colIndex, columnExcelCellStyle, rowExcelCellStyle);
            cellImportContext.setExcelCell(e);
            cellImportContext.setPoiCell(cell);
            // The hook runs for every position, including ones where build returned null.
            ImportHooks.CELL_HANDLER.handle(cellImportContext);
            // Rows A, A, null, B, B, C with equal A's and equal B's give three entries: A and B
            // with their lengths raised by one, and C unchanged.
            if (e == null) {
                // 空单元格结束当前的连续段
                if (Objects.nonNull(lastHandledExcelCell)) {
                    excelCellItemList.add(lastHandledExcelCell);
                    lastHandledExcelCell = null;
                }
            } else {
                if (lastHandledExcelCell == null) {
                    lastHandledExcelCell = e;
                } else if (lastHandledExcelCell.equals(e)) {
                    lastHandledExcelCell.setLength(lastHandledExcelCell.getLength() + 1);
                } else {
                    excelCellItemList.add(lastHandledExcelCell);
                    lastHandledExcelCell = e;
                }
            }
        }

        // The final run is not closed by a null, so it is flushed here.
        if (lastHandledExcelCell != null) {
            excelCellItemList.add(lastHandledExcelCell);
        }
        attrs.put("width", context.getSheetAttribute().getColumnWidths().get(colIndex));
        formatStore.getSheetFormat().getCellFormat().addColumnCells(colIndex, excelCellItemList, attrs, isConcurrent);
    }

    /**
     * 获得列样式
     *
     * @return ExcelCellStyle
     */
    @Nullable
    public static ExcelCellStyle getColExcelCellStyle(ImportContext2 context, int colIndex) {
        // 获取列样式
        XSSFSheet xssfSheet = context.getSheet();
        // Returns null when the sheet defines no column for this index.
        CTCol col = xssfSheet.getColumnHelper().getColumn(colIndex, false);
        if (col == null) {
            return null;
        }

        long styleId = col.getStyle();
        // A style id of 0 or less means no column style. An id missing from the xf map still
        // returns an empty style, which is non-null, so build then makes a cell for every position
        // in the column.
        if (styleId <= 0L) {
            return null;
        }
        ExcelCellStyle columnStyle = new ExcelCellStyle();
        Map<String, String> styles = context.getImportContext().getXfStyleMap().get((int) styleId);
        if (styles != null) {
            columnStyle.getStyleMap().putAll(styles);
        }
        return columnStyle;
    }

    /**
     * 获得行样式
     *
     * @return ExcelCellStyle
     */
    @Nullable
    public static ExcelCellStyle getRowExcelCellStyle(ImportContext2 context, XSSFRow row) {
        ExcelCellStyle rowExcelCellStyle;
        if (row == null) {
            return null;
        }
        // Follows the same rule as the column version: a row style id of 0 or less gives null.
        int styleId = (int) row.getCTRow().getS();
        if (styleId <= 0) {
            return null;
        }

        rowExcelCellStyle = new ExcelCellStyle();
        Map<Integer, Map<String, String>> xfStyleMap = context.getImportContext().getXfStyleMap();
        // As in the column version, a style id missing from the xf map leaves the style empty.
        Map<String, String> styles = xfStyleMap.get(styleId);
        if (styles != null) {
            rowExcelCellStyle.getStyleMap().putAll(styles);
        }
        return rowExcelCellStyle;
    }

}
