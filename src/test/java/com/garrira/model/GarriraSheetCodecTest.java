/*
 * Builds one FormulaCellSink with attributes, row heights, one column run and two cells. It writes
 * the sheet with GarriraSheetCodec.write, reads the text back with read, and checks that each part
 * survived. The last check shows that read rejects text that is valid JSON but not a written
 * sheet.
 */
package com.garrira.model;

import com.garrira.model.cell.CellData;
import com.garrira.model.element.CellValue;
import com.garrira.model.element.ColumnInfo;
import com.garrira.model.element.ExcelElement;
import com.garrira.model.element.FormulaCellSink;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The garrira sheet file keeps what the export reads: sheet properties (name, id, _index and
 * attributes), row heights, column runs and cells with their properties and values.
 */
class GarriraSheetCodecTest {

    @Test
    void writtenSheetReadsBackAndOtherFilesAreRefused() {
        Map<String, Object> width = new LinkedHashMap<>();
        width.put("width", 120);
        // Two row heights and a single column run that spans 3 columns with width 120.
        FormulaCellSink sheet = new FormulaCellSink(new LinkedHashMap<>(), Arrays.asList(20, 30),
                Collections.singletonList(new ColumnInfo.Column(3, width)));
        sheet.getAttributes().put("name", "Data");
        sheet.getAttributes().put("_index", 0);
        sheet.getAttributes().put("chart-1", "{\"a\":1}");
        Map<String, Object> cell = new LinkedHashMap<>();
        cell.put("cellValue", new BigDecimal("1.5"));
        cell.put("formula", "SUM(A1:A2)");
        sheet.putCell(new CellData(1, 2, 1, cell, Collections.singletonList(new CellValue(new BigDecimal("1.5")))));
        sheet.setCellProperties(0, 0, Collections.singletonMap("bold", "true"));

        List<ExcelElement> read = GarriraSheetCodec.read(GarriraSheetCodec.write(Collections.singletonList(sheet)));
        FormulaCellSink back = (FormulaCellSink) read.get(0);
        assertEquals("Data", back.getAttributes().get("name"));
        // assertEquals on an Object compares boxed values, so these numbers must come back as
        // Integer, not as Long or Double.
        assertEquals(0, back.getAttributes().get("_index"));
        assertEquals("{\"a\":1}", back.getAttributes().get("chart-1"));
        assertEquals(Arrays.asList(20, 30), back.getRowInfo().getValues());
        assertEquals(3, back.getColumnInfo().getValues().get(0).getSpan());
        assertEquals(120, back.getColumnInfo().getValues().get(0).getAttributes().get("width"));
        // Two cells: the one put at row 1, column 2 and the one setCellProperties made at 0, 0.
        assertEquals(2, back.getCells().size());
        CellData c = back.getCell(1, 2);
        assertEquals("SUM(A1:A2)", c.getProperties().get("formula"));
        // compareTo ignores scale, so 1.5 read back as 1.50 still passes.
        assertEquals(0, new BigDecimal("1.5").compareTo((BigDecimal) ((CellValue) c.getValues().get(0)).getValue()));
        assertTrue(back.getChangesets().hasNext());
        assertEquals("true", back.getCell(0, 0).getProperties().get("bold"));

        // An object with an elements list is still not a sheet file and is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> GarriraSheetCodec.read("{\"elements\":[]}"));
    }
}
