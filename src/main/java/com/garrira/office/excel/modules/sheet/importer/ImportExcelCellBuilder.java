/*
 * Turns the POI cells of an XLSX sheet into ExcelCell objects. build layers three styles: the
 * column style first, then the row style, then the cell's own xf style, so each later layer wins
 * on a shared key. It returns null for a position that has no cell, style, comment or sparkline.
 * createExcelCell sets the span from the merge map and hands value extraction to buildExcelCell,
 * which switches on the POI cell type. Callers share the static INSTANCE, which holds one
 * HSSFDataFormatter.
 */
package com.garrira.office.excel.modules.sheet.importer;

import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;
import com.garrira.office.excel.modules.sheetBuilder.importer.model.MergeCell;
import com.garrira.office.excel.modules.sparkline.utils.SparklineGroupInfo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFDataFormatter;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;

/**
 * 导入单元格
 */
public class ImportExcelCellBuilder {

    /**
     * Shared builder returned by getInstance, while newBuilder creates independent builders, each
     * with its own formatter.
     */
    private static final ImportExcelCellBuilder INSTANCE = newBuilder();

    private HSSFDataFormatter hssfDataFormatter = new HSSFDataFormatter();

    public static ImportExcelCellBuilder newBuilder() {
        return new ImportExcelCellBuilder();
    }

    public static ImportExcelCellBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * 构建
     *
     * @param context                      上下文
     * @param cell                         单元格
     * @param x                            第x行
     * @param y                            第y列
     * @param columnExcelCellStyle         列样式
     * @param rowExcelCellStyle            行样式
     */
    @Nullable
    public ExcelCell build(ImportContext2 context, Cell cell, int x, int y, ExcelCellStyle columnExcelCellStyle, ExcelCellStyle rowExcelCellStyle) {
        // Comments and sparklines are keyed by row then column. Row 3, column 7 is "3_7", the same
        // form createExcelCell uses for merges.
        XSSFComment xssfComment = context.getComments().get(x + "_" + y);
        SparklineGroupInfo sparklineGroupInfo = context.getSparklines().get(x + "_" + y);
        // Here the comment and sparkline only decide whether an otherwise empty position is kept
        // as a cell.
        if (cell == null && rowExcelCellStyle == null && columnExcelCellStyle == null && xssfComment == null && sparklineGroupInfo == null) {
            return null;
        }
        ExcelCellStyle currentExcelCellStyle = new ExcelCellStyle();
        {
            //u 放入列样式
            if (columnExcelCellStyle != null) {
                // Column entries go in first so that row entries with the same key replace them.
                currentExcelCellStyle.getStyleMap().putAll(columnExcelCellStyle.getStyleMap());
            }

            //u 放入行样式
            if (rowExcelCellStyle != null) {
                currentExcelCellStyle.getStyleMap().putAll(rowExcelCellStyle.getStyleMap());
            }
        }
        //u 单元格为空？
        if (cell == null) {
            // A styled or annotated position with no POI cell becomes a 1x1 cell that carries only
            // the merged row and column style.
            return new ExcelCell(x, y, 1, 1, currentExcelCellStyle);
        }

        //u 将Excel中的字段转换成表格项
        ExcelCell excelCell = createExcelCell(cell, context.getImportContext(), context.getSheetAttribute().getMergeCellMap());

        // Merged cells spanning more than one row or column get their background cleared in the
        // accumulated style before the cell's xf style is applied.
        if (excelCell.getColspan() > 1 || excelCell.getRowspan() > 1) {
            currentExcelCellStyle.setBackground("");
        }

        // The cast requires an XSSF cell; any other Cell implementation throws ClassCastException
        // here.
        XSSFCell xssfCell = (XSSFCell) cell;
        Map<String, String> xfStyles = context.getImportContext().getXfStyleMap().get((int) xssfCell.getCTCell().getS());
        if (xfStyles != null) {
            currentExcelCellStyle.getStyleMap().putAll(xfStyles);
        }
        ExcelCellStyle excelCellStyle = excelCell.getExcelCellStyle();
        Map<String, Object> excelCellStyleMap = excelCellStyle.getStyleMap();

        // The cell's own map gets the combined style last, so any key in it, such as the
        // quote-prefix flag set for strings, can be overwritten by the same key.
        currentExcelCellStyle.getStyleMap().forEach(excelCellStyleMap::put);

        //u 返回单元格
        return excelCell;
    }

