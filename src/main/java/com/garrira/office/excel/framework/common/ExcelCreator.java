package com.garrira.office.excel.framework.common;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Creates the workbook an export writes and its sheets.
 */
public interface ExcelCreator {

    Workbook getWorkbook();

    /**
     * The sheet is created in the workbook getWorkbook returns.
     */
    Sheet createSheet(String name);
}
