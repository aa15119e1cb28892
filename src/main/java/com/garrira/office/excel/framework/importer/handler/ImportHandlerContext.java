package com.garrira.office.excel.framework.importer.handler;

import com.garrira.office.excel.common.annotation.LogField;
import com.garrira.office.excel.framework.config.BaseConfig;
import com.garrira.office.excel.framework.core.context.ImportContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Settings of one import, built by ImportConfigBuilder. Handlers reach it as the chain's params
 * (or the format store's options); getConfig gives this object.
 * Fields marked with LogField are left out of the log line.
 */
public class ImportHandlerContext extends BaseConfig {

    @LogField
    private String loadPassword;

    private String documentId;

    private boolean importPicture = true;

    private int sheetFlag;

    /**
     * volatile, so a markLoaded call on one thread is seen by readers on other threads.
     */
    private volatile boolean loaded;

    private String pivotTableConfig;

    private boolean sdkServer;

    @LogField
    private ImportContext context;

    /**
     * A concurrent map, so handlers may write from several threads; null keys and values are
     * rejected.
     */
    @LogField
    private final Map<Integer, String> metadata = new ConcurrentHashMap<>();

    // ---- the config under the names handlers use ----

    public ImportHandlerContext getConfig() {
        // The config and the chain params are the same object, so they cannot drift apart.
        return this;
    }

    public ImportContext getContext() {
        return context;
    }

    public com.garrira.office.excel.modules.picture.importer.store.ImportPictureStore getPictureStore() {
        // Needs setContext first; without a context this throws NullPointerException.
        return context.getPictureStore();
    }

    public void setContext(ImportContext context) {
        this.context = context;
    }

    public String getLoadPassword() {
        return loadPassword;
    }

    public void setLoadPassword(String loadPassword) {
        this.loadPassword = loadPassword;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getStoreKey() {
        // The store key is the request id, not the document id.
        return getRequestId();
    }

    public boolean isImportPicture() {
        return importPicture;
    }

    public PictureOptions getPictureOptions() {
        // A new object on each call, holding importPicture as it is at that moment.
        return new PictureOptions(importPicture);
    }

    public int getSheetFlag() {
        return sheetFlag;
    }

    /**
     * Pictures are read from the workbook itself; upload is allowed only online.
     */
    public Source getSource() {
        // isAllowed is always true; only upload depends on the online flag that offline() sets.
        return new Source(isOnline());
    }

    public Session getSession() {
        // Built on each call from the current request id and token.
        return new Session(getRequestId(), getToken());
    }

    public String getPivotTableConfig() {
        return pivotTableConfig;
    }

    /**
     * Whether pictures are written through the SDK server instead of the API server.
     */
    public boolean isSdkServer() {
        return sdkServer;
    }

    public void markLoaded() {
        this.loaded = true;
    }

    /**
     * Workbook-level values by sheet index (e.g. the macro of the first sheet); written into the
     * garrira file as sheet attributes.
     */
    public Map<Integer, String> getMetadata() {
        return metadata;
    }

    /**
     * Content goes to the garrira file when one is given, else it is returned as the result data.
     */
    public boolean isWriteContent() {
        return getGarriraFile() != null;
    }

    public boolean isDeferred() {
        // Always false here, so imports are never deferred.
        return false;
    }

    public static class Source {

        private final boolean online;

        Source(boolean online) {
            this.online = online;
        }

        public boolean isAllowed() {
            return true;
        }

        public boolean isUploadEnabled() {
            return online;
        }
    }

    public static class PictureOptions {

        private final boolean enabled;

        PictureOptions(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class Session {

        private final String sessionId;

        private final String sessionToken;

        Session(String sessionId, String sessionToken) {
            this.sessionId = sessionId;
            this.sessionToken = sessionToken;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
