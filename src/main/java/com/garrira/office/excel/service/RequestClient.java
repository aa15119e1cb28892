/*
 * Gives each subclass one shared HTTP client and applies that subclass's timeout to each request
 * before sending it. The client is created on first use and then reused by all subclasses for the
 * life of the process.
 */
package com.garrira.office.excel.service;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Runs one HTTP request with the timeout (in seconds) that the subclass gives; the caller reads
 * and closes the response entity.
 */
public abstract class RequestClient {

    private static volatile CloseableHttpClient client;

    public abstract int getTimeout();

    public HttpResponse execute(HttpUriRequest request) throws IOException {
        if (request instanceof HttpRequestBase) {
            // Seconds become milliseconds and are used alike for connecting, waiting for a pooled
            // connection and reading; a request that is not an HttpRequestBase keeps its own
            // config.
            int timeout = getTimeout() * 1000;
            ((HttpRequestBase) request).setConfig(RequestConfig.custom()
                    .setConnectTimeout(timeout)
                    .setConnectionRequestTimeout(timeout)
                    .setSocketTimeout(timeout)
                    .build());
        }
        return client().execute(request);
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once it is set, and
     * the second check inside the lock keeps two threads from each creating a client.
     */
    private static CloseableHttpClient client() {
        if (client == null) {
            synchronized (RequestClient.class) {
                if (client == null) {
                    client = HttpClients.createSystem();
                }
            }
        }
        return client;
    }
}
