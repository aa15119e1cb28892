/*
 * Contract for a selector operand of the child, descendant and adjacent-sibling combinators built
 * by SelectorFactory.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

public interface SelectorSpec
{
    int getElementWeight();

    String toCss();

    boolean matches(DomElement2 element, String pseudoElement);

    int getSpecificity();
}
