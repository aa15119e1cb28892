package com.garrira.office.excel.common.utils;

import com.alibaba.fastjson.JSONObject;
import org.apache.commons.lang3.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Url query helpers; an instance is one result of the formula conversion of an export (rows of
 * converted cells as JSON).
 */
public class UrlUtils {

    private final JSONObject json;

    public UrlUtils(JSONObject json) {
        this.json = json;
    }

    /** Converted cells: {"row": {"col": {formula, rowCount, colCount}}}. */
    public JSONObject getJson() {
        return json;
    }

    /** A relative url ("/x") put under {@code baseUrl}; absolute urls and blank bases stay as they are. */
    public static String resolveUrl(String url, String baseUrl) {
        if (url == null || StringUtils.isBlank(baseUrl) || !url.startsWith("/") || url.startsWith("//")) {
            return url;
        }
        return StringUtils.removeEnd(baseUrl, "/") + url;
    }

    /** The (decoded) value of query parameter {@code name}, null when the url has none. */
    public static String getParam(String url, String name) {
        String query = queryOf(url);
        if (query == null) {
            return null;
        }
        // The first matching pair wins. Keys are compared undecoded, and a bare key gives "", so
        // present-but-empty differs from absent (null).
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : decode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    /** Adds {@code name=value} (value url-encoded) to the query. */
    public static String appendQueryParam(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        // A null value appends the bare name. An existing parameter of that name is kept, so the
        // name can end up twice.
        String param = value == null ? name : name + "=" + encode(value);
        return insertParam(url, param);
    }

    /** Adds the parameter {@code name} (no value) unless the url has it already. */
    public static String appendParam(String url, String name) {
        // Presence is tested with getParam, so "name=1" also counts as present.
        if (url == null || getParam(url, name) != null) {
            return url;
        }
        return insertParam(url, name);
    }

    /** The url without query parameter {@code name}. */
    public static String removeQueryParam(String url, String name) {
        String query = queryOf(url);
        if (query == null) {
            return url;
        }
        int q = url.indexOf('?');
        int hash = url.indexOf('#', q);
        String head = url.substring(0, q);
        String fragment = hash < 0 ? "" : url.substring(hash);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            // Every occurrence of the name is removed, and empty pairs from "&&" are dropped.
            if (pair.isEmpty() || key.equals(name)) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append('&');
            }
            kept.append(pair);
        }
        // With no pair left the '?' goes too; e.g. "/p?a=1#f" without "a" gives "/p#f".
        return kept.length() == 0 ? head + fragment : head + "?" + kept + fragment;
    }

    /** Sets query parameter {@code name} to {@code value}, replacing any value it had. */
    public static String replaceQueryParam(String url, String name, String value) {
        if (url == null) {
            return null;
        }
        // Removing first means the parameter moves to the end of the query and appears once.
        return appendQueryParam(removeQueryParam(url, name), name, value);
    }

    private static String insertParam(String url, String param) {
        int hash = url.indexOf('#');
        String head = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        // The separator is "?" without a query, nothing after a trailing '?' or '&', else "&";
        // e.g. ("/p?a=1#f", "b") gives "/p?a=1&b#f".
        String sep = head.indexOf('?') < 0 ? "?" : (head.endsWith("?") || head.endsWith("&") ? "" : "&");
        return head + sep + param + fragment;
    }

    private static String queryOf(String url) {
        if (url == null) {
            return null;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return null;
        }
        int hash = url.indexOf('#', q);
        return hash < 0 ? url.substring(q + 1) : url.substring(q + 1, hash);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
