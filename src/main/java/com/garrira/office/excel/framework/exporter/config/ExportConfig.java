package com.garrira.office.excel.framework.exporter.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.annotation.LogField;
import com.garrira.office.excel.framework.common.FileInfo;
import com.garrira.office.excel.framework.common.IntPoint;

/**
 * Settings of one export, built by ExportConfigBuilder (ExportInfo is this class). Offline runs
 * with an output path write the file locally and reach no server. Options the desktop passes
 * in its client config (JSON object) are read by name. Fields marked LogField are not logged.
 */
public class ExportConfig {

    private String lang;

    private boolean online;

    @LogField
    private String savePassword;

    @LogField
    private String clientConfig;

    @LogField
    private IntPoint garriraFile;

    private String outputPath;

    private String requestId;

    @LogField
    private String token;

    private String userId;

    private String guid;

    private boolean async;

    private boolean skipTrack;

    private int accessLimit;

    private boolean accessLimitDisabled = true;

    @LogField
    private FileInfo fileInfo;

    @LogField
    private transient JSONObject clientOptions;

    private JSONObject options() {
        if (clientOptions == null) {
            JSONObject parsed = null;
            if (clientConfig != null && clientConfig.trim().startsWith("{")) {
                parsed = JSON.parseObject(clientConfig);
            }
            clientOptions = parsed == null ? new JSONObject() : parsed;
        }
        return clientOptions;
    }

    public ExportConfig getConfig() {
        return this;
    }

    public ExportConfig getOptions() {
        return this;
    }

    public ExportConfig getSettings() {
        return this;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * The file is written to the output path instead of being uploaded.
     */
    public boolean isLocalOutput() {
        return outputPath != null && !outputPath.isEmpty();
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public String getSavePassword() {
        return savePassword;
    }

    public void setSavePassword(String savePassword) {
        this.savePassword = savePassword;
    }

    public void setClientConfig(String clientConfig) {
        this.clientConfig = clientConfig;
        this.clientOptions = null;
    }

    public IntPoint getGarriraFile() {
        return garriraFile;
    }

    public void setGarriraFile(IntPoint garriraFile) {
        this.garriraFile = garriraFile;
    }

    /**
     * Local files of the document (pictures, macros), beside the garrira file.
     */
    public IntPoint getFileStore() {
        return garriraFile;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getFileGuid() {
        return guid;
    }

    public String getWorkbookId() {
        return guid;
    }

    public boolean isAsync() {
        return async;
    }

    public boolean isSkipTrack() {
        return skipTrack;
    }

    public void setSkipTrack(boolean skipTrack) {
        this.skipTrack = skipTrack;
    }

    public int getAccessLimit() {
        return accessLimit;
    }

    public boolean isAccessLimitDisabled() {
        return accessLimitDisabled;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    public long getFileSize() {
        return fileInfo == null ? 0 : fileInfo.getFileSize();
    }

    public String getTableVersion() {
        return options().getString("tableVersion");
    }

    /**
     * Marker of the export test hook; only a client config sets it.
     */
    public String getTestMarker() {
        return options().getString("testMarker");
    }

    public String getTargetFormat() {
        return options().getString("targetFormat");
    }

    public String getFileNamePrefix() {
        String prefix = options().getString("fileNamePrefix");
        return prefix == null ? "export." : prefix;
    }

    public String getSheetName() {
        return options().getString("sheetName");
    }

    public String getServiceHost() {
        return options().getString("serviceHost");
    }

    public boolean isSheetLockEnabled() {
        return options().getBooleanValue("sheetLockEnabled");
    }

    public boolean isSkipComments() {
        return options().getBooleanValue("skipComments");
    }

    public boolean isSkipHandlers() {
        return options().getBooleanValue("skipHandlers");
    }

    /**
     * Whether the creator of the workbook is set from the "excel.creator" setting.
     */
    public boolean isSetCreator() {
        return !options().containsKey("setCreator") || options().getBooleanValue("setCreator");
    }

    public boolean isAppendGuid() {
        return options().getBooleanValue("appendGuid");
    }

    public PictureOption getPictureOption() {
        return new PictureOption(!options().containsKey("exportPicture") || options().getBooleanValue("exportPicture"));
    }

    public static class PictureOption {

        private final boolean enabled;

        PictureOption(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
