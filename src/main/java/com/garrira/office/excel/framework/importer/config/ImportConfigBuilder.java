/*
 * Collects the settings of one import into a single ImportHandlerContext through chained setters
 * that each return the builder. build links the workbook context back to these settings. It
 * records the source together with the milliseconds elapsed since the builder was created. It also
 * fills a missing document id from the request id.
 */
package com.garrira.office.excel.framework.importer.config;

import com.garrira.office.excel.framework.common.FileInfo;
import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;

/**
 * Builds the settings of one import.
 */
public class ImportConfigBuilder {

    private final ImportHandlerContext config = new ImportHandlerContext();

    /**
     * Taken when the builder is constructed, so the elapsed time recorded in build spans
     * construction to build.
     */
    private final long start = System.currentTimeMillis();

    public ImportConfigBuilder loadPassword(String loadPassword) {
        config.setLoadPassword(loadPassword);
        return this;
    }

    public ImportConfigBuilder lang(String lang) {
        config.setLang(lang);
        return this;
    }

    /**
     * Offline imports reach no server: pictures and macros go beside the garrira file, nothing is
     * uploaded and no tracking is sent.
     */
    public ImportConfigBuilder offline(boolean offline) {
        config.setOnline(!offline);
        config.setSkipTrack(offline);
        return this;
    }

    /**
     * The garrira file the import writes.
     */
    public ImportConfigBuilder garriraFilePath(String garriraFilePath) {
        // A null path clears the file, which makes isWriteContent false so content is returned as
        // result data.
        config.setGarriraFile(garriraFilePath == null ? null : new GarriraFile(garriraFilePath));
        return this;
    }

    public ImportConfigBuilder requestId(String requestId) {
        config.setRequestId(requestId);
        return this;
    }

    public ImportConfigBuilder token(String token) {
        config.setToken(token);
        return this;
    }

    public ImportConfigBuilder context(ImportContext context) {
        config.setContext(context);
        return this;
    }

    public ImportHandlerContext build() {
        ImportContext context = config.getContext();
        // Without a context, setParams is not called and no FileInfo is set.
        if (context != null) {
            context.setParams(config);
            config.setFileInfo(new FileInfo(context.getSource(), System.currentTimeMillis() - start));
        }
        if (config.getDocumentId() == null) {
            config.setDocumentId(config.getRequestId());
        }
        // Returns the held object itself, so setter calls after build still change it.
        return config;
    }
}
