/*
 * Writes a workbook with two charts over the same ranges, a horizontal stacked bar chart and a
 * line chart, and imports it through ImportTestWorkbooks. The test then parses each sheet property
 * whose key starts with chart- as JSON and indexes it by its chartType. The assertions read each
 * chart's title, legend position, series references, series type and position.
 */
package com.garrira.office.excel.modules.chart.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.modules.ImportTestWorkbooks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.BarGrouping;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.LegendPosition;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xddf.usermodel.chart.XDDFNumericalDataSource;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportChartHandlerTest {

    @TempDir
    File dir;

    @Test
    void chartKindGroupingAndPlaceComeOutAsTheExportReadsThem() throws Exception {
        // The workbook is written into the temporary dir, which the import also uses for its
        // output file.
        File book = new File(dir, "charts.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(book)) {
            XSSFSheet sheet = wb.createSheet("c");
            // Rows 0 to 3 hold k0..k3 in column A and 0..3 in column B. The chart ranges start at
            // row 1, so row 0 stays outside the series.
            for (int r = 0; r < 4; r++) {
                XSSFRow row = sheet.createRow(r);
                row.createCell(0).setCellValue("k" + r);
                row.createCell(1).setCellValue(r);
            }
            // Both charts use these same two ranges: A2:A4 for categories and B2:B4 for values.
            XDDFDataSource<String> cat = XDDFDataSourcesFactory.fromStringCellRange(sheet, new CellRangeAddress(1, 3, 0, 0));
            XDDFNumericalDataSource<Double> val = XDDFDataSourcesFactory.fromNumericCellRange(sheet, new CellRangeAddress(1, 3, 1, 1));
            XSSFDrawing drawing = sheet.createDrawingPatriarch();
            // The bar chart's anchor has zero offsets and begins at column 3, row 1, and the
            // relativePosition check below tests for those values.
            XSSFChart bar = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 3, 1, 8, 11));
            bar.setTitleText("Stacked");
            bar.getOrAddLegend().setPosition(LegendPosition.TOP);
            // With BarDirection.BAR the bars run horizontally, so the category axis is placed left
            // and the value axis at the bottom. The imported type is checked below against this
            // direction and the STACKED grouping.
            XDDFBarChartData bars = (XDDFBarChartData) bar.createData(ChartTypes.BAR,
                    bar.createCategoryAxis(AxisPosition.LEFT), bar.createValueAxis(AxisPosition.BOTTOM));
            bars.setBarDirection(BarDirection.BAR);
            bars.setBarGrouping(BarGrouping.STACKED);
            bars.addSeries(cat, val);
            bar.plot(bars);
            // The line chart sits to the right, from column 9 to 14, with no title or legend set.
            XSSFChart line = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 9, 1, 14, 11));
            XDDFChartData lines = line.createData(ChartTypes.LINE,
                    line.createCategoryAxis(AxisPosition.BOTTOM), line.createValueAxis(AxisPosition.LEFT));
            lines.addSeries(cat, val);
            line.plot(lines);
            wb.write(out);
        }
        JSONObject sheet = ImportTestWorkbooks.sheet(ImportTestWorkbooks.importAndRead(book, dir), "c");
        Map<Integer, JSONObject> byType = new HashMap<>();
        // Charts are keyed by type, so the two charts must differ in type; a second chart of the
        // same type would replace the first in the map.
        for (String json : ImportTestWorkbooks.propertiesStartingWith(sheet, "chart-")) {
            JSONObject chart = JSON.parseObject(json);
            byType.put(chart.getIntValue("chartType"), chart);
        }
        // horizontal stacked bars are 19; a line with markers is 26
        JSONObject stacked = byType.get(19);
        assertEquals("Stacked", stacked.getString("chartTitle"));
        // LegendPosition.TOP is read back as 1.
        assertEquals(1, stacked.getIntValue("legendPosition"));
        // Each series is an array. Index 1 holds the category range and index 2 the value range,
        // both absolute and prefixed by the sheet name. Index 4 holds the series type, equal to
        // the chart type here.
        JSONArray serie = stacked.getJSONArray("series").getJSONArray(0);
        assertEquals("c!$A$2:$A$4", serie.getString(1));
        assertEquals("c!$B$2:$B$4", serie.getString(2));
        assertEquals(19, serie.getIntValue(4));
        assertEquals(0, serie.getIntValue(5));
        // The first four position values are the anchor's column 3 and row 1, followed by two
        // zeros.
        assertEquals("[3,1,0,0]", JSON.toJSONString(stacked.getJSONArray("relativePosition").subList(0, 4)));
        // The line chart's single series carries the line chart's type, 26.
        assertEquals(26, byType.get(26).getJSONArray("series").getJSONArray(0).getIntValue(4));
    }
}
