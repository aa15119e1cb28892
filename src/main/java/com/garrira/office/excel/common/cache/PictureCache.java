package com.garrira.office.excel.common.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of uploaded picture urls, keyed "up:&lt;user&gt;:&lt;md5 of the bytes&gt;".
 */
public final class PictureCache {

    private static final Map<String, String> URLS = new ConcurrentHashMap<>();

    private PictureCache() {
    }

    /** The cached url, null when the picture was not uploaded before. */
    public static String get(String key) {
        // A null key answers null, because ConcurrentHashMap rejects null keys with an exception.
        return key == null ? null : URLS.get(key);
    }
}
