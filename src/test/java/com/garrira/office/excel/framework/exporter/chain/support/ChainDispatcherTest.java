/*
 * Tests ChainDispatcher.dispatch on the post-sheet step of export. Every run gets a full sheet
 * context from sheetContext(), whose response records the outcome. A handler throwing
 * ExportException sets its code and a message naming the sheet, with no unfilled "${" placeholder
 * left. Any other exception sets 100, and later handlers do not run in either case. The
 * Interceptor class checks both skipping its own handler and, through interceptNextHandler,
 * stopping the handlers after it. Recorders and Interceptor append labels to the shared calls
 * list, so both the order and the stopping point can be asserted.
 */
package com.garrira.office.excel.framework.exporter.chain.support;

import com.garrira.office.excel.common.exception.ExportException;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.context.impl.ExcelContextImpl;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.config.ExportConfigBuilder;
import com.garrira.office.excel.framework.exporter.model.impl.ExportEnvironment;
import com.garrira.office.excel.framework.exporter.model.impl.ExportResponseImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The export dispatch rules: a handler's ExportException gives its code and the message with the
 * sheet name filled in, any other failure 100; an interceptor skips its handler, and its
 * interceptNextHandler stops the later ones.
 */
class ChainDispatcherTest {

    /**
     * A new list for each test method, since JUnit creates a fresh instance for every test.
     */
    private final List<String> calls = new ArrayList<>();

    private SheetExportContext sheetContext() {
        // An offline config with a garrira file and an output path, matching what the desktop
        // export uses.
        ExportConfig config = new ExportConfigBuilder().lang("en").offline(true)
                .garriraFile(new GarriraFile("book.garrira")).outputFilePath("out.xlsx").build();
        ExportContext context = new ExportContext(new ExcelContextImpl());
        // The environment needs the context, and the response needs the environment. The context
        // therefore gets its environment before the response is built from it.
        ExportEnvironment environment = new ExportEnvironment(context, config, 1);
        context.setEnvironment(environment);
        context.setResponse(new ExportResponseImpl(environment));
        SheetExportContext sheet = new SheetExportContext(context);
        // The sheet is named "Data" so the failure test can find the sheet name inside the
        // filled-in error message.
        sheet.setSheet(new XSSFWorkbook().createSheet("Data"));
        return sheet;
    }

    private SheetHandler recorder(String name) {
        // The lambda implements SheetHandler's single abstract method; the tests expect it to
        // record whenever post dispatches postSheetHandle.
        return ctx -> calls.add(name);
    }

    private void post(List<SheetHandler> handlers, SheetExportContext context) {
        // A new dispatcher is made for each call, so no state carries over between dispatches.
        new ChainDispatcher<SheetHandler, SheetExportContext>().dispatch(handlers, context, ExportEvent.POST_SHEET_HANDLE, SheetHandler::postSheetHandle);
    }

    @Test
    void failingHandlerGivesItsCodeAndMessage() {
        SheetExportContext context = sheetContext();
        SheetHandler failing = ctx -> {
            throw new ExportException(102);
        };
        // "a" runs before the failure and "b" after it; the calls list ending as ["a"] shows that
        // dispatch stopped at the failing handler.
        post(Arrays.asList(recorder("a"), failing, recorder("b")), context);
        assertEquals(102, context.getResponse().getStatus());
        // The message is passed as the assertion text, so a failure shows what was actually
        // produced.
        assertTrue(context.getResponse().getMessage().contains("Data"), context.getResponse().getMessage());
        // No "${" may remain, which means the sheet name was substituted into the message
        // template.
        assertFalse(context.getResponse().getMessage().contains("${"));
        assertEquals(Arrays.asList("a"), calls);

        SheetExportContext other = sheetContext();
        // This exception is not an ExportException, so the expected status is the generic 100
        // rather than a handler code.
        post(Arrays.asList(ctx -> {
            throw new IllegalStateException("boom");
        }, recorder("c")), other);
        assertEquals(100, other.getResponse().getStatus());
        // The calls list is not cleared between the two runs, so it still holds only "a": "c"
        // never ran.
        assertEquals(Arrays.asList("a"), calls);
    }

    private class Interceptor implements SheetHandler, SheetInterceptor {
        /**
         * When true, interceptHandler tells the dispatcher to skip this handler's own
         * postSheetHandle.
         */
        private final boolean skip;
        /**
         * When true, interceptNextHandler tells the dispatcher not to run the handlers after this
         * one.
         */
        private final boolean stopNext;

        Interceptor(boolean skip, boolean stopNext) {
            this.skip = skip;
            this.stopNext = stopNext;
        }

        @Override
        public boolean interceptHandler(HandlerParams input, ExportEvent event) {
            return skip;
        }

        @Override
        public boolean interceptNextHandler(HandlerParams input, ExportEvent event) {
            return stopNext;
        }

        @Override
        public void postSheetHandle(@NotNull SheetExportContext sheetContext) {
            // Each label shows which case actually ran. "skipped-ran" appears only if the skip
            // flag did not stop this handler.
            calls.add(skip ? "skipped-ran" : stopNext ? "stopper" : "plain");
        }
    }

    @Test
    void interceptorSkipsItselfOrStopsTheLaterHandlers() {
        SheetExportContext context = sheetContext();
        // With skip set, the interceptor's own handler is skipped and the recorder after it still
        // runs, adding "after-skip".
        post(Arrays.asList(new Interceptor(true, false), recorder("after-skip")), context);
        // With stopNext set, the interceptor itself runs and adds "stopper", but the recorder
        // "never" after it is blocked.
        post(Arrays.asList(new Interceptor(false, true), recorder("never")), context);
        assertEquals(Arrays.asList("after-skip", "stopper"), calls);
        // The same context serves both dispatches; neither intercepting case counts as a failure,
        // so the status stays 0.
        assertEquals(0, context.getResponse().getStatus());
    }
}
