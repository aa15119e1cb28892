/*
 * Matches elements by namespace prefix alone, whatever their local name, with element weight 1 and
 * specificity 0. No prefix matches everything, an empty prefix requires no namespace URI, and *
 * accepts any namespace. Any other prefix is resolved through the namespaces of the parent rule's
 * style sheet.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class NamespaceSelector extends NamedSelector {
    public NamespaceSelector(String prefix) {
        super(prefix, null);
    }

    @Override
    public int getElementWeight() {
        return 1;
    }

    @Override
    public String toCss() {
        if (getNamespacePrefix() != null) {
            // Example: prefix svg renders as svg|*, and no prefix renders as *.
            return StringUtils2.format("{0}|*", getNamespacePrefix());
        }
        return "*";
    }

    @Override
    public int getSpecificity() {
        return 0;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (getNamespacePrefix() != null) {
            if (getNamespacePrefix().length() == 0) {
                return StringUtils2.isNullOrEmpty(element.getNamespaceURI());
            } else if ("*".equals(getNamespacePrefix())) {
                return true;
            }

            // An unattached selector or an undeclared prefix yields false rather than an error.
            if (getParentRule() != null && getParentRule().getParentStyleSheet() != null) {
                String namespaceUri = getParentRule().getParentStyleSheet().getNamespaces().lookupNamespace(getNamespacePrefix());
                if (namespaceUri != null) {
                    return StringUtils2.areEqual(namespaceUri, element.getNamespaceURI());
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
