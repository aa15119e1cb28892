package com.garrira.office.excel.framework;

import com.garrira.office.excel.framework.context.cell.CellImportContext;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportChain;
import com.garrira.office.excel.modules.cell.importer.chain.CellImportHandler;
import com.garrira.office.excel.modules.cell.importer.chain.support.ExcelCellImportChain;
import com.garrira.office.excel.modules.cell.importer.handler.ImportCellFormatHandler;
import com.garrira.office.excel.modules.cell.importer.handler.ImportCellFormulaHandler;
import com.garrira.office.excel.modules.cell.importer.handler.ImportCellImageHandler;
import com.garrira.office.excel.modules.cell.importer.handler.richtext.ImportCellRichTextHandler;
import com.garrira.office.excel.modules.comment.importer.ImportCommentHandler;
import com.garrira.office.excel.modules.link.importer.ImportCellLinkHandler;
import com.garrira.office.excel.modules.sparkline.importer.ImportSparklineHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The cell chain of the import: every cell the sheet content handler builds passes these
 * handlers in order; a handler returning false ends the chain for that cell. The cell-image
 * handler uploads its pictures, so it runs in online imports only.
 */
public final class ImportHooks {

    private static final List<CellImportHandler> OFFLINE_HANDLERS = Arrays.asList(
            new ImportCellFormatHandler(),
            new ImportCellFormulaHandler(),
            new ImportCellRichTextHandler(),
            new ImportCellLinkHandler(),
            new ImportSparklineHandler(),
            new ImportCommentHandler());

    private static final CellImportChain OFFLINE = new ExcelCellImportChain(OFFLINE_HANDLERS);

    /**
     * Static fields initialize in order, so OFFLINE_HANDLERS must stay declared above this line;
     * the list is copied, leaving the offline list unchanged.
     */
    private static final CellImportChain ONLINE = new ExcelCellImportChain(online());

    /**
     * The chain is picked per cell from the import task's online flag.
     */
    public static final CellImportChain CELL_HANDLER = ImportHooks::handle;

    private ImportHooks() {
    }

    private static List<CellImportHandler> online() {
        List<CellImportHandler> handlers = new ArrayList<>(OFFLINE_HANDLERS);
        // before the comment handler, which ends the chain for cells without a value
        handlers.add(handlers.size() - 1, new ImportCellImageHandler());
        return handlers;
    }

    private static void handle(CellImportContext context) {
        (context.getImportTask().isOnline() ? ONLINE : OFFLINE).handle(context);
    }
}
