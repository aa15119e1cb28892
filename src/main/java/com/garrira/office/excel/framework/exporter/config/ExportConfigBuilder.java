/*
 * Each method writes into one ExportConfig made with the builder and returns the builder for
 * chaining; build returns that same object, so later builder calls still change it.
 */
package com.garrira.office.excel.framework.exporter.config;

import com.garrira.office.excel.framework.common.FileInfo;
import com.garrira.office.excel.framework.common.GarriraFile;

/**
 * Builds the settings of one export.
 */
public class ExportConfigBuilder {

    private final ExportConfig config = new ExportConfig();

    public ExportConfigBuilder lang(String lang) {
        config.setLang(lang);
        return this;
    }

    /**
     * Offline exports reach no server: no upload, no remote formula conversion, no downloads.
     */
    public ExportConfigBuilder offline(boolean offline) {
        // online is set to the inverse of the flag and skip-track to the same value.
        config.setOnline(!offline);
        config.setSkipTrack(offline);
        return this;
    }

    public ExportConfigBuilder savePassword(String savePassword) {
        config.setSavePassword(savePassword);
        return this;
    }

    public ExportConfigBuilder clientConfig(String clientConfig) {
        config.setClientConfig(clientConfig);
        return this;
    }

    public ExportConfigBuilder garriraFile(GarriraFile garriraFile) {
        config.setGarriraFile(garriraFile);
        // garriraFile must not be null, since its file is read at once; the file size recorded
        // here is 0.
        config.setFileInfo(new FileInfo(garriraFile.getFile(), 0));
        return this;
    }

    /**
     * With an output path the file is written there instead of being uploaded.
     */
    public ExportConfigBuilder outputFilePath(String outputFilePath) {
        config.setOutputPath(outputFilePath);
        return this;
    }

    public ExportConfigBuilder requestId(String requestId) {
        config.setRequestId(requestId);
        return this;
    }

    public ExportConfigBuilder token(String token) {
        config.setToken(token);
        return this;
    }

    public ExportConfig build() {
        // The builder has no guid method, so the guid becomes the request id, which is null if
        // requestId was never called.
        if (config.getGuid() == null) {
            config.setGuid(config.getRequestId());
        }
        return config;
    }
}
