package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Matches any element in the namespace named by a prefix, written as prefix|* or as *. It reports
 * precedence 1 and specificity 0.
 */
public class NamespaceSelector extends NamespacedSelector {

    public NamespaceSelector(String prefix) {
        super(prefix, null);
    }

    @Override
    public int getPrecedence() {
        return 1;
    }


    @Override
    public String getText() {
        if (getNamespacePrefix() != null) {
            return StringUtil.format("{0}|*", getNamespacePrefix());
        }

        return "*";
    }

    @Override
    public boolean matches(GeometryDefaults element, String pseudoElement) {

        if (getNamespacePrefix() != null) {
            // An empty prefix accepts only elements with no namespace prefix, while "*" accepts
            // every element.
            if (getNamespacePrefix().length() == 0) {
                return StringUtil.isNullOrEmpty(element.getNamespacePrefix());
            }

            if ("*".equals(getNamespacePrefix())) {
                return true;
            }

            // A named prefix is resolved through the owning rule's namespace resolver and compared
            // with the element's namespace URI. If there is no owner, no namespaces or no resolved
            // URI, matching fails.
            if (getOwner() != null && getOwner().getNamespaces() != null) {
                String namespaceUri =
                        getOwner().getNamespaces().getResolver().lookup(getNamespacePrefix());
                if (namespaceUri != null) {
                    return StringUtil.equals(namespaceUri, element.getNamespaceUri());
                }
            }

            return false;
        }

        // A null prefix places no namespace condition, so every element matches.
        return true;
    }

    @Override
    public int getSpecificity() {
        return 0;
    }
}
