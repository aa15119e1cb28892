/*
 * Places two pictures on a streaming sheet through ExcelPictureHelper, writes the workbook to
 * memory and reopens it with XSSF. A picture of kind 1 with a link must get a ONE_CELL anchor and
 * a click hyperlink to that link. A picture of kind 2 without one must get a TWO_CELL anchor and
 * no hyperlink.
 */
package com.garrira.office.excel.modules.picture.exporter;

import com.garrira.office.excel.modules.picture.exporter.model.PictureInfo;
import com.garrira.office.excel.modules.picture.model.PictureRange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPicture;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.STEditAs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Pictures placed on a streaming sheet: the anchor kind follows the picture kind, and a linked
 * picture carries a click hyperlink.
 */
class ExcelPictureHelperTest {

    /**
     * A short byte array registered as a PNG; only the registration and the index are needed, not
     * a decodable image.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0};

    @Test
    void anchorKindAndLink() throws IOException {
        // A streaming workbook around a new XSSFWorkbook, with a row window of 10 and temp-file
        // compression off.
        SXSSFWorkbook wb = new SXSSFWorkbook(new XSSFWorkbook(), 10, false);
        SXSSFSheet sheet = wb.createSheet("Data");
        int index = wb.addPicture(PNG, Workbook.PICTURE_TYPE_PNG);
        Drawing<?> drawing = sheet.createDrawingPatriarch();

        // Kind 1 with a link set on its range must come back as the ONE_CELL anchor that carries
        // the hyperlink.
        PictureInfo floating = new PictureInfo(1);
        floating.setRange(new PictureRange(0, 0, 0, 0, 1, 1, 3, 4));
        floating.getRange().setLink("https://example.com/p");
        ExcelPictureHelper.insertPicture(drawing, floating, index);

        // Kind 2 has no link, so it must come back as a TWO_CELL anchor with no hlinkClick.
        PictureInfo inCell = new PictureInfo(2);
        inCell.setRange(new PictureRange(0, 0, 0, 0, 5, 1, 6, 2));
        ExcelPictureHelper.insertPicture(drawing, inCell, index);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        try (XSSFWorkbook read = new XSSFWorkbook(new ByteArrayInputStream(out.toByteArray()))) {
            XSSFDrawing xssfDrawing = read.getSheet("Data").getDrawingPatriarch();
            // Shapes come back in insertion order, so index 0 is the kind 1 picture and index 1 is
            // the kind 2 picture.
            XSSFPicture first = (XSSFPicture) xssfDrawing.getShapes().get(0);
            XSSFPicture second = (XSSFPicture) xssfDrawing.getShapes().get(1);
            // a float picture does not move with its cells; a cell picture moves and sizes with them
            assertEquals(STEditAs.ONE_CELL, xssfDrawing.getCTDrawing().getTwoCellAnchorArray(0).getEditAs());
            assertEquals(STEditAs.TWO_CELL, xssfDrawing.getCTDrawing().getTwoCellAnchorArray(1).getEditAs());
            // The hyperlink id resolves to a relationship of the drawing part, whose target is the
            // link that was set.
            String id = first.getCTPicture().getNvPicPr().getCNvPr().getHlinkClick().getId();
            PackageRelationship rel = xssfDrawing.getPackagePart().getRelationship(id);
            assertEquals("https://example.com/p", rel.getTargetURI().toString());
            assertNull(second.getCTPicture().getNvPicPr().getCNvPr().getHlinkClick());
        }
    }
}
