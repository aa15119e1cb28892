/*
 * Wraps one Apache async client that is built and started lazily on first use, with connect and
 * socket timeouts read from settings at that moment. Every send path (execute, a prepared Call, or
 * a Request builder) goes through getAsyncClient, so the timeouts read on first use apply to every
 * later request. The DownloadCallback form of execute turns the raw response into either success
 * with the body stream or failure with a status error.
 */
package com.garrira.office.excel.common.http;

import com.garrira.office.excel.common.utils.ConfigUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.concurrent.FutureCallback;
import org.apache.http.impl.nio.client.CloseableHttpAsyncClient;
import org.apache.http.impl.nio.client.HttpAsyncClients;
import org.apache.http.nio.protocol.HttpAsyncRequestProducer;
import org.apache.http.nio.protocol.HttpAsyncResponseConsumer;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * An asynchronous http client (Apache HttpAsyncClient), started on first use. Timeouts come from
 * the settings "http.connectTimeout"/"http.socketTimeout" (milliseconds).
 */
public class HttpClient {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully started client once it
     * has been published.
     */
    private volatile CloseableHttpAsyncClient asyncClient;

    /**
     * Package-private, so code outside this package obtains instances through HttpClientFactory.
     */
    HttpClient() {
    }

    /** The started async client. */
    public CloseableHttpAsyncClient getAsyncClient() {
        // Double-checked locking: the volatile read skips the lock once the client exists. The
        // second check under the lock stops two first callers from each building and starting a
        // client.
        CloseableHttpAsyncClient c = asyncClient;
        if (c == null) {
            synchronized (this) {
                if (asyncClient == null) {
                    RequestConfig config = RequestConfig.custom()
                            .setConnectTimeout(ConfigUtils.getInt("http.connectTimeout", 10000))
                            .setSocketTimeout(ConfigUtils.getInt("http.socketTimeout", 60000))
                            .build();
                    CloseableHttpAsyncClient created = HttpAsyncClients.custom().setDefaultRequestConfig(config).build();
                    // The client is started before it is published, so no caller receives an
                    // unstarted client; if build or start throws, the field stays null and the
                    // next call tries again.
                    created.start();
                    asyncClient = created;
                }
                c = asyncClient;
            }
        }
        return c;
    }

    public <T> Future<T> execute(HttpAsyncRequestProducer producer, HttpAsyncResponseConsumer<T> consumer, FutureCallback<T> callback) {
        return getAsyncClient().execute(producer, consumer, callback);
    }

    public HttpGet createGet(String url) {
        return new HttpGet(url);
    }

    /** A request ready to send. */
    public Call newCall(HttpUriRequest request) {
        return new Call(request);
    }

    /** A GET request to build (url and headers). */
    public Request request() {
        return new Request(null);
    }

    /** The given request, to add headers to. */
    public Request request(HttpUriRequest request) {
        return new Request(request);
    }

    public final class Call {
        private final HttpUriRequest request;

        Call(HttpUriRequest request) {
            this.request = request;
        }

        public Future<HttpResponse> send(FutureCallback<HttpResponse> callback) {
            return getAsyncClient().execute(request, callback);
        }
    }

    /**
     * A builder made by request() holds no request yet, so url must be called before any header.
     * Because url replaces the held request with a fresh GET, headers added before it are dropped.
     */
    public final class Request {
        private HttpUriRequest request;

        Request(HttpUriRequest request) {
            this.request = request;
        }

        public Request url(String url) {
            this.request = new HttpGet(url);
            return this;
        }

        public Request header(String name, String value) {
            // A null value is skipped rather than added, so headers(map) can carry optional
            // entries.
            if (value != null) {
                request.addHeader(name, value);
            }
            return this;
        }

        public Request headers(Map<String, String> headers) {
            if (headers != null) {
                headers.forEach(this::header);
            }
            return this;
        }

        public Future<HttpResponse> execute(FutureCallback<HttpResponse> callback) {
            return getAsyncClient().execute(request, callback);
        }

        /** Sends the request; a 2xx body goes to onSuccess, any other status to failed. */
        public Future<HttpResponse> execute(DownloadCallback callback) {
            return execute(new FutureCallback<HttpResponse>() {
                @Override
                public void completed(HttpResponse response) {
                    int status = response.getStatusLine().getStatusCode();
                    // A 2xx response without an entity counts as a failure, as does any status
                    // outside 200 to 299.
                    if (status >= 200 && status < 300 && response.getEntity() != null) {
                        try {
                            // The content stream is handed over unread; reading and closing it is
                            // left to onSuccess.
                            callback.onSuccess(response.getEntity().getContent());
                        } catch (IOException e) {
                            callback.failed(e);
                        }
                    } else {
                        // The error body is drained so the connection can be reused, and the
                        // failure names the status and the requested uri, e.g. "http status 404: "
                        // followed by the url.
                        EntityUtils.consumeQuietly(response.getEntity());
                        callback.failed(new IOException("http status " + status + ": " + request.getURI()));
                    }
                }

                @Override
                public void failed(Exception ex) {
                    callback.failed(ex);
                }

                @Override
                public void cancelled() {
                    callback.cancelled();
                }
            });
        }
    }
}
