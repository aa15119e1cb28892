/*
 * Applies a freeze pane to an exported sheet after the sheet is written. It reads the counts of
 * frozen columns and rows from the sheet context's properties, and a missing count is taken as
 * zero. Any failure is logged and not rethrown.
 */
package com.garrira.office.excel.modules.fixed.exporter;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 导出时处理冻结信息
 */
public class ExportFixHandler implements SheetHandler {

    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        try {
            //冻结列的数量
            Map properties = context.getSheetContext().getProperties();
            Number fixedColumnsLeft = ExcelUtils.getTypedMapValue("fixedColumnsLeft", properties, Number.class);
            int xSplit = fixedColumnsLeft == null ? 0 : fixedColumnsLeft.intValue();
            //冻结行的数量
            Number fixedRowsTop = ExcelUtils.getTypedMapValue("fixedRowsTop", context.getSheetContext().getProperties(), Number.class);
            int ySplit = fixedRowsTop == null ? 0 : fixedRowsTop.intValue();

            // The pane is created only when at least one count is non-zero. For example,
            // fixedColumnsLeft 2 with no fixedRowsTop gives createFreezePane(2, 0), and a sheet
            // with neither property gets no pane at all.
            if (xSplit != 0 || ySplit != 0) {
                context.getSheet().createFreezePane(xSplit, ySplit);
            }
        } catch (Exception e) {
            context.logError(this.getClass(), "导出冻结异常", e);
        }
    }
}
