/*
 * Turns a cell whose formula is a DISPIMG call into a cell with a background image. It reads the
 * picture name from the formula and finds the workbook's cell-images part, and through it the
 * picture bytes. It uploads the bytes with an asynchronous HTTP request and blocks the calling
 * thread until a callback releases a latch or ten seconds pass. When a URL is available, the
 * formula is replaced by the image, and the image size is taken from the picture's transform data.
 */
package com.garrira.office.excel.modules.cell.importer.handler;

import com.garrira.office.excel.common.http.HttpClientFactory;
import com.garrira.office.excel.common.http.UploadCallback;
import com.garrira.office.excel.common.upload.UploadInfo;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.UploadUtils;
import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;

import im.garrira.poi.xslf.usermodel.CellImages;
import im.garrira.poi.xssf.model.cellimages.XFRM;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.nio.client.methods.HttpAsyncMethods;
import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFPictureData;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;

/**
 * 单元格图片处理
 */
public class ImportCellImageHandler implements CellImportHandler {
    private static final String DISPIMG_PREFIX = "_xlfn.DISPIMG";
    private static final int MAX_RETRY_TIMES = 5;
    private static final String CELL_IMAGE_REL_SUFFIX = "/cellImage";
    /**
     * English Metric Units per pixel at 96 DPI, that is 914400 per inch divided by 96.
     */
    private static final int EMU_PER_PX = 9525;

    @Override
    public boolean handle(@NotNull CellImportContext context) {
        Cell cell;
        if ((cell = context.getPoiCell()) == null) {
            return true;
        }

        // The cast means a non-XSSF cell throws out of this handler; the chain then logs it and
        // moves on.
        XSSFCell xssfCell = (XSSFCell) context.getPoiCell();
        CTCell ctCell = xssfCell.getCTCell();
        // 没有公式时跳过。
        CTCellFormula formula;
        // The raw formula element is checked before the formula text, so cells that only hold a
        // value skip both.
        if ((formula = ctCell.getF()) == null) {
            return true;
        }

        String cellFormula;
        if (StringUtils.isBlank(cellFormula = xssfCell.getCellFormula())) {
            return true;
        }
        cellFormula = cellFormula.trim();
        // Only formulas that start with the DISPIMG function after trimming are handled.
        if (!cellFormula.startsWith(DISPIMG_PREFIX)) {
            return true;
        }

        String pictureName = findPictureName(cellFormula);

        Workbook workbook = context.getWorkbookContext().getImportContext().getWorkbook();
        XSSFWorkbook xssfWorkbook = (XSSFWorkbook) workbook;
        // The cell-images part hangs off the workbook under the WPS cellImage relationship.
        Optional<POIXMLDocumentPart> cellImagesPartOptional = xssfWorkbook.getRelationParts().stream()
                .filter(rp -> rp.getRelationship().getRelationshipType().endsWith(CELL_IMAGE_REL_SUFFIX))
                .map(rp -> (POIXMLDocumentPart) rp.getDocumentPart())
                .findFirst();
        // Workbooks without a cell-images relationship leave the cell unchanged.
        if (!cellImagesPartOptional.isPresent()) {
            return true;
        }

        POIXMLDocumentPart cellImagesPart = cellImagesPartOptional.get();
        CellImages cellImages;
        try {
            // Reuses the part if it is already loaded as CellImages; otherwise it is parsed from
            // its package part. A read failure is logged and leaves the cell unchanged.
            cellImages = cellImagesPart instanceof CellImages ? (CellImages) cellImagesPart : new CellImages(cellImagesPart.getPackagePart());
        } catch (IOException e) {
            context.logError(getClass(), "read cell-images failed.", e);
            return true;
        }
        Optional<String> relationByNameOptional = cellImages.getRelationIdByName(pictureName);
        if (!relationByNameOptional.isPresent()) {
            return true;
        }

        String relationId = relationByNameOptional.get();
        POIXMLDocumentPart pictureDescriptionPart = cellImagesPart.getRelationById(relationId);
        PackagePart packagePart = pictureDescriptionPart.getPackagePart();
        // The empty braces create an anonymous subclass, so the protected constructor can be
        // called here.
        XSSFPictureData pictureData = new XSSFPictureData(packagePart) { };
        ExcelCell cellForShow = context.getExcelCell();

        // 单元格图片单独处理图片数据
        final String[] objUrls = {null};
        // The upload is tagged with the source file's name and owner, and carries the raw picture
        // bytes under the name taken from the formula.
        UploadInfo uploadInfo = UploadInfo.builder().server(ConfigUtils.getUploadServer()).fileId(context.getImportTask().getFileInfo().getName()).userId(context.getImportTask().getFileInfo().getUserId()).content(pictureData.getData()).fileName(pictureName).mime(pictureData.getMimeType()).build();
        // Counted down by the failure and cancellation callbacks, so the wait below ends early.
        final CountDownLatch latch = new CountDownLatch(1);
        HttpClientFactory.getInstance().getClient().execute(UploadUtils.buildRequest(uploadInfo),
                HttpAsyncMethods.createConsumer(), new UploadCallback() {

                    @Override
                    public final void failed(Exception ex) {
                        context.logError(getClass(), "upload cell-image failed.", ex);
                        latch.countDown();
                    }

                    @Override
                    public final void cancelled() {
                        latch.countDown();
                    }
                });

        // 异常时候也及时返回不阻塞当前线程
        try {
            // The result of await is ignored: after ten seconds the handler goes on whether or not
            // the upload finished.
            latch.await(10L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            context.logError(getClass(), "upload cell-image timeout.", e);
        }

        // The image, layout code 4 and size are applied only when a URL exists; otherwise the
        // formula and the cell stay as imported.
        if (objUrls[0] != null) {
            cellForShow.setBackgroundImage(objUrls[0]);
            cellForShow.setFormula(null);
            cellForShow.setBackgroundImageLayout(4);
            // 获取xfrm
            Optional<XFRM> xfrmOption = cellImages.getXFRMByName(pictureName);
            setBackgroundImageSize(xfrmOption, cellForShow);
        }

        return true;
    }


    private void setBackgroundImageSize(Optional<XFRM> xfrmOption, ExcelCell cellForShow) {
        // 缩放使用xfrm中的图片实际大小
        if (!xfrmOption.isPresent()) {
            return;
        }
        XFRM xfrm = xfrmOption.get();
        int backgroundWidth = xfrm.getExtCx();
        int backgroundHeight = xfrm.getExtCy();
        // Integer division truncates; for example, an extent of 1905000 by 952500 EMU gives 200 px
        // wide by 100 px high.
        cellForShow.setBackgroundImageHeight(backgroundHeight/EMU_PER_PX);
        cellForShow.setBackgroundImageWidth(backgroundWidth/EMU_PER_PX);
    }

    /**
     * 提取公式中的图片名称。
     *
     * @param formula 待提取内容的公式。
     * @return 返回图片名称。
     */
    private String findPictureName(String formula) {
        // Collects the characters between the first and second double quote; for example,
        // _xlfn.DISPIMG("ID_1",1) gives ID_1. With no quote the result is empty, and with a single
        // quote it runs to the end.
        StringBuilder refIdName = new StringBuilder();

        boolean onFlag = false;
        for (int i = 0, len = formula.length(); i < len; i++) {
            char c = formula.charAt(i);

            if (c == '"') {
                if (!onFlag) {
                    onFlag = true;
                } else {
                    break;
                }
            } else if (onFlag) {
                refIdName.append(c);
            }
        }

        return refIdName.toString();
    }
}
