/*
 * Fills a cell model's rich text during import by reading the cell's raw XML. Only a shared-string
 * cell that has a value is looked up in the workbook's shared string table, and that entry is
 * parsed with the workbook theme into an ExcelRichText set on the context's ExcelCell. handle
 * returns true on every path, including a missing cell and any exception, which is logged rather
 * than thrown.
 */
package com.garrira.office.excel.modules.cell.importer.handler.richtext;

import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichText;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;

/**
 * 导入单元格富文本
 */
public class ImportCellRichTextHandler implements CellImportHandler {

    @Override
    public boolean handle(@NotNull CellImportContext context) {

        Sheet sheet = context.getSheetContext().getSheet();
        Cell cell = context.getPoiCell();
        if (cell == null) {
            return true;
        }
        try {
            ExcelCell excelCell = context.getExcelCell();
            // The casts require an XSSF sheet and cell; any other type throws ClassCastException,
            // which the catch below logs.
            ExcelRichText excelRichText = parseRichText((XSSFSheet) sheet, (XSSFCell) cell);
            if (excelRichText != null) {
                excelCell.setRichText(excelRichText);
            }
        } catch (Exception e) {
            context.logError(this.getClass(), "富文本处理异常", e);
        }
        return true;
    }

    public ExcelRichText parseRichText(XSSFSheet sheet, XSSFCell xssfCell) {

        CTCell ctCell = xssfCell.getCTCell();
        // Numbers, formulas, inline strings and cells without a value give null, so the cell keeps
        // any rich text it already had.
        if (!ctCell.isSetT() || ctCell.getT() != STCellType.S || !ctCell.isSetV()) {
            return null;
        }
        // 共享字符串表中的富文本条目
        CTRst sharedStringCTRst = sheet.getWorkbook().getSharedStringSource().getEntryAt(Integer.parseInt(ctCell.getV()));
        return ExcelRichText.Factory.parse(sharedStringCTRst, sheet.getWorkbook().getTheme());
    }
}
