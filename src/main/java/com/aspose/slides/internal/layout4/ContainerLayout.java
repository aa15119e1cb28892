/*
 * Lays out a block element as a positioned box. Before the inherited layout runs, it aligns the
 * element in its own width and height with an Aligner and insets the result by padding and border.
 * It then builds a BlockBox carrying the final size, bounds, aspect flag, borders, margins and
 * background. Subclasses supply the frame through createBox.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.boxes.BlockBox;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.engine.LayoutUtils;
import com.aspose.slides.internal.frames.Frame;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.iteration.Fragment;
import com.aspose.slides.internal.model.BlockElement;
import com.aspose.slides.internal.pending.ComputedStyle;
import com.aspose.slides.internal.tree.Node;

public abstract class ContainerLayout extends ElementLayout {
    public ContainerLayout(BlockElement container) {
        super(container);
    }

    /**
     * Computes the box afresh on every call from the element's current size, flags and computed
     * style.
     */
    private BlockBox buildLayoutInfo() {
        BlockElement container = (BlockElement) this.element;
        Size2 size = new Size2(container.getWidth(), container.getHeight());
        int flags = container.getFlags();
        Aligner aligner = new Aligner(container, this, size.copy());
        FloatRectangle rect = aligner.getLayoutResult();
        rect = rect.copy();
        ComputedStyle charState = container.getComputedStyle();
        setContext(charState);
        // E.g. padding 5 and border 1 on side 0 move the rectangle down by 6.
        int offset = charState.getPadding(0, false, this) + charState.getBorderWidth(0, false);
        rect.setY(rect.getY() + offset);
        // bit 0 of the flags selects which side's inset shifts the x position
        if (flags != -1 && (flags & 1) != 0) {
            offset = charState.getPadding(3, false, this) + charState.getBorderWidth(3, false);
            rect.setX(rect.getX() + offset);
        } else {
            offset = charState.getPadding(2, false, this) + charState.getBorderWidth(2, false);
            rect.setX(rect.getX() + offset);
        }
        // The frame gets the element's transform before it is attached, and the BlockBox wrapping
        // it gets the anchor and the same transform.
        Frame box = createBox();
        LayoutUtils.applyTransform(box, container.getTransform());
        attachFrame(box);
        BlockBox info = new BlockBox(box, flags);
        LayoutUtils.applyAnchor(info, container.getAnchor());
        LayoutUtils.applyTransform(info, container.getTransform());
        // Size comes from the Aligner's outer extents, while the bounds hold the inset object
        // rectangle.
        info.setWidth(aligner.getFinalSize().getWidth());
        info.setHeight(aligner.getFinalSize().getHeight());
        info.setBounds(rect.copy());
        info.setKeepAspect(aligner.isKeepAspect());
        info.setOffset(0);
        LayoutUtils.applyBorders(info, charState, false, false, false, false, this);
        LayoutUtils.applyMargins(info, charState, false, false, false, false, this);
        LayoutUtils.applyBackground(info, charState, this);
        return info;
    }

    @Override
    public List<Fragment> layout(LayoutContext context, int level) {
        // The box is rebuilt and stored before delegating, so the inherited layout works from the
        // current element sizes.
        setLayoutBox(buildLayoutInfo());
        return super.layout(context, level);
    }

    @Override
    protected RenderInfo createRenderInfo(LayoutContext context) {
        BlockElement container = (BlockElement) this.element;
        return new RenderInfo(buildBox(context).getContent(), container.getFont(), container.getStyleContext(), container.getTitle(), container.getColor(), context.getLevel());
    }

    protected abstract Frame createBox();

    @Override
    public int getProperty(int property, Node node) {
        // Codes 7 and 8 read the node's width and height directly. Code 12 builds a fresh box with
        // no layout context just to report its height, and other codes go to the superclass.
        switch (property) {
            case 7:
                return ((BlockElement) node).getWidth();
            case 8:
                return ((BlockElement) node).getHeight();
            case 12:
                return buildBox(null).getHeight();
            default:
                return super.getProperty(property, node);
        }
    }
}
