/*
 * Element-name selector with an optional namespace prefix. Without a prefix it compares the
 * element's local name; with one it first checks the namespace, then compares names. It prints as
 * prefix|name or as the bare name, and has specificity 1.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

class QualifiedNameSelector extends NamedSelector {
    public QualifiedNameSelector(String name, String localName) {
        super(name, localName);
    }

    @Override
    public int getElementWeight() {
        return 4;
    }

    @Override
    public String toCss() {
        // A null prefix prints the bare name; an empty prefix still prints the bar, as in |name.
        if (getNamespacePrefix() != null) {
            return StringUtils2.format("{0}|{1}", getNamespacePrefix(), getLocalName());
        }

        return getLocalName();
    }

    @Override
    public int getSpecificity() {
        return 1;
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement) {
        if (element == null) {
            return false;
        }

        if (getNamespacePrefix() != null) {
            // An empty prefix matches any element whose base URI is null or empty, without
            // comparing names.
            if (getNamespacePrefix().length() == 0) {
                return StringUtils2.isNullOrEmpty(element.getBaseUri());
            }

            // The * prefix accepts any namespace and compares the element's prefix, not its local
            // name, with this selector's local name.
            if ("*".equals(getNamespacePrefix())) {
                return StringUtils2.equalsWithComparison(element.getPrefix(), getLocalName(), (short) 3);
            }

            // Other prefixes are looked up in the stylesheet reached through the rule context;
            // with no context or no stylesheet the selector fails.
            if (getContext() != null && getContext().getStyleSheet() != null) {
                String namespaceUri = getContext().getStyleSheet().getStyleSheet().lookupNamespace(getNamespacePrefix());

                // The resolved URI must equal the element's base URI before the names are
                // compared; an unknown prefix resolves to null and fails.
                if (namespaceUri != null && StringUtils2.areEqual(namespaceUri, element.getBaseUri())) {
                    return StringUtils2.equalsWithComparison(element.getPrefix(), getLocalName(), (short) 3);
                }
            }

            return false;
        }

        String name;
        // Both branches read the local name, so the text-content check does not change the result.
        if (element.getTextContent() == null) {
            name = element.getLocalName();
        } else {
            name = element.getLocalName();
        }

        // The same comparison mode 3 is used as in the prefixed cases.
        return StringUtils2.equalsWithComparison(name, getLocalName(), (short) 3);
    }
}
