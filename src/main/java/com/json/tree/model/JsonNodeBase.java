package com.json.tree.model;

/**
 * A node of a JSON tree.
 */
public abstract class JsonNodeBase {

    /**
     * The node as plain Java values (maps, lists, strings, numbers, booleans).
     */
    public abstract Object getValue();
}
