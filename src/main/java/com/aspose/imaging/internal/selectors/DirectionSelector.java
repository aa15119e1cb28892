/*
 * Implements the :dir() pseudo-class. The constructor accepts only ltr, rtl or auto. Matching
 * compares that value with the direction resolved from the element's dir attribute or, failing
 * that, from its nearest element ancestors.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css6.CssParseException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xmldom.DomElement2;

class DirectionSelector extends FormSelector {
    private String direction;

    public DirectionSelector(String direction) {
        super("dir(");
        if (!"ltr".equals(direction) && !"rtl".equals(direction) && !"auto".equals(direction)) {
            // Any other argument, null included, is rejected at construction rather than at match
            // time.
            throw new CssParseException(direction);
        }

        this.direction = direction;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        String resolved = resolveDirection(element);
        if (StringUtils2.areEqual(resolved, this.direction)) {
            return true;
        }

        // A resolved auto counts as ltr, so :dir(ltr) matches an element whose chain ends in auto,
        // while :dir(rtl) does not.
        if (StringUtils2.areEqual(resolved, "auto") && StringUtils2.areEqual(this.direction, "ltr")) {
            return true;
        }
        return false;
    }

    // Uses the element's own valid dir value, otherwise inherits from the parent element.
    private static String resolveDirection(DomElement2 element) {
        String value;
        if (element.hasAttribute("dir")) {
            value = element.getAttribute("dir");
            if ("ltr".equals(value) || "rtl".equals(value) || "auto".equals(value)) {
                return value;
            }
        }
        // Node type 1 is an element; reaching the document or a detached element ends the walk
        // with auto.
        if (element.getParentNode() == null || element.getParentNode().getNodeType() != 1) {
            return "auto";
        }

        return resolveDirection(ValueConverter.tryCast(element.getParentNode(), DomElement2.class));
    }

    @Override
    public String toCss() {
        return StringUtils2.format(":{0}{1})", "dir(", direction);
    }
}
