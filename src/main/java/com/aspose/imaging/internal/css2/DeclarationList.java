/*
 * Binds a declaration list to one rule: the superclass receives the rule's root context, and the
 * rule itself serves as both context and base context.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.core.CoreContext;

class DeclarationList extends ContextBase {
    private BaseRule context;

    public DeclarationList(BaseRule baseRule) {
        // Walks up from the rule through its parent context to the root, so the rule and its
        // parent context must both be non-null.
        super(baseRule.getParentContext().getRootContext());
        this.context = baseRule;
    }

    @Override
    public BaseRule getContext() {
        return context;
    }

    @Override
    public CoreContext getBaseContext() {
        return getContext();
    }
}
