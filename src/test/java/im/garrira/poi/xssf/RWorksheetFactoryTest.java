/*
 * Exercises RWorksheetFactory.parse and SheetStore.Factory.build on generated worksheet XML. sheet
 * wraps a sheetData fragment with a dimension and one A1:B2 merge, and store supplies an
 * initialised CacheStore. The size test lowers the static limits in EPOIConfig, and restore puts
 * them back after each test. The row parser test checks which runs of blank cells and rows survive
 * and where they are kept.
 */
package im.garrira.poi.xssf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import im.garrira.poi.xssf.cache.CacheStore;
import im.garrira.poi.xssf.cache.SheetStore;
import im.garrira.poi.xssf.usermodel.ct.RCTWorksheetImpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.poi.ooxml.POIXMLTypeLoader;
import org.apache.poi.ss.util.CellReference;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The size routes of RWorksheetFactory and the rules of the sheet store and row parser.
 */
class RWorksheetFactoryTest {

    private static final String NS = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    /**
     * JUnit creates a new instance for each test, so these fields capture the limits before that
     * test changes them.
     */
    private final int memorySize = EPOIConfig.MAX_MEMORY_SIZE;
    private final int sheetSize = EPOIConfig.MAX_SHEET_SIZE;

    /**
     * The limits are static and shared, so without this reset later tests would run with the
     * lowered values.
     */
    @AfterEach
    void restore() {
        EPOIConfig.MAX_MEMORY_SIZE = memorySize;
        EPOIConfig.MAX_SHEET_SIZE = sheetSize;
    }

    /**
     * Every sheet carries the same merge range, which lets a test check that parts after sheetData
     * survive parsing.
     */
    private static ByteArrayInputStream sheet(String sheetData) {
        return new ByteArrayInputStream(("<worksheet xmlns=\"" + NS + "\"><dimension ref=\"A1\"/>" + sheetData
                + "<mergeCells count=\"1\"><mergeCell ref=\"A1:B2\"/></mergeCells></worksheet>").getBytes(StandardCharsets.UTF_8));
    }

    private static CacheStore store() {
        CacheStore store = CacheStore.newInstance();
        // The store is initialised here so each parse receives a ready store.
        store.init();
        return store;
    }

    @Test
    void sizeDecidesTheRoute() throws Exception {
        String data = "<sheetData><row r=\"1\"><c r=\"A1\"><v>1</v></c></row></sheetData>";
        // With the default limits this tiny sheet is expected to produce something other than
        // RCTWorksheetImpl.
        assertFalse(RWorksheetFactory.parse(sheet(data), POIXMLTypeLoader.DEFAULT_XML_OPTIONS, store()) instanceof RCTWorksheetImpl);

        // A memory limit of -1 sends even this sheet to the cached RCTWorksheetImpl. That object
        // must still return the merge range and the single row.
        EPOIConfig.MAX_MEMORY_SIZE = -1;
        RCTWorksheetImpl cached = (RCTWorksheetImpl) RWorksheetFactory.parse(sheet(data), POIXMLTypeLoader.DEFAULT_XML_OPTIONS, store());
        assertEquals("A1:B2", cached.getMergeCells().getMergeCellArray(0).getRef());
        assertEquals(1, cached.getSheetData().sizeOfRowArray());

        // With the sheet limit at 0 and the memory limit still at -1, parsing must fail with an
        // IOException.
        EPOIConfig.MAX_SHEET_SIZE = 0;
        assertThrows(IOException.class, () -> RWorksheetFactory.parse(sheet(data), POIXMLTypeLoader.DEFAULT_XML_OPTIONS, store()));
    }

    @Test
    void rowParserDropsLongRunsOfBlankCellsAndRows() throws Exception {
        StringBuilder xml = new StringBuilder("<sheetData><row r=\"1\"><c r=\"A1\"><v>1</v></c>");
        // B1..AF1 are 31 blank cells, AG1 holds a value again
        for (int c = 1; c <= 31; c++) {
            xml.append("<c r=\"").append(CellReference.convertNumToColString(c)).append("1\" s=\"1\"/>");
        }
        xml.append("<c r=\"AG1\"><v>2</v></c></row>");
        // rows 2..90 are blank: from the 80th blank row on they are dropped
        for (int r = 2; r <= 90; r++) {
            xml.append("<row r=\"").append(r).append("\"><c r=\"A").append(r).append("\" s=\"1\"/></row>");
        }
        xml.append("<row r=\"91\"><c r=\"A91\"><v>91</v></c></row></sheetData>");

        SheetStore store = SheetStore.Factory.build(store(), sheet(xml.toString()));

        // getCellText takes the 1-based row and the 0-based column. Column 29 is AD1, the 29th
        // blank after A1, and is kept; column 30 (AE1) is dropped; column 32 (AG1) holds a value
        // and is kept.
        assertNotNull(store.getCellText(1, 29), "AD1, 29th blank");
        assertNull(store.getCellText(1, 30), "AE1, 30th blank");
        assertTrue(store.getCellText(1, 32).contains("<v>2</v>"), "AG1 after the run");
        // Rows 2..80 are the first 79 blank rows and are kept; row 81 is the 80th blank row and is
        // dropped. Row 91 holds a value and is kept.
        assertTrue(store.getRowMap().containsKey(80));
        assertFalse(store.getRowMap().containsKey(81), "80th blank row");
        assertTrue(store.getCellText(91, 0).contains("<v>91</v>"));
        // Once built, the store holds the rows itself, and the sheet document's sheetData is
        // expected to contain no row elements.
        assertNull(store.getSheetDocument().getRootElement().element("sheetData").element("row"), "rows leave the document");
    }
}
