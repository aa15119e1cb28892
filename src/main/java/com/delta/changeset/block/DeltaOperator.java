package com.delta.changeset.block;

import com.delta.changeset.Changeset;
import com.delta.changeset.operators.Operator;
import com.delta.changeset.operators.OperatorType;

/**
 * An operator that carries a nested changeset: a paragraph, a content control, the runs of one
 * run, and the like.
 */
public class DeltaOperator extends Operator {

    private final Changeset changeset;

    public DeltaOperator(OperatorType type, Changeset changeset) {
        // Passes null attributes, so getAttributes returns null until setAttributes is called.
        super(type, null);
        this.changeset = changeset;
    }

    public Changeset getChangeset() {
        return changeset;
    }
}
