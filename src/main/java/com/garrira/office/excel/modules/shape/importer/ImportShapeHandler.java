/*
 * Collects the non-picture shapes of a sheet's drawing on import and stores them in the format
 * store under the sheet index. parseDrawing walks the drawing's two-cell anchors and then its
 * one-cell anchors, turning each kept anchor into a CSShape through CSShapeReaderFactory. An
 * anchor is kept when it holds a connector, or a shape without a picture fill. When the sheet has
 * slicers, every anchor of those two kinds is kept. Any exception is logged, and the sheet's
 * shapes are then left unset.
 */
package com.garrira.office.excel.modules.shape.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.shape.model.CSShape;
import com.garrira.office.excel.modules.slicer.importer.ImportSlicerHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlip;
import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTConnector;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTOneCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTShape;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;

public class ImportShapeHandler implements ImportHandler {
    @Override
    public void postHandle(@NotNull ImportContext2 context) {

        // 1. 解析drawing, 传递drawing对象
        Sheet sheet = context.getSheet();

        try {
            // The cast needs an XSSF sheet; any other Sheet type throws ClassCastException, which
            // the catch below logs.
            List<CSShape> shapes = parseDrawing((XSSFSheet) sheet);

            context.getFormatStore().getSheetStore().getSheetAttributes()
                    .setShapes(context.getSheetAttribute().getSheetIndex(), shapes);
        } catch (Exception e) {
            context.logError(getClass(), "import-shape failed. ", e);
        }
    }

    /**
     * 提取出除了图片之外的OneCellAnchor/TwoCellAnchor
     */
    public List<CSShape> parseDrawing(XSSFSheet sheet) throws IOException {
        List<CSShape> csShapes = new ArrayList<>();

        XSSFDrawing drawing = sheet.getDrawingPatriarch();

        // 没有drawing时返回空列表
        if (drawing == null) {
            // An empty list is returned rather than null, so the caller stores an empty shape list
            // for a sheet without a drawing.
            return csShapes;
        }

        // With any slicer present, the picture test below is skipped and every two-cell and
        // one-cell anchor is kept, picture anchors included.
        boolean hasSlicers = ImportSlicerHandler.getXssfSlicersList(sheet).size() > 0;
        // Absolute anchors are not read here, so they never reach the stored list even though
        // CSShapeReaderFactory can wrap them.
        List<CTTwoCellAnchor> tcList = drawing.getCTDrawing().getTwoCellAnchorList();
        List<CTOneCellAnchor> ocList = drawing.getCTDrawing().getOneCellAnchorList();

        // 仅通过cxnSp或sp(没有blip)的方式，来判断为一个【非图片】shape。
        if (tcList != null) {
            for (CTTwoCellAnchor anchor : tcList) {

                // 存在切片器时，所有anchor都需要保存
                if (hasSlicers
                        || isShapeWithoutBlip(anchor.getCxnSp(), anchor.getSp())) {

                    csShapes.add(CSShapeReaderFactory.parse(anchor));
                }
            }
        }

        if (ocList != null) {
            for (CTOneCellAnchor anchor : ocList) {
                if (hasSlicers
                        || isShapeWithoutBlip(anchor.getCxnSp(), anchor.getSp())) {
                    csShapes.add(CSShapeReaderFactory.parse(anchor));
                }
            }
        }

        return csShapes;
    }

    private boolean isShapeWithoutBlip(CTConnector cxnSp, CTShape sp) {
        // The connector check comes first, so an anchor with a cxnSp counts as a shape without its
        // sp ever being inspected.
        if (cxnSp != null) {
            // cxnSp
            return true;
        } else if (sp != null)  {
            // shape时，判断有没有嵌入图片，如果有就不保存shape了
            // 没有找到图片的，就保存到shape中
            Optional<String> embed = Optional.of(sp)
                    .map(CTShape::getSpPr)
                    .map(CTShapeProperties::getBlipFill)
                    .map(CTBlipFillProperties::getBlip)
                    .map(CTBlip::getEmbed);

            // An sp with any link in the chain missing counts as having no picture; for example,
            // an sp with a solid fill has no blipFill, so embed is empty and the anchor is kept.
            if (!embed.isPresent()) {
                return true;
            }
        }

        // Reached for an sp that embeds a picture, or when the anchor has neither cxnSp nor sp, as
        // with a picture or graphic frame anchor.
        return false;
    }
}
