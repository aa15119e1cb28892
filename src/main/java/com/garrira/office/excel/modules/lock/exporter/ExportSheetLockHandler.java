/*
 * Hides cells that the current user may not see because of sheet or range locks. After each sheet,
 * postSheetHandle parses the lock strings in the sheet metadata into a SheetRangeLock and stores
 * it back on that metadata. interceptNextHandler then asks that object, cell by cell, whether the
 * cell is visible. The sheet step must run before the cell checks, because a cell whose sheet has
 * no stored SheetRangeLock is never treated as locked.
 */
package com.garrira.office.excel.modules.lock.exporter;

import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.exporter.model.ExportMetadata;
import com.garrira.office.excel.framework.exporter.model.ExportParams;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportHandler;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 导出sheet锁定信息
 */
public class ExportSheetLockHandler implements SheetInterceptor, SheetHandler, CellExportHandler {
    @Override
    public boolean interceptHandler(HandlerParams context, ExportEvent event) {
        // Returns true, intercepting this handler, when the export config has sheet locking
        // switched off.
        return !context.getParams().getConfig().isSheetLockEnabled();
    }

    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        ExportParams params = context.getParams();
        ExportMetadata metadata = context.getMetadata();
        List<String> sheetLocks = metadata.getLocks();
        List<String> rangeLocks = metadata.getLockRanges();

        try {
            // 封装可见性锁定范围列表
            SheetRangeLock sheetRangeLock = SheetRangeLock.Factory.build(sheetLocks, rangeLocks, params.getConfig());
            metadata.setSheetRangeLock(sheetRangeLock);
        } catch (Exception e) {
            context.logError(this.getClass(), "解析sheet锁定信息异常", e);
            // On any parse or lookup failure the sheet falls back to the error lock, which has
            // sheet locking on and no visible ranges, so every cell of the sheet counts as hidden.
            metadata.setSheetRangeLock(SheetRangeLock.Factory.buildError());
        }
    }

    @Override
    public boolean interceptNextHandler(HandlerParams context, ExportEvent event) {
        // Only the post-cell event with a cell context is checked; every other event passes
        // through with false.
        if (event != ExportEvent.POST_CELL_HANDLE || !(context instanceof CellExportContext)) {
            return false;
        }

        return isLock((CellExportContext) context);
    }

    @Override
    public void postCellHandle(@NotNull CellExportContext context) {

    }

    /**
     * 判断单元格是否因锁定而不可见
     */
    private boolean isLock(CellExportContext context) {
        SheetExportContext sheetContext = context.getSheetContext();
        if (sheetContext.getMetadata() != null) {
            int i = context.getCell().getRow();
            int j = context.getCell().getCol();
            SheetRangeLock sheetRangeLock = sheetContext.getMetadata().getSheetRangeLock();
            // A missing lock object means nothing is hidden; otherwise the result is the inverse
            // of isVisible for the cell's row and column.
            if (sheetRangeLock != null && !sheetRangeLock.isVisible(i, j)) {
                return true;
            }
        }
        return false;
    }
}
