/*
 * Holds a ResourceContext together with the DOM element it belongs to. Both are set once in the
 * constructor and cannot change.
 */
package com.aspose.imaging.internal.css2;

import com.aspose.imaging.internal.xmldom.DomElement2;

public class RulePair {
    public RulePair(ResourceContext rule, DomElement2 node) {
        this.rule = rule;
        this.node = node;
    }

    private final ResourceContext rule;

    public ResourceContext getRule() {
        return rule;
    }

    private final DomElement2 node;

    public DomElement2 getNode() {
        return node;
    }
}
