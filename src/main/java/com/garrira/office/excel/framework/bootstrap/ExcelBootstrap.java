/*
 * Builds, once per JVM, the ordered lists of import handlers, export workbook listeners and export
 * sheet handlers, and tags each one with the runs it belongs to. The private constructor fills all
 * three lists. getInstance creates the single instance lazily under double-checked locking. At run
 * time, getImportHandlers and getExportChain pass a list through select, which filters by the
 * online flag and by handler type, keeps registration order and returns read-only lists. Every run
 * therefore receives the same handler objects. A few export handlers are static constants placed
 * in more than one list.
 */
package com.garrira.office.excel.framework.bootstrap;

import com.garrira.office.excel.framework.exporter.chain.ExportChain;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.framework.exporter.chain.support.CompositeExportChain;
import com.garrira.office.excel.modules.calculation.exporter.ExportCalculationPropertiesHandler;
import com.garrira.office.excel.modules.calculation.importer.ImportCalculationPropertiesHandler;
import com.garrira.office.excel.modules.chart.exporter.ExportChartHandler;
import com.garrira.office.excel.modules.chart.importer.ImportChartHandler;
import com.garrira.office.excel.modules.comment.exporter.ExportCommentHandler;
import com.garrira.office.excel.modules.comment.importer.ImportCommentHandler;
import com.garrira.office.excel.modules.condition.exporter.ExportConditionHandler;
import com.garrira.office.excel.modules.condition.importer.ImportConditionFormatHandler;
import com.garrira.office.excel.modules.condition.importer.ImportConditionalFormattingHandler;
import com.garrira.office.excel.modules.dataValidation.exporter.ExportDataValidationHandler;
import com.garrira.office.excel.modules.dataValidation.importer.ImportDataValidationHandler;
import com.garrira.office.excel.modules.definedNames.exporter.ExportDefinedNamesHandler;
import com.garrira.office.excel.modules.definedNames.importer.ImportDefinedNamesHandler;
import com.garrira.office.excel.modules.definedNames.importer.ImportNewDefinedNamesHandler;
import com.garrira.office.excel.modules.filter.exporter.ExportFilterHandler;
import com.garrira.office.excel.modules.filter.importer.ImportFilterHandler;
import com.garrira.office.excel.modules.fixed.exporter.ExportFixHandler;
import com.garrira.office.excel.modules.fixed.importer.ImportBuildFixHandler;
import com.garrira.office.excel.modules.formulaconvert.importer.ImportFormulaConvertHandler;
import com.garrira.office.excel.modules.gridLine.exporter.ExporteGridLineHandler;
import com.garrira.office.excel.modules.gridLine.importer.ImportGridLinesHandler;
import com.garrira.office.excel.modules.link.importer.ImportCellLinkHandler;
import com.garrira.office.excel.modules.lock.exporter.ExportSheetLockHandler;
import com.garrira.office.excel.modules.macro.exporter.ExportMarcoHandler;
import com.garrira.office.excel.modules.macro.exporter.ExportOfflineMarcoHandler;
import com.garrira.office.excel.modules.macro.importer.ImportMarcoHandler;
import com.garrira.office.excel.modules.macro.importer.ImportOfflineMarcoHandler;
import com.garrira.office.excel.modules.outLine.exporter.ExportOutLineHandler;
import com.garrira.office.excel.modules.picture.exporter.ExportOfflinePictureHandler;
import com.garrira.office.excel.modules.picture.exporter.ExportPictureHandler;
import com.garrira.office.excel.modules.picture.importer.ImportAsyncPictureHandler;
import com.garrira.office.excel.modules.picture.importer.ImportOfflinePictureHandler;
import com.garrira.office.excel.modules.picture.importer.ImportPictureHandler;
import com.garrira.office.excel.modules.pivottable.exporter.ExportPivotTableHandler;
import com.garrira.office.excel.modules.pivottable.importer.ImportPivotTableHandler;
import com.garrira.office.excel.modules.printSetting.exporter.ExportPrintSettingHandler;
import com.garrira.office.excel.modules.printSetting.importer.ImportPrintSettingHandler;
import com.garrira.office.excel.modules.result.exporter.ExportResultHandler;
import com.garrira.office.excel.modules.result.importer.ImportExcelResultHandler;
import com.garrira.office.excel.modules.righttoleft.exporter.ExportRightToLeftHandler;
import com.garrira.office.excel.modules.righttoleft.importer.ImportRightToLeftHandler;
import com.garrira.office.excel.modules.shape.exporter.ExportShapeHandler;
import com.garrira.office.excel.modules.shape.importer.ImportShapeHandler;
import com.garrira.office.excel.modules.sheet.exporter.ExportSheetContentHandler;
import com.garrira.office.excel.modules.sheet.importer.ImportSheetContentHandler;
import com.garrira.office.excel.modules.sheetBuilder.exporter.ExportBuildSheetHandler;
import com.garrira.office.excel.modules.sheetBuilder.exporter.ExportSheetAttributeHandler;
import com.garrira.office.excel.modules.sheetBuilder.importer.ImportBuildSheetHandler;
import com.garrira.office.excel.modules.slicer.exporter.ExportSlicerHandler;
import com.garrira.office.excel.modules.slicer.importer.ImportSlicerHandler;
import com.garrira.office.excel.modules.sparkline.importer.ImportSparklineHandler;
import com.garrira.office.excel.modules.style.exporter.ExportExcelStyleHandler;
import com.garrira.office.excel.modules.style.importer.ImportExcelStyleHandler;
import com.garrira.office.excel.modules.tab.exporter.ExportTabAttributeHandler;
import com.garrira.office.excel.modules.tab.importer.ImportTabAttributeHandler;
import com.garrira.office.excel.modules.table.exporter.ExportTableStyleHandler;
import com.garrira.office.excel.modules.table.importer.ImportTableStyleHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Creates and registers the handlers of both sides once. The lists below are the only place
 * handlers are registered; their order is the run order. Handlers that reach a server (upload,
 * download) are registered for online runs only, their local counterparts for offline runs.
 */
