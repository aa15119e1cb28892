/*
 * Runs only the filter handler on a sheet whose "filter" attribute holds the stored filter JSON.
 * It then writes and reads back the workbook to check the auto filter range and its sort state.
 */
package com.garrira.office.excel.modules.filter.exporter;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.modules.ExportTestContexts;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * The filter range as the import stores it ([first row (1-based), first column, data rows,
 * columns]) becomes the sheet's auto filter, with its sort.
 */
class ExportFilterHandlerTest {

    @TempDir
    Path dir;

    @Test
    void rangeAndSortOfTheStoredFilter() throws IOException {
        ExportContext context = ExportTestContexts.exportContext(dir.resolve("in.garrira").toFile(), dir.resolve("out.xlsx").toFile());
        // Under "6", [1,0,4,3] means first row 1, column A, 4 data rows and 3 columns, which gives
        // A1 through C5, header included. Under "8", "1":1 picks the second column, B, for the
        // sort.
        String filter = "{\"filterData\":{\"6\":[1,0,4,3],\"8\":{\"1\":1,\"2\":true}}}";
        SheetExportContext sheet = ExportTestContexts.sheet(context, "Data", Collections.<String, Object>singletonMap("filter", filter));

        new ExportFilterHandler().postSheetHandle(sheet);

        // A nonzero response status would mean the handler reported a failure.
        assertFalse(context.getResponse().getStatus() != 0);
        try (XSSFWorkbook wb = ExportTestContexts.writeAndRead(context)) {
            CTAutoFilter autoFilter = wb.getSheet("Data").getCTWorksheet().getAutoFilter();
            assertEquals("A1:C5", autoFilter.getRef());
            // The sort range is the filter range without its header row, A2:C5, and the condition
            // covers only column B of it.
            assertEquals("A2:C5", autoFilter.getSortState().getRef());
            assertEquals("B2:B5", autoFilter.getSortState().getSortConditionArray(0).getRef());
            // "2": true is an ascending sort
            assertFalse(autoFilter.getSortState().getSortConditionArray(0).getDescending());
        }
    }
}
