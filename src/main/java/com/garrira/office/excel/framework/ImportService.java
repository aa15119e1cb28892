/*
 * Runs an import as a series of steps over one ImportContext, whose result holder is the failure
 * signal. doImport prepares the context and a fresh FormatStore, open maps bad input to status
 * codes, run walks the workbook steps and the per-sheet steps, and dispatch calls each handler of
 * the right kind. Each dispatch checks the holder's status before every handler, so after the
 * first failure every remaining handler, sheet and step is skipped. doImport then turns the final
 * status into the response.
 */
package com.garrira.office.excel.framework;

import com.garrira.office.excel.common.exception.ExcelException;
import com.garrira.office.excel.common.logger.Logger;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.framework.bootstrap.ExcelBootstrap;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.common.ResponseResult;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.handler.store.FormatStore;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.framework.importer.model.ImportData;
import com.garrira.office.excel.framework.importer.model.ImportResultHolder;

import im.garrira.poi.xssf.usermodel.lazy.LazyXSSFFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.MissingResourceException;
import java.util.function.BiConsumer;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.openxml4j.exceptions.NotOfficeXmlFileException;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Runs one import: opens the workbook lazily, runs the registered handlers (workbook steps before
 * the sheets, the three sheet steps per sheet, workbook steps after), and returns the result.
 * A handler that fails with an ExcelException ends the import with its code, any other failure
 * with 100 (201 when out of memory); an interceptor returning true skips its handler for that
 * step.
 */
public final class ImportService {

    /** the input file is missing or unreadable */
    public static final int STATUS_BAD_FILE = 203;

    /** the workbook is encrypted and the password is missing or wrong */
    public static final int STATUS_BAD_PASSWORD = 204;

    /** the input is not an .xlsx/.xlsm workbook */
    public static final int STATUS_NOT_XLSX = 202;

    private ImportService() {
    }

    /**
     * Params and the format store are set before the workbook is opened, so they are on the
     * context even when opening fails.
     */
    public static ResponseResult doImport(ImportHandlerContext config) {
        long start = System.currentTimeMillis();
        ImportContext context = config.getContext();
        context.setParams(config);
        context.setFormatStore(new FormatStore(config, FormatStore.DOC_TYPE_MOSHEET, false));
        // Try-with-resources closes the workbook after run, on success or failure.
        try (XSSFWorkbook workbook = open(context.getSource(), config.getLoadPassword())) {
            context.setWorkbook(workbook);
            run(context, ExcelBootstrap.getInstance().getImportHandlers(config.isOnline()));
        } catch (IOException e) {
            // closing a read-only workbook failed; the result is already made
            context.logError(ImportService.class, "close workbook", e);
        } catch (ExcelException e) {
            // dispatch records handler failures without throwing, so this catch receives codes
            // such as open's 203, 204 or 202.
            context.logError(ImportService.class, "open workbook", e);
            context.getResultHolder().setStatus(e.getCode());
        }
        ImportResultHolder holder = context.getResultHolder();
        ResponseResult result = new ResponseResult();
        result.setStatus(holder.getStatus());
        if (holder.getStatus() == 0) {
            ImportData data = holder.getData();
            // On success the handlers' payload is returned; without one, the garrira file's path,
            // or null when there is no file.
            result.setData(data != null ? data.getPayload() : config.getGarriraFile() == null ? null : config.getGarriraFile().getPath());
        } else {
            // For status 100 or 201 dispatch itself stores no message, so the localized text for
            // the code is looked up here.
            result.setMessage(holder.getMessage() != null ? holder.getMessage() : message(holder.getStatus(), config.getLang()));
        }
        Logger.importFinish(config).put("status", result.getStatus()).print();
        Logger.track(config, result.getStatus() == 0 ? "true" : "false", config.getFileInfo() == null ? 0 : config.getFileInfo().getFileSize(),
                System.currentTimeMillis() - start, result.getStatus(), result.getMessage());
        return result;
    }

