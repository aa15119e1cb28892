/*
 * Lays out the blocks of a math paragraph as a vertical stack and renders them. The constructor
 * builds one element box per block. layout calls arrangeChildren, which places each box, records
 * the stack's top-left corner in position and returns the bounds. layout then moves every box
 * vertically by the same amount so that the first one lines up with the spacing, and stores the
 * bounds. render passes an offset to the brush inside a GraphicsState that is disposed afterwards,
 * then renders all children. layout must run before getBounds, getPosition or render give laid-out
 * values.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class MathParagraphLayouter {
    private PointF2 position = new PointF2();
    private final MathElementBox[] children;
    public final MathLayoutBuilder context;
    public final MathParagraph paragraph;
    private  LineStyleState bounds = new LineStyleState();

    MathParagraphLayouter(MathParagraph paragraph, MathLayoutBuilder context, LayoutContext2 layoutContext) {
        this.paragraph = paragraph;
        this.context = context;
        PointF2.EMPTY.copyTo(position);
        // The array is sized from getCount and filled in iteration order, so the iterator must
        // yield exactly that many MathBlock items.
        this.children = new MathElementBox[paragraph.getCount()];
        int childIndex = 0;
        Iterator iterator = paragraph.iterator();
        try {
            while (iterator.hasNext()) {
                MathBlock block = (MathBlock) iterator.next();
                this.children[childIndex] = context.createLayout(block, this.context, layoutContext.copy());
                childIndex++;
            }
        } finally {
            // The iterator is disposed even if createLayout throws part way through.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public final void render(MathRenderContext renderContext, PointF2 offset) {
        // The GraphicsState wrapper is disposed in finally, whether or not rendering succeeds.
        IDisposable state = new GraphicsState(renderContext.brush);
        try {
            renderContext.brush.setScale(offset.x, offset.y);
            MathElementBox.renderChildren(renderContext.copy(), ArrayHolder.fromArray(this.children));
        } finally {
            if (state != null) {
                state.dispose();
            }
        }
    }

    public final  LineStyleState getBounds() {
        return bounds.copy();
    }

    private void setBounds( LineStyleState value) {
        bounds = value.copy();
    }

    public final PointF2 getPosition() {
        // This returns the field itself rather than a copy, and layout later changes that object
        // in place.
        return this.position;
    }

    public final void layout(PointF2 area, int alignment,  Bounds bounds,
                             float offsetX) {
        PointF2 currentPosition = this.position;
        // The one-element array works as an out parameter: arrangeChildren either replaces the
        // element (one child) or copies a value into it (none, or several).
        PointF2[] positionHolder = new PointF2[1];
        positionHolder[0] = currentPosition;
        LineStyleState arrangedBounds = arrangeChildren(area.copy(), positionHolder, alignment, bounds.copy(), offsetX).copy();
        currentPosition = positionHolder[0];
        currentPosition.copyTo(this.position);
        if (this.children.length > 0) {
            // Align the first child vertically and shift every child by the same amount.
            MathElementBox firstChild = this.children[0];
            Bounds padding = firstChild.getFormatState().border.copy();
            // offsetBy raises the first child's ascent by offsetX and combines it with bounds. The
            // shift is the growth in ascent, less the child's current y. For example, if the
            // ascent does not grow and the child sits at y 5, the shift is -5 and every child
            // moves up by 5.
            float dx = (offsetBy(padding.copy(), bounds.copy(), offsetX).copy().ascent - padding.ascent) - firstChild.getLayoutState().y;
            this.position.y += dx;
            MathElementBox[] it = this.children;
            for (MathElementBox child : it) {
                PointF2 childState = child.getLayoutState().copy();
                childState.y += dx;
                child.setLayoutState(childState.copy());
            }
            // The result's ascent grows by the same shift, so the line metrics match the moved
            // children.
            arrangedBounds.border.ascent += dx;
        }
        setBounds(arrangedBounds.copy());
    }

    private LineStyleState arrangeChildren(PointF2 minSize, PointF2[] positionHolder, int horizontal, Bounds verticalAlign,
                                                     float maxWidth) {
        MathElementBox[] boxes = this.children;
        for (MathElementBox child : boxes) {
            // Each layout state is reset and each child laid out against minSize before any format
            // state is read below.
            child.setLayoutState(PointF2.EMPTY.copy());
            child.layoutChildren(minSize.copy());
        }
        int i;
        MathElementBox onlyChild;
        float startX;
        LineStyleState result;
        // With no children, the position, width and border are all zero.
        if (boxes.length == 0) {
            PointF2.EMPTY.copyTo(positionHolder[0]);
            result =  new LineStyleState();
            result.width =  0.0F;
            result.border =  new Bounds(0.0F, 0.0F);
            return result;
        } else if (boxes.length == 1) {
            onlyChild = boxes[0];
            LineStyleState boxState = onlyChild.getFormatState().copy();
            // dx is the spare width. For an area of 100 and a child width of 60, alignment 2 gives
            // an offset of 40, alignment 3 or 4 gives 20, and any other alignment gives 0.
            float dx = minSize.x - boxState.width;
            startX = alignOffset(horizontal, dx, dx / 2.0f);
            positionHolder[0] = new PointF2(startX, 0.0f);
            onlyChild.setLayoutState(positionHolder[0].copy());
            result =  new LineStyleState();
            boxState.border.copyTo(result.border);
            result.width = boxState.width;
            // For any alignment other than 1, a child narrower than the area still reports the
            // full area width.
            if (horizontal != 1 && dx > 0.0f) {
                result.width = minSize.x;
            }
            return result;
        } else {
            MathElementBox mathElementBox;
            int childAlignment = horizontal;
            float alignX = 0.0F;
            // Alignment 4 centres the block as a whole and left-aligns each child inside it.
            if (horizontal == 4) {
                float maxWidth2 = 0.0F;
                for( i = 0; i < boxes.length; ++i) {
                    mathElementBox = boxes[i];
                    maxWidth2 = MathHelper.max(maxWidth2, mathElementBox.getFormatState().width);
                }
                float dx2 = minSize.x - maxWidth2;
                alignX = alignOffset(3, dx2, dx2 / 2.0F);
                childAlignment = 1;
            }
            // The corner starts at the float maximum, so the first child's x and y replace it.
            PointF2 corner = new PointF2(Float.MAX_VALUE, Float.MAX_VALUE);
            float maxRight = -3.4028235E+38F;
            float top = 0.0F;
            for( i = 0; i < boxes.length; ++i) {
                mathElementBox = boxes[i];
                LineStyleState boxState = mathElementBox.getFormatState().copy();
                Bounds bounds = boxState.border;
                Bounds nextBox = bounds.copy();
                // Boxes after the first have their ascent raised by maxWidth, which is the
                // spacing, and are combined with verticalAlign; the first box keeps its own
                // bounds.
                if (i > 0) {
                     Bounds bounds2 = offsetBy(bounds.copy(), verticalAlign.copy(), maxWidth);
                    bounds2.copyTo(nextBox);
                }
                float dx = minSize.x - boxState.width;
                float insetX = alignOffset(childAlignment, dx, dx / 2.0f);
                float x = alignX + insetX;
                // y is the extra ascent. The box is placed at the running top plus y, and top then
                // grows by the full height of nextBox.
                float y = nextBox.ascent - bounds.ascent;
                mathElementBox.layoutAt(x, top + y);
                top += nextBox.getHeight();
                corner.x = MathHelper.min(corner.x, x);
                corner.y = MathHelper.min(corner.y, y);
                maxRight = MathHelper.max(maxRight, boxState.width + x);
            }
            corner.copyTo(positionHolder[0]);
            result =  new LineStyleState();
            result.width = maxRight - corner.x;
            // The border is built from the total stacked height and zero.
            result.border = new Bounds(top, 0.0F);
            if (horizontal != 1 && minSize.x > result.width) {
                result.width = minSize.x;
            }
            return result;
        }
    }

    private  Bounds offsetBy( Bounds bounds,  Bounds nextHeight,
                             float dy) {
        bounds.ascent += dy;
        return Bounds.combine(nextHeight.copy(), bounds.copy());
    }

    /**
     * Alignment 2 returns innerWidth, alignments 3 and 4 return outerWidth, and every other value
     * returns 0.
     */
    private static float alignOffset(int horizontal, float innerWidth, float outerWidth) {
        switch (horizontal) {
            case 2:
                return innerWidth;
            case 3:
            case 4:
                return outerWidth;
            default:
                return 0.0F;
        }
    }
}
