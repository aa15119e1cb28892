/*
 * Walks a PathData's rectangles in order, taking segments from each rectangle's own path iterator
 * under one shared transform and moving on to the next rectangle when the current one runs out.
 */
package com.aspose.slides.internal.font3;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

/**
 * A rectangular path iterator.
 */
public final class ShapePathIterator implements java.awt.geom.PathIterator {
    private PathData shape;
    private int index;
    private PathIterator current;
    private AffineTransform transform;

    /**
     * index starts at 0; for a region with no rectangles current stays null and isDone is true at
     * once.
     */
    public ShapePathIterator(PathData shape, AffineTransform at) {
        this.shape = shape;
        this.transform = at;
        if (this.index < this.shape.regions.length) {
            this.current = this.shape.regions[this.index].getPathIterator(transform);
        }
    }

    public int getWindingRule() {
        return WIND_NON_ZERO;
    }

    /**
     * Done when past the last rectangle, or when the current iterator is exhausted and no
     * rectangle follows.
     */
    public boolean isDone() {
        if (this.index >= this.shape.regions.length) {
            return true;
        }
        if (!this.current.isDone()) {
            return false;
        }
        return (this.index + 1 < this.shape.regions.length) ? false : true;
    }

    public void next() {
        if (this.index >= this.shape.regions.length) {
            return;
        }
        this.current.next();
        if (this.current.isDone()) {
            this.index++;
            if (this.index < this.shape.regions.length) {
                this.current = this.shape.regions[this.index].getPathIterator(transform);
            }
        }
    }

    /**
     * Callers must check isDone first, because current is null for an empty region.
     */
    public int currentSegment(float[] coords) {
        return this.current.currentSegment(coords);
    }

    public int currentSegment(double[] coords) {
        return this.current.currentSegment(coords);
    }
}
