/*
 * Checks how LazySheet indexes cells from hand-written sheet XML. open builds an empty one-sheet
 * workbook, writes it out, swaps in the given sheetData through TestWorkbooks, and opens the copy
 * with LazyXSSFFactory, casting the first sheet to LazySheet. One test covers rows and cells that
 * lack an r attribute; the other covers the dropping of long blank runs.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import im.garrira.poi.xssf.TestWorkbooks;

import java.io.File;
import java.nio.file.Path;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Rules of the cell index LazySheet builds from the sheet XML.
 */
class LazySheetIndexTest {

    @TempDir
    Path dir;

    private LazySheet open(String sheetData) throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        wb.createSheet("s");
        File file = TestWorkbooks.withSheetData(TestWorkbooks.write(wb, dir, "w.xlsx"), 1, sheetData);
        return (LazySheet) LazyXSSFFactory.openWorkbook(file, null).getSheetAt(0);
    }

    @Test
    void rowsAndCellsWithoutReferenceFollowThePreviousOnes() throws Exception {
        // The first row has no r, so it becomes row index 0 with cells A and B. The row with r="5"
        // becomes index 4; its unreferenced cell after C5 becomes D5. The final unreferenced row
        // becomes index 5.
        LazySheet sheet = open("<sheetData>"
                + "<row><c><v>1</v></c><c><v>2</v></c></row>"
                + "<row r=\"5\"><c r=\"C5\"><v>3</v></c><c><v>4</v></c></row>"
                + "<row><c t=\"inlineStr\"><is><t>last</t></is></c></row>"
                + "</sheetData>");
        assertEquals(2.0, sheet.getRow(0).getCell(1).getNumericCellValue());
        assertNull(sheet.getRow(1), "gap before r=5");
        XSSFRow gapped = sheet.getRow(4);
        assertEquals(4, gapped.getRowNum());
        // getLastCellNum is one past the last cell index, so D at index 3 gives 4.
        assertEquals(4, gapped.getLastCellNum());
        // the last cell of a row ends at </row>
        assertEquals("D5", gapped.getCell(3).getAddress().formatAsString());
        assertEquals(4.0, gapped.getCell(3).getNumericCellValue());
        assertNull(gapped.getCell(4));
        assertEquals(5, sheet.getLastRowNum());
        assertEquals("last", sheet.getRow(5).getCell(0).getStringCellValue());
        // Row index 4, column 1 (B5) lies before C5 and is expected to be invalid; row 5, column 0
        // holds "last" and is not.
        assertTrue(sheet.isInvalidCell(4, 1));
        assertFalse(sheet.isInvalidCell(5, 0));
    }

    @Test
    void longRunsOfBlankRowsAndCellsAreDropped() throws Exception {
        StringBuilder xml = new StringBuilder("<sheetData>");
        // A1 holds a value, B1..AH1 are styled blanks: blanks 30 columns past the value are dropped
        xml.append("<row r=\"1\"><c r=\"A1\"><v>1</v></c>");
        for (int c = 1; c <= 33; c++) {
            xml.append("<c r=\"").append(org.apache.poi.ss.util.CellReference.convertNumToColString(c)).append("1\" s=\"0\"/>");
        }
        xml.append("</row>");
        // Rows 2..210 all hold values, so the blank run starts only after the first 200 rows.
        for (int r = 2; r <= 210; r++) {
            xml.append("<row r=\"").append(r).append("\"><c r=\"A").append(r).append("\"><v>").append(r).append("</v></c></row>");
        }
        // 110 blank rows: past the first 200 rows only a run of 80 is kept
        for (int r = 211; r <= 320; r++) {
            xml.append("<row r=\"").append(r).append("\" ht=\"20\" customHeight=\"1\"/>");
        }
        xml.append("<row r=\"321\"><c r=\"A321\"><v>321</v></c></row></sheetData>");
        LazySheet sheet = open(xml.toString());

        // isExistCell takes 0-based row and column indexes, so (0, 29) is AD1.
        assertTrue(sheet.isExistCell(0, 29), "AD1, 29 columns past the value");
        assertFalse(sheet.isExistCell(0, 30), "AE1, 30 columns past the value");
        // Rows 211..290 (indexes 210..289) are the 80 kept blank rows; row 291 at index 290 is
        // dropped.
        assertNotNull(sheet.getRow(289), "row 290 ends a blank run of 80");
        assertNull(sheet.getRow(290), "row 291 is the 81st blank row");
        assertEquals(321.0, sheet.getRow(320).getCell(0).getNumericCellValue());
        // The expected count, 321, equals the last row index 320 plus one.
        assertEquals(321, sheet.getPhysicalNumberOfRows());
        assertEquals(320, sheet.getLastRowNum());
    }
}
