package com.garrira.office.excel.modules.sheetBuilder.exporter;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.export.context.RowHandleContext;
import com.garrira.office.excel.modules.ExportTestContexts;
import com.garrira.office.excel.modules.outLine.model.OutLineData;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The sheet build sizes rows and columns, hides what the sheet hides and writes row outlines on
 * the streamed rows.
 */
class ExportBuildSheetHandlerTest {

    @TempDir
    Path dir;

    @Test
    void rowHeightsHiddenRowsColumnsAndOutlines() throws IOException {
        ExportContext context = ExportTestContexts.exportContext(dir.resolve("in.garrira").toFile(), dir.resolve("out.xlsx").toFile());
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("rowVisible", "[2,2]");
        attributes.put("colVisible", "[3,3]");
        SheetExportContext sheet = ExportTestContexts.sheet(context, "Data", attributes);
        sheet.getSheetAccessor().getRowHeights().set(0, 40);
        ExportBuildSheetHandler handler = new ExportBuildSheetHandler();

        handler.beforeSheetHandle(sheet);
        OutLineData outline = new OutLineData();
        outline.setType("row");
        outline.setLevel(0);
        outline.setCollapsed(true);
        sheet.getMetadata().setRowOutLines(Collections.singletonMap(1, outline));
        for (int row = 0; row < 3; row++) {
            handler.postSheetRowHandle(new RowHandleContext(sheet, row));
        }
        handler.postSheetHandle(sheet);

        assertTrue(sheet.getMetadata().getHeightEdited().get(0));
        assertFalse(sheet.getMetadata().getHeightEdited().get(1));
        try (XSSFWorkbook wb = ExportTestContexts.writeAndRead(context)) {
            XSSFSheet data = wb.getSheet("Data");
            assertTrue(data.getRow(0).getCTRow().getCustomHeight());
            assertEquals(1, data.getRow(1).getCTRow().getOutlineLevel());
            assertTrue(data.getRow(1).getCTRow().getHidden());
            assertTrue(data.getRow(2).getZeroHeight());
            assertFalse(data.getRow(0).getZeroHeight());
            assertEquals(1, data.getCTWorksheet().getSheetFormatPr().getOutlineLevelRow());
            assertEquals(0, data.getColumnWidth(3));
        }
    }
}
