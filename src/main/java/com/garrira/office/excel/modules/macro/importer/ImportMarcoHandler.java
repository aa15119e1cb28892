/*
 * During import, pulls the binary VBA project part out of a macro-enabled workbook and stores it
 * through buildMacro. It then records the resulting CSMacro JSON in the chain's metadata under the
 * sheet index, which is 0. Workbooks without macros add no entry, and any failure is logged so the
 * import goes on. buildMacro is the storage step, and the offline subclass overrides it.
 */
package com.garrira.office.excel.modules.macro.importer;

import com.garrira.office.excel.common.utils.UploadUtils;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.macro.model.CSMacro;

import java.io.InputStream;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.xssf.usermodel.XSSFRelation;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * 说明：导入时候的宏预处理
 */
public class ImportMarcoHandler implements ImportHandler {
    @Override
    public void postHandle(@NotNull ImportContext2 importContext) {
        SheetAttribute sheetAttribute = importContext.getSheetAttribute();
        // The VBA project belongs to the whole workbook, so extraction runs only while sheet index
        // 0 is handled, which is once per workbook; a null attribute skips it.
        if (sheetAttribute != null && sheetAttribute.getSheetIndex() == 0){
            try {
                XSSFWorkbook workbook = importContext.getWorkbook();
                byte[] byteArray = getMacroData(workbook);
                if (byteArray != null) {
                    CSMacro csMacro = buildMacro(byteArray, importContext.getChain().getParams());
                    // The key is the sheet index, which is always 0 on this path, and the value is
                    // the one-element JSON array from toJSON.
                    importContext.getChain().getParams().getMetadata().put(importContext.getSheetAttribute().getSheetIndex(), csMacro.toJSON());
                }
            } catch (Exception e) {
                importContext.log(getClass(), "import macro failed.", e);
            }
        }
    }

    @SneakyThrows
    public byte[] getMacroData(XSSFWorkbook workbook) {
        if (workbook.isMacroEnabled()) {
            PackagePartName name = PackagingURIHelper.createPartName(XSSFRelation.VBA_MACROS.getDefaultFileName());
            PackagePart part = workbook.getPackage().getPart(name);

            try (InputStream inputStream = part.getInputStream()) {
                return IOUtils.toByteArray(inputStream);
            }
        }
        return null;
    }

    /**
     * Uploads the bytes as an application/octet-stream file named vbaProject.bin, tagged with the
     * document and user ids, and wraps the returned URI in a CSMacro.
     */
    public CSMacro buildMacro(byte[] byteArray, ImportHandlerContext handlerContext) {
        String vbaFileUri = UploadUtils.uploadBytes(
            byteArray, "application/octet-stream", "vbaProject.bin", handlerContext.getDocumentId(), handlerContext.getUserId()
        );
        return CSMacro.builder().vbaFileUri(vbaFileUri).build();
    }
}
