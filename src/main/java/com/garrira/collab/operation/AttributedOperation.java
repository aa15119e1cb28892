package com.garrira.collab.operation;

import java.util.Map;

/**
 * One operation of a collaboration changeset: its kind, how many items it covers and the
 * attributes it sets on them.
 */
public class AttributedOperation {

    private final OperationType type;

    private final int count;

    /**
     * Null until setAttributes is called; the serializer writes attributes only when they are
     * non-null and non-empty.
     */
    private Map<String, String> attributes;

    public AttributedOperation(OperationType type, int count) {
        this.type = type;
        this.count = count;
    }

    public OperationType getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        // Stored as given, without copying.
        this.attributes = attributes;
    }
}
