/*
 * Checks how the offline builders set the flags the handlers read, and which import handlers
 * ExcelBootstrap registers for offline runs. The import config built with offline(true) and a
 * garrira path must report not online, no upload and skip tracking. The export config with an
 * output path must also report local output. The offline handler list must leave out the macro,
 * picture and async-picture handlers, include the two offline variants, end with the result
 * handler, and have exactly one handler fewer than the online list.
 */
package com.garrira.office.excel.framework.bootstrap;

import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.config.ExportConfigBuilder;
import com.garrira.office.excel.framework.importer.config.ImportConfigBuilder;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.modules.macro.importer.ImportMarcoHandler;
import com.garrira.office.excel.modules.macro.importer.ImportOfflineMarcoHandler;
import com.garrira.office.excel.modules.picture.importer.ImportAsyncPictureHandler;
import com.garrira.office.excel.modules.picture.importer.ImportOfflinePictureHandler;
import com.garrira.office.excel.modules.picture.importer.ImportPictureHandler;
import com.garrira.office.excel.modules.result.importer.ImportExcelResultHandler;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Desktop runs (offline with an output path) map onto the flags the handlers read, and the
 * handlers that reach a server are not registered for them.
 */
class OfflineModeTest {

    @Test
    void offlineSettingsAndRegistration() {
        // The import side is given only offline(true) and a garrira file path; the three flags
        // asserted below all follow from these two settings.
        ImportHandlerContext importConfig = new ImportConfigBuilder().offline(true).garriraFilePath("a.garrira").build();
        assertFalse(importConfig.isOnline());
        assertFalse(importConfig.getSource().isUploadEnabled());
        assertTrue(importConfig.isSkipTrack());

        // The export side also needs outputFilePath for isLocalOutput to be asserted true.
        ExportConfig exportConfig = new ExportConfigBuilder().offline(true).garriraFile(new GarriraFile("a.garrira"))
                .outputFilePath("out.xlsx").build();
        assertFalse(exportConfig.isOnline());
        assertTrue(exportConfig.isLocalOutput());
        assertTrue(exportConfig.isSkipTrack());

        List<Object> offline = ExcelBootstrap.getInstance().getImportHandlers(false);
        // The check uses exact class equality for the macro and picture handlers, so a subclass of
        // either would pass. Any instance of ImportAsyncPictureHandler fails. The offending class
        // name is used as the failure message.
        for (Object handler : offline) {
            assertFalse(handler.getClass() == ImportMarcoHandler.class || handler.getClass() == ImportPictureHandler.class
                    || handler instanceof ImportAsyncPictureHandler, handler.getClass().getName());
        }
        assertTrue(offline.stream().anyMatch(h -> h instanceof ImportOfflineMarcoHandler));
        assertTrue(offline.stream().anyMatch(h -> h instanceof ImportOfflinePictureHandler));
        // The result handler has to be the last entry, after every other import handler.
        assertTrue(offline.get(offline.size() - 1) instanceof ImportExcelResultHandler);
        // getImportHandlers(true) is expected to hold exactly one handler more than the offline
        // list.
        assertEquals(ExcelBootstrap.getInstance().getImportHandlers(true).size(), offline.size() + 1);
    }
}
