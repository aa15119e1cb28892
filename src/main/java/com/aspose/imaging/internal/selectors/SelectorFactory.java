/*
 * Builds the concrete selector classes of this package from names and sub-selectors, so callers
 * outside the package receive them as SelectorExpression or ConditionalSelector. Type selectors
 * keep only a namespace prefix, and the combinators take two SelectorSpec operands.
 */
package com.aspose.imaging.internal.selectors;

public class SelectorFactory
{
    private SelectorFactory()
    {
    }

    /**
     * Nothing is cached: each call returns a new factory, which holds no state.
     */
    public static SelectorFactory getInstance()
    {
        return new SelectorFactory();
    }

    public SelectorExpression newQualifiedNameSelector(String prefix, String localName)
    {
        return new QualifiedNameSelector(prefix, localName);
    }

    /**
     * Builds a NamespaceSelector that tests only the namespace prefix, whatever the element's
     * local name.
     */
    public SelectorExpression newTypeSelector(String prefix)
    {
        return new NamespaceSelector(prefix);
    }

    /**
     * The result matches any element and renders as an empty string.
     */
    public SelectorExpression newUniversalSelector()
    {
        return new UniversalSelector();
    }

    public ConditionalSelector newConditionalSelector(SelectorExpression selector, PseudoSelector condition)
    {
        return new ConditionalSelector(selector, condition);
    }

    public SelectorExpression newDescendantSelector(SelectorSpec ancestor, SelectorSpec descendant)
    {
        return new DescendantSelector(ancestor, descendant);
    }

    public SelectorExpression newAdjacentSiblingSelector(SelectorSpec previous, SelectorSpec next)
    {
        return new AdjacentSiblingSelector(previous, next);
    }

    public SelectorExpression newChildSelector(SelectorSpec parent, SelectorSpec child)
    {
        return new ChildSelector(parent, child);
    }

    public SelectorExpression newQualifiedAttributeSelector(String prefix, String name)
    {
        return new QualifiedAttributeSelector(prefix, name);
    }

    public SelectorExpression newCombinedSelector(SelectorExpression first, SelectorExpression second)
    {
        return new CombinedSelector(first, second);
    }

    /**
     * Both parts must match the same element, and the specificity is their sum.
     */
    public SelectorExpression newCompoundSelector(SelectorExpression first, SelectorExpression second)
    {
        return new CompoundSelector(first, second);
    }
}
