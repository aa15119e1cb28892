/*
 * Writes stored shapes back into a sheet's drawing on export. The shape JSON from the export
 * metadata is parsed into CSShape objects, and each shape's saved anchor XML is parsed again and
 * appended to the sheet's drawing as a one-cell or two-cell anchor. Shapes without anchor text are
 * skipped, and two-cell anchors whose shape is filled with an embedded picture are dropped. Any
 * failure is logged against this handler instead of being thrown, so the export of the sheet goes
 * on.
 */
package com.garrira.office.excel.modules.shape.exporter;

import org.apache.xmlbeans.XmlException;
import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.modules.shape.model.CSShape;
import com.garrira.office.excel.modules.shape.model.CSShapeExt;

import java.util.List;
import java.util.Optional;

import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlip;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTDrawing;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTOneCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTShape;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;

public class ExportShapeHandler implements SheetHandler {
    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        String shapeJson = context.getMetadata().getShapeJson();

        if (TextUtils.isNotBlank(shapeJson)) {
            try {
                // Drawing XML is only reachable through the XSSF model, so XSSFSheets.of supplies
                // an XSSFSheet for the context's sheet before the shapes are built.
                XSSFSheet targetSheet = XSSFSheets.of(context.getSheet());
                buildShape(targetSheet, shapeJson);
            } catch (Exception e) {
                context.logError(getClass(), "export-shape-exception ", e);
            }
        }
    }

    /**
     * Returns true whenever it returns normally; bad anchor XML surfaces as an XmlException, and
     * bad shape JSON as a fastjson runtime exception.
     */
    public boolean buildShape(XSSFSheet sheet, String shapeJson) throws XmlException {
        // 1. shape json反序列化为对象
        List<CSShape> shapes = CSShapeWriterFactory.build(shapeJson);

        // 这里兼容一下只有shape,没有图片的sheet
        XSSFDrawing drawing = sheet.getDrawingPatriarch();
        // A sheet that holds shapes but no pictures has no drawing yet, so one is created before
        // any anchor is appended.
        if (drawing == null) {
            drawing = sheet.createDrawingPatriarch();
        }

        CTDrawing ctDrawing = drawing.getCTDrawing();

        for (CSShape shape : shapes) {
            CSShapeExt ext = shape.getExt();

            // 没有anchor信息的shape跳过
            if (ext == null || ext.getAnchorXmlText() == null) {
                continue;
            }

            // Type 2 is the one-cell code set by CSShapeExt.Factory; every other code, 1 and 3
            // included, takes the two-cell branch and is parsed as a two-cell anchor.
            if (ext.getAnchorType() == 2) {
                // oneCellAnchor
                ctDrawing.addNewOneCellAnchor().set(CTOneCellAnchor.Factory.parse(ext.getAnchorXmlText()));
            } else {
                // twoCellAnchor
                CTTwoCellAnchor anchor = CTTwoCellAnchor.Factory.parse(ext.getAnchorXmlText());
                // Optional.map stops at the first null, so embed is present only when sp, spPr,
                // blipFill, blip and the embed id all exist, which is when the shape is filled
                // with an embedded picture.
                Optional<String> embed = Optional.of(anchor)
                        .map(CTTwoCellAnchor::getSp)
                        .map(CTShape::getSpPr)
                        .map(CTShapeProperties::getBlipFill)
                        .map(CTBlipFillProperties::getBlip)
                        .map(CTBlip::getEmbed);

                // Only an anchor that holds an sp without a picture fill is added; anchors with no
                // sp, such as connector-only anchors, are not written back here.
                if (anchor != null && anchor.getSp() != null && !embed.isPresent()) {
                    ctDrawing.addNewTwoCellAnchor().set(anchor);
                }
            }
        }

        return true;
    }
}
