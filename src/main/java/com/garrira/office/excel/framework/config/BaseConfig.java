/*
 * Holds the settings an import and an export share as plain fields with getters and, for most,
 * setters. Nothing here checks or defaults them, so unset fields stay null or false. The fields
 * marked LogField are garriraFile, token and fileInfo.
 */
package com.garrira.office.excel.framework.config;

import com.garrira.office.excel.common.annotation.LogField;
import com.garrira.office.excel.framework.common.FileInfo;
import com.garrira.office.excel.framework.common.GarriraFile;

/**
 * What the settings of an import (ImportHandlerContext) and of an export (ExportConfig) share.
 * Fields marked with LogField are left out of the log line.
 */
public abstract class BaseConfig {

    private String lang;

    /**
     * Set through setOnline. It tells an online run from an offline one, and it is false until a
     * setter changes it.
     */
    private boolean online;

    /**
     * garrira 文件
     */
    @LogField
    private GarriraFile garriraFile;

    private String requestId;

    @LogField
    private String token;

    private String userId;

    private boolean async;

    /**
     * Defaults to false. It is changed only through setSkipTrack.
     */
    private boolean skipTrack;

    @LogField
    private FileInfo fileInfo;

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

    public GarriraFile getGarriraFile() {
        return garriraFile;
    }

    public void setGarriraFile(GarriraFile garriraFile) {
        this.garriraFile = garriraFile;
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

    public boolean isAsync() {
        return async;
    }

    public boolean isSkipTrack() {
        return skipTrack;
    }

    public void setSkipTrack(boolean skipTrack) {
        this.skipTrack = skipTrack;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }
}
