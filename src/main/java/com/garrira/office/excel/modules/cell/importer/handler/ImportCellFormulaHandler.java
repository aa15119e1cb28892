/*
 * Prepares formula cells during import. Formulas with external references are replaced by their
 * cached result. Array formulas are marked with the area they span. Every other formula cell is
 * tagged with its sheet key and added to the workbook-wide formula list. Two private helpers find
 * a cell's position in a list of range strings and copy a cell's cached value according to its XML
 * type attribute.
 */
package com.garrira.office.excel.modules.cell.importer.handler;

import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;

/**
 * poi公式相关处理。
 */
public class ImportCellFormulaHandler implements CellImportHandler {
    /**
     * Removed from the start of formula text, together with "_xlws.".
     */
    private static final String FORMULA_PREFIX = "_xlfn.";

    @Override
    public boolean handle(@NotNull CellImportContext context) {
        ExcelCell cellForShow;
        if ((cellForShow = context.getExcelCell()) == null) {
            return true;
        }

        try {
            String formula;
            // Cells without formula text need no work and are not added to the formula list.
            if (StringUtils.isBlank(formula = cellForShow.getFormula())) {
                return true;
            }

            // External references are never registered: the cached result becomes the cell's text,
            // and the formula is cleared.
            if (FormulaHelper.isExternalReference(formula)) {
                cellForShow.setTextObject(cellForShow.getFormulaResultValue());
                cellForShow.setFormula(null);
                return true;
            }

            if (formula.startsWith("_xlws.") || formula.startsWith(FORMULA_PREFIX)) {
                // replaceFirst takes a regular expression, so each dot matches any character; the
                // stripped text is written back to the cell only in the array branch.
                formula = formula.replaceFirst("_xlws.", "").replaceFirst(FORMULA_PREFIX, "");
            }

            // A null or non-XSSF cell fails here and is logged by the outer catch, so the cell is
            // not registered.
            XSSFCell cell = (XSSFCell) context.getPoiCell();
            CTCell ctCell = cell.getCTCell();

            // 公式为数组类型
            CTCellFormula ctCellFormula = ctCell.getF();
            if (ctCell.isSetF() && ctCell.getF().getT() == STCellFormulaType.ARRAY) {
                cellForShow.setFormulaArrayFlag(true);

                AreaReference areaReference = null;
                try {
                    // A bad ref is logged and leaves only the array flag set, with the formula
                    // text kept as read.
                    areaReference = new AreaReference(ctCellFormula.getRef(), SpreadsheetVersion.EXCEL2007);
                } catch (Exception e) {
                    context.logError(ImportCellFormulaHandler.class, "获取数组公式范围异常", e);
                }

                if (areaReference != null) {
                    int firstRow = areaReference.getFirstCell().getRow();
                    int firstCol = areaReference.getFirstCell().getCol();
                    int lastRow = areaReference.getLastCell().getRow();
                    int lastCol = areaReference.getLastCell().getCol();

                    // Indexes are zero-based and inclusive; for example, ref B2:C4 gives rows 1 to
                    // 3 and columns 1 to 2, so 3 rows by 2 columns.
                    int rowCount = lastRow - firstRow + 1;
                    int colCount = lastCol - firstCol + 1;
                    cellForShow.setRowCount(rowCount);
                    cellForShow.setColCount(colCount);

                    String range = new StringBuilder().append(firstRow).append("@")
                            .append(firstCol).append("@")
                            .append(rowCount).append("@")
                            .append(colCount).toString();
                    // Encoded as "#@#row@col@rows@cols#f#formula", for example
                    // "#@#1@1@3@2#f#SUM(A1:A3)", while the bare formula is stored in its own
                    // field.
                    cellForShow.setFormula(new StringBuilder("#@#")
                            .append(range).append("#f#").append(formula).toString());
                    cellForShow.setFormulaArray(formula);
                }
            }

            cellForShow.setSheetId(context.getSheetContext().getSheetAttribute().getSheetKey());
            // Every formula cell that has no external reference and reaches this point is
            // collected on the workbook context, array or not.
            context.getWorkbookContext().getFormulaCells().add(cellForShow);
        } catch (Exception e) {
            context.logError(ImportCellFormulaHandler.class, "计算公式异常", e);
            return true;
        }

        return true;
    }

    /**
     * Returns the position of the first "firstRow_firstCol_lastRow_lastCol" string that contains
     * the cell, or the list size when none does. For example, row 2, column 1 checked against
     * ["0_0_0_3", "1_0_4_2"] gives 1.
     */
    private int getCount(Cell cell, List<String> mergedRegionRange) {
        int i = 0;
        for (String range : mergedRegionRange) {
            String[] rangeRowcol = range.split("_");

            int row = cell.getRowIndex();
            int col = cell.getColumnIndex();

            if (Integer.parseInt(rangeRowcol[0]) <= row &&
                    row <= Integer.parseInt(rangeRowcol[2]) &&
                    Integer.parseInt(rangeRowcol[1]) <= col &&
                    col <= Integer.parseInt(rangeRowcol[3])) {
                break;
            } else {
                i++;
            }
        }

        return i;
    }

    private void setFormulaResultValue(Cell cell, ExcelCell cellResult, boolean needTextObject) {
        // An existing cached result is never overwritten.
        if (cellResult.getFormulaResultValue() != null) {
            return;
        }

        Object value = null;

        STCellType.Enum t = ((XSSFCell) cell).getCTCell().getT();
        // A missing type attribute is treated as numeric, which is the spreadsheet XML default.
        int cellType = t != null ? t.intValue() : STCellType.INT_N;

        switch (cellType) {
            case STCellType.INT_S:
            case STCellType.INT_STR:
            case STCellType.INT_INLINE_STR:
                // Blank strings leave value null, so nothing is written.
                String strValue = cell.getStringCellValue();
                if (StringUtils.isNotBlank(strValue)) {
                    value = strValue;
                }
                break;
            case STCellType.INT_B:
                value = ((XSSFCell) cell).getBooleanCellValue() ? "TRUE" : "FALSE";
                break;
            case STCellType.INT_N:
                String numStrValue = ((XSSFCell) cell).getCTCell().getV();
                if (StringUtils.isNotBlank(numStrValue)) {
                    double v = Double.parseDouble(numStrValue);
                    // Numbers are parsed from the raw stored text, and date-styled ones are
                    // wrapped; for example, 45000.0 becomes "/OADate(45000.0)/".
                    value = DateUtil.isCellDateFormatted(cell) ? "/OADate(" + v + ")/" : v;
                }
                break;
            case STCellType.INT_E:
                String errorStr = ((XSSFCell) cell).getErrorCellString();
                if (StringUtils.isNotBlank(errorStr)) {
                    value = errorStr;
                }
                break;
            default:
                // Any other type returns without writing anything.
                return;
        }
        if (value == null) {
            return;
        }
        // The flag chooses whether the value becomes display text or the cached formula result.
        if (needTextObject) {
            cellResult.setTextObject(value);
        } else {
            cellResult.setFormulaResultValue(value);
        }
    }
}
