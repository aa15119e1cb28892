package com.garrira.office.excel.common.http;

/**
 * Gives the shared http client, or new ones. Only online imports/exports use it; desktop runs never
 * reach it.
 */
public final class HttpClientFactory {

    private static final HttpClientFactory INSTANCE = new HttpClientFactory();

    /**
     * Created lazily, once, by double-checked locking.
     */
    private volatile HttpClient client;

    private HttpClientFactory() {
    }

    public static HttpClientFactory getInstance() {
        return INSTANCE;
    }

    /** A new client (its own connections). */
    public static HttpClient create() {
        // Each call gives a separate client, which starts its own async client on first use.
        return new HttpClient();
    }

    /** The shared client. */
    public HttpClient getClient() {
        HttpClient c = client;
        if (c == null) {
            synchronized (this) {
                if (client == null) {
                    client = new HttpClient();
                }
                c = client;
            }
        }
        return c;
    }
}