    /**
     * Opens the workbook through the lazy factory, mapping what is wrong with the input onto its
     * error code.
     */
    static XSSFWorkbook open(File file, String password) {
        // A missing path or a directory gives 203 before the factory is called.
        if (file == null || !file.isFile()) {
            throw new ExcelException(STATUS_BAD_FILE);
        }
        try {
            // An empty password is passed as null, so it is treated like no password.
            return LazyXSSFFactory.openWorkbook(file, password == null || password.isEmpty() ? null : password);
        } catch (EncryptedDocumentException e) {
            throw new ExcelException(STATUS_BAD_PASSWORD, e);
        } catch (NotOfficeXmlFileException e) {
            throw new ExcelException(STATUS_NOT_XLSX, e);
        } catch (IOException e) {
            throw new ExcelException(STATUS_BAD_FILE, e);
        }
    }

    static void run(ImportContext context, List<Object> handlers) {
        dispatch(handlers, ResolveListener.class, context, ExportEvent.BEFORE_RESOLVE, ResolveListener::beforeResolve, context);
        XSSFWorkbook workbook = context.getWorkbook();
        FormatStore store = context.getFormatStore();
        // The loop stops before the next sheet once any step has set a non-zero status.
        for (int i = 0; i < workbook.getNumberOfSheets() && ok(context); i++) {
            XSSFSheet sheet = workbook.getSheetAt(i);
            // The key uses the sheetId from the workbook XML, not the position: a second sheet
            // with sheetId 5 gets index 1 and key "sheet5".
            int sheetId = (int) workbook.getCTWorkbook().getSheets().getSheetArray(i).getSheetId();
            String key = "sheet" + sheetId;
            store.beginSheet(key, sheet.getSheetName(), i, sheetId);
            ImportContext2 sheetContext = new ImportContext2(context, sheet, i, sheetId, key);
            dispatch(handlers, ImportHandler.class, sheetContext, ExportEvent.PRE_HANDLE, ImportHandler::preHandle, context);
            dispatch(handlers, ImportHandler.class, sheetContext, ExportEvent.POST_HANDLE, ImportHandler::postHandle, context);
            // Layout is stored after postHandle and before completionHandle, taken from the sheet
            // attribute as the first two steps left it.
            store.setSheetLayout(i, sheetContext.getSheetAttribute().getRowHeights(), sheetContext.getSheetAttribute().getColumnWidths());
            dispatch(handlers, ImportHandler.class, sheetContext, ExportEvent.COMPLETION_HANDLE, ImportHandler::completionHandle, context);
        }
        if (ok(context)) {
            store.putMetadata(context.getParams().getMetadata());
        }
        // If any earlier step failed, dispatch returns at once, so after-resolve listeners run
        // only on a clean import.
        dispatch(handlers, ResolveListener.class, context, ExportEvent.AFTER_RESOLVE, ResolveListener::afterResolve, context);
    }

    private static boolean ok(ImportContext context) {
        return context.getResultHolder().getStatus() == 0;
    }

    /**
     * Calls the handlers of the given kind in order, until one fails.
     */
    static <H, C extends ChainContext> void dispatch(List<Object> handlers, Class<H> kind, C target, ExportEvent event,
                                                     BiConsumer<H, C> call, ImportContext context) {
        ImportResultHolder holder = context.getResultHolder();
        for (Object handler : handlers) {
            if (holder.getStatus() != 0) {
                return;
            }
            // One list serves every step: handlers not of the requested kind are skipped, and an
            // object of both kinds is called in both.
            if (!kind.isInstance(handler)) {
                continue;
            }
            try {
                // A true interception skips only this handler for this event; the others still
                // run.
                if (handler instanceof ImportInterceptor && ((ImportInterceptor) handler).interceptHandler(target, event)) {
                    continue;
                }
                call.accept(kind.cast(handler), target);
            } catch (ExcelException e) {
                // dispatch stores a message only in this case, the localized one for the
                // exception's code.
                context.logError(handler.getClass(), "导入异常 " + event, e);
                holder.setStatus(e.getCode());
                holder.setMessage(message(e.getCode(), context.getParams().getLang()));
            } catch (OutOfMemoryError e) {
                // Running out of memory is recorded as 201 without logging.
                holder.setStatus(201);
            } catch (Throwable e) {
                context.logError(handler.getClass(), "导入异常 " + event, e);
                holder.setStatus(100);
            }
        }
    }

    /**
     * A null lang becomes "", and a missing resource entry yields null, which leaves the result
     * without a message.
     */
    private static String message(int status, String lang) {
        try {
            return ExcelUtils.getImportMessage(status, lang == null ? "" : lang);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
