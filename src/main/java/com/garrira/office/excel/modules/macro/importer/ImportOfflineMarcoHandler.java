/*
 * Offline import variant that writes the extracted VBA project to the file location from the
 * handler context instead of uploading it, and stores that location's URI in the CSMacro.
 * Extraction and the metadata entry are inherited from ImportMarcoHandler.
 */
package com.garrira.office.excel.modules.macro.importer;

import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.modules.macro.model.CSMacro;

import lombok.SneakyThrows;
import org.apache.commons.io.FileUtils;

public class ImportOfflineMarcoHandler extends ImportMarcoHandler implements ImportInterceptor {

    /**
     * Returns true exactly when the chain's config is online and false otherwise; how the result
     * is used is up to the caller.
     */
    @Override
    public boolean interceptHandler(ChainContext chain, ExportEvent event) {
        if (chain.getParams().getConfig().isOnline()) {
            return true;
        }
        return false;
    }

    @Override
    @SneakyThrows
    public CSMacro buildMacro(byte[] byteArray, ImportHandlerContext handlerContext) {
        FileLocation location = handlerContext.getGarriraFile().getLocation();
        // Writes the bytes over whatever is at the location. IO errors propagate unchecked through
        // @SneakyThrows and are caught and logged by the inherited postHandle.
        FileUtils.writeByteArrayToFile(location.getFile(), byteArray);
        return CSMacro.builder().vbaFileUri(location.getUri()).build();
    }
}
