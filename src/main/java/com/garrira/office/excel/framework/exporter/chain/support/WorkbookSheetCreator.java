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
        if (workbook == null) {
            // Created lazily; the streaming wrapper keeps one row in memory and leaves temporary
            // files uncompressed.
            workbook = new WSXSSFWorkbook(new XSSFWorkbook(), 1);
        }
        return workbook;
    }

    @Override
    public final Sheet createSheet(String name) {
        // The workbook is read directly, so getWorkbook must be called first or this throws.
        return workbook.createSheet(uniqueSheetName(name));
    }

    private String uniqueSheetName(String fullName) {
        // 31 characters is the longest sheet name the xlsx format accepts.
        int max = 31;
        String sheetName = fullName;
        while (true) {
            // Truncates to at most 31 characters; the loop body is empty.
            for (; sheetName.length() > max; sheetName = sheetName.substring(0, max)) ;
            // 当第31位是数字是，追加后变成32位，导致重复sheetName
            if (sheetName.length() == max && workbook.getSheet(sheetName) != null) {
                // A taken 31-character name gets its last character replaced by the next digit,
                // e.g. ending 5 becomes 6. That character must be a digit, otherwise parsing
                // throws, and a 9 becomes 10 and exceeds the limit.
                String prefix = sheetName.substring(0, 30);
                int i = Integer.parseInt(sheetName.substring(30, 31));
                return prefix + (i + 1);
            }
            int index = workbook.getSheetIndex(sheetName);
            if (index < 0) {
                return sheetName;
            }
            // Shorter duplicates get "1" appended and are checked again, e.g. a taken "Data" is
            // tried as "Data1".
            sheetName = sheetName + "1";
        }
    }
}
