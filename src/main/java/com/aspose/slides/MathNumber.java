/*
 * Wraps a numeric rule element as a layout node, keeping its value and exposing the element's
 * kind, label, type and factor. findItems asks a bounds node for matches by kind, label and point
 * type; collectItems narrows those to text-marked nodes and adds text-marked nodes reachable
 * through the matches' nested arguments.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.DoubleExtensions;

class MathNumber extends MathNode
{
    /**
     * Read once in the constructor, so later changes to the rule's value are not seen, unlike the
     * other getters, which read the element on each call.
     */
    private double value;

    private com.aspose.slides.internal.odf.NumericRule getNode()
    {
        return (com.aspose.slides.internal.odf.NumericRule) this.getFlags();
    }

    public final int getKind()
    {
        return this.getNode().getFor();
    }

    public final String getLabel()
    {
        return this.getNode().getForName();
    }

    public final int getArity()
    {
        return this.getNode().getType();
    }

    public final double getWeight()
    {
        return this.getNode().getFact();
    }

    public final double getValue()
    {
        return value;
    }

    public MathNumber(com.aspose.slides.internal.odf.NumericRule rule)
    {
        value = rule.getVal();
        // Normalization is skipped for NaN, infinite values and rule types 23 and 0, which keep
        // the raw value.
        if (!DoubleExtensions.isNaN(value) && !DoubleExtensions.isInfinite(value) && ((rule.getType() != 23) && (rule.getType() != 0)))
            value = MathUtil.normalize(value);
    }

    public final List<BoundsNode> findItems(BoundsNode node)
    {
        return node.findMatches(this.getKind(), this.getLabel(), this.getNode().getPtType());
    }

    public final List<BoundsNode> collectItems(BoundsNode node)
    {
        List<BoundsNode> list = new List<BoundsNode>();

        // Kind 1 or an unsupported arity gives an empty list.
        if ((this.getKind() != 1) && MathUtil.isSupported(this.getArity()))
        {
            // collect the matched items that carry a text marker
            for (BoundsNode curNode : this.findItems(node))
            {
                if (com.aspose.slides.internal.types.TypeChecks.isInstance(curNode.getMarker(), MathTextMarker.class))
                    list.addItem(curNode);
            }

            // collect the nested arguments of the collected items
            List<MathArgument> argums = new List<MathArgument>();
            for (BoundsNode nd : list)
            {
                for (MathArgument arg : nd.getArgs())
                {
                    List<MathArgument> dependentArgums = new List<MathArgument>();
                    // Starts from the argument's nested list, so the argument itself is not
                    // included.
                    collectNested(dependentArgums, arg.getNested());
                    for (MathArgument dependentArgum : dependentArgums)
                    {
                        // Duplicates across items are dropped, keeping first-seen order.
                        if (!argums.containsItem(dependentArgum))
                            argums.addItem(dependentArgum);
                    }
                }
            }

            // add the text-marked nodes found for those arguments
            for (MathArgument arg : argums)
            {
                BoundsNode current = node.findNodeByKey(arg.getName());
                // Keys with no node, nodes without a text marker and nodes already collected are
                // skipped.
                if ((current != null) && com.aspose.slides.internal.types.TypeChecks.isInstance(current.getMarker(), MathTextMarker.class) && !list.containsItem(current))
                    list.addItem(current);
            }
        }

        return list;
    }

    private void collectNested(List<MathArgument> list, List<MathArgument> arguments)
    {
        // Pre-order flattening: for nested B and D, where B holds C, the list becomes B, C, D.
        for (MathArgument arg : arguments)
        {
            list.addItem(arg);
            collectNested(list, arg.getNested());
        }
    }
}
