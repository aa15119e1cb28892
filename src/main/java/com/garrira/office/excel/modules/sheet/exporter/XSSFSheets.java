package com.garrira.office.excel.modules.sheet.exporter;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * The XSSF sheet behind a streaming sheet: the export writes sheet parts other than the rows
 * (views, print setup, validations, drawings ...) to it, and SXSSF writes them out with the rows.
 */
public final class XSSFSheets {

    private XSSFSheets() {
    }

    public static XSSFSheet of(Sheet sheet) {
        if (sheet instanceof XSSFSheet) {
            return (XSSFSheet) sheet;
        }
        // Any other Sheet implementation fails this cast with ClassCastException.
        SXSSFSheet streamingSheet = (SXSSFSheet) sheet;
        SXSSFWorkbook workbook = streamingSheet.getWorkbook();
        // Matched by sheet index, so both workbooks must list their sheets in the same order.
        return workbook.getXSSFWorkbook().getSheetAt(workbook.getSheetIndex(streamingSheet));
    }
}
