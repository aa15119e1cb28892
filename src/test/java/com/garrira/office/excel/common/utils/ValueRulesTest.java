/*
 * Checks rules that the import and the export share. A border becomes a colour-and-style-number
 * spec that both StyleMappings tables read back. The other tests cover number-text checks,
 * escaping of validation values, serial day counts and formula checks.
 */
package com.garrira.office.excel.common.utils;

import com.garrira.office.excel.common.style.StyleMappings;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellBorder;
import org.junit.jupiter.api.Test;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STBorderStyle;

import java.net.URLDecoder;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Rules the import writes by and the export reads back. */
class ValueRulesTest {

    @Test
    void borderSpecRoundTrip() {
        CTBorder ct = CTBorder.Factory.newInstance();
        ct.addNewBottom().setStyle(STBorderStyle.MEDIUM_DASHED);
        ct.getBottom().addNewColor().setRgb(new byte[]{(byte) 0xFF, 0x12, 0x34, 0x56});
        // A NONE edge counts as no border, so border-top is left out.
        ct.addNewTop().setStyle(STBorderStyle.NONE);
        Map<String, Object> styles = BorderStyleUtils.toBorderStyle(new XSSFCellBorder(ct), null);

        assertFalse(styles.containsKey("border-top"));
        // The spec splits into the colour, with its alpha byte FF dropped, and a style number that
        // must mean MEDIUM_DASHED in both the BorderStyle and the diagonal STBorderStyle table.
        String[] spec = BorderStyleUtils.splitBorderSpec((String) styles.get("border-bottom"));
        assertEquals("#123456", spec[0]);
        assertEquals(BorderStyle.MEDIUM_DASHED, StyleMappings.borderStyles.get(Integer.parseInt(spec[1])));
        assertEquals(STBorderStyle.MEDIUM_DASHED, StyleMappings.diagonalBorderStyles.get(Integer.parseInt(spec[1])));
        assertArrayEquals(new byte[]{0x12, 0x34, 0x56}, BorderStyleUtils.parseBorderColor(spec[0]).getRGB());
    }

    @Test
    void numberTexts() {
        assertTrue(NumberUtils2.isNumeric("-12.5"));
        assertTrue(NumberUtils2.isNumeric(".5"));
        // A plain decimal allows a sign and a leading dot, but no exponent and no bare sign.
        assertFalse(NumberUtils2.isNumeric("1e3"));
        assertFalse(NumberUtils2.isNumeric("-"));
        // With a limit of 15 digits, a 16-digit text is not numeric.
        assertFalse(NumberUtils2.isNumeric("1234567890123456", 15));
        assertTrue(NumberUtils2.isScientific("1E+3"));
        assertTrue(NumberUtils2.isScientific("0.00E+00"));
        assertFalse(NumberUtils2.isScientific("E5"));
        assertTrue(NumberUtils2.shouldNormalize("1.5E3"));
        // Scientific text is expanded to plain digits, while a number format pattern such as
        // ##0.0E+0 is left alone.
        assertEquals("1500", NumberUtils2.normalize("1.5E3"));
        assertFalse(NumberUtils2.shouldNormalize("##0.0E+0"));
        assertTrue(NumberUtils2.isPercent("12.5%"));
        assertFalse(NumberUtils2.isPercent("%"));
    }

    @Test
    void escapedValidationValuesDecodeBack() throws Exception {
        String value = "a|b@c#d 50% 中";
        String escaped = TextUtils.escape(value);
        // The escaped text has none of the separators |, @ and #, and plain URL decoding restores
        // the original, non-ASCII letter included.
        assertFalse(escaped.contains("|") || escaped.contains("@") || escaped.contains("#"));
        assertEquals(value, URLDecoder.decode(escaped, "UTF-8"));
    }

    @Test
    void serialDaysCountFrom1899() throws Exception {
        // Days are counted from the epoch of spreadsheet serials, so the first test day gives 2
        // and the second gives 45292, the serial a spreadsheet shows for it.
        assertEquals(2D, TimeUtils.daysBetween(TimeUtils.parseDate("1899/12/30 00:00:00", "yyyy/MM/dd HH:mm:ss"),
                TimeUtils.parseDate("1900/01/01", "yyyy/MM/dd")));
        assertEquals(45292D, TimeUtils.daysBetween(TimeUtils.parseDate("1899/12/30 00:00:00", "yyyy/MM/dd HH:mm:ss"),
                TimeUtils.parseDate("2024/01/01", "yyyy/MM/dd")));
        // An impossible month gives null rather than rolling into the next year.
        assertEquals(null, TimeUtils.toDate("2024/13/01"));
    }

    @Test
    void formulaChecks() {
        assertTrue(FormulaHelper.isFormulaValid("SUM(Sheet1!$A$1:$A$3)"));
        // A parenthesis inside a string literal is not counted, so this formula is valid while
        // SUM(A1 is not.
        assertTrue(FormulaHelper.isFormulaValid("\"(\"&A1"));
        assertFalse(FormulaHelper.isFormulaValid("Sheet1!#REF!"));
        assertFalse(FormulaHelper.isFormulaValid("SUM(A1"));
        assertTrue(FormulaHelper.isExternalReference("[1]Sheet1!A1+1"));
        assertTrue(FormulaHelper.isExternalReference("'C:\\x\\[Book.xlsx]Data'!B2"));
        // A bracketed workbook index or file name marks an external reference; structured table
        // references use brackets too but are not external.
        assertFalse(FormulaHelper.isExternalReference("Table1[[#This Row],[Col]]"));
        assertFalse(FormulaHelper.isCustomFormula("SUM(A1:A3)+IFERROR(1,2)"));
        // A _xludf. prefix marks a custom function, while built-ins such as IFERROR do not.
        assertTrue(FormulaHelper.isCustomFormula("_xludf.MYFN(A1)"));
    }
}
