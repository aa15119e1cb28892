/*
 * Base for the nth pseudo-classes. It computes an element's 1-based position among its element
 * siblings, counting from the start or from the end, and counting either all elements or only
 * same-named ones. It then asks the NthExpression whether that position matches. Subclasses fix
 * direction and counting through the constructor flags.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.nth.NthExpression;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNode;

abstract class NthSelector extends PseudoClassSelector {
    private final NthExpression formula;
    /**
     * True counts from the first sibling; false counts from the last.
     */
    private final boolean fromStart;
    /**
     * True counts every element sibling; false counts only siblings with the same name.
     */
    private final boolean countAll;

    protected NthSelector(NthExpression formula, String value, boolean fromStart, boolean countAll) {
        super(value);
        this.formula = formula;
        this.fromStart = fromStart;
        this.countAll = countAll;
    }

    protected NthExpression getFormula() {
        return formula;
    }

    @Override
    public String toCss() {
        return StringUtils2.concatValues(Character.valueOf(':'), getValue(), formula.format(), ")");
    }

    /**
     * Chooses the counting direction from fromStart; the result is always at least 1.
     */
    protected int getIndex(DomElement2 element) {
        if (fromStart) {
            return countSiblingsBefore(element);
        }

        return countSiblingsAfter(element);
    }

    int countSiblingsBefore(DomElement2 element) {
        String name = element.getName();
        // Counting starts at 1 for the element itself. With two preceding p siblings and one
        // preceding div, a p element gets 3 when counting by name and 4 when counting all.
        int count = 1;

        for (DomNode sibling = element.getPreviousSibling(); sibling != null; sibling = sibling.getPreviousSibling()) {
            if (sibling.getNodeType() == 1) {
                if (countAll) {
                    count++;
                } else if (StringUtils2.areEqual(((DomElement2) sibling).getName(), name)) {
                    count++;
                }
            }
        }
        return count;
    }

    int countSiblingsAfter(DomElement2 element) {
        // Mirrors countSiblingsBefore toward the end, so the last element sibling gets 1.
        int count = 1;
        String name = element.getName();

        for (DomNode sibling = element.getNextSibling(); sibling != null; sibling = sibling.getNextSibling()) {
            if (sibling.getNodeType() == 1) {
                if (countAll) {
                    count++;
                } else {
                    if (StringUtils2.areEqual(((DomElement2) sibling).getName(), name)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // Only elements whose parent is an element are ranked; a root element or a detached node
        // never matches.
        if (element.getParentNode() != null && element.getParentNode().getNodeType() == 1) {
            return formula.matches(getIndex(element));
        }
        return false;
    }
}
