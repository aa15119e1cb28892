/*
 * Holds the inputs for stroking: the shape, style, transform and closed flag, each set through a
 * setter. StrokeBuilder reads every field during its own constructor.
 */
package com.aspose.imaging.internal.stroke;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

/**
 * Stroke generation context.
 */
public class StrokeContext {
    private Shape shape;
    private StrokeStyle style;
    private AffineTransform transform;
    private boolean closed;

    public StrokeContext() {

    }

    /**
     * The copy is shallow: shape, style and transform refer to the same objects as the source
     * context, so mutating one of them affects both contexts.
     */
    public StrokeContext(StrokeContext context) {
        this.shape = context.shape;
        this.style = context.style;
        this.transform = context.transform;
        this.closed = context.closed;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    public StrokeStyle getStyle() {
        return style;
    }

    public void setStyle(StrokeStyle style) {
        this.style = style;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
