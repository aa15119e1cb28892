/*
 * Tests ImportService.dispatch, which runs one import step over a list of handlers for a sheet and
 * writes any failure into the context's result holder. context() and sheet() build a fresh
 * ImportContext with a one-sheet workbook for each run. Recorder handlers and Intercepted append
 * labels to the shared calls list, so the assertions can see both the order of execution and the
 * point where it stopped. One test covers failures: an ExcelException gives its own code, and any
 * other exception gives 100. The other covers an interceptor that skips its own handler on one
 * step only.
 */
package com.garrira.office.excel.framework;

import com.garrira.office.excel.common.exception.ExcelException;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.framework.importer.config.ImportConfigBuilder;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * The import dispatch rules: a failing handler ends the run with its coded status and message,
 * an interceptor returning true skips its handler for that step only.
 */
class ImportServiceTest {

    /**
     * JUnit Jupiter creates a new instance for each test method, so this list starts empty in
     * every test and is shared only by the handlers of that test.
     */
    private final List<String> calls = new ArrayList<>();

    private ImportContext context() {
        ImportContext context = new ImportContext(new File("in.xlsx"));
        // The built value is discarded, so this line matters only for what build() sets on the
        // context passed to it.
        new ImportConfigBuilder().lang("en").offline(true).context(context).build();
        return context;
    }

    private ImportContext2 sheet(ImportContext context) {
        // The workbook is stored on the context before its sheet is wrapped, so the context and
        // the sheet context refer to the same workbook.
        XSSFWorkbook workbook = new XSSFWorkbook();
        context.setWorkbook(workbook);
        return new ImportContext2(context, workbook.createSheet("s"), 0, 1, "sheet1");
    }

    private ImportHandler recorder(String name) {
        // Only postHandle is overridden, so a recorder adds its name only on a dispatch that calls
        // postHandle. On any other step it falls back to the interface's own method.
        return new ImportHandler() {
            @Override
            public void postHandle(ImportContext2 c) {
                calls.add(name);
            }
        };
    }

    @Test
    void failingHandlerGivesItsCodeAndMessageAndStopsTheRest() {
        ImportContext context = context();
        ImportHandler failing = new ImportHandler() {
            @Override
            public void postHandle(ImportContext2 c) {
                throw new ExcelException(204);
            }
        };
        // The recorder "a" runs before the failing handler and "b" after it, so ending with calls
        // == ["a"] proves that dispatch stopped at the failure.
        List<Object> handlers = Arrays.asList(recorder("a"), failing, recorder("b"));
        // If dispatch let the exception escape, this line would throw and the test would fail.
        // Passing here shows that the failure is caught and reported through the context instead.
        ImportService.dispatch(handlers, ImportHandler.class, sheet(context), ExportEvent.POST_HANDLE, ImportHandler::postHandle, context);
        assertEquals(204, context.getResultHolder().getStatus());
        assertNotNull(context.getResultHolder().getMessage());
        assertEquals(Arrays.asList("a"), calls);

        ImportContext other = context();
        ImportHandler broken = new ImportHandler() {
            @Override
            public void postHandle(ImportContext2 c) {
                throw new IllegalStateException("boom");
            }
        };
        // A fresh context is used so the status of the first run cannot leak into this one. The
        // calls list is not cleared, so it still holds "a" from the first run.
        ImportService.dispatch(Arrays.asList(broken, recorder("c")), ImportHandler.class, sheet(other), ExportEvent.POST_HANDLE, ImportHandler::postHandle, other);
        assertEquals(100, other.getResultHolder().getStatus());
        // The list is unchanged: "c" never ran because the failing handler came before it.
        assertEquals(Arrays.asList("a"), calls);
    }

    /** skips itself on the post step only */
    private class Intercepted implements ImportHandler, ImportInterceptor {
        @Override
        public boolean interceptHandler(ChainContext chain, ExportEvent event) {
            // Returning true means "skip this handler", so Intercepted is skipped only when the
            // step is POST_HANDLE.
            return event == ExportEvent.POST_HANDLE;
        }

        @Override
        public void preHandle(ImportContext2 c) {
            calls.add("pre");
        }

        @Override
        public void postHandle(ImportContext2 c) {
            calls.add("post");
        }
    }

    @Test
    void interceptorSkipsItsHandlerForThatStepOnly() {
        ImportContext context = context();
        ImportContext2 sheet = sheet(context);
        List<Object> handlers = Arrays.asList(new Intercepted(), recorder("next"));
        // On the PRE_HANDLE step, Intercepted is not skipped and adds "pre". The recorder
        // overrides only postHandle, so it adds nothing here.
        ImportService.dispatch(handlers, ImportHandler.class, sheet, ExportEvent.PRE_HANDLE, ImportHandler::preHandle, context);
        // On the POST_HANDLE step, Intercepted is skipped, so "post" is never added, while the
        // recorder after it still adds "next". This yields ["pre", "next"].
        ImportService.dispatch(handlers, ImportHandler.class, sheet, ExportEvent.POST_HANDLE, ImportHandler::postHandle, context);
        assertEquals(Arrays.asList("pre", "next"), calls);
        // Status 0 means no handler failure was recorded on either step.
        assertEquals(0, context.getResultHolder().getStatus());
    }
}
