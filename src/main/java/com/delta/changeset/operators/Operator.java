package com.delta.changeset.operators;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One operator of a delta changeset: its type and its (optional) attributes.
 */
public abstract class Operator {

    private final OperatorType type;

    /**
     * Not final, because setAttributes replaces it; null stands for no attributes.
     */
    private Map<String, Object> attributes;

    protected Operator(OperatorType type, Map<String, ?> attributes) {
        this.type = type;
        // Copied into a LinkedHashMap, which keeps the caller's key order and is not affected by
        // later edits of the caller's map.
        this.attributes = attributes == null ? null : new LinkedHashMap<>(attributes);
    }

    public OperatorType getType() {
        return type;
    }

    /**
     * The attributes, or null when the operator has none.
     */
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    /**
     * Keeps a mutable copy, so callers may hand in read-only maps and edit the attributes later.
     */
    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes == null ? null : new LinkedHashMap<>(attributes);
    }
}
