/*
 * Walks the outlines of a ColorTable's rectangles one after another as a single path. It holds the
 * PathIterator of the rectangle at index and replaces it with the next rectangle's iterator once
 * the current one finishes.
 */
package com.aspose.imaging.internal.font2;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

/**
 * Отрисовщик простых фигур, которые могут состоять более чем из одного прямоугольника
 *
 */
public final class Vector2 implements PathIterator {
    private ColorTable shape;
    private AffineTransform transform;
    private int index;  // индекс текущего прямоугольника
    private PathIterator current;  // итератор текущего прямоугольника

    public Vector2(ColorTable shape, AffineTransform transform) {
        this.shape = shape;
        this.transform = transform;

        // index starts at 0; with no rectangles, current stays null and isDone is true at once.
        if (index < this.shape.rects.length)
            current = this.shape.rects[index].getPathIterator(this.transform);
    }

    public int getWindingRule() {
        return PathIterator.WIND_NON_ZERO;
    }

    /**
     * Done when index is past the last rectangle, or when the last rectangle's own iterator has
     * finished.
     */
    public boolean isDone() {
        if (index >= shape.rects.length)
            return true;
        if (!current.isDone())
            return false;
        return (index + 1 >= shape.rects.length);
    }

    public void next() {
        if (index >= shape.rects.length)
            return;
        current.next();

        if (current.isDone()) {
            index++;
            if (index < shape.rects.length)
                current = shape.rects[index].getPathIterator(transform);
        }
    }

    public int currentSegment(float[] coords) {
        return current.currentSegment(coords);
    }

    public int currentSegment(double[] coords) {
        return current.currentSegment(coords);
    }
}
