package com.garrira.office.excel.common.http;

import java.io.InputStream;

/**
 * Callback of a download: the body of a 2xx response, or the failure.
 */
public interface DownloadCallback {

    /**
     * Called only for a 2xx response that has a body.
     */
    void onSuccess(InputStream body);

    /**
     * Receives network failures, non-2xx statuses and stream errors alike.
     */
    void failed(Exception exception);

    void cancelled();
}
