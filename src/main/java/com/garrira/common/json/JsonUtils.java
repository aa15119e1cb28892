package com.garrira.common.json;

import com.alibaba.fastjson.JSON;

/**
 * JSON of the garrira document values (sheet attributes) to and from objects.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // Null input gives null instead of a parse error.
        return json == null ? null : JSON.parseObject(json, type);
    }

}
