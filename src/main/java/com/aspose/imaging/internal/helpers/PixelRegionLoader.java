/*
 * Gathers the pixels of one fixed rectangle from portions delivered by a partial ARGB loader. A
 * portion that exactly equals the rectangle is kept as is, without copying. Otherwise a buffer
 * sized width*height of the rectangle is allocated on the first overlapping portion, and the
 * overlapping part of each portion is copied into it in row-major order. getPixels returns null
 * until some portion overlaps the rectangle.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;

public class PixelRegionLoader implements IPartialArgb32PixelLoader {
    private final Rectangle bounds;
    private int[] pixels;

    public PixelRegionLoader(Rectangle bounds) {
        this.bounds = new Rectangle();
        bounds.CloneTo(this.bounds);
    }

    public final Rectangle getBounds() {
        return this.bounds;
    }

    public int[] getPixels() {
        return this.pixels;
    }

    @Override
    public void process(Rectangle portionRect, int[] portionPixels, Point fromRect, Point bufferOffset) {
        // An exact match stores the caller's array itself, so later changes to that array show
        // through getPixels.
        if (portionRect.equals(this.bounds)) {
            this.pixels = portionPixels;
        } else {
            Rectangle intersect = Rectangle.intersect(this.bounds, portionRect);
            int intersectHeight = intersect.getHeight();
            int intersectWidth = intersect.getWidth();

            // Portions that do not overlap the rectangle are ignored.
            if (intersectWidth > 0 && intersectHeight > 0) {
                if (this.pixels == null) {
                    try {
                        // An allocation failure is reported as a FrameworkException that points
                        // the caller to partial loading.
                        this.pixels = new int[(int)((long)this.bounds.getWidth() * (long)this.bounds.getHeight())];
                    } catch (OutOfMemoryError e) {
                        throw new FrameworkException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    } catch (ArithmeticException e) {
                        throw new FrameworkException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    }
                }

                // Both offsets start at the first overlapping row of their own array. Example:
                // bounds with top 10 and width 100 and a portion with top 20 give a portion offset
                // of 0 and a buffer offset of 1000.
                int portionElementStartOffset = (intersect.getTop() - portionRect.getTop()) * portionRect.getWidth();
                int bufferElementStartOffset = (intersect.getTop() - this.bounds.getTop()) * this.bounds.getWidth();
                // When portion and bounds share left and right edges, the rows are contiguous in
                // both arrays, so one copy of intersectWidth * intersectHeight elements is enough.
                if (portionRect.getLeft() == this.bounds.getLeft() && portionRect.getRight() == this.bounds.getRight()) {
                    System.arraycopy(portionPixels, portionElementStartOffset, this.pixels, bufferElementStartOffset, intersectWidth * intersectHeight);
                } else {
                    portionElementStartOffset += intersect.getLeft() - portionRect.getLeft();
                    bufferElementStartOffset += intersect.getLeft() - this.bounds.getLeft();
                    int portionWidth = portionRect.getWidth();
                    int bufferWidth = this.bounds.getWidth();

                    // Otherwise each row is copied separately, and the two offsets advance by
                    // their own array widths.
                    for(int i = 0; i < intersectHeight; ++i) {
                        System.arraycopy(portionPixels, portionElementStartOffset, this.pixels, bufferElementStartOffset, intersectWidth);
                        portionElementStartOffset += portionWidth;
                        bufferElementStartOffset += bufferWidth;
                    }

                }
            }
        }
    }
}
