/*
 * Matches elements whose id attribute equals the given value exactly, and prints as #value with
 * specificity 100 and priority 5.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class IdSelector extends AttributeSelector {
    private static final String ID_NAME = "id";

    public IdSelector(String prefix, String value) {
        super(prefix, ID_NAME, value);
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (!hasAttribute(element)) {
            return false;
        }

        // The whole attribute must equal the value, with no splitting into words as in class
        // matching.
        return StringUtils2.areEqual(readAttribute(element), getAttributeValue());
    }

    @Override
    public String toCss() {
        return StringUtils2.concat("#", this.getAttributeValue());
    }

    @Override
    public short getPriority() {
        return 5;
    }

    @Override
    public int getSpecificity() {
        // 100 outweighs a pseudo-class's 10 and an element name's 1, so one id outweighs any sum
        // of fewer than ten pseudo-classes.
        return 100;
    }
}
