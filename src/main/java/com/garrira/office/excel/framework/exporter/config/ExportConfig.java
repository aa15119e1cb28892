package com.garrira.office.excel.framework.exporter.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.annotation.LogField;
import com.garrira.office.excel.framework.config.BaseConfig;

/**
 * Settings of one export, built by ExportConfigBuilder (ExportInfo is this class). Offline runs
 * with an output path write the file locally and reach no server. Options the desktop passes
 * in its client config (JSON object) are read by name. Fields marked LogField are not logged.
 */
public class ExportConfig extends BaseConfig {

    @LogField
    private String savePassword;

    @LogField
    private String clientConfig;

    private String outputPath;

    private String guid;

    private int accessLimit;

    /**
     * Starts true, with accessLimit at 0.
     */
    private boolean accessLimitDisabled = true;

    /**
     * Transient, so it is not serialized; options() rebuilds it from clientConfig on first use.
     */
    @LogField
    private transient JSONObject clientOptions;

    private JSONObject options() {
        // Parsed once and cached until setClientConfig clears it. Only text that starts with "{"
        // after trimming is parsed. Null or other text gives empty options, so string getters
        // return null and boolean getters return false.
        if (clientOptions == null) {
            JSONObject parsed = null;
            if (clientConfig != null && clientConfig.trim().startsWith("{")) {
                // Malformed JSON throws here, in whichever getter reads the options first.
                parsed = JSON.parseObject(clientConfig);
            }
            clientOptions = parsed == null ? new JSONObject() : parsed;
        }
        return clientOptions;
    }

    public ExportConfig getSettings() {
        return this;
    }

    /**
     * The file is written to the output path instead of being uploaded.
     */
    public boolean isLocalOutput() {
        // An empty path counts as no path.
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

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getAccessLimit() {
        return accessLimit;
    }

    public boolean isAccessLimitDisabled() {
        return accessLimitDisabled;
    }

    public long getFileSize() {
        return getFileInfo() == null ? 0 : getFileInfo().getFileSize();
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
        // Defaults to "export." when the client config has no prefix.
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
        // An absent key means true; only an explicit false turns it off. exportPicture follows the
        // same rule.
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
