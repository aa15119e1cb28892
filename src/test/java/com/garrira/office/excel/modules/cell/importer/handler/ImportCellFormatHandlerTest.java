/*
 * Checks how ImportCellFormatHandler turns a number format text and its format index into a format
 * and a precision. Decimal places are counted into the precision of a shorter registered format.
 * Formats it does not reduce keep their text with precision 0. Some indexes pick a fixed format
 * whatever the text says.
 */
package com.garrira.office.excel.modules.cell.importer.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.garrira.office.excel.modules.cell.importer.model.FormatPrecisionData;

import org.junit.jupiter.api.Test;

class ImportCellFormatHandlerTest {

    private final ImportCellFormatHandler handler = new ImportCellFormatHandler();

    @Test
    void decimalPlacesBecomePrecisionOfARegisteredFormat() {
        // Three decimals in "#,##0.000" reduce to "#,##0.0" with precision 3. The percent "0.00%"
        // likewise gives "0.0%" with precision 2.
        FormatPrecisionData thousands = handler.getFormatData("#,##0.000", 170, false);
        assertEquals("#,##0.0", thousands.getFormat());
        assertEquals(3, thousands.getPrecision());

        FormatPrecisionData percent = handler.getFormatData("0.00%", 10, false);
        assertEquals("0.0%", percent.getFormat());
        assertEquals(2, percent.getPrecision());
    }

    @Test
    void unregisteredOrDisagreeingFormatsKeepTheirTextWithPrecisionZero() {
        // A unit suffix keeps the whole text, and so do two sections with 2 and 1 decimals; both
        // give precision 0.
        FormatPrecisionData unit = handler.getFormatData("0.00\"kg\"", 171, false);
        assertEquals("0.00\"kg\"", unit.getFormat());
        assertEquals(0, unit.getPrecision());

        FormatPrecisionData sections = handler.getFormatData("0.00;0.0", 172, false);
        assertEquals("0.00;0.0", sections.getFormat());
        assertEquals(0, sections.getPrecision());
    }

    @Test
    void builtInIndexesWinOverTheFormatText() {
        // 14 maps for every cell; the date indexes only when asked to look them up
        assertEquals("yyyy/m/d", handler.getFormatData("m/d/yy", 14, false).getFormat());
        assertEquals("m/d/yy", handler.getFormatData(null, 30, true).getFormat());
        assertEquals("yyyy\"年\"m\"月\"", handler.getFormatData(null, 57, true).getFormat());
        // With the last argument false, index 57 yields null instead of format data.
        assertNull(handler.getFormatData(null, 57, false));
    }
}
