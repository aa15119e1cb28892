/*
 * Creates sheets in a lazily built streaming XSSF workbook, making each requested name fit the
 * 31-character sheet-name limit without clashing with an existing sheet. getWorkbook must run
 * before createSheet, which reads the field directly.
 */
package com.garrira.office.excel.framework.exporter.chain.support;

import com.garrira.office.excel.framework.common.ExcelCreator;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import im.garrira.poi.xssf.streaming.WSXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * 创建对应文件类型
 */
public final class WorkbookSheetCreator implements ExcelCreator {

    private Workbook workbook;

    @Override
    public final Workbook getWorkbook() {
        // The workbook is built on the first call and reused afterwards, wrapping a fresh
        // XSSFWorkbook.
        if (workbook == null) {
            workbook = new WSXSSFWorkbook(new XSSFWorkbook(), 1);
        }
        return workbook;
    }

    @Override
    public final Sheet createSheet(String name) {
        return workbook.createSheet(uniqueSheetName(name));
    }

    private String uniqueSheetName(String fullName) {
        int max = 31;
        String sheetName = fullName;
        while (true) {
            // Names longer than 31 characters are cut to their first 31.
            for (; sheetName.length() > max; sheetName = sheetName.substring(0, max)) ;
            // 当第31位是数字是，追加后变成32位，导致重复sheetName
            if (sheetName.length() == max && workbook.getSheet(sheetName) != null) {
                // A taken 31-character name gets its tail replaced by the next free number,
                // e.g. ending 5 becomes 6, a letter becomes 1, and 9 becomes 10 with the name
                // shortened so it stays within the limit.
                char last = sheetName.charAt(30);
                int i = (last >= '0' && last <= '9') ? last - '0' : 0;
                for (int n = i + 1; ; n++) {
                    String suffix = String.valueOf(n);
                    String candidate = sheetName.substring(0, max - suffix.length()) + suffix;
                    if (workbook.getSheet(candidate) == null) {
                        return candidate;
                    }
                }
            }
            // Any name not yet in the workbook is returned here, after truncation.
            if (workbook.getSheetIndex(sheetName) < 0) {
                return sheetName;
            }
            // A taken name gets 1 appended and is checked again, e.g. Data becomes Data1, then
            // Data11, until a free name or the 31-character branch is reached.
            sheetName = sheetName + "1";
        }
    }
}
