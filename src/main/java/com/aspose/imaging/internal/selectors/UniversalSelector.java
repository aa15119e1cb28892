/*
 * A NamespaceSelector with no prefix that matches every element and renders as an empty string, so
 * it adds nothing to the CSS text of a compound.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class UniversalSelector extends NamespaceSelector {
    public UniversalSelector() {
        super(null);
    }

    @Override
    public String toCss() {
        return StringUtils2.EMPTY;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        return true;
    }

}
