package com.garrira.collab;

import com.garrira.collab.operation.AttributedOperation;

import java.util.List;

/**
 * A collaboration changeset: operations applied in order to a list of items (e.g. the cells of a
 * sheet).
 */
public class Changeset {

    private final List<AttributedOperation> operations;

    public Changeset(List<AttributedOperation> operations) {
        // The list is kept, not copied, so edits by the caller show through getOperations.
        this.operations = operations;
    }

    public List<AttributedOperation> getOperations() {
        return operations;
    }
}
