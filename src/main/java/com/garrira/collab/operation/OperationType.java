package com.garrira.collab.operation;

/**
 * Kind of a changeset operation.
 */
public enum OperationType {
    /** keeps the next items, optionally setting attributes on them */
    RETAIN
}
