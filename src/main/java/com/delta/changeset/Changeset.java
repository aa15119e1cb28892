/*
 * An operator list whose order is the order the operators apply in.
 */
package com.delta.changeset;

import com.delta.changeset.operators.Operator;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of delta operators.
 */
public class Changeset {

    private final List<Operator> operators;

    public Changeset(List<? extends Operator> operators) {
        // The copy means later edits to the caller's list do not reach this changeset, but
        // getOperators hands out this copy itself.
        this.operators = new ArrayList<>(operators);
    }

    public List<Operator> getOperators() {
        return operators;
    }
}
