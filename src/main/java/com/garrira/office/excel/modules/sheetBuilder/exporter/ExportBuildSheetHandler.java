/*
 * Sizes the columns and rows of a streaming export sheet from its sheet accessor, then applies
 * per-row and per-column settings during and after export. When the sheet is not a combine sheet,
 * beforeSheetHandle writes column definitions into the worksheet XML and stores in the context
 * metadata the column widths, the hidden columns and rows parsed from the visibility strings, and
 * the row heights. postSheetRowHandle reads that metadata for each exported row to set its height,
 * record whether the height was edited, hide it and apply its outline level. postSheetHandle then
 * zeroes the widths of the hidden columns. beforeSheetHandle must run before any row is handled,
 * because the per-row step reads the stored row heights.
 */
package com.garrira.office.excel.modules.sheetBuilder.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.garrira.office.excel.common.exception.BizException;
import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.export.context.RowHandleContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.modules.outLine.model.OutLineData;
import com.garrira.office.excel.modules.sheet.exporter.chain.SheetRowExportHandler;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFRow;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetFormatPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class ExportBuildSheetHandler implements SheetHandler, SheetRowExportHandler {
    /**
     * 16384 columns and 1048576 rows are the XLSX grid limits; the row limit also clamps every
     * parsed hidden index, columns included.
     */
    private static final int MAX_COLUMN_LENGTH = 16384;
    private static final int MAX_ROW_LENGTH = 1048576;

    @Override
    public void beforeSheetHandle(@NotNull final SheetExportContext ctx) {
        if (ctx.getMetadata().isCombineSheet()) {
            buildCombineSheet(ctx);
        } else {
            buildSheet(ctx);
        }
    }

    private void buildCombineSheet(SheetExportContext context) {

    }

    private void buildSheet(SheetExportContext context) {
        SheetAccessor accessor = context.getSheetAccessor();
        SXSSFSheet sheet = (SXSSFSheet) context.getSheet();

        List<Integer> colWidths = buildExcelColWidths(accessor, XSSFSheets.of(sheet));
        context.getMetadata().setColumnWidths(colWidths);

        String colVisible;
        // The property is parsed only when non-blank, so hiddenCols can stay null, which
        // postSheetHandle checks for.
        if (TextUtils.isNotBlank(colVisible = ExcelUtils.getTypedMapValue("colVisible", accessor.getProperties(), String.class))) {
            List<Integer> hiddenCols = getHidden(colVisible);
            context.getMetadata().setHiddenCols(hiddenCols);
        }
        // 16 is also the height postSheetRowHandle gives rows that have no entry in the row-height
        // list.
        setDefaultRowHeight(XSSFSheets.of(sheet), 16);
        List<Integer> rowHeights = buildExcelRowHeights(accessor);
        context.getMetadata().setRowHeights(rowHeights);
        // The row count is simply the number of source heights, not the number of rows actually
        // written.
        context.getMetadata().setRowCount(rowHeights.size());
        String rowVisible;
        if (TextUtils.isNotBlank(rowVisible = ExcelUtils.getTypedMapValue("rowVisible", accessor.getProperties(), String.class))) {
            List<Integer> hiddenRows = getHidden(rowVisible);
            context.getMetadata().setHiddenRows(hiddenRows);
        }
    }

    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        List<Integer> hiddenCols;
        if ((hiddenCols = context.getMetadata().getHiddenCols()) != null && hiddenCols.size() > 0) {
            setColHidden(context.getSheet(), hiddenCols);
        }
    }

    @Override
    public void postSheetRowHandle(@NotNull RowHandleContext ctx) {
        List<Integer> heights;
        // Rows past the end of the height list fall back to 16; for example, with three heights,
        // row index 5 gets 16 and is marked not edited.
        if ((heights = ctx.getSheetExportContext().getMetadata().getRowHeights()).size() > ctx.getRowIndex()) {
            int height = heights.get(ctx.getRowIndex());
            // setRowHeight skips 22, so a 22-high row gets no explicit height.
            setRowHeight(ctx.getRow(), height);
            // a height other than the default 22 was set in the source; the cell export keeps it
            ctx.getSheetExportContext().getMetadata().getHeightEdited().put(ctx.getRowIndex(), height != 22);
        } else {
            setRowHeight(ctx.getRow(), 16);
            ctx.getSheetExportContext().getMetadata().getHeightEdited().put(ctx.getRowIndex(), false);
        }

        List<Integer> hiddenRows;
        // contains on a List is a linear scan for every row.
        if ((hiddenRows = ctx.getSheetExportContext().getMetadata().getHiddenRows()) != null && hiddenRows.contains(ctx.getRowIndex())) {
            setRowHidden(ctx.getRow());
        }

        Map<Integer, OutLineData> outLineData;
        if ((outLineData = ctx.getSheetExportContext().getMetadata().getOutLines()) != null && outLineData.size() > 0 && outLineData.containsKey(ctx.getRowIndex())) {
            setRowOutLine(ctx.getRow(), outLineData.get(ctx.getRowIndex()));
        }
    }

    /**
     * The two steps cancel out algebraically to converted pixels / 6; for example, 100 converted
     * pixels give (100 - 5) / 6 = 15.83 and then (95 + 5) / 6 = 16.67.
     */
    public void setColumnWidth(XSSFSheet xssfSheet, int startColIndex, int width, int count) {
        // 1. 换算后的像素宽度按 (像素 - 5) / 6 转为字符宽度
        double excelUnits = (BorderStyleUtils.convertPixelWidth(width) - 5) / 6.0;

        // 2. 字符宽度再转为列宽属性使用的值
        double excelInternalWidth = (excelUnits * 6 + 5) / 6;

        // getColsArray(0) needs the worksheet to already contain a cols element, and each call
        // appends a new col entry to it.
        CTWorksheet ctWorksheet = xssfSheet.getCTWorksheet();
        // 在第一个 cols 元素下新增列定义
        CTCol ctCol = ctWorksheet.getColsArray(0).addNewCol();
        // 列定义覆盖从 startColIndex 开始的 count 列
        ctCol.setMin(startColIndex);
        // OOXML col min and max are 1-based and inclusive, so start 1 with count 3 covers columns
        // 1 to 3.
        ctCol.setMax(startColIndex + count - 1);
        ctCol.setWidth(excelInternalWidth);
        ctCol.setCustomWidth(true);
    }

    public void setRowHeight(Row row, int height) {
        // 高度为 22 时不设置，其余将像素转换为磅
        if (height != 22) {
            // Any height other than 22, including the fallback 16, is converted from pixels to
            // points.
            row.setHeightInPoints(BorderStyleUtils.pixelsToPoints(height));
        }
    }

    public List<Integer> buildExcelColWidths(final SheetAccessor sheetAccessor, final XSSFSheet sheet) {
        sheet.setDefaultColumnWidth(10);
        List<Integer> colWidths = Lists.newArrayList();

        // A one-element array lets the lambda advance the running 1-based column index.
        int[] colIndex = new int[]{1};

        if (sheetAccessor.getColumns() != null) {
            sheetAccessor.getColumns().forEach(column -> {
                int width;
                Number typedAttribute = ExcelUtils.getTypedAttribute("width", column, Number.class);
                // A missing or zero width both become 100.
                width = typedAttribute == null ? 100 : typedAttribute.intValue();
                width = width == 0 ? 100 : width;

                // The col entry for a spanning column is written before the overflow check, so it
                // may already be in the XML when BizException(101) is thrown.
                setColumnWidth(sheet, colIndex[0], width, column.getSpan());
                colIndex[0] = colIndex[0] + column.getSpan();
                // One width entry is added per spanned column, so the list index is the 0-based
                // sheet column; for example, spans 2 and 1 give three entries.
                for (int i = 0; i < column.getSpan(); i++) {
                    colWidths.add(width);
                    if (colWidths.size() > MAX_COLUMN_LENGTH) {
                        throw new BizException(101);
                    }
                }
            });
        }

        return colWidths;
    }

    public List<Integer> buildExcelRowHeights(final SheetAccessor sheetAccessor) {
        // 行数超出上限时报错
        if (sheetAccessor.getRowHeights().size() > MAX_ROW_LENGTH) {
            throw new BizException(102);
        }
        return sheetAccessor.getRowHeights();
    }


    /**
     * 设置行大纲
     *
     * @param row         行
     * @param outLineData 大纲数据
     */
    public void setRowOutLine(Row row, OutLineData outLineData) {
        SXSSFRow sxssfRow = (SXSSFRow) row;
        // The stored outline level is the data level plus one, and collapsed rows are also hidden.
        sxssfRow.getSheet().setRowOutlineLevel(row.getRowNum(), outLineData.getLevel() + 1);
        if (outLineData.isCollapsed()) {
            sxssfRow.setHidden(true);
        }
    }

    /**
     * 设置行隐藏
     *
     * @param row 行
     */
    public void setRowHidden(Row row) {
        row.setZeroHeight(true);
    }

    public void setColHidden(Sheet sheet, List<Integer> hiddenColIndex) {
        for (Integer index : hiddenColIndex) {
            // Indices are 0-based, as POI's setColumnWidth takes them, and width 0 hides the
            // column.
            sheet.setColumnWidth(index, 0);
        }
    }

    public List<Integer> getHidden(String colVisible) {

        Set<Integer> hiddenSet = Sets.newHashSet();
        // For input such as "[0,2][5,5]", removing "]" gives "[0,2[5,5", and splitting on "["
        // gives "", "0,2" and "5,5", so the result holds 0, 1, 2 and 5.
        String[] ranges = colVisible.replace("]", "").split("\\[");
        for (String s : ranges) {
            if (StringUtils.isNotEmpty(s)) {
                String[] bounds = s.split(",");
                // Both bounds are clamped to 0 and MAX_ROW_LENGTH - 1; a part lacking a comma or a
                // number throws during parsing.
                int min = Math.max(Integer.parseInt(bounds[0]), 0);
                int max = Math.min(Integer.parseInt(bounds[1]), MAX_ROW_LENGTH - 1);
                for (int i = min; i <= max; i++) {
                    hiddenSet.add(i);
                }
            }
        }

        // The result comes from a HashSet, so overlapping ranges collapse and the order is not
        // guaranteed.
        return Lists.newArrayList(hiddenSet);
    }

    public void setDefaultRowHeight(XSSFSheet xssfSheet, double height) {
        // 获取CTWorksheet对象
        CTWorksheet worksheet = xssfSheet.getCTWorksheet();
        CTSheetFormatPr props;
        // Reusing an existing sheetFormatPr keeps its other attributes; only the default row
        // height is replaced.
        if (worksheet.isSetSheetFormatPr()) {
            // 如果已存在，获取现有属性
            props = worksheet.getSheetFormatPr();
        } else {
            // 如果不存在，创建新的属性元素
            props = worksheet.addNewSheetFormatPr();
        }

        // 设置默认行高
        props.setDefaultRowHeight(height);
    }
}
