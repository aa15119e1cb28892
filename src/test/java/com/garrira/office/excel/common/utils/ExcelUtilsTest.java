/*
 * Checks ExcelUtils colour conversions (hex and rgb() text, tint, ARGB, DrawingML fills with
 * alpha), localized result messages and the order fallback of an element.
 */
package com.garrira.office.excel.common.utils;

import com.garrira.model.element.ExcelElement;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.junit.jupiter.api.Test;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ExcelUtilsTest {

    @Test
    void colourTextsBecomeRgbBytes() {
        // Three-digit hex doubles each digit: f, 0 and a give FF, 00 and AA.
        assertArrayEquals(new byte[]{(byte) 0xFF, 0x00, (byte) 0xAA}, ExcelUtils.hexOrRgbToBytes("#f0a"));
        // Eight digits are RGB followed by alpha, and the alpha byte 80 is dropped.
        assertArrayEquals(new byte[]{0x11, 0x22, 0x33}, ExcelUtils.hexOrRgbToBytes("#11223380"));
        assertArrayEquals(new byte[]{43, 43, 43}, ExcelUtils.hexOrRgbToBytes("rgb(43, 43, 43)"));
        // an unreadable colour is black, not an error
        assertArrayEquals(new byte[3], ExcelUtils.hexOrRgbToBytes("#zz"));
    }

    @Test
    void tintedAndArgbColoursBecomeHex() {
        XSSFColor theme = new XSSFColor(new byte[]{(byte) 200, 100, 0}, null);
        // darker by 25 %, lighter by 50 %
        assertArrayEquals(new byte[]{(byte) 150, 75, 0}, ExcelUtils.applyTintToRgb(theme, -0.25));
        // Lightening by 0.5 moves each channel half way to 255 and truncates: 200+27.5 gives 227,
        // 100+77.5 gives 177, 0+127.5 gives 127. Darkening by 0.25 scales by 0.75: 200 to 150, 100
        // to 75.
        assertArrayEquals(new byte[]{(byte) 227, (byte) 177, 127},
                ExcelUtils.applyTintToRgb(new XSSFColor(new byte[]{(byte) 200, 100, 0}, null), 0.5));
        CTColor argb = CTColor.Factory.newInstance();
        argb.setRgb(new byte[]{(byte) 0xFF, 0x11, 0x22, 0x33});
        // The first ARGB byte is alpha and does not reach the hex text.
        assertEquals("#112233", ExcelUtils.ctColorToHex(null, argb));
    }

    @Test
    void shapeFillColoursWithAlpha() {
        CTShapeProperties sp = CTShapeProperties.Factory.newInstance();
        CTSolidColorFillProperties fill = sp.addNewSolidFill();
        fill.addNewSrgbClr().setVal(new byte[]{(byte) 0xFF, 0, 0});
        fill.getSrgbClr().addNewAlpha().setVal(50000);
        // DrawingML alpha counts 100000 as fully opaque, so 50000 is half: 255 × 0.5 = 127.5,
        // written as 7F.
        assertEquals("#FF00007F", ExcelUtils.shapeFillColor(sp, null));

        // scRGB components are linear percentages: 100 % red is sRGB 255
        CTShapeProperties sc = CTShapeProperties.Factory.newInstance();
        sc.addNewSolidFill().addNewScrgbClr().setR(100000);
        // With no alpha child, the alpha byte is FF.
        assertEquals("#FF0000FF", ExcelUtils.shapeFillColor(sc, null));

        CTShapeProperties none = CTShapeProperties.Factory.newInstance();
        none.addNewNoFill();
        none.addNewSolidFill().addNewSrgbClr().setVal(new byte[]{1, 2, 3});
        // noFill wins over a solidFill set on the same properties.
        assertEquals("transparent", ExcelUtils.shapeFillColor(none, null));
    }

    @Test
    void resultMessagesComeFromTheBundle() {
        assertEquals("Import failed: wrong password", ExcelUtils.getImportMessage(204, "en"));
        // Message templates take values by key; here sheetName fills in Data.
        assertEquals("Export failed: sheet Data has too many rows",
                ExcelUtils.getExportMessage(102, "en", Collections.singletonMap("sheetName", "Data")));
        // an unknown language falls back to Chinese
        assertEquals("导出失败，请稍后重试", ExcelUtils.getExportMessage(100, "xx"));
    }

    @Test
    void elementOrderFallsBackToTheDefault() {
        // An element without an order attribute gets the default, and one with order 7 gets 7f.
        assertEquals(3f, ExcelUtils.getOrder(new ExcelElement(), 3f));
        assertEquals(7f, ExcelUtils.getOrder(new ExcelElement(Collections.singletonMap("order", 7)), 3f));
    }
}
