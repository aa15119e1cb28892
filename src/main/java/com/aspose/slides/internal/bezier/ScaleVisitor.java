/*
 * Walks the same shape tree as the bounds measurement but rewrites it in place, multiplying
 * positions, sizes, curve points, frame rectangles, pen widths and opacity sizes by one factor.
 * scaleShape stores the factor and starts the walk, and the visit overrides replace each value
 * with a scaled copy through the matching setter. Placements and contours get empty overrides and
 * are left as they are. Font sizes change only when setScaleOutlines(true) was called beforehand,
 * and each font metrics object is scaled at most once for the life of the visitor.
 */
package com.aspose.slides.internal.bezier;

import com.aspose.slides.Collections.Generic.Dictionary;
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

public class ScaleVisitor extends ShapeVisitor {
    /**
     * Keys are metrics already handled, and the map is never cleared, so metrics scaled in one
     * scaleShape call are skipped in later ones.
     */
    private Dictionary<FontMetrics2, FontMetrics2> visited = new Dictionary<>();
    private float scale;
    private boolean scaleOutlines;

    @Override
    public void visitPlacement(Placement placement) {
    }

    @Override
    public void visitImage(Contour contour) {
    }

    /**
     * The double factor is narrowed to float. With 2, a point (3, 4) becomes (6, 8) and a size 10
     * by 5 becomes 20 by 10. A factor of 0 makes the inverse in scaleCase infinite.
     */
    public final void scaleShape(Element2 shape, double scale) {
        this.setScale((float) scale);
        this.visitShape(shape);
    }

    @Override
    public void visitStroke(Stroke2 stroke) {
        if (stroke.getPen() != null) {
            this.scaleCase(stroke.getPen());
        }

        if (stroke.getKey() != null) {
            stroke.setKey(this.scaleFrame(stroke.getKey()));
        }

        if (stroke.getShape() != null) {
            this.visitShape(stroke.getShape());
        }

    }

    /**
     * Scales about the origin, multiplying x, y, width and height alike, so (1, 2, 3, 4) at 0.5
     * gives (0.5, 1, 1.5, 2).
     */
    public final FloatRectangle scaleRectangle(FloatRectangle rect) {
        return new FloatRectangle(rect.getX() * this.getScale(), rect.getY() * this.getScale(), rect.getWidth() * this.getScale(), rect.getHeight() * this.getScale());
    }

    @Override
    public void visitGroup(Group group) {
        if (group.getShape() != null) {
            this.visitShape(group.getShape());
        }

        if (group.getTransform() != null) {
            this.scaleCase(group.getTransform());
        }

        if (group.getMetrics() != null) {
            this.scaleVisited(group.getMetrics());
        }

        group.setPosition(this.scalePoint(group.getPosition().Clone()).Clone());
        group.setSize(this.scaleSize(group.getSize().Clone()).Clone());
    }

    @Override
    public void visitPoint(GlyphPath point) {
        if (point.getNextPath() != null) {
            this.scaleCase(point.getNextPath());
        }

        if (point.getFontParams() != null) {
            this.scaleSpan(point.getFontParams());
        }

        if (point.getBrush() != null) {
            this.scaleElement(point.getBrush());
        }

        if (point.getShape() != null) {
            this.visitShape(point.getShape());
        }

    }

    @Override
    public void visitPointList(TriangleMesh pointList) {
        // Each list entry is replaced with a new scaled point through set_Item.
        for(int i = 0; i < pointList.getPoints().size(); ++i) {
            pointList.getPoints().set_Item(i, this.scalePoint(pointList.getPoints().get_Item(i).Clone()).Clone());
        }

    }

    @Override
    public void visitGeometry(CubicCurve geometry) {
        BezierSegment2 segment = new BezierSegment2();
        segment.setControl1(this.scalePoint(geometry.getCurve().getControl1().Clone()).Clone());
        segment.setControl2(this.scalePoint(geometry.getCurve().getControl2().Clone()).Clone());
        segment.setEnd(this.scalePoint(geometry.getCurve().getEnd().Clone()).Clone());
        segment.setStart(this.scalePoint(geometry.getCurve().getStart().Clone()).Clone());
        geometry.copyCurveTo(segment.Clone());
    }

