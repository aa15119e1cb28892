/*
 * Turns one layout-node element into bounds nodes during layout, then links those nodes by text
 * and style. layout builds a BoundsNode for the current argument and attaches it under the parent
 * and to the fence found among the children. It may give the node a script style and an argument
 * list, then recurses into the children with the new node as parent. Later, finish in the base
 * class calls resolveReferences, which copies text and merges styles among the nodes listed in
 * items. lookupString, clearAll and getAllBlocks walk the bounds tree or the block tree.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.SystemInfo;

class MathBlock extends MathNode {
    /**
     * Bounds nodes tracked by this block; clearAll resets them and resolveReferences links them.
     * getItems hands out this live list, so callers add to it directly.
     */
    private List<BoundsNode> items = new List<BoundsNode>();

    /**
     * The element given to create is stored as the base flags; this cast holds because
     * MathNode.create builds a MathBlock only for a LayoutNodeElement.
     */
    private com.aspose.slides.internal.odf.LayoutNodeElement getNode() {
        return (com.aspose.slides.internal.odf.LayoutNodeElement) this.getFlags();
    }

    @Override
    public String getName() {
        return this.getNode().getName();
    }

    public final List<BoundsNode> getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.getNode().getStyleLbl();
    }

    /**
     * resolveReferences treats this value as the name of another layout node whose bounds node
     * supplies text; a null or empty value turns that step off.
     */
    public final String getText() {
        return this.getNode().getMoveWith();
    }

    public final int getLevel() {
        return this.getNode().getChOrder();
    }

    /**
     * The arguments are not used here; context, parent and element are assigned by MathNode.create
     * after this returns, so a block must come from create before any getter reads its element.
     */
    public MathBlock(SmartArtLayoutBuilder builder, com.aspose.slides.internal.odf.LayoutNodeElement node) {
    }

    @Override
    public void layout(BoundsNode parent, MathArgument arg) {
        // The node is created before it is known whether it will be kept; with no fence, or when
        // hiding applies, it is never attached to the parent or fence and the children are not
        // laid out.
        BoundsNode node = new BoundsNode(parent, this.getMathContext(arg), this, arg);
        MathFence fence = this.<MathFence> findChild(MathFence.class, arg, node);
        if (fence != null) {
            // Hiding is considered only when the fence has arguments and the argument has kind 6
            // and is optional.
            boolean hideNAry = fence.hasArguments() && ((arg.getKind() == 6) && arg.isOptional());
            if (hideNAry) {
                // The last axis step of the enclosing literal can cancel hiding.
                MathLiteral literal = this.<MathLiteral> findAncestor(MathLiteral.class);
                // Without an enclosing literal, hiding stays in effect.
                if (literal != null) {
                    XPathAxes axes = literal.getAxes();

                    // Hiding is cancelled when the literal's last flag is false or its last axis
                    // value is 12; an empty list skips its test.
                    if (((axes.getFlags().size() > 0) && (!axes.getFlags().get_Item(axes.getFlags().size() - 1)))
                            || ((axes.getAxes().size() > 0) && (axes.getAxes().get_Item(axes.getAxes().size() - 1) == 12)))
                        hideNAry = false;
                }
            }
            if (!hideNAry) {
                // The parent may be null for a root call; the node is still recorded on the fence.
                if (parent != null) { parent.getChildren().addItem(node); }
                fence.getOutputs().addItem(node);
                node.setFence(fence);
                // Apply the script only when it sets a position or an alignment.
                MathScript script = this.<MathScript> findChild(MathScript.class, arg, node);
                // A position of -1 with no alignment leaves the node without script style and
                // without arguments, though its children are still laid out.
                if ((script != null) && ((script.getPosition() != -1) || script.isAligned())) {
                    node.getStyle().applyScript(this.getContext().getSmartArt(), script);
                    MathOperator op = this.<MathOperator> findChild(MathOperator.class, arg, node);
                    List<MathArgument> list = null;
                    if (op != null) {
                        // With an operator, arguments are looked up by its operator name;
                        // otherwise only a text-marker fence gets arguments, through a synthetic
                        // element whose axis is self; any other fence gets none.
                        list = arg.findArguments(op.getOperatorName(), fence.hasArguments());
                    } else if (com.aspose.slides.internal.types.TypeChecks.isInstance(fence, MathTextMarker.class)) {
                        com.aspose.slides.internal.odf.DiagramPresentationOfElement element = new com.aspose.slides.internal.odf.DiagramPresentationOfElement();
                        element.setAxis("self");
                        list = arg.findArguments(new XPathAxes(element), fence.hasArguments());
                    }
                    if (list != null) {
                        for (MathArgument a : list) {
                            node.getArgs().addItem(a);
                        }
                    }
                }
                // Process all child nodes.
                for (MathNode n : this.getChildren()) {
                    // Children get the new node as parent and the same argument, so the bounds
                    // tree follows this block's subtree.
                    n.layout(node, arg);
                }
            }
        }
    }

    public final MathLayout getMathContext(MathArgument arg) {
        // A layout already registered for this argument and block name is reused; otherwise a
        // default is built with level 4, keyed by the block name and sourced from the element's
        // style label.
        MathLayout context = this.getContext().getSmartArt().findMathLayout(arg.getName(), this.getName());
        if (context == null) {
            ResourceRegistry registry = new ResourceRegistry(this.getContext().getSmartArt().getPresentation(),
                    InterruptionToken.getNone());
            com.aspose.slides.internal.odf.DiagramPointElement dgm = new com.aspose.slides.internal.odf.DiagramPointElement();
            // The three factories are initialized before the element is handed to MathLayout.
            dgm.getPrSetFactory().initialize();
            dgm.getSpPrFactory().initialize();
            dgm.getTFactory().initialize();
            context = new MathLayout(dgm, this.getContext().getSmartArt(), registry);
            context.setFormat(StringExtensions.concat("{", StringExtensions.wrapValue(SystemInfo.getInstance().toString()), "}"));
            context.setLevel(4);
            context.getNodes().setKey(this.getName());
            context.getNodes().setSource(this.getNode().getStyleLbl());
        }

        // Runs on both paths, so the argument name is recorded even on a layout found by lookup.
        context.getNodes().addKey(arg.getName());

        return context;
    }

    public final void clearAll() {
        // The stack ends up holding this block plus every descendant block, each pushed once; pop
        // order does not matter because every item of every block is reset.
        Stack<MathBlock> stack = new Stack<MathBlock>();
        stack.push(this);

        pushBlocks(this, stack);

        while (stack.size() != 0) {
            for (BoundsNode node : stack.pop().getItems())
                node.reset();
        }
    }

    public final String lookupString(int index, BoundsNode node) {
        // Search order: the node's own table, then each ancestor bounds node's table, then the
        // string tables of this block and its enclosing blocks; the first non-null string wins.
        // Example: if the node lacks index 3 but its grandparent has it, the grandparent's string
        // is returned.
        String s = MathStringTable.lookupIn(node.getProps().getTable().getStrings(), index);
        if (s != null) {
            return s;
        }

        BoundsNode current = node.getParentNode();
        while (current != null) {
            s = MathStringTable.lookupIn(current.getProps().getTable().getStrings(), index);
            if (s != null) {
                return s;
            }

            current = current.getParentNode();
        }

        return this.lookupFallback(index);
    }

    public final List<MathBlock> getAllBlocks() {
        // Lists descendant blocks in depth-first pre-order and leaves out this block itself,
        // unlike clearAll, which includes it.
        List<MathBlock> list = new List<MathBlock>();
        collectBlocks(this, list);
        return list;
    }

    @Override
    protected void resolveReferences() {
        for (BoundsNode node : items) {
            // Walk the following siblings, wrapping around to the parent's first child.
            if (!StringExtensions.isNullOrEmpty(this.getText())) {
                // The walk starts at the next sibling and, past the last one, restarts at the
                // parent's first child, stopping on a name match or on reaching node again.
                // Example: for children A, B, C and node B the order is C, A, then B ends it.
                // Without a parent the walk stops after the last sibling.
                BoundsNode current = node.getNextSibling();
                if ((current == null) && (node.getParentNode() != null)) { current = node.getParentNode().getChildren().get_Item(0); }
                while ((current != null) && (current != node)) {
                    if (StringExtensions.isEqual(current.getLayoutNode().getName(), this.getText())) {
                        // Text flows from the matched node into this node, while this node's style
                        // is merged into the matched node.
                        node.setText(current.getPresentationItem().getText());
                        current.getStyle().addStyle(node.getStyle());
                        break;
                    }
                    current = current.getNextSibling();
                    if ((current == null) && (node.getParentNode() != null)) { current = node.getParentNode().getChildren().get_Item(0); }
                }
            }
            // Now check for similar nodes.
            if (node.getArgs().size() > 0) {
                List<BoundsNode> list = new List<BoundsNode>();
                // Candidates are visible text-marker nodes anywhere under the root whose first
                // argument has the same name.
                collectMatchingItems(node.getRootNode(), node.getArgs().get_Item(0).getName(), list);
                for (BoundsNode i : list) {
                    // Nodes whose style already matches, or that are this node's base style, are
                    // skipped; each other candidate takes this node's text and has its style
                    // merged into this node's.
                    if ((i != node) && !node.getStyle().matches(i.getStyle()) && (node.getStyle().getBase() != i.getStyle())) {
                        i.setText(node.getPresentationItem().getText());
                        node.getStyle().addStyle(i.getStyle());
                    }
                }
            }
        }
    }

    private String lookupFallback(int index) {
        // Index 0 is never resolved through block string tables.
        if (index == 0)
            return null;

        // Climbs from this block through MathNode parents; only block ancestors are consulted, and
        // only the first string-table child of each.
        MathNode parent = this;
        while (parent != null) {
            MathBlock block = com.aspose.slides.internal.types.TypeChecks.asType(parent, MathBlock.class);
            if (block != null) {
                MathStringTable table = null;

                for (MathNode node : block.getChildren()) {
                    table = com.aspose.slides.internal.types.TypeChecks.asType(node, MathStringTable.class);
                    if (table != null)
                        break;
                }

                if (table != null) {
                    String str = table.lookup(index);
                    if (str != null) {
                        return str;
                    }
                }
            }

            parent = parent.getParent();
        }
        return null;
    }

    private static void pushBlocks(MathNode node, Stack<MathBlock> stack) {
        // Block children are pushed before descending, so each descendant block is pushed exactly
        // once, during its parent's visit.
        for (MathNode child : node.getChildren()) {
            MathBlock block = com.aspose.slides.internal.types.TypeChecks.asType(child, MathBlock.class);
            if (block != null)
                stack.push(block);
        }

        for (MathNode child : node.getChildren()) {
            pushBlocks(child, stack);
        }
    }

    private static void collectBlocks(MathNode node, List<MathBlock> list) {
        // Pre-order: a block child is added before its own descendants.
        for (MathNode child : node.getChildren()) {
            MathBlock block = com.aspose.slides.internal.types.TypeChecks.asType(child, MathBlock.class);
            if (block != null)
                list.addItem(block);

            collectBlocks(child, list);
        }
    }

    private static void collectMatchingItems(BoundsNode node, String argumentName, List<BoundsNode> list) {
        // Only the first argument's name is compared; nodes without arguments are not collected,
        // but their children are still searched.
        if ((node.getArgs().size() > 0) && StringExtensions.isEqual(node.getArgs().get_Item(0).getName(), argumentName)) {
            if (node.getStyle().isVisible() && com.aspose.slides.internal.types.TypeChecks.isInstance(node.getMarker(), MathTextMarker.class))
                list.addItem(node);
        }

        for (BoundsNode n : node.getChildren()) {
            collectMatchingItems(n, argumentName, list);
        }
    }
}
