package com.json.tree.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object node over a map of its members.
 */
public class JsonObjectNode extends JsonNodeBase {

    private final Map<String, Object> members;

    public JsonObjectNode(Map<String, ?> members) {
        this.members = new LinkedHashMap<>(members);
    }

    @Override
    public Map<String, Object> getValue() {
        return members;
    }
}