    @Override
    public void visitGradient(Gradient gradient) {
        if (gradient.getKey() != null) {
            gradient.setKey(this.scaleFrame(gradient.getKey()));
        }

        gradient.setPosition(this.scalePoint(gradient.getPosition().Clone()).Clone());
        gradient.setSize(this.scaleSize(gradient.getSize().Clone()).Clone());
    }

    @Override
    public void visitMarker(Marker marker) {
        marker.setPosition(this.scalePoint(marker.getPosition().Clone()).Clone());
    }

    @Override
    public void visitArrow(Arrow arrow) {
        arrow.setPosition(this.scalePoint(arrow.getPosition().Clone()).Clone());
    }

    @Override
    public void visitTextShape(TextShape2 text) {
        text.copyPositionTo(this.scalePoint(text.getPosition().Clone()).Clone());
        text.copyBoundsTo(this.scaleSize(text.getBounds().Clone()).Clone());
    }

    @Override
    public void visitOpacity(SizedElement alpha) {
        alpha.setPosition(this.scalePoint(alpha.getPosition().Clone()).Clone());
        // The opacity element's size is a scalar, so it is multiplied directly rather than through
        // scaleSize.
        alpha.setSize(alpha.getSize() * this.getScale());
    }

    @Override
    public void visitBorder(Border border) {
        border.setPosition(this.scalePoint(border.getPosition().Clone()).Clone());
    }

    @Override
    public boolean acceptClip(Clip clip) {
        return true;
    }

    private FontKey scaleFrame(FontKey frame) {
        // Text and font family are carried over unchanged, and only the bounds rectangle is
        // scaled.
        return new FontKey(this.scaleRectangle(frame.getBounds().Clone()).Clone(), frame.getText(), frame.getFontFamily());
    }

    // Applies the scale on one side of the transform and its inverse on the other.
    private void scaleCase(PenTransform transform) {
        transform.scale(this.getScale(), this.getScale(), 1);
        transform.scale((float) (1.0D / (double) this.getScale()), (float) (1.0D / (double) this.getScale()), 0);
    }

    // Each font is scaled only once, however often it is referenced.
    private void scaleVisited(FontMetrics2 metrics) {
        if (this.visited.containsKey(metrics)) {
            return;
        }

        this.visited.addItem(metrics, metrics);
        if (this.scaleOutlines) {
            metrics.setSize(metrics.getSize() * this.getScale());
        }

    }

    /**
     * Follows the same dispatch as the bounds measurement. Non-PenGroup nodes are skipped, kind 3
     * has its transform rectangle scaled as a GradientBrush, and kind 4 has its position scaled
     * and its shape visited as a PenElement.
     */
    private void scaleElement(PenNode element) {
        PenGroup group = TypeChecks.cast(element, PenGroup.class);
        if (group == null) {
            return;
        }
        this.scaleCase(group.getTransform());
        switch(element.getKind()) {
            case 3:
                GradientBrush brush = (GradientBrush)element;
                brush.copyTransformTo(this.scaleRectangle(brush.getTransform().Clone()).Clone());
                break;
            case 4:
                PenElement fillElement = (PenElement)element;
                fillElement.setPosition(this.scalePoint(fillElement.getPosition().Clone()).Clone());
                this.visitShape(fillElement.getShape());
        }
    }

    private void scaleSpan(Pen2 span) {
        span.setWidth(span.getWidth() * this.getScale());
    }

    private PointF2 scalePoint(PointF2 point) {
        return new PointF2(point.getX() * this.getScale(), point.getY() * this.getScale());
    }

    private SizeF2 scaleSize(SizeF2 size) {
        return new SizeF2(size.getWidth() * this.getScale(), size.getHeight() * this.getScale());
    }

    /**
     * Has effect only if set before scaleShape. It defaults to false, which leaves font sizes
     * alone.
     */
    public final void setScaleOutlines(boolean value) {
        this.scaleOutlines = value;
    }

    private float getScale() {
        return this.scale;
    }

    private void setScale(float value) {
        this.scale = value;
    }
}