public final class ExcelBootstrap {

    /**
     * ALL entries run in every run, ONLINE entries only when the online flag is true, and OFFLINE
     * entries only when it is false.
     */
    private enum Mode { ALL, ONLINE, OFFLINE }

    /**
     * Holds the handler as Object because one list mixes handlers of different interfaces, and
     * select later keeps only those of the type it is asked for.
     */
    private static final class Entry {
        final Object handler;
        final Mode mode;

        Entry(Object handler, Mode mode) {
            this.handler = handler;
            this.mode = mode;
        }

        /**
         * Traces: ALL gives true. ONLINE gives (true == online), so true only online. OFFLINE
         * gives (false == online), so true only offline.
         */
        boolean runs(boolean online) {
            return mode == Mode.ALL || (mode == Mode.ONLINE) == online;
        }
    }

    /**
     * Volatile so that a thread reading a non-null value in getInstance also sees the lists the
     * constructor filled.
     */
    private static volatile ExcelBootstrap instance;

    /**
     * One ordered list for the whole import. getImportHandlers applies no type filter to it.
     */
    private final List<Entry> importHandlers = new ArrayList<>();

    /**
     * Workbook-level export steps. Only entries that are ResolveListener instances reach the
     * chain.
     */
    private final List<Entry> exportListeners = new ArrayList<>();

    /**
     * Sheet-level export steps. Only entries that are SheetHandler instances reach the chain.
     */
    private final List<Entry> exportSheetHandlers = new ArrayList<>();

    /**
     * The lists are only written here, through the two register methods. After construction,
     * select only reads them.
     */
    private ExcelBootstrap() {
        registerImportHandlers();
        registerExportHandlers();
    }

    /**
     * Reads the volatile field once into a local variable, so the common non-null path costs a
     * single volatile read. The second check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static ExcelBootstrap getInstance() {
        ExcelBootstrap result = instance;
        if (result == null) {
            synchronized (ExcelBootstrap.class) {
                result = instance;
                if (result == null) {
                    // The instance is published only after its constructor has filled every list.
                    instance = result = new ExcelBootstrap();
                }
            }
        }
        return result;
    }

    /**
     * Makes sure the handlers are registered.
     */
    public static void prepare() {
        // Calling getInstance and discarding the result moves the cost of creating every handler
        // to whenever prepare is called, instead of the first run.
        getInstance();
    }

