/*
 * Export macro handler that reads the VBA project from the export config's file store instead of a
 * local path or HTTP; the rest of the export flow is inherited unchanged. It is also a sheet
 * interceptor that keys its decision on the config's online flag.
 */
package com.garrira.office.excel.modules.macro.exporter;

import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.context.HandlerParams;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ExportOfflineMarcoHandler extends ExportMarcoHandler implements SheetInterceptor {

    /**
     * Returns true exactly when the export config is online and false otherwise; what the chain
     * does with the result is decided by the caller.
     */
    @Override
    public boolean interceptHandler(HandlerParams handlerParams, ExportEvent event) {
        if (handlerParams.getParams().getConfig().isOnline()) {
            return true;
        }
        return false;
    }

    @Override
    public InputStream downloadMacro(ExportConfig config, String fileUri) throws FileNotFoundException {
        // fileUri is resolved through the config's file locator to a File. A missing file raises
        // FileNotFoundException, which the inherited afterExcelResolve catches and logs.
        return new BufferedInputStream(new FileInputStream(config.getGarriraFile().locate(fileUri).getFile()));
    }
}
