/*
 * An insert operator holding its text as given, while Operator copies the attributes map when it
 * is non-null.
 */
package com.delta.changeset.operators;

import java.util.Map;

/**
 * An insert of text with its attributes.
 */
public class TextOperator extends Operator {

    private final String text;

    public TextOperator(String text, Map<String, ?> attributes) {
        super(OperatorType.INSERT, attributes);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
