/*
 * Contract for the condition part of a conditional selector: a priority, CSS text, an element test
 * and a specificity.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.xmldom.DomElement2;

public interface PseudoSelector
{
    short getPriority();

    String toCss();

    boolean matches(DomElement2 element, String pseudoElement);

    int getSpecificity();
}
