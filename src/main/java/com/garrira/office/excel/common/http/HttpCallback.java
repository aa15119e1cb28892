package com.garrira.office.excel.common.http;

import org.apache.http.HttpResponse;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.util.EntityUtils;

/**
 * Callback of a fire-and-forget request: only a failure needs handling; a response is consumed.
 */
public abstract class HttpCallback implements FutureCallback<HttpResponse> {

    @Override
    public void completed(HttpResponse response) {
        // Consuming the entity releases the connection. A subclass that overrides completed must
        // do the same.
        if (response != null) {
            EntityUtils.consumeQuietly(response.getEntity());
        }
    }

    /**
     * Cancellation is ignored by default.
     */
    @Override
    public void cancelled() {
    }
}
