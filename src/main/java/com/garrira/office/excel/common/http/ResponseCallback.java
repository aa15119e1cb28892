package com.garrira.office.excel.common.http;

import org.apache.http.HttpResponse;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.util.EntityUtils;

/**
 * Callback of an async request whose response body is not read: failure and cancellation need handling.
 */
public abstract class ResponseCallback implements FutureCallback<HttpResponse> {

    @Override
    public void completed(HttpResponse response) {
        if (response != null) {
            EntityUtils.consumeQuietly(response.getEntity());
        }
    }

    @Override
    public void cancelled() {
    }
}
