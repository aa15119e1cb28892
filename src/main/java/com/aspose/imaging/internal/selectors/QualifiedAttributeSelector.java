/*
 * Named selector that acts as a pseudo-element: it matches only when the requested pseudo-element
 * equals its local name, prints as a colon followed by that name, and always reports itself as a
 * pseudo-element.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

public class QualifiedAttributeSelector extends NamedSelector {
    /**
     * Known local names. The class does not check that the name it receives is one of them.
     */
    public static final String FIRST_LINE = "first-line";
    public static final String FIRST_LETTER = "first-letter";
    public static final String BEFORE = "before";
    public static final String AFTER = "after";
    public static final String TARGET = "target";
    public static final String SELECTION = "selection";
    public static final String HOVER = "hover";
    public static final String FOCUS = "focus";

    public QualifiedAttributeSelector(String name, String localName) {
        super(name, localName);
    }

    @Override
    public int getElementWeight() {
        // Element weight 9, against 4 for QualifiedNameSelector.
        return 9;
    }

    @Override
    public String toCss() {
        return StringUtils2.concat(":", getLocalName());
    }

    @Override
    public int getSpecificity() {
        // 1000 places this selector far above an id's 100 when compound selectors sum
        // specificities.
        return 1000;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        // The element plays no part here. Only the requested pseudo-element name is compared with
        // the local name, under comparison mode 3.
        return StringUtils2.equalsWithComparison(this.getLocalName(), pseudoElement, (short) 3);
    }

    /**
     * Gets a value indicating whether this instance depicts a pseudo element.
     *
     * @return {@code true} if this instance depicts a pseudo element; otherwise, {@code false}.
     */
    @Override
    public boolean isPseudoElement() {
        return true;
    }
}
