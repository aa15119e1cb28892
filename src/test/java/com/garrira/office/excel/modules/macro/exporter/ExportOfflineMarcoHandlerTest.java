/*
 * Covers the offline export path. The first test checks which handlers interceptHandler lets run
 * for the given events. The second writes a vbaProject.bin where the garrira file's assets are
 * located and registers it with addMarco. It then runs the offline macro handler and the result
 * handler, in that order, and checks that the output is a macro-enabled workbook holding that part
 * once.
 */
package com.garrira.office.excel.modules.macro.exporter;

import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.modules.ExportTestContexts;
import com.garrira.office.excel.modules.lock.exporter.ExportSheetLockHandler;
import com.garrira.office.excel.modules.picture.exporter.ExportOfflinePictureHandler;
import com.garrira.office.excel.modules.result.exporter.ExportResultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Offline export: the offline handlers run, the macro project comes from the garrira file's
 * assets, and the result is written to the output path as a macro-enabled workbook.
 */
class ExportOfflineMarcoHandlerTest {

    @TempDir
    Path dir;

    @Test
    void offlineHandlersRunAndOnlineOnesAreSkipped() {
        ExportContext context = ExportTestContexts.exportContext(dir.resolve("in.garrira").toFile(), dir.resolve("out.xlsx").toFile());
        // A false return lets the handler run, and true skips it, as the test name reads.
        assertFalse(new ExportOfflineMarcoHandler().interceptHandler(context, ExportEvent.AFTER_EXCEL_RESOLVE));
        assertFalse(new ExportOfflinePictureHandler().interceptHandler(context, ExportEvent.AFTER_EXCEL_RESOLVE));
        // sheet locks are off unless the client config turns them on
        assertTrue(new ExportSheetLockHandler().interceptHandler(context, ExportEvent.POST_SHEET_HANDLE));
    }

    @Test
    void macroFromAssetsMakesAnXlsmAtTheOutputPath() throws IOException {
        File garrira = dir.resolve("in.garrira").toFile();
        // locate gives the asset path beside the input garrira path, and neither that path nor its
        // folders exist yet in the temp dir.
        File asset = new GarriraFile(garrira.getPath()).locate("vbaProject.bin").getFile();
        // mkdirs returns true only if it created the folders, so this also checks that they did
        // not exist before.
        assertTrue(asset.getParentFile().mkdirs());
        // The bytes are arbitrary, since the test checks only that the part is present and not
        // what it contains.
        Files.write(asset.toPath(), "vba project bytes".getBytes("UTF-8"));
        File out = dir.resolve("out.xlsm").toFile();

        ExportContext context = ExportTestContexts.exportContext(garrira, out);
        // One empty sheet gives the result handler a workbook with a sheet to write.
        ExportTestContexts.sheet(context, "Data", Collections.<String, Object>emptyMap());
        // The macro list is a JSON array of asset references, and "modoc-assets:/vbaProject.bin"
        // names the file written above.
        context.addMarco("[\"modoc-assets:/vbaProject.bin\"]");
        new ExportOfflineMarcoHandler().afterExcelResolve(context);
        new ExportResultHandler().afterExcelResolve(context);

        assertEquals(0, context.getResponse().getStatus());
        try (InputStream in = new FileInputStream(out); XSSFWorkbook wb = new XSSFWorkbook(in)) {
            assertTrue(wb.isMacroEnabled());
            // Exactly one part must exist at /xl/vbaProject.bin.
            assertEquals(1, wb.getPackage().getPartsByName(java.util.regex.Pattern.compile("/xl/vbaProject.bin")).size());
        }
    }
}