    /**
     * Import: workbook-level steps (beforeResolve/afterResolve) and sheet steps run in this order.
     */
    private void registerImportHandlers() {
        // styles and defined names first: cells and links use them
        importHandlers.add(new Entry(new ImportExcelStyleHandler(), Mode.ALL));
        // Both defined-name handlers are registered for all runs, so every import gets both, in
        // this order.
        importHandlers.add(new Entry(new ImportDefinedNamesHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportNewDefinedNamesHandler(), Mode.ALL));
        // sheet build: bounds, sizes and merges every later sheet step reads
        importHandlers.add(new Entry(new ImportBuildSheetHandler(), Mode.ALL));
        // The steps up to the print settings run after the sheet build and before comments and
        // cell content.
        importHandlers.add(new Entry(new ImportCalculationPropertiesHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportTabAttributeHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportRightToLeftHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportGridLinesHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportBuildFixHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportPrintSettingHandler(), Mode.ALL));
        // comments, sparklines and links are collected before the cells that carry them
        importHandlers.add(new Entry(new ImportCommentHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportSparklineHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportCellLinkHandler(), Mode.ALL));
        // cell content
        importHandlers.add(new Entry(new ImportSheetContentHandler(), Mode.ALL));
        // Sits directly after sheet content in the list, so in every run it comes after the
        // content step.
        importHandlers.add(new Entry(new ImportFormulaConvertHandler(), Mode.ALL));
        // sheet modules
        importHandlers.add(new Entry(new ImportDataValidationHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportConditionFormatHandler(), Mode.ALL));
        // Both condition handlers are registered for all runs and run one after the other.
        importHandlers.add(new Entry(new ImportConditionalFormattingHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportFilterHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportChartHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportShapeHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportTableStyleHandler(), Mode.ALL));
        // pivot tables before slicers: slicers refer to them
        importHandlers.add(new Entry(new ImportPivotTableHandler(), Mode.ALL));
        importHandlers.add(new Entry(new ImportSlicerHandler(), Mode.ALL));
        // An online import gets ImportPictureHandler and ImportAsyncPictureHandler, both in this
        // order. An offline import gets only ImportOfflinePictureHandler.
        importHandlers.add(new Entry(new ImportPictureHandler(), Mode.ONLINE));
        importHandlers.add(new Entry(new ImportAsyncPictureHandler(), Mode.ONLINE));
        importHandlers.add(new Entry(new ImportOfflinePictureHandler(), Mode.OFFLINE));
        // Each run gets exactly one macro handler: ImportMarcoHandler online,
        // ImportOfflineMarcoHandler offline.
        importHandlers.add(new Entry(new ImportMarcoHandler(), Mode.ONLINE));
        importHandlers.add(new Entry(new ImportOfflineMarcoHandler(), Mode.OFFLINE));
        // the result last: it writes what all others stored
        importHandlers.add(new Entry(new ImportExcelResultHandler(), Mode.ALL));
    }

