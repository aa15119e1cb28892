/*
 * Builds an in-memory workbook with an auto filter on B2:D10 and two filter columns added straight
 * through the CT XML beans. It calls getFilterNew directly and parses the returned JSON, whose
 * "filterData" object is keyed by digit strings. The test checks the range summary and the filter
 * items made from each column's conditions.
 */
package com.garrira.office.excel.modules.filter.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomFilters;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFilterColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFilterOperator;

class ImportFilterHandlerTest {

    @Test
    void filterColumnsBecomeItemsOfTheirSheetColumnWithinTheRange() throws Exception {
        try (XSSFWorkbook wb = new XSSFWorkbook()) {
            XSSFSheet sheet = wb.createSheet("f");
            // Column C holds 5, 10 and so on up to 45 in rows 2 to 10, which are the filter's
            // header and data rows.
            for (int r = 1; r < 10; r++) {
                sheet.createRow(r).createCell(2).setCellValue(r * 5);
            }
            // B2:D10 gives first row 2 (1-based), first column 1, 10 - 2 = 8 data rows and 3
            // columns, the [2,1,8,3] checked below.
            sheet.setAutoFilter(CellRangeAddress.valueOf("B2:D10"));
            CTAutoFilter autoFilter = sheet.getCTWorksheet().getAutoFilter();
            // column C: two custom conditions joined by AND
            CTFilterColumn c = autoFilter.addNewFilterColumn();
            // colId counts from the range's first column, B, so colId 1 is column C, and the item
            // stores it as sheet column 2.
            c.setColId(1);
            CTCustomFilters custom = c.addNewCustomFilters();
            custom.setAnd(true);
            custom.addNewCustomFilter().setOperator(STFilterOperator.GREATER_THAN);
            custom.getCustomFilterArray(0).setVal("15");
            custom.addNewCustomFilter().setOperator(STFilterOperator.LESS_THAN);
            custom.getCustomFilterArray(1).setVal("40");
            // column D: top 50 percent of the 8 data rows
            CTFilterColumn d = autoFilter.addNewFilterColumn();
            // colId 2 is column D, sheet column 3.
            d.setColId(2);
            d.addNewTop10().setVal(50);
            d.getTop10().setPercent(true);

            // The list [4,6] is passed in and comes back unchanged under "5".
            String json = new ImportFilterHandler().getFilterNew(sheet, Arrays.asList(4, 6));
            JSONObject data = JSON.parseObject(JSON.parseObject(json).getString("filterData"));

            // first row (1-based), first column, data row count, column count
            assertEquals("[2,1,8,3]", data.getJSONArray("6").toJSONString());
            // "4" lists the sheet columns that carry filters, C = 2 and D = 3.
            assertEquals("[2,3]", data.getJSONArray("4").toJSONString());
            assertEquals("[4,6]", data.getJSONArray("5").toJSONString());
            JSONArray items = data.getJSONArray("3");
            JSONObject relation = items.getJSONObject(0);
            assertEquals(2, relation.getIntValue("1"));
            // a pair joined by AND: "2" = 1, the two conditions under "3" and "4"
            JSONObject and = relation.getJSONArray("2").getJSONObject(0);
            // The first condition stores the value "15" under "6", and the second condition has 4
            // under "2".
            assertEquals(1, and.getIntValue("2"));
            assertEquals("15", and.getJSONObject("3").getString("6"));
            assertEquals(4, and.getJSONObject("4").getIntValue("2"));
            JSONObject top = items.getJSONObject(1);
            assertEquals(3, top.getIntValue("1"));
            JSONObject topCondition = top.getJSONArray("2").getJSONObject(0);
            // 50 percent of the 8 data rows gives the 4 stored under "6".
            assertEquals(8, topCondition.getIntValue("1"));
            assertEquals(4, topCondition.getIntValue("6"));
            // "g" uses the same four-number layout as "6", narrowed to column 3 alone: row 2, 8
            // rows, 1 column.
            assertEquals("[[2,3,8,1]]", topCondition.getJSONArray("g").toJSONString());
        }
    }
}
