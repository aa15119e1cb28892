/*
 * Joins two selector expressions that must both match the same element, as when a type is followed
 * by attribute or pseudo-class conditions.
 */
package com.aspose.imaging.internal.selectors;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.css2.BaseRule;
import com.aspose.imaging.internal.xmldom.DomElement2;

class CompoundSelector extends SelectorExpression
{
    private SelectorExpression begin;

    private SelectorExpression end;

    public CompoundSelector(SelectorExpression begin, SelectorExpression end)
    {
        this.begin = begin;
        this.end = end;
    }

    @Override
    public int getElementWeight()
    {
        return 0;
    }

    @Override
    public String toCss()
    {
        // The parts are concatenated with no separator, so [a] and [b] render as [a][b].
        return StringUtils2.concatStrings(new String[]
            {
                this.begin.toCss(), this.end.toCss()
        });
    }

    @Override
    public int getSpecificity()
    {
        return this.begin.getSpecificity() + this.end.getSpecificity();
    }

    @Override
    public boolean matches(DomElement2 element, String pseudoElement)
    {
        // Short-circuits, so end is not evaluated when begin fails.
        return this.begin.matches(element, pseudoElement) && this.end.matches(element, pseudoElement);
    }

    @Override
    public boolean isPseudoElement()
    {
        // Only the last part decides whether the whole compound targets a pseudo-element.
        return this.end.isPseudoElement();
    }

    @Override
    public void accept(BaseRule rule)
    {
        // The rule reaches both parts, begin first.
        this.begin.accept(rule);
        this.end.accept(rule);
    }
}
