package com.delta.changeset.operators;

/**
 * The kind of a delta operator.
 */
public enum OperatorType {
    /**
     * INSERT is shared by text inserts and BasicOperator position inserts.
     */
    INSERT,
    RETAIN,
    DELETE
}
