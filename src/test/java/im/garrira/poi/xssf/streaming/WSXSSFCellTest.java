/*
 * Writes a workbook through WSXSSFWorkbook, editing some cells directly on the CTCell exposed by
 * WSXSSFCell. It then reopens the file with a plain XSSFWorkbook and checks that each edit
 * survived writing. The edited cells are a rich shared string, an array formula with its cached
 * value, and an #N/A error cell keeping its formula text; two ordinary cells are written beside
 * them.
 */
package im.garrira.poi.xssf.streaming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;

class WSXSSFCellTest {

    @TempDir
    Path dir;

    /**
     * The three uses of the cell export: a rich string by shared-string index, an array formula
     * with its cached result, an #N/A cell keeping its formula text; plain cells beside them.
     */
    @Test
    void whatIsSetOnTheCTCellReachesTheWrittenSheet() throws Exception {
        File file = dir.resolve("ws.xlsx").toFile();
        // The workbook wraps a new XSSFWorkbook and is constructed with the argument 1. The
        // try-with-resources closes it after dispose.
        try (WSXSSFWorkbook wb = new WSXSSFWorkbook(new XSSFWorkbook(), 1)) {
            Sheet sheet = wb.createSheet("s");
            Row row = sheet.createRow(0);
            row.createCell(0).setCellValue(3);

            WSXSSFCell rich = WSXSSFCell.of(row.createCell(1));
            XSSFFont bold = wb.getXSSFWorkbook().createFont();
            bold.setBold(true);
            XSSFRichTextString text = new XSSFRichTextString("Bold plain");
            // Bold covers characters 0..4, which is "Bold", so the string has two formatting runs:
            // "Bold" and " plain".
            text.applyFont(0, 4, bold);
            // The rich text goes into the shared string table, and the cell points at it with type
            // S and the returned index written as text; an index of 0 would be written as "0".
            int index = wb.getXSSFWorkbook().getSharedStringSource().addEntry(text.getCTRst());
            rich.getCTCell().setT(STCellType.S);
            rich.getCTCell().setV(String.valueOf(index));
            // of must hand back the same wrapper when asked again for the same cell.
            assertSame(rich, WSXSSFCell.of(row.getCell(1)));

            WSXSSFCell array = WSXSSFCell.of(row.createCell(2));
            array.setCellFormula("A1*2");
            CTCell ct = array.getCTCell();
            // setCellFormula may or may not have left an F element, so an existing one is reused
            // and otherwise one is added. Its type ARRAY and ref C1:C2 make it an array formula,
            // and setCellValue(6) then stores the cached result.
            CTCellFormula f = ct.getF() == null ? ct.addNewF() : ct.getF();
            f.setT(STCellFormulaType.ARRAY);
            f.setRef("C1:C2");
            array.setCellValue(6);

            WSXSSFCell error = WSXSSFCell.of(sheet.createRow(1).createCell(3));
            error.setCellErrorValue(FormulaError.NA);
            // The formula text "BAD(" is added after the NA value is set. On read-back the cell
            // must be a FORMULA cell with both the text and the error code.
            error.getCTCell().addNewF().setStringValue("BAD(");
            sheet.getRow(1).createCell(4).setCellValue("plain");

            try (OutputStream out = new FileOutputStream(file)) {
                wb.write(out);
            }
            // dispose runs before the try-with-resources closes the workbook.
            wb.dispose();
        }

        try (XSSFWorkbook read = new XSSFWorkbook(file)) {
            XSSFSheet sheet = read.getSheetAt(0);
            XSSFCell rich = sheet.getRow(0).getCell(1);
            assertEquals("Bold plain", rich.getStringCellValue());
            assertEquals(2, rich.getRichStringCellValue().numFormattingRuns());
            XSSFCell array = sheet.getRow(0).getCell(2);
            assertTrue(array.isPartOfArrayFormulaGroup());
            assertEquals("C1:C2", array.getArrayFormulaRange().formatAsString());
            assertEquals(6.0, array.getNumericCellValue());
            XSSFCell error = sheet.getRow(1).getCell(3);
            assertEquals(CellType.FORMULA, error.getCellType());
            assertEquals("BAD(", error.getCTCell().getF().getStringValue());
            assertEquals(FormulaError.NA.getCode(), error.getErrorCellValue());
            assertEquals(3.0, sheet.getRow(0).getCell(0).getNumericCellValue());
            assertEquals("plain", sheet.getRow(1).getCell(4).getStringCellValue());
        }
    }
}
