/*
 * Adjusts a chunk of ARGB pixels through its owner layer, either over the whole chunk or only over
 * the part inside the stored bounds.
 */
package com.aspose.imaging.internal.adjustment;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.raster2.PixelOperations;

public class PartialPixelLoader implements IPartialArgb32PixelLoader {

    private final PixelAdjustmentLayer owner;
    private final Rectangle bounds = new Rectangle();

    public PartialPixelLoader(PixelAdjustmentLayer owner, Rectangle bounds) {
        this.owner = owner;
        // The caller's rectangle is copied, so later changes to it do not affect this loader.
        bounds.CloneTo(this.bounds);
    }

    /**
     * Bounds stay a default Rectangle, so process decides from that value.
     */
    public PartialPixelLoader(PixelAdjustmentLayer owner) {
        this.owner = owner;
    }

    @Override
    public final void process(Rectangle rectangle, final int[] pixels, Point startLocation, Point endLocation) {

        // With empty bounds, or bounds at least as wide and as tall as the chunk, the whole chunk
        // is adjusted in place.
        if (bounds.isEmpty() ||
                bounds.getWidth() >= rectangle.getWidth() && bounds.getHeight() >= rectangle.getHeight()) {
            owner.applyAdjustment(rectangle, pixels, startLocation, endLocation);
            return;
        }

        try {
            Rectangle intersectionRect = Rectangle.intersect(rectangle, this.bounds);
            // Buffer is sized to the whole bounds, which holds the intersection of the bounds with
            // the chunk.
            int[] destArray = new int[bounds.getWidth() * bounds.getHeight()];
            PixelOperations.extractRegion(pixels, rectangle, destArray, intersectionRect);

            Point p0 = new Point(intersectionRect.getLeft(), intersectionRect.getTop());
            Point p1 = new Point(intersectionRect.getRight(), intersectionRect.getBottom());
            // The owner adjusts only the extracted region, with p0 and p1 set to its corners.
            owner.applyAdjustment(intersectionRect, destArray, p0, p1);
            // Writes the adjusted region back into the chunk at the same place; pixels outside it
            // stay unchanged.
            PixelOperations.copyRegion(pixels, rectangle, destArray, intersectionRect);
        } // catch out of memory
        catch (OutOfMemoryError e) {
            owner.applyAdjustment(rectangle, pixels, startLocation, endLocation);
        }
    }
}