    /**
     * Sets the ExcelCellType from the POI code, then fills text, formula or result by type. Types
     * with no case, such as ERROR, get only the type. Any exception is swallowed, so the cell
     * keeps whatever was set before the failure.
     */
    private void buildExcelCell(@NotNull Cell cell, @NotNull ExcelCell excelCell, ImportContext importContext) {
        try {
            XSSFCell xssfCell = (XSSFCell) cell;
            CellType cellType = cell.getCellType();
            CTCell ctCell = xssfCell.getCTCell();
            excelCell.setCellType(ExcelCellType.forInt(cellType.getCode()));
            switch (cellType) {
                case STRING:
                    // Carriage returns are stripped before normalizing, so "a\r\nb" becomes
                    // "a\nb".
                    String value = cell.getStringCellValue().replace("\r", "");
                    excelCell.setText(TextUtils.normalize(value));
                    excelCell.getExcelCellStyle().setQuotePrefix(cell.getCellStyle().getQuotePrefixed());
                    break;
                case NUMERIC:
                    String contents;
                    //u 日期转换？
                    if (DateUtil.isCellDateFormatted(cell)) {
                        //u 获得日期
                        if (importContext.isExcelDateEnabled()) {
                            Date modelDate = cell.getDateCellValue();
                            contents = String.valueOf(DateUtil.getExcelDate(modelDate, false));
                        } else {
                            contents = String.valueOf(cell.getNumericCellValue());
                        }
                    } else {
                        String dataFormatString = cell.getCellStyle().getDataFormatString();
                        double numericValue = cell.getNumericCellValue();
                        short format = cell.getCellStyle().getDataFormat();

                        // 常规格式：按原始内容格式化，结果为科学计数法时转为普通数字
                        if ("General".equalsIgnoreCase(dataFormatString)) {
                            contents = this.hssfDataFormatter.formatRawCellContents(numericValue, format, dataFormatString);
                            if (contents.contains("E+")) {
                                contents = new BigDecimal(cell.getNumericCellValue()).toPlainString();
                            }
                        } else if (StringUtils.isNotEmpty(dataFormatString) && (dataFormatString.contains("E+00") || String.valueOf(numericValue).contains("E-"))) {
                            // 科学计数法格式或极小数值：值含指数时转为普通数字
                            if (String.valueOf(numericValue).contains("E")) {
                                contents = BigDecimal.valueOf(numericValue).toPlainString();
                            } else {
                                contents = String.valueOf(cell.getNumericCellValue());
                            }

                        } else {
                            // Plain Double.toString, so 5 is stored as "5.0".
                            contents = String.valueOf(cell.getNumericCellValue());
                        }
                    }
                    excelCell.setText(contents);
                    break;
                case FORMULA:
                    if (importContext.isIterativeCalculation()) {
                        excelCell.setIterativeCalculation(true);
                    } else {
                        excelCell.setIterativeCalculation(false);
                    }
                    //u 是否Formula
                    if (ctCell.isSetF()) {
                        // Drops the "_xlfn." function prefix and line breaks, so
                        // "_xlfn.CONCAT(A1,B1)" becomes "CONCAT(A1,B1)".
                        String formula = cell.getCellFormula().replace("_xlfn.", "").replace("\n", "");
                        excelCell.setFormula(formula);
                    }

                    //u 获得Formula的值
                    if (ctCell.getT() == STCellType.N) {
                        String temp = ctCell.getV();
                        double number = Double.parseDouble(temp);
                        if (StringUtils.contains(temp, ".") || number != (int) number) {
                            excelCell.setFormulaResultValue(number);
                        } else {
                            excelCell.setFormulaResultValue((int) number);
                        }
                    } else {
                        // Non-numeric cached results, such as strings and booleans, are stored as
                        // normalized raw text.
                        String originalValue = ctCell.getV();
                        excelCell.setFormulaResultValue(TextUtils.normalize(originalValue));
                    }
                    break;
                case BOOLEAN:
                    contents = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
                    excelCell.setText(contents);
                    break;
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * The merge map uses the same "row_col" key. The ExcelCell span is the stored merge value plus
     * one, so an unmerged cell is 1x1 and a stored rowspan of 2 gives 3.
     */
    public ExcelCell createExcelCell(@NotNull Cell cell, ImportContext importContext, @NotNull Map<String, MergeCell> mergeCellMap) {
        String key = cell.getRowIndex() + "_" + cell.getColumnIndex();
        int[] span = new int[]{0, 0};
        MergeCell mergeCell = mergeCellMap.get(key);
        if (mergeCell != null) {
            span[0] = mergeCell.getRowspan();
            span[1] = mergeCell.getColspan();
        }
        ExcelCell excelCell = new ExcelCell(cell.getRowIndex(), cell.getColumnIndex(), span[0] + 1, span[1] + 1);
        excelCell.setExcelCellStyle(new ExcelCellStyle());
        // Blank cells keep only their position, span and empty style; their cell type is never
        // set.
        if (cell.getCellType() != CellType.BLANK) {
            this.buildExcelCell(cell, excelCell, importContext);
        }
        return excelCell;
    }
}
