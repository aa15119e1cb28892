/*
 * Base for attribute selectors, holding an optional namespace prefix, an attribute name and an
 * optional expected value. Its own matches tests plain presence when the value is null and exact
 * equality otherwise, ignoring the prefix. Subclasses instead use hasMatchingAttribute and
 * getElementValue, which honor the prefix. A prefix other than null or "*" is resolved through the
 * owning rule's container namespaces, so the owner must be set before such a selector is matched.
 */
package com.aspose.slides.internal.goto_selectors;

import com.aspose.slides.internal.dom.Element;
import com.aspose.slides.ms.System.StringUtil;

public abstract class AttributeSelector extends SelectorBase implements IAttributeSelector {
    private String prefix;
    private String attributeName;
    private String attributeValue;

    protected AttributeSelector(String namespacePrefix, String attrName, String attrValue)

    {
        this.prefix = namespacePrefix;
        this.attributeName = attrName;
        this.attributeValue = attrValue;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public final String getAttributeValue() {
        return attributeValue;
    }

    @Override
    public boolean matches(Element el, String pseudoElement) {
        if (attributeValue == null)
            return el.hasAttribute(attributeName);

        return StringUtil.equals(el.getAttribute(attributeName), attributeValue);
    }

    /**
     * Each attribute test contributes 10, which AndSelector and BinarySelector add into their
     * sums.
     */
    @Override
    public int getSpecificity() {
        return 10;
    }

    /**
     * A null prefix reads the attribute without a namespace, and "*" passes the prefix itself as
     * the namespace. Any other prefix is first looked up in the owner's namespaces.
     */
    protected final String getElementValue(Element el) {
        if (prefix == null)
            return el.getAttribute(getAttributeName());

        if ("*".equals(getPrefix()))
            return el.getAttributeNs(prefix, getAttributeName());

        return el.getAttributeNs((this.getOwner().getContainer().getNamespaces().lookupNamespace(getPrefix())),
                getAttributeName());
    }

    protected final boolean hasMatchingAttribute(Element el) {
        if (prefix == null)
            return el.hasAttribute(getAttributeName());

        if ("*".equals(getPrefix()))
            return el.hasAttributeNs(prefix, getAttributeName());

        return el.hasAttributeNs(this.getOwner().getContainer().getNamespaces().lookupNamespace(getPrefix()),
                getAttributeName());
    }

    @Override
    public String getText() {
        return attributeValue == null
                ? StringUtil.concatObjects('[', attributeName, ']')
                : StringUtil.concatObjects('[', attributeName, "=\"", attributeValue, "\"]");
    }
}
