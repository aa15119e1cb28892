/*
 * Checks that workbooks opened through LazyXSSFFactory.openWorkbook show the same sheets, rows,
 * cells, styles, formulas and merged regions as a stock XSSFWorkbook opened from the same file.
 * makeWorkbook builds the shared fixture in the JUnit temp directory. assertSameCells walks the
 * stock workbook as the reference and looks up each of its rows and cells in the lazy one. One
 * test takes the default in-memory route, one forces the cache route by lowering the static
 * EPOIConfig.MAX_MEMORY_SIZE and restoring it afterwards, and one opens an agile-encrypted copy
 * with the right and a wrong password.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import im.garrira.poi.xssf.EPOIConfig;
import im.garrira.poi.xssf.TestWorkbooks;
import im.garrira.poi.xssf.model.lazy.LazySharedStringsTable;
import im.garrira.poi.xssf.usermodel.RXSSFRow;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LazyXSSFFactoryTest {

    /**
     * JUnit injects a fresh temporary directory for each test method, so every test builds and
     * writes its own files there.
     */
    @TempDir
    Path dir;

    /**
     * Sheet "data": shared strings, rich text, formulas, rows after gaps, merges, non-ASCII text. Sheet "shared":
     * a shared formula (B1 master, B2:B3 children), written by hand as POI writes none.
     */
    private File makeWorkbook() throws Exception {
        XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet data = wb.createSheet("data");
        XSSFRow r0 = data.createRow(0);
        // A1 and D1 hold the same text, so POI's shared strings table stores it once and both
        // cells point at that entry; the encrypted test reads it back from D1.
        r0.createCell(0).setCellValue("name");
        r0.createCell(1).setCellValue(12.5);
        r0.createCell(2).setCellValue(true);
        r0.createCell(3).setCellValue("name");
        XSSFRow r1 = data.createRow(1);
        XSSFFont bold = wb.createFont();
        bold.setBold(true);
        XSSFRichTextString rich = new XSSFRichTextString("Bold plain");
        // End index 4 is exclusive, so only "Bold" gets the bold font and the string has a bold
        // run followed by a plain one, which assertSameCells compares through numFormattingRuns.
        rich.applyFont(0, 4, bold);
        r1.createCell(0).setCellValue(rich);
        // After evaluateAll the cached result is 12.5*2 + 42 + 0 = 67, since E6 holds 42 and E7
        // stays empty.
        r1.createCell(1).setCellFormula("B1*2+SUM(E6:E7)");
        // Row index 5 is sheet row 6; rows 2 to 4 are never created, leaving a gap the tests
        // expect to read as null.
        data.createRow(5).createCell(2).setCellValue("间隔后 after gap");
        // non-ASCII text inside the sheet XML itself, before further indexed cells
        data.getRow(5).createCell(3).setCellFormula("\"间隔\"&C6");
        data.getRow(5).createCell(4).setCellValue(42);
        // Row 41 exists only for the merge's top left cell; A41:C42 also spans row 42, which has
        // no row at all.
        data.createRow(40).createCell(0).setCellValue("merged");
        data.addMergedRegion(CellRangeAddress.valueOf("A41:C42"));
        // D1:E2 covers D1, which has a value, and E1, D2 and E2, which have no cells.
        data.addMergedRegion(CellRangeAddress.valueOf("D1:E2"));
        // Row 250 makes getLastRowNum 250, so assertSameCells walks 251 rows, most of them null.
        data.createRow(250).createCell(1).setCellValue(7);
        // Stores cached results in the formula cells, which assertSameCells needs because it
        // compares their values by getCachedFormulaResultType.
        wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
        // Placeholder that gives the file a second sheet, whose sheet data is swapped out just
        // below.
        wb.createSheet("shared").createRow(0).createCell(0).setCellValue(1);
        File made = TestWorkbooks.write(wb, dir, "made.xlsx");
        // B1 is the master with ref B1:B3 and text A1*2; B2 and B3 carry only si="0", so a reader
        // has to shift the master's formula by the row offset, which gives A2*2 at B2 as the first
        // test checks. The cached values 2, 4 and 6 are column A times two.
        return TestWorkbooks.withSheetData(made, 2, "<sheetData>"
                + "<row r=\"1\"><c r=\"A1\"><v>1</v></c><c r=\"B1\"><f t=\"shared\" ref=\"B1:B3\" si=\"0\">A1*2</f><v>2</v></c></row>"
                + "<row r=\"2\"><c r=\"A2\"><v>2</v></c><c r=\"B2\"><f t=\"shared\" si=\"0\"/><v>4</v></c></row>"
                + "<row r=\"3\"><c r=\"A3\"><v>3</v></c><c r=\"B3\"><f t=\"shared\" si=\"0\"/><v>6</v></c></row>"
                + "</sheetData>");
    }

    /**
     * The lazy workbook must hand out its own sheet and shared-strings classes, yet this small
     * sheet stays off the cache route under the default memory limit.
     */
    @Test
    void lazyWorkbookServesTheCellsStockPoiReads() throws Exception {
        File file = makeWorkbook();
        // A null password opens the plain file; try-with-resources closes both workbooks even when
        // an assertion fails.
        try (XSSFWorkbook stock = new XSSFWorkbook(file); XSSFWorkbook lazy = LazyXSSFFactory.openWorkbook(file, null)) {
            assertTrue(lazy.getSheetAt(0) instanceof LazySheet);
            assertTrue(lazy.getSharedStringSource() instanceof LazySharedStringsTable);
            assertFalse(((LazySheet) lazy.getSheetAt(0)).isCacheRead());
            assertSameCells(stock, lazy);
            // Index 3 lies in the gap between rows 1 and 5.
            assertNull(lazy.getSheetAt(0).getRow(3), "gap row");
            assertEquals("Bold plain", lazy.getSheetAt(0).getRow(1).getCell(0).getRichStringCellValue().getString());
            // B2 holds no formula text in the file; the expected A2*2 comes from the master A1*2
            // shifted down one row.
            assertEquals("A2*2", lazy.getSheet("shared").getRow(1).getCell(1).getCellFormula());
        }
    }

    @Test
    void largeSheetGoesTheCacheRouteAndServesTheSameCells() throws Exception {
        File file = makeWorkbook();
        // The limit is a static field seen by every test in the JVM, so its value is saved here
        // and put back in the finally block.
        int memorySize = EPOIConfig.MAX_MEMORY_SIZE;
        // every sheet counts as larger than the in-memory limit
        EPOIConfig.MAX_MEMORY_SIZE = -1;
        try (XSSFWorkbook stock = new XSSFWorkbook(file); XSSFWorkbook lazy = LazyXSSFFactory.openWorkbook(file, null)) {
            LazySheet sheet = (LazySheet) lazy.getSheetAt(0);
            assertTrue(sheet.isCacheRead());
            // On the cache route rows come back as RXSSFRow instead of stock rows.
            assertTrue(sheet.getRow(5) instanceof RXSSFRow);
            assertNull(sheet.getRow(3), "gap row");
            // Row index 5 has cells only in columns 2, 3 and 4, so column 1 is reported as invalid
            // while column 4, holding 42, is not.
            assertTrue(sheet.isInvalidCell(5, 1));
            assertFalse(sheet.isInvalidCell(5, 4));
            // a row without ht has the sheet's default height
            assertEquals(stock.getSheetAt(0).getRow(5).getHeightInPoints(), sheet.getRow(5).getHeightInPoints());
            assertSameCells(stock, lazy);
        } finally {
            EPOIConfig.MAX_MEMORY_SIZE = memorySize;
        }
    }

    @Test
    void encryptedWorkbookOpensWithItsPasswordOnly() throws Exception {
        // Wraps the fixture in an agile-encrypted OLE2 container protected by "pw", then opens it
        // lazily.
        File plain = makeWorkbook();
        File encrypted = dir.resolve("secret.xlsx").toFile();
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            Encryptor enc = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
            enc.confirmPassword("pw");
            // The data stream must be closed before writeFilesystem, because closing it finishes
            // writing the encrypted package into fs.
            try (InputStream in = new FileInputStream(plain); java.io.OutputStream os = enc.getDataStream(fs)) {
                org.apache.poi.util.IOUtils.copy(in, os);
            }
            try (java.io.OutputStream out = new java.io.FileOutputStream(encrypted)) {
                fs.writeFilesystem(out);
            }
        }
        try (XSSFWorkbook lazy = LazyXSSFFactory.openWorkbook(encrypted, "pw")) {
            // D1 is the second "name" cell, read through the shared strings table after
            // decryption.
            assertEquals("name", lazy.getSheetAt(0).getRow(0).getCell(3).getStringCellValue());
        }
        // A wrong password must fail with EncryptedDocumentException rather than open or throw
        // another type.
        assertThrows(EncryptedDocumentException.class, () -> LazyXSSFFactory.openWorkbook(encrypted, "wrong"));
    }

    /**
     * Only the stock side is iterated, so an extra cell in a lazy row is caught only when it
     * changes getLastCellNum. Each assertion message carries the sheet name, row or cell address,
     * so a failure shows where the two workbooks differ.
     */
    static void assertSameCells(XSSFWorkbook stock, XSSFWorkbook lazy) {
        assertEquals(stock.getNumberOfSheets(), lazy.getNumberOfSheets());
        for (int s = 0; s < stock.getNumberOfSheets(); s++) {
            XSSFSheet st = stock.getSheetAt(s);
            XSSFSheet lz = lazy.getSheetAt(s);
            assertEquals(st.getLastRowNum(), lz.getLastRowNum(), st.getSheetName());
            // Merged regions are compared as their toString lists, so they must also come back in
            // the same order.
            assertEquals(st.getMergedRegions().toString(), lz.getMergedRegions().toString());
            // Loops to getLastRowNum inclusive; a row missing in stock must also be missing in
            // lazy.
            for (int r = 0; r <= st.getLastRowNum(); r++) {
                XSSFRow sr = st.getRow(r);
                XSSFRow lr = lz.getRow(r);
                if (sr == null) {
                    assertNull(lr, "row " + r);
                    continue;
                }
                assertNotNull(lr, "row " + r);
                assertEquals(sr.getRowNum(), lr.getRowNum());
                // getLastCellNum is one past the last cell index, so for sheet row 6 (cells C to
                // E) both sides must report 5.
                assertEquals(sr.getLastCellNum(), lr.getLastCellNum(), "last cell of row " + r);
                for (Cell sc : sr) {
                    XSSFCell lc = lr.getCell(sc.getColumnIndex());
                    String where = st.getSheetName() + "!" + sc.getAddress();
                    assertNotNull(lc, where);
                    assertEquals(sc.getAddress(), lc.getAddress(), where);
                    assertEquals(sc.getCellType(), lc.getCellType(), where);
                    // Styles are compared by their index in the workbook's style table, not by
                    // their contents.
                    assertEquals(sc.getCellStyle().getIndex(), lc.getCellStyle().getIndex(), where);
                    CellType type = sc.getCellType();
                    // Formula cells compare the formula text first, then fall through to the value
                    // check using the cached result type, e.g. NUMERIC for B2 of "data".
                    if (type == CellType.FORMULA) {
                        assertEquals(sc.getCellFormula(), lc.getCellFormula(), where);
                        type = sc.getCachedFormulaResultType();
                    }
                    switch (type) {
                        case STRING:
                            XSSFRichTextString sv = (XSSFRichTextString) sc.getRichStringCellValue();
                            assertEquals(sv.getString(), lc.getStringCellValue(), where);
                            // Only the number of runs is compared, not their fonts.
                            assertEquals(sv.numFormattingRuns(), lc.getRichStringCellValue().numFormattingRuns(), where);
                            break;
                        case NUMERIC:
                            assertEquals(sc.getNumericCellValue(), lc.getNumericCellValue(), where);
                            break;
                        case BOOLEAN:
                            assertEquals(sc.getBooleanCellValue(), lc.getBooleanCellValue(), where);
                            break;
                        // Blank and error cells are checked only by type.
                        default:
                            break;
                    }
                }
            }
        }
    }
}
