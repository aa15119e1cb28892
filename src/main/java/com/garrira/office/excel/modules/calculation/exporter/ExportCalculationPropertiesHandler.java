/*
 * Writes the workbook-level calculation properties for sheets of type 0, creating calcPr if it is
 * missing and copying the iteration settings from the sheet metadata.
 */
package com.garrira.office.excel.modules.calculation.exporter;

import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorkbook;

/**
 * 导出Sheet反算配置
 */
public class ExportCalculationPropertiesHandler implements SheetHandler {

    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        try {
            int sheetFlag = context.getMetadata().getSheetType();
            if (sheetFlag != 0) {
                return;
            }
            // calcPr belongs to the whole workbook, so every type-0 sheet writes the same element
            // and later sheets overwrite earlier values.
            SXSSFWorkbook workbook = (SXSSFWorkbook) context.getExportContext().getWorkbook();
            CTWorkbook wb = workbook.getXSSFWorkbook().getCTWorkbook();
            CTCalcPr calcPr = wb.getCalcPr();
            if (calcPr == null) {
                calcPr = wb.addNewCalcPr();
            }
            calcPr.setCalcId(0);
            boolean iterate = context.getMetadata().isIterate();
            // iterate is only ever set to true here; false leaves any existing attribute alone, as
            // a negative count or delta does for theirs.
            if (iterate) {
                calcPr.setIterate(iterate);
            }
            long iterateCount = context.getMetadata().getIterateCount();
            if (iterateCount >= 0) {
                calcPr.setIterateCount(iterateCount);
            }
            double iterateDelta = context.getMetadata().getIterateDelta();
            if (iterateDelta >= 0) {
                calcPr.setIterateDelta(iterateDelta);
            }
        } catch (Exception e) {
            // Failures, including a workbook that is not an SXSSFWorkbook, are logged and not
            // rethrown, so the export goes on.
            context.logError(getClass(), "解析 sheet 计算选项异常", e);
        }
    }
}
