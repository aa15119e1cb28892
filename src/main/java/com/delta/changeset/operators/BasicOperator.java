package com.delta.changeset.operators;

import java.util.Map;

/**
 * An operator over a length: an insert of that many embedded positions, a retain or a delete.
 */
public class BasicOperator extends Operator {

    private final int length;

    /**
     * Operator copies the attributes, so later edits of the passed map are not seen here.
     */
    public BasicOperator(OperatorType type, int length, Map<String, ?> attributes) {
        super(type, attributes);
        this.length = length;
    }

    public BasicOperator(OperatorType type, int length) {
        // No attributes: getAttributes returns null rather than an empty map.
        this(type, length, null);
    }

    /**
     * An insert of one position carrying the given attributes (a mark such as a paragraph end or
     * a bookmark).
     */
    public BasicOperator(Map<String, ?> attributes) {
        this(OperatorType.INSERT, 1, attributes);
    }

    /**
     * An insert of the given length without attributes.
     */
    public BasicOperator(int length) {
        this(OperatorType.INSERT, length, null);
    }

    public int getLength() {
        return length;
    }
}
