/*
 * Represents an area as a list of rectangles that union and subtract rebuild, and enumerates its
 * points rectangle by rectangle through RectangleSetPointEnumerator. Both edits normalise the
 * argument and walk the stored rectangles. They keep rectangles it misses, drop those it covers,
 * and replace each partly overlapped one by its pieces from splitAround; union then appends the
 * new rectangle. Each edit returns this so calls can be chained, and containsPoint is true when
 * any stored rectangle holds the point.
 */
package com.aspose.imaging.internal.regionpoints;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class RectangleRegion implements IGenericEnumerable<Point>{
    private List<Rectangle> rectangles;

    public RectangleRegion() {
        rectangles = new List<Rectangle>();
    }

    public RectangleRegion(Rectangle rectangle) {
        List<Rectangle> rectangles = new List<Rectangle>();
        rectangles.addItem(rectangle.Clone());
        this.rectangles = rectangles;
    }

    /**
     * Returns the non-empty parts of rectangle that lie in the eight bands around rectangle2. Each
     * band is normalised, then added whole when inside rectangle or clipped to it when it reaches
     * outside.
     */
    private static List<Rectangle> splitAround(Rectangle rectangle, Rectangle rectangle2) {
        List<Rectangle> regions = new List<Rectangle>();
        for (Rectangle splitRectangle : getSurroundingRectangles(rectangle, rectangle2)) {
            splitRectangle.normalize();

            if (rectangle.contains(splitRectangle)) {
                if (splitRectangle.getWidth() > 0 && splitRectangle.getHeight() > 0) {
                    regions.addItem(splitRectangle);
                }
            } else if (rectangle.intersectsWith(splitRectangle)) {
                Rectangle intersect = Rectangle.intersect(rectangle, splitRectangle);
                if (intersect.getWidth() > 0 && intersect.getHeight() > 0) {
                    regions.addItem(intersect);
                }
            }
        }

        return regions;
    }

    /**
     * Cuts the area around innerRectangle into a 3×3 grid whose outer edges come from
     * outerRectangle and returns the eight cells other than the centre, clockwise from top-left.
     * Example: outer (0,0,10,10) and inner (3,4,2,2) give (0,0,3,4), (3,0,2,4), (5,0,5,4),
     * (5,4,5,2), (5,6,5,4), (3,6,2,4), (0,6,3,4) and (0,4,3,2), whose areas add to 96 = 100 - 4.
     * When inner sticks out of outer, some cells get negative sizes, which splitAround normalises
     * and clips.
     */
    private static Rectangle[] getSurroundingRectangles(Rectangle outerRectangle, Rectangle innerRectangle) {
        final Rectangle[] rectangles = new Rectangle[8];
        rectangles[0] = new Rectangle(outerRectangle.getX(), outerRectangle.getY(), innerRectangle.getX() - outerRectangle.getX(), innerRectangle.getY() - outerRectangle.getY());
        rectangles[1] = new Rectangle(innerRectangle.getX(), outerRectangle.getY(), innerRectangle.getWidth(), innerRectangle.getY() - outerRectangle.getY());
        rectangles[2] = new Rectangle(innerRectangle.getRight(), outerRectangle.getY(), outerRectangle.getRight() - innerRectangle.getRight(), innerRectangle.getY() - outerRectangle.getY());
        rectangles[3] = new Rectangle(innerRectangle.getRight(), innerRectangle.getY(), outerRectangle.getRight() - innerRectangle.getRight(), innerRectangle.getHeight());
        rectangles[4] = new Rectangle(innerRectangle.getRight(), innerRectangle.getBottom(), outerRectangle.getRight() - innerRectangle.getRight(), outerRectangle.getBottom() - innerRectangle.getBottom());
        rectangles[5] = new Rectangle(innerRectangle.getX(), innerRectangle.getBottom(), innerRectangle.getWidth(), outerRectangle.getBottom() - innerRectangle.getBottom());
        rectangles[6] = new Rectangle(outerRectangle.getX(), innerRectangle.getBottom(), innerRectangle.getX() - outerRectangle.getX(), outerRectangle.getBottom() - innerRectangle.getBottom());
        rectangles[7] = new Rectangle(outerRectangle.getX(), innerRectangle.getY(), innerRectangle.getX() - outerRectangle.getX(), innerRectangle.getHeight());
        return rectangles;
    }

    public final Rectangle[] toRectangles() {
        return rectangles.toArray(new Rectangle[0]);
    }

    public final PointEnumerator getPointEnumerator() {
        return new RectangleSetPointEnumerator(new List<Rectangle>((IGenericEnumerable<Rectangle>) rectangles).iterator());
    }

    @Override
    public final IGenericEnumerator<Point> iterator() {
        return getPointEnumerator();
    }

    public final RectangleRegion union(Rectangle rectangle) {
        rectangle.normalize();
        List<Rectangle> regions = new List<Rectangle>();
        Iterator<Rectangle> rectanglesIterator = rectangles.iterator();
        try {
            while (rectanglesIterator.hasNext()) {
                Rectangle currentRectangle = rectanglesIterator.next();
                if (currentRectangle.intersectsWith(rectangle)) {
                    // When one stored rectangle already holds the new one, the region stays
                    // unchanged: the partly built list is discarded and this is returned as is.
                    if (currentRectangle.contains(rectangle)) {
                        return this;
                    }
                    // A stored rectangle inside the new one is dropped because the appended
                    // rectangle covers it.
                    if (rectangle.contains(currentRectangle)) {
                        continue;
                    }
                    regions.addRange(splitAround(currentRectangle, rectangle));
                } else {
                    regions.addItem(currentRectangle);
                }
            }
        } finally {
            // Disposes the iterator when it implements IDisposable, including when the loop leaves
            // early through return.
            if (ValueConverter.isDisposable(rectanglesIterator, IDisposable.class)) {
                ((IDisposable)rectanglesIterator).dispose();
            }
        }

        // Appended after the loop, so the pieces split from overlapped rectangles plus this one
        // cover both the old area and the new.
        regions.addItem(rectangle);
        rectangles = regions;
        return this;
    }

    public final RectangleRegion subtract(Rectangle rectangle) {
        rectangle.normalize();
        List<Rectangle> regions = new List<Rectangle>();
        Iterator<Rectangle> rectanglesIterator = rectangles.iterator();
        try {
            while (rectanglesIterator.hasNext()) {
                Rectangle currentRectangle = rectanglesIterator.next();
                if (currentRectangle.intersectsWith(rectangle)) {
                    // Stored rectangles fully inside the removed area vanish, and partly
                    // overlapped ones keep only their pieces outside it; the removed rectangle
                    // itself is never added.
                    if (rectangle.contains(currentRectangle)) {
                        continue;
                    }
                    regions.addRange(splitAround(currentRectangle, rectangle));
                } else {
                    regions.addItem(currentRectangle);
                }
            }
        } finally {
            if (ValueConverter.isDisposable(rectanglesIterator, IDisposable.class)) {
                ((IDisposable)rectanglesIterator).dispose();
            }
        }

        this.rectangles = regions;
        return this;
    }

    /**
     * A linear scan over the stored rectangles, so an empty region always answers false.
     */
    public final boolean containsPoint(int x, int y) {
        Iterator<Rectangle> rectangleIterator = rectangles.iterator();
        try {
            while (rectangleIterator.hasNext()) {
                Rectangle rectangle = rectangleIterator.next();

                if (rectangle.contains(x, y)) {
                    return true;
                }
            }
            return false;
        } finally {
            if (rectangleIterator instanceof IDisposable) {
                ((IDisposable)rectangleIterator).dispose();
            }
        }
    }

    public final boolean containsPoint(Point point) {
        return containsPoint(point.getX(), point.getY());
    }
}
