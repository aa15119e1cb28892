/*
 * Declares the contract for nodes in a layout tree: each node reports its depth, span, style,
 * width and break traits, keeps parent and child links, turns a stream of items into lines, builds
 * and classifies boxes, and gathers layout items for a segment.
 */
package com.aspose.slides.internal.layout3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.internal.boxes.Box;
import com.aspose.slides.internal.content.Span;
import com.aspose.slides.internal.items.ItemReader;
import com.aspose.slides.internal.items.LayoutItem;
import com.aspose.slides.internal.nodes.TreeNode;

public interface LayoutNode extends TreeNode
{
    int getDepth();
    boolean isSpaceLike();
    boolean isBreakable();
    boolean isHyphenated();
    Span getSpan();
    Vector2 resolveItem(Vector2 item);
    void flush();
    boolean isFirst();
    boolean isLast();
    boolean isBreak();

    void buildLines(ItemReader<Vector2> serial, LayoutContext context);

    Box applyBox(Box limit);

    void assignKind(Box box);

    boolean hasFlag(int v);

    Style getStyle();

    int getWidth();

    List<LayoutNode> getChildren();

    void setParent(LayoutNode node);

    LayoutNode getParent();

    void invalidate();

    List<LayoutItem> collectItems(LayoutContext context, int segmentIndex);

    void addChild(LayoutNode node);

    List<LayoutItem> filterItems(List<LayoutItem> started, int ap);

    /**
     * TextLine calls this with a null stack, anchor and last node for a plain collection, and with
     * a stack of ancestors plus a final branch when it rebuilds its last segment.
     */
    List<LayoutItem> collectSegments(LayoutContext context, int guard, Stack<LayoutNode> stack, Vector2 anchor, LayoutNode last);
}
