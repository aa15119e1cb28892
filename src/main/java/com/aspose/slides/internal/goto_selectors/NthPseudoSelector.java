package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.internal.expressions.NthExpression;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Base for structural pseudo-classes that count an element's position among its siblings and test
 * that count with an NthExpression. The backward flag chooses whether preceding or following
 * siblings are walked. The anyType flag chooses whether every sibling of node type 1 counts or
 * only those with the same name. Subclasses supply these flags and the name through the
 * constructor.
 */
public abstract class NthPseudoSelector extends SelectorBase {
    private NthExpression predicate;
    private boolean backward;
    private boolean anyType;

    protected NthPseudoSelector(NthExpression predicate, String name, boolean backward, boolean anyType) {
        super(name);
        this.predicate = predicate;
        this.backward = backward;
        this.anyType = anyType;
    }

    protected final NthExpression getPredicate() {
        return predicate;
    }

    /**
     * The result is 1-based, because the element counts itself.
     */
    protected final int countMatchingSiblings(GeometryDefaults node) {
        if (backward) {
            return countBackwardSiblings(node);
        }

        return countForwardSiblings(node);
    }

    private int countBackwardSiblings(GeometryDefaults node) {
        // For example, an element with two previous siblings of node type 1 gets a count of 3 when
        // walking backward with anyType set.
        int count = 1;
        String typeName = node.getName();
        NodeWrapper sibling = node.getPreviousSibling();

        while (sibling != null) {
            // Nodes of any other type are skipped without being counted.
            if (sibling.getNodeType() == 1) {
                if (anyType) {
                    count++;
                } else if (StringUtil.equals(((GeometryDefaults) sibling).getName(), typeName)) {
                    count++;
                }
            }

            sibling = sibling.getPreviousSibling();
        }

        return count;
    }

    private int countForwardSiblings(GeometryDefaults node) {
        int count = 1;
        String typeName = node.getName();
        NodeWrapper sibling = node.getNextSibling();

        while (sibling != null) {
            if (sibling.getNodeType() == 1) {
                if (anyType) {
                    count++;
                } else if (StringUtil.equals(((GeometryDefaults) sibling).getName(), typeName)) {
                    count++;
                }
            }

            sibling = sibling.getNextSibling();
        }

        return count;
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        // An element with no parent, or whose parent's node type is not 1, never matches.
        if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1) {
            return false;
        }
        int matches = countMatchingSiblings(element);
        return getPredicate().matches(matches);
    }


    @Override
    public String describe() {
        // Prints ':', the name, the formatted expression and a closing parenthesis.
        return StringUtil.concat(':', getName(), predicate.format(), ")");
    }
}
