/*
 * Base class for series renderers that keeps a frame and a transition context. It exposes the
 * context's four states and the frame's chart area to subclasses. clipToBounds keeps a box, passed
 * as one-element position and size arrays, inside the chart area with the given margins, and edits
 * both arrays in place.
 */
package com.aspose.slides;

abstract class SeriesRenderer {
    private iw frame;
    private j4 transitionContext;
    protected boolean changed = false;

    public SeriesRenderer(j4 context, iw frame) {
        this.transitionContext = context;
        this.frame = frame;
    }

    abstract void applyTransition(ak context);

    abstract void interpolate(com.aspose.slides.internal.fs.double_[] points, com.aspose.slides.internal.fs.extends_[] sizes);

    protected final aq getPreviousState() {
        return transitionContext.new__4();
    }

    protected final aq getCurrentState() {
        return transitionContext.int__5();
    }

    protected final aq getNextState() {
        return transitionContext.byte__3();
    }

    protected final aq getLastState() {
        return transitionContext.try__3();
    }

    protected final Chart getChartArea() {
        return frame.int__5().long__2();
    }

    protected final iw getFrame() {
        return frame;
    }

    protected final j4 getTransitionContext() {
        return transitionContext;
    }

    /**
     * points[0] holds the position (horizontal via if__4, vertical via for__3) and sizes[0] the
     * size (width via if__4, height via for__4). The method returns true if any edge was adjusted.
     */
    final boolean clipToBounds(com.aspose.slides.internal.fs.double_[] points, com.aspose.slides.internal.fs.extends_[] sizes,
            float minLeft, float minRight, float minTop, float minBottom) {
        boolean clippedX = false;
        boolean clippedY = false;
        if (minLeft > points[0].if__4()) {
            points[0].do__7(minLeft);
            this.clampX(sizes, points, minLeft, minRight);
            clippedX = true;
        }

        // When the space to the right of the box is below minRight, the box is shifted left by the
        // overflow. With chart width 100, x 70, width 40 and minRight 5, x becomes 55.
        if (minRight > com.aspose.slides.ms.System.ai.do__17(this.getChartArea().getWidth() - (points[0].if__4() + sizes[0].if__4()), 2)) {
            points[0].do__7(points[0].if__4() - (points[0].if__4() + sizes[0].if__4() + minRight - this.getChartArea().getWidth()));
            this.clampX(sizes, points, minLeft, minRight);
            clippedX = true;
        }

        if (minTop > points[0].for__3()) {
            points[0].if__5(minTop);
            this.clampY(sizes, points, minTop, minBottom);
            clippedY = true;
        }

        // The bottom edge is handled like the right edge, using the chart height and the box
        // height.
        if (minBottom > com.aspose.slides.ms.System.ai.do__17(this.getChartArea().getHeight() - (points[0].for__3() + sizes[0].for__4()), 2)) {
            points[0].if__5(points[0].for__3() - (points[0].for__3() + sizes[0].for__4() + minBottom - this.getChartArea().getHeight()));
            this.clampY(sizes, points, minTop, minBottom);
            clippedY = true;
        }

        return clippedY || clippedX;
    }

    /**
     * Pins x to minLeft, then trims the width by any overflow past the chart width minus minRight.
     * With minLeft 60 and the previous example, x returns from 55 to 60 and the width drops from
     * 40 to 35.
     */
    private void clampX(com.aspose.slides.internal.fs.extends_[] sizes, com.aspose.slides.internal.fs.double_[] points,
            float minLeft, float minRight) {
        float chartWidth = this.getChartArea().getWidth();
        if (minLeft > points[0].if__4()) {
            points[0].do__7(minLeft);
        }

        if (points[0].if__4() + sizes[0].if__4() + minRight - chartWidth > 0.0F) {
            sizes[0].do__6(sizes[0].if__4() - (points[0].if__4() + sizes[0].if__4() + minRight - chartWidth));
        }

    }

    /**
     * Vertical counterpart of clampX: pins y to minTop, then shortens the height by any overflow
     * past the chart height minus minBottom.
     */
    private void clampY(com.aspose.slides.internal.fs.extends_[] sizes, com.aspose.slides.internal.fs.double_[] points,
            float minTop, float minBottom) {
        float chartHeight = this.getChartArea().getHeight();
        if (minTop > points[0].for__3()) {
            points[0].if__5(minTop);
        }

        if (points[0].for__3() + sizes[0].for__4() + minBottom - chartHeight > 0.0F) {
            sizes[0].if__5(sizes[0].for__4() - (points[0].for__3() + sizes[0].for__4() + minBottom - chartHeight));
        }

    }
}
