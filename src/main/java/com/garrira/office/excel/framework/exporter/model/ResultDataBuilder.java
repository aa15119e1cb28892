/*
 * Fluent builder for the export result map. Entries keep insertion order, and build returns the
 * live map, so later url or size calls still change a map already handed out.
 */
package com.garrira.office.excel.framework.exporter.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Result data of an export: where the file is and its size.
 */
public final class ResultDataBuilder {

    private final Map<String, Object> data = new LinkedHashMap<>();

    private ResultDataBuilder() {
    }

    public static ResultDataBuilder create() {
        return new ResultDataBuilder();
    }

    public ResultDataBuilder url(String url) {
        data.put("url", url);
        return this;
    }

    public ResultDataBuilder size(long size) {
        data.put("size", size);
        return this;
    }

    public Map<String, Object> build() {
        return data;
    }
}
