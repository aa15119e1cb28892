/*
 * Represents an attribute condition of a selector, holding an optional namespace prefix, an
 * attribute name and an optional expected value, with fixed specificity 10 and priority 4.
 * Matching checks only presence when no value is set, and otherwise requires exact equality via
 * StringUtils2.areEqual. The prefix-aware helpers resolve a prefix through the parent rule's style
 * sheet, so they need the selector to be attached to a rule.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.xmldom.DomElement2;

abstract class AttributeSelector extends SelectorNode implements AttributeMatcher
{
    private final String prefix;

    private final String attributeName;

    /**
     * Null turns both matches and toCss into the presence-only form.
     */
    private final String attributeValue;

    protected AttributeSelector(String prefix, String attributeName, String attributeValue)
    {
        this.prefix = prefix;
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

    @Override
    public String getPrefix()
    {
        return prefix;
    }

    @Override
    public String getAttributeName()
    {
        return attributeName;
    }

    @Override
    public String getAttributeValue()
    {
        return attributeValue;
    }

    @Override
    public int getSpecificity()
    {
        return 10;
    }

    @Override
    public short getPriority()
    {
        return 4;
    }

    @Override
    public String toCss()
    {
        // Example: name title renders as [title], or as [title="a"] when the value is a.
        if (this.attributeValue == null)
        {
            return StringUtils2.concat(new Object[] { Character.valueOf('['), this.attributeName, Character.valueOf(']') });
        }
        return StringUtils2.concat(Character.valueOf('['), this.attributeName, "=\"", this.attributeValue, "\"]");
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        // Uses the plain attribute name only; the prefix is applied just in readAttribute and
        // hasAttribute.
        if (this.attributeValue == null)
        {
            return element.hasAttribute(this.attributeName);
        }
        else
        {
            return StringUtils2.areEqual(element.getAttribute(this.attributeName), this.attributeValue);
        }
    }

    protected String readAttribute(DomElement2 element)
    {
        if (prefix == null)
        {
            return element.getAttribute(attributeName);
        }
        else if ("*".equals(prefix))
        {
            return element.getAttributeNS(prefix, attributeName);
        }
        else
        {
            // Any other prefix is mapped to a namespace URI through the owning style sheet, which
            // must be reachable from the parent rule here.
            return element.getAttributeNS(this.getParentRule().getParentStyleSheet().getNamespaces().lookupNamespace(prefix), this.attributeName);
        }
    }

    protected boolean hasAttribute(DomElement2 element)
    {
        if (prefix == null)
        {
            return element.hasAttribute(attributeName);
        }
        else if ("*".equals(prefix))
        {
            return element.hasAttributeNS(prefix, attributeName);
        }
        else
        {
            return element.hasAttributeNS(this.getParentRule().getParentStyleSheet().getNamespaces().lookupNamespace(prefix), this.attributeName);
        }
    }
}
