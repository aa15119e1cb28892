package com.garrira.office.excel.framework;

import com.garrira.office.excel.framework.bootstrap.ExcelBootstrap;
import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportChain;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportHandler;
import com.garrira.office.excel.modules.cell.exporter.chain.support.ExcelCellExportChain;
import com.garrira.office.excel.modules.cell.exporter.handler.ExportBuildPoiCellHandler;
import com.garrira.office.excel.modules.sheet.exporter.chain.SheetRowExportChain;
import com.garrira.office.excel.modules.sheet.exporter.chain.SheetRowExportHandler;
import com.garrira.office.excel.modules.sheet.exporter.chain.support.ExcelSheetRowExportChain;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The row and cell chains of the export: every row of a sheet passes the row chain before its
 * cells pass the cell chain. The sheet lock comes first in the cell chain, since it stops the
 * others for cells the user may not see. The picture handler is the one of the run's mode.
 */
public final class ExportChains {

    /**
     * Rows pass a single handler, the one that builds the sheet.
     */
    public static final SheetRowExportChain rowChain = new ExcelSheetRowExportChain(
            Collections.<SheetRowExportHandler>singletonList(ExcelBootstrap.EXPORT_BUILD_SHEET));

    /**
     * The same instance serves both the online and offline cell chains.
     */
    private static final ExportBuildPoiCellHandler BUILD_POI_CELL = new ExportBuildPoiCellHandler();

    /**
     * The online and offline chains differ only in the last, picture handler; the sheet lock must
     * stay first.
     */
    private static final CellExportChain ONLINE = new ExcelCellExportChain(Arrays.<CellExportHandler>asList(
            ExcelBootstrap.EXPORT_SHEET_LOCK, BUILD_POI_CELL, ExcelBootstrap.EXPORT_COMMENT, ExcelBootstrap.EXPORT_PICTURE_ONLINE));

    private static final CellExportChain OFFLINE = new ExcelCellExportChain(Arrays.<CellExportHandler>asList(
            ExcelBootstrap.EXPORT_SHEET_LOCK, BUILD_POI_CELL, ExcelBootstrap.EXPORT_COMMENT, ExcelBootstrap.EXPORT_PICTURE_OFFLINE));

    /**
     * This chain picks the online or offline chain per cell from the export config.
     */
    public static final CellExportChain cellChain = new CellExportChain() {

        @Override
        public void setExportHandlers(List<CellExportHandler> handlers) {
            // Both chains get the same list, so after this call they no longer differ by picture
            // handler.
            ONLINE.setExportHandlers(handlers);
            OFFLINE.setExportHandlers(handlers);
        }

        @Override
        public void postCellHandle(CellExportContext context) {
            (context.getExportContext().getConfig().isOnline() ? ONLINE : OFFLINE).postCellHandle(context);
        }
    };

    private ExportChains() {
    }
}