    /**
     * Export: workbook listeners and sheet handlers, each list in run order.
     */
    private void registerExportHandlers() {
        // Uses the shared EXPORT_COMMENT constant rather than a new object.
        exportListeners.add(new Entry(new ExportExcelStyleHandler(), Mode.ALL));
        exportListeners.add(new Entry(EXPORT_COMMENT, Mode.ALL));
        exportListeners.add(new Entry(new ExportDefinedNamesHandler(), Mode.ALL));
        exportListeners.add(new Entry(new ExportTableStyleHandler(), Mode.ALL));
        exportListeners.add(new Entry(new ExportPivotTableHandler(), Mode.ALL));
        // slicers after all sheets and pivot tables exist
        exportListeners.add(new Entry(new ExportSlicerHandler(), Mode.ALL));
        // Each run gets exactly one macro listener and one picture listener of the two pairs
        // below.
        exportListeners.add(new Entry(new ExportMarcoHandler(), Mode.ONLINE));
        exportListeners.add(new Entry(new ExportOfflineMarcoHandler(), Mode.OFFLINE));
        // This is the same object registered in the sheet list. In an online run, each select
        // returns it if it is an instance of that select's type.
        exportListeners.add(new Entry(EXPORT_PICTURE_ONLINE, Mode.ONLINE));
        exportListeners.add(new Entry(EXPORT_PICTURE_OFFLINE, Mode.OFFLINE));
        // the result last: it writes the workbook
        exportListeners.add(new Entry(new ExportResultHandler(), Mode.ALL));

        // sheet attributes first: every later sheet step reads what they carry
        exportSheetHandlers.add(new Entry(new ExportSheetAttributeHandler(), Mode.ALL));
        // Shared constant, so this entry refers to the same object every time the sheet list is
        // selected.
        exportSheetHandlers.add(new Entry(EXPORT_SHEET_LOCK, Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportOutLineHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportFilterHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportCalculationPropertiesHandler(), Mode.ALL));
        // Same object as the online picture entry in exportListeners. Mode ONLINE keeps it out of
        // offline chains in both lists.
        exportSheetHandlers.add(new Entry(EXPORT_PICTURE_ONLINE, Mode.ONLINE));
        exportSheetHandlers.add(new Entry(EXPORT_PICTURE_OFFLINE, Mode.OFFLINE));
        // rows and cells; the sheet build sizes them (before) and hides columns once rows are written (post)
        exportSheetHandlers.add(new Entry(new ExportSheetContentHandler(), Mode.ALL));
        // Shared constant placed right after sheet content, so within the sheet list it runs
        // second of the two.
        exportSheetHandlers.add(new Entry(EXPORT_BUILD_SHEET, Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportFixHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExporteGridLineHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportRightToLeftHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportTabAttributeHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportPrintSettingHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportDataValidationHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportConditionHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportChartHandler(), Mode.ALL));
        exportSheetHandlers.add(new Entry(new ExportShapeHandler(), Mode.ALL));
    }

    /** handlers that serve in more than one list (sheet, row or cell); ExportChains uses them too */
    public static final ExportPictureHandler EXPORT_PICTURE_ONLINE = new ExportPictureHandler();

    /**
     * The shared handlers are static constants, so they are created during class initialization,
     * before getInstance can run the constructor. The register methods therefore always see them
     * as non-null.
     */
    public static final ExportOfflinePictureHandler EXPORT_PICTURE_OFFLINE = new ExportOfflinePictureHandler();

    public static final ExportSheetLockHandler EXPORT_SHEET_LOCK = new ExportSheetLockHandler();

    public static final ExportBuildSheetHandler EXPORT_BUILD_SHEET = new ExportBuildSheetHandler();

    public static final ExportCommentHandler EXPORT_COMMENT = new ExportCommentHandler();

    /**
     * Makes one pass in registration order. An entry is kept when its mode runs for the flag and
     * its handler is an instance of type. Any other entry is skipped without error. Each call
     * returns a read-only view of a new list. For example, exportListeners has 11 entries, and an
     * offline run drops the 2 ONLINE ones, so it yields at most 9.
     */
    private static <T> List<T> select(List<Entry> entries, boolean online, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.runs(online) && type.isInstance(entry.handler)) {
                list.add(type.cast(entry.handler));
            }
        }
        return Collections.unmodifiableList(list);
    }

    /**
     * The import handlers of a run, in order; each is an ImportHandler and/or ResolveListener
     * and may be an ImportInterceptor.
     */
    public List<Object> getImportHandlers(boolean online) {
        // Object.class accepts every handler, and all of them are created with new, so only the
        // mode filter applies. Of the 30 entries, an online run gets 28 and an offline run gets
        // 27. Callers have to check which interfaces each object implements.
        return select(importHandlers, online, Object.class);
    }

    /**
     * Builds a new composite on every call, but it holds the singleton handler objects. The sheet
     * list keeps at most 17 of its 18 entries in a run, because exactly one of the two picture
     * entries passes the mode filter.
     */
    public ExportChain getExportChain(boolean online) {
        return new CompositeExportChain(select(exportListeners, online, ResolveListener.class),
                select(exportSheetHandlers, online, SheetHandler.class));
    }
}
