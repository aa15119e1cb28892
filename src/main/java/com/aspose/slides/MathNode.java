/*
 * Base of a tree of layout nodes built from diagram layout elements, with a factory, lookup
 * helpers and overridable hooks. create maps each element type to a node subclass, records the
 * builder, parent and element, appends the node to the parent's children, and recurses into the
 * child elements of container kinds, so one call on a root element builds the whole tree.
 * Subclasses read their element back through getFlags and override layout, getName,
 * getChildrenFor, isContainer and resolveReferences. finish should run once the tree is built; it
 * calls resolveReferences on each node before its children.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

abstract class MathNode
{
    private SmartArtLayoutBuilder context;
    private MathNode parent;
    /**
     * Created lazily by getChildren, so a leaf holds no list until someone asks for its children.
     */
    private MathNodeList children;
    /**
     * The source element; subclasses cast it back to their own element type, so it must be set
     * before any of their getters run.
     */
    private com.aspose.slides.internal.odf.BaseElement flags;

    public final MathNode getParent()
    {
        return parent;
    }

    public final MathNodeList getChildren()
    {
        if (children == null)
            children = new MathNodeList();

        return children;
    }

    public final SmartArtLayoutBuilder getContext()
    {
        return context;
    }

    /**
     * Subclasses such as MathBlock return their element's name, which findByName, toString and
     * layout lookups compare.
     */
    public String getName()
    {
        return StringExtensions.EMPTY;
    }

    /**
     * The first matching branch wins. An element of no listed type yields null, is not attached,
     * and its child elements are not visited.
     */
    public static MathNode create(SmartArtLayoutBuilder builder, com.aspose.slides.internal.odf.BaseElement element, MathNode parent)
    {
        MathNode node = null;
        if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.LayoutNodeElement.class))
        {
            node = new MathBlock(builder, (com.aspose.slides.internal.odf.LayoutNodeElement)((element instanceof com.aspose.slides.internal.odf.LayoutNodeElement) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.ForEachElement.class))
        {
            node = new MathLiteral(builder, (com.aspose.slides.internal.odf.ForEachElement)((element instanceof com.aspose.slides.internal.odf.ForEachElement) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.AlgorithmElementData.class))
        {
            // Fences come from a factory method rather than a constructor, so the concrete fence
            // class is chosen from the algorithm element.
            node = MathFence.createFence((com.aspose.slides.internal.odf.AlgorithmElementData)((element instanceof com.aspose.slides.internal.odf.AlgorithmElementData) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.DiagramPresentationOfElement.class))
        {
            node = new MathOperator((com.aspose.slides.internal.odf.DiagramPresentationOfElement)((element instanceof com.aspose.slides.internal.odf.DiagramPresentationOfElement) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.DiagramShapeElement.class))
        {
            node = new MathScript((com.aspose.slides.internal.odf.DiagramShapeElement)((element instanceof com.aspose.slides.internal.odf.DiagramShapeElement) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.ConstraintListElement.class))
        {
            node = new MathRadical((com.aspose.slides.internal.odf.ConstraintListElement)((element instanceof com.aspose.slides.internal.odf.ConstraintListElement) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.ChooseElementData.class))
        {
            node = new MathGroup(builder, (com.aspose.slides.internal.odf.ChooseElementData)((element instanceof com.aspose.slides.internal.odf.ChooseElementData) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.LayoutVariablePropertySet.class))
        {
            node = new MathStringTable((com.aspose.slides.internal.odf.LayoutVariablePropertySet)((element instanceof com.aspose.slides.internal.odf.LayoutVariablePropertySet) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.DiagramRuleListElement.class))
        {
            node = new MathLimit((com.aspose.slides.internal.odf.DiagramRuleListElement)((element instanceof com.aspose.slides.internal.odf.DiagramRuleListElement) ? element : null));
        }
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.NumericRule.class))
            node = new MathNumber((com.aspose.slides.internal.odf.NumericRule)((element instanceof com.aspose.slides.internal.odf.NumericRule) ? element : null));
        else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.ConstraintElement.class))
            node = new MathSpacing((com.aspose.slides.internal.odf.ConstraintElement)((element instanceof com.aspose.slides.internal.odf.ConstraintElement) ? element : null));

        // Fields are assigned here, after construction, because the subclass constructors do not
        // receive the builder or parent.
        if (node != null)
        {
            node.context = builder;
            node.parent = parent;
            node.flags = element;
            // Appending happens before recursion, so children lists keep element order and a node
            // is already in its parent while its own subtree is built.
            if (parent != null)
                parent.getChildren().add(node);

            // Only layout-node, for-each, rule-list and constraint-list elements have their
            // children turned into nodes; every other kind stays a leaf.
            if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.LayoutNodeElement.class))
            {
                for (com.aspose.slides.internal.odf.NamedElement_Group i : ((com.aspose.slides.internal.odf.LayoutNodeElement)((element instanceof com.aspose.slides.internal.odf.LayoutNodeElement) ? element : null)).getChildren())
                    create(builder, i.getElement(), node);
            }
            else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.ForEachElement.class))
            {
                for (com.aspose.slides.internal.odf.NamedElement_Group i : ((com.aspose.slides.internal.odf.ForEachElement)((element instanceof com.aspose.slides.internal.odf.ForEachElement) ? element : null)).getChildren())
                    create(builder, i.getElement(), node);
            }
            else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.DiagramRuleListElement.class))
            {
                // Rule and constraint lists pass the rule elements themselves, which map to
                // MathNumber and MathSpacing.
                for (com.aspose.slides.internal.odf.NumericRule i : ((com.aspose.slides.internal.odf.DiagramRuleListElement)((element instanceof com.aspose.slides.internal.odf.DiagramRuleListElement) ? element : null)).getRules())
                    create(builder, i, node);
            }
            else if (com.aspose.slides.internal.types.TypeChecks.isInstance(element, com.aspose.slides.internal.odf.ConstraintListElement.class))
            {
                for (com.aspose.slides.internal.odf.ConstraintElement i : ((com.aspose.slides.internal.odf.ConstraintListElement)((element instanceof com.aspose.slides.internal.odf.ConstraintListElement) ? element : null)).getRules())
                    create(builder, i, node);
            }
        }

        return node;
    }

    public final MathNode copyWithParent(MathNode parent)
    {
        // Rebuilds a new subtree from the same element instead of copying the existing children;
        // create has already appended it to the new parent.
        MathNode node = create(this.context, this.flags, parent);
        node.parent = parent;
        return node;
    }

    /**
     * The base does nothing; MathBlock overrides this to build bounds nodes.
     */
    public void layout(BoundsNode parent, MathArgument arg)
    {
    }

    /**
     * Pre-order: a node resolves its references before any child does.
     */
    public final void finish()
    {
        this.resolveReferences();
        for (MathNode n : this.getChildren())
            n.finish();
    }

    @Override
    public String toString()
    {
        // Example: a block named Title prints as MathBlock (Title).
        return StringExtensions.format("{0} ({1})", ObjectExtensions.getClass(this).getSimpleName(), this.getName());
    }

    /**
     * Direct children are checked first, then only container children are searched recursively in
     * order; the first hit wins. Children come from getChildrenFor, so a subclass can offer
     * different children per argument and bounds node.
     */
    public final <T extends MathNode> T findChild(Class<T> type, MathArgument arg, BoundsNode node)
    {
        MathNodeList coll = this.getChildrenFor(arg, node);
        for (MathNode i : coll)
        {
            if (com.aspose.slides.internal.types.TypeChecks.isInstance(i, type))
                return (T) i;
        }

        for (MathNode i : coll)
        {
            if (i.isContainer())
            {
                MathNode tag = i.<T>findChild(type, arg, node);
                if (tag != null)
                    return (T) tag;
            }
        }

        return null;
    }

    public final <T extends MathNode> T findAncestor(Class<T> type)
    {
        // Starts from the parent, so the node itself never matches.
        MathNode node = this.getParent();
        while ((node != null) && (!com.aspose.slides.internal.types.TypeChecks.isInstance(node, type)))
        {
            node = node.getParent();
        }

        return (node != null) && (com.aspose.slides.internal.types.TypeChecks.isInstance(node, type)) ? (T) node : null;
    }

    /**
     * Searches the subtree of the node passed in, not of this node: direct children first, then
     * each child's subtree in order; the passed node is never compared itself, and null means no
     * match.
     */
    public final MathNode findByName(MathNode node, String name)
    {
        for (MathNode i : node.getChildren())
        {
            if (StringExtensions.isEqual(i.getName(), name))
                return i;
        }

        for (MathNode i : node.getChildren())
        {
            MathNode tag = this.findByName(i, name);
            if (tag != null)
                return tag;
        }

        return null;
    }

    /**
     * Default hook returns all children whatever the argument; findChild calls it at each level.
     */
    public MathNodeList getChildrenFor(MathArgument arg, BoundsNode node)
    {
        return this.getChildren();
    }

    /**
     * findChild descends only into nodes that return true; the base returns false.
     */
    protected boolean isContainer()
    {
        return false;
    }

    /**
     * Hook called by finish; the base does nothing.
     */
    protected void resolveReferences()
    {
    }

    protected final com.aspose.slides.internal.odf.BaseElement getFlags()
    {
        return flags;
    }
}
