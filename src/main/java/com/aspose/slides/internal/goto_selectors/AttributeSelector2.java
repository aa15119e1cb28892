package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Matches an element by local name, with an optional namespace prefix. It prints as prefix|name or
 * as name alone, and reports precedence 4 and specificity 1. A namespace prefix is resolved
 * through the owning rule's namespaces, so the owner must be set before matching can succeed for a
 * named prefix.
 */
public class AttributeSelector2 extends NamespacedSelector {
    public AttributeSelector2(String prefix, String name) {
        super(prefix, name);
    }

    @Override
    public int getPrecedence() {
        return 4;
    }


    @Override
    public String getText() {
        // Only a null prefix drops the namespace part; an empty prefix still prints as "|name".
        if (getNamespacePrefix() != null) {
            return StringUtil.format("{0}|{1}", getNamespacePrefix(), getLocalName());
        }

        return getLocalName();
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {
        if (element == null) {
            return false;
        }

        // An empty prefix requires the element to have no namespace prefix of its own.
        if (getNamespacePrefix() != null) {
            if (getNamespacePrefix().length() == 0) {
                return StringUtil.isNullOrEmpty(element.getNamespacePrefix());
            }

            // The prefix "*" accepts any namespace and compares only the local names.
            if ("*".equals(getNamespacePrefix())) {
                return StringUtil.equals(element.getLocalName(), getLocalName(), (short) 3);
            }

            // Any other prefix must resolve to a URI through the owner's resolver and equal the
            // element's namespace URI. If there is no owner, no namespaces or no resolved URI,
            // matching fails.
            if (getOwner() != null && getOwner().getNamespaces() != null) {
                String namespaceUri =
                        getOwner().getNamespaces().getResolver().lookup(getNamespacePrefix());
                if (namespaceUri != null) {
                    if (StringUtil.equals(namespaceUri, element.getNamespaceUri())) {
                        return StringUtil.equals(element.getLocalName(), getLocalName(), (short) 3);
                    }
                }
            }

            return false;
        }

        // With no prefix, an element without a namespace URI is compared by its tag name, and any
        // other element by its local name.
        return StringUtil.equals(element.getNamespaceUri() == null ? element.getTagName()
                : element.getLocalName(), getLocalName(), (short) 3);
    }

    @Override
    public int getSpecificity() {
        return 1;
    }
}
