package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Implements the child combinator "left > right": the element itself must match the right selector
 * and its direct parent must match the left one.
 */
public class ChildSelector extends BinarySelector {
    public ChildSelector(ElementBase left, ElementBase right) {
        super(left, right);
    }

    @Override
    public int getPrecedence() {
        return 11;
    }

    @Override
    public String getText() {
        return StringUtil.concat(getLeft().getText(), " > ", getRight().getText());
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        // An element whose parent casts to null never matches, and neither does one whose parent's
        // node type is not 1.
        GeometryDefaults parentElement =
                TypeChecks.cast(element.getParentNode(), GeometryDefaults.class);
        if (parentElement != null) {
            if (parentElement.getNodeType() == 1) {
                // The parent is tested with a null pseudo-element because that argument belongs
                // only to the subject on the right. Because of the &&, right is skipped when left
                // fails.
                return getLeft().matches(parentElement, null) &&
                        getRight().matches(element, pseudoElement);
            }

            return false;
        }
        return false;
    }
}
