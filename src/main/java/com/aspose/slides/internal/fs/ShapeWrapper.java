/*
 * An abstract java.awt.Shape that forwards every Shape query to an inner shape obtained through
 * getShape. Subclasses can swap the geometry with setShape, or override getShape to change what
 * all forwarded queries see. A null inner shape makes each forwarded call throw
 * NullPointerException.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.ms.System.IDisposable;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ShapeWrapper implements IDisposable, Shape
{
    /**
     * Set to true by setShape; nothing in this class resets it.
     */
    protected boolean modified;
    private Shape shape;

    protected ShapeWrapper(Shape sht) {
        shape = sht;
    }

    protected Shape getShape()
    {
        return shape;
    }

    /**
     * Every forwarded query uses the new shape from now on, and the wrapper is marked modified
     * even if the same shape is passed again.
     */
    public void setShape(Shape value)
    {
        shape = value;
        modified = true;
    }

    @Override
    public void dispose() {
        releaseResources(true);
    }

    private void releaseResources(boolean isDisposing)
    {
    }

    @Override
    public Rectangle getBounds() {
        return getShape().getBounds();
    }

    @Override
    public boolean contains(double x, double y) {
        return getShape().contains(x, y);
    }

    @Override
    public boolean contains(Point2D p) {
        return getShape().contains(p);
    }

    @Override
    public boolean contains(double x, double y, double w, double h) {
        return getShape().contains(x, y, w, h);
    }

    @Override
    public boolean contains(Rectangle2D r) {
        return getShape().contains(r);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at) {
        return getShape().getPathIterator(at);
    }

    @Override
    public PathIterator getPathIterator(AffineTransform at, double flatness) {
        return getShape().getPathIterator(at, flatness);
    }

    @Override
    public Rectangle2D getBounds2D() {
        return getShape().getBounds2D();
    }

    @Override
    public boolean intersects(double x, double y, double w, double h) {
        return getShape().intersects(x, y, w, h);
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return getShape().intersects(r);
    }
}
