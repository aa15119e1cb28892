package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.types.TypeChecks;

/**
 * Layout node which places its text runs in a row,
 * after an optional leading node.
 */
class TextGroup extends LayoutNode {
    /**
     * originW is stored as children and added to the reported width.
     */
    private final double originX; // host x

    private double cursor; // current pos

    private final double padding; // padding

    private final double children; // extra width added to the size

    private LayoutBase2 tail;

    private double maxX;

    private double maxY;

    public TextGroup(double originX, double originY, double originW) {

        this.originX = originX;

        this.padding = originY;

        this.children = originW;

        this.maxX = 0;

        this.maxY = 0;

        this.cursor = this.padding + this.originX;
    }

    public final LayoutBase2 getTail() {
        return tail;
    }

    public final void setTail(LayoutBase2 value) {
        // Children are re-laid only when a tail already exists; attachTail then repositions
        // everything after the new tail.
        layoutChildren();
        attachTail(value);
    }

    /// <summary>
    /// Size of texblock
    /// </summary>
    @Override
    public Size2 getSize() {
        // Height reported here is maxX, the tallest run height found by computeExtents.
        return new Size2(padding + originX + cursor + children, maxX);
    }

    /// <summary>
    /// Advances layout from run to run
    /// </summary>
    public final void appendRun(TextSpan run) {
        run.layoutGlyphs();

        place(run);

        // Only x is set from the cursor; y is overwritten by updateBounds, which aligns every run
        // to the scaled baseline offset.
        run.setPosition(new Point2(cursor, run.getPosition().getY()));

        cursor += run.getSize().getWidth();

        computeExtents(); // recompute final size

        updateBounds();
    }

    private void updateBounds() {
        double ydown = maxY * getScale();

        for (LayoutItem chld : getChildren()) {
            chld.setPosition(new Point2(chld.getPosition().getX(), ydown));
        }

        if (null != tail) {
            tail.setPosition(new Point2(tail.getPosition().getX(), ydown));
        }
    }

    private void computeExtents() {
        maxX = 0;
        maxY = 0;
        for (LayoutItem chld : getChildren()) {
            // Every child is assumed to be a TextSpan; placing another node type makes this cast
            // throw.
            TextSpan ch = (TextSpan) chld;
            if (ch.getSize().getHeight() > maxX) {
                maxX = ch.getSize().getHeight();
            }
            if (ch.getFrame().getOffset() > maxY) {
                maxY = ch.getFrame().getOffset();
            }
        }
    }

    private void layoutChildren() {
        LayoutItem[] kids = getChildren();

        if (null != tail) {

            cursor = padding + originX;

            for (LayoutItem kid : kids) {
                kid.setPosition(new Point2(cursor, kid.getPosition().getY()));
                Size2 size = kid.getSize();
                cursor += size.getWidth();
            }
        }
    }

    private void attachTail(LayoutBase2 value) {
        LayoutItem[] kids = getChildren();
        tail = value;

        if (null == tail) {
            return;
        }

        cursor = padding + originX;

        // tail is non-null here
        tail.setPosition(new Point2(cursor, tail.getPosition().getY()));

        if (TypeChecks.isAssignable(tail, NumberLabel.class)) {
            // A NumberLabel tail does not push the runs right: they restart at padding and may
            // overlap it.
            cursor = padding;
        } else {
            cursor += tail.getSize().getWidth();
        }

        for (LayoutItem kid : kids) {
            kid.setPosition(new Point2(cursor, kid.getPosition().getY()));
            cursor += kid.getSize().getWidth();
        }

        updateBounds();
    }
}
