/*
 * Walks a shape tree and folds every coordinate, size, pen width and frame edge it meets into one
 * running minimum and maximum. The range is one-dimensional: x and y values, widths and heights
 * all land in the same pair, so the result is the most extreme number seen, not a box.
 * measureShape resets the state and starts the walk, and each visit override feeds values through
 * addPoint, addSize, addRect or addValue and recurses into nested shapes. getMin, getMax and
 * isInitialized read the outcome afterwards.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.pen.GradientBrush;
import com.aspose.slides.internal.pen.Pen2;
import com.aspose.slides.internal.pen.PenElement;
import com.aspose.slides.internal.pen.PenGroup;
import com.aspose.slides.internal.pen.PenNode;
import com.aspose.slides.internal.pen.PenTransform;

public class BoundsCalculator extends ShapeVisitor {
    private boolean initialized;
    private float min;
    private float max;

    /**
     * Resets before visiting so one calculator can measure several shapes in turn, and results
     * from the previous call are discarded.
     */
    public final void measureShape(Element2 shape) {
        this.min = 0.0F;
        this.max = 0.0F;
        this.initialized = false;
        this.visitShape(shape);
    }

    @Override
    public void visitStroke(Stroke2 stroke) {
        if (stroke.getPen() != null) {
            measureCase(stroke.getPen());
        }

        if (stroke.getKey() != null) {
            this.measureFrame(stroke.getKey());
        }

        if (stroke.getShape() != null) {
            this.visitShape(stroke.getShape());
        }

    }

    private void measureFrame(FontKey frame) {
        this.addRect(frame.getBounds().Clone());
    }

    // The first value seeds both extremes; later values widen them.
    private void addValue(float value) {
        if (!this.isInitialized()) {
            this.initialized = true;
            this.min = value;
            this.max = value;
        }
        else {
            if (value < this.getMin()) {
                this.min = value;
            }

            if (value > this.getMax()) {
                this.max = value;
            }
        }

    }

    /**
     * Feeds the four edges in turn: on a fresh calculator a rectangle with left 2, top 5, right 10
     * and bottom 9 leaves min 2 and max 10.
     */
    public final void addRect(FloatRectangle rect) {
        this.addValue(rect.getTop());
        this.addValue(rect.getLeft());
        this.addValue(rect.getRight());
        this.addValue(rect.getBottom());
    }

    /**
     * Empty, so transforms reached from strokes, groups, paths and pen groups never affect the
     * range.
     */
    private static void measureCase(PenTransform tr) {
    }

    @Override
    public void visitGroup(Group group) {
        if (group.getShape() != null) {
            this.visitShape(group.getShape());
        }

        if (group.getTransform() != null) {
            measureCase(group.getTransform());
        }

        if (group.getMetrics() != null) {
            measureVisited(group.getMetrics());
        }

        // Position and size go in as plain numbers, so a group at (3, -4) sized 8 by 2, with
        // nothing else measured, yields min -4 and max 8.
        this.addPoint(group.getPosition().Clone());
        this.addSize(group.getSize().Clone());
    }

    /**
     * Empty, so font metrics carried by a group add nothing.
     */
    private static void measureVisited(FontMetrics2 font) {
    }

    @Override
    public void visitPoint(GlyphPath path) {
        if (path.getNextPath() != null) {
            measureCase(path.getNextPath());
        }

        if (path.getFontParams() != null) {
            this.measureSpan(path.getFontParams());
        }

        if (path.getBrush() != null) {
            this.measureElement(path.getBrush());
        }

        if (path.getShape() != null) {
            this.visitShape(path.getShape());
        }

    }

    @Override
    public void visitPointList(TriangleMesh pointList) {
        for(int i = 0; i < pointList.getPoints().size(); ++i) {
            this.addPoint(pointList.getPoints().get_Item(i).Clone());
        }

    }

    @Override
    public void visitGeometry(CubicCurve geometry) {
        this.addPoint(geometry.getCurve().getControl1().Clone());
        this.addPoint(geometry.getCurve().getControl2().Clone());
        this.addPoint(geometry.getCurve().getEnd().Clone());
        this.addPoint(geometry.getCurve().getStart().Clone());
    }

    @Override
    public void visitGradient(Gradient gradient) {
        if (gradient.getKey() != null) {
            this.measureFrame(gradient.getKey());
        }

        this.addPoint(gradient.getPosition().Clone());
        this.addSize(gradient.getSize().Clone());
    }

    @Override
    public void visitMarker(Marker marker) {
        this.addPoint(marker.getPosition().Clone());
    }

    @Override
    public void visitArrow(Arrow arrow) {
        this.addPoint(arrow.getPosition().Clone());
    }

    @Override
    public void visitTextShape(TextShape2 text) {
        this.addPoint(text.getPosition().Clone());
        this.addSize(text.getBounds().Clone());
    }

    @Override
    public void visitOpacity(SizedElement alpha) {
        this.addPoint(alpha.getPosition().Clone());
        // The opacity element's size is a single float and is added as one value.
        this.addValue(alpha.getSize());
    }

    @Override
    public void visitBorder(Border border) {
        this.addPoint(border.getPosition().Clone());
    }

    @Override
    public boolean acceptClip(Clip clip) {
        return true;
    }

    /**
     * Only PenGroup nodes are measured. Kind 3 is handled as a GradientBrush whose transform
     * rectangle edges are added, and kind 4 as a PenElement whose position is added before its
     * shape is visited. Any other kind adds nothing.
     */
    private void measureElement(PenNode element) {
        PenGroup group = TypeChecks.cast(element, PenGroup.class);
        if (group == null) {
            return;
        }
        measureCase(group.getTransform());
        switch(element.getKind()) {
            case 3:
                GradientBrush brush = (GradientBrush)element;
                this.addRect(brush.getTransform().Clone());
                break;
            case 4:
                PenElement fillElement = (PenElement)element;
                this.addPoint(fillElement.getPosition().Clone());
                this.visitShape(fillElement.getShape());
        }
    }

    private void measureSpan(Pen2 span) {
        this.addValue(span.getWidth());
    }

    private void addSize(SizeF2 size) {
        this.addValue(size.getWidth());
        this.addValue(size.getHeight());
    }

    private void addPoint(PointF2 point) {
        this.addValue(point.getX());
        this.addValue(point.getY());
    }

    public final float getMax() {
        return this.max;
    }

    public final float getMin() {
        return this.min;
    }

    /**
     * Stays false when the walk added no value, and min and max then both read 0, which is not a
     * measured bound.
     */
    public final boolean isInitialized() {
        return this.initialized;
    }
}
