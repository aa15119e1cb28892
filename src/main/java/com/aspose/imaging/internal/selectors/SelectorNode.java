/*
 * Root of the selector node types: it holds the rule a selector belongs to, set through
 * setContext, and defines numeric codes for the kinds of selector.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.css2.BaseRule;

public abstract class SelectorNode implements PseudoSelector {
    /**
     * Sequential codes 0 to 13, one per selector kind.
     */
    public static final short TYPE_NONE = 0;
    public static final short TYPE_ELEMENT = 1;
    public static final short TYPE_ID = 2;
    public static final short TYPE_CLASS = 3;
    public static final short TYPE_ATTRIBUTE = 4;
    public static final short TYPE_PSEUDO_CLASS = 5;
    public static final short TYPE_PSEUDO_ELEMENT = 6;
    public static final short TYPE_NOT = 7;
    public static final short TYPE_AND = 8;
    public static final short TYPE_DESCENDANT = 9;
    public static final short TYPE_CHILD = 10;
    public static final short TYPE_ADJACENT = 11;
    public static final short TYPE_SIBLING = 12;
    public static final short TYPE_NAMESPACE = 13;
    /**
     * Null until setContext runs; ClassSelector and QualifiedNameSelector read it while matching.
     */
    private BaseRule context;

    protected BaseRule getContext() {
        return context;
    }

    /**
     * Composite selectors override this to give the same rule to their parts.
     */
    public void setContext(BaseRule rule) {
        context = rule;
    }
}
