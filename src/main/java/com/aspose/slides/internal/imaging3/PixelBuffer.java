package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.OverflowException;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;

/**
 * Pixel Buffer class.
 */
public class PixelBuffer implements com.aspose.slides.internal.render4.PixelSink {
    private int[] pixels;
    /**
     * The full rectangle that getPixels covers; blocks are placed relative to its top-left.
     */
    IntRectangle region = new IntRectangle();

    /**
     * Initializes a new instance of the {@link PixelBuffer} class.
     *
     * @param bounds The bounds of destination data.
     */
    public PixelBuffer(IntRectangle bounds) {
        bounds.copyTo(this.region);
    }

    /**
     * Gets the pixels buffer.
     *
     * @return The buffer with pixels obtained from the stream
     */
    public final int[] getPixels() {
        return pixels;
    }

    /**
     * Writes the portion of pixels data into array of pixels.
     *
     * @param area       The part of original image being loaded.
     * @param pixels     The pixels of the area.
     * @param areaOrigin The top-left point of the area.
     * @param areaSize   The bottom-right point of the area.
     */
    @Override
    public final void writeBlock(IntRectangle area, int[] pixels, IntPoint2 areaOrigin,
                                 IntPoint2 areaSize) {
        // A block that exactly matches the region is taken as the result array without copying, so
        // later edits to the caller's array show through.
        if (area.equals(this.region.copy())) {
            this.pixels = pixels;
        } else {
            IntRectangle common = IntRectangle.intersect(this.region.copy(),
                    area.copy())
                    .copy();
            // Blocks that do not overlap the region are ignored.
            if (common.getWidth() > 0 && common.getHeight() > 0) {
                if (this.pixels == null) {
                    // The array is allocated lazily, only when the first partial block arrives.
                    try {
                        this.pixels = new int[(int) ((long) this.region.getWidth()
                                * this.region.getHeight())];
                    } catch (OutOfMemoryError e) {
                        throw new com.aspose.slides.internal.errors.ApplicationException2(
                                "Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    } catch (OverflowException e) {
                        throw new com.aspose.slides.internal.errors.ApplicationException2(
                                "Cannot allocate so many bytes. Use LoadPartialPixels instead.");
                    }
                }


                // Row offsets in both arrays: rows above the overlap times each array's own width.
                int index = (common.getTop() - area.getTop()) * area.getWidth();
                int indexDestination = (common.getTop() - this.region.getTop())
                        * this.region.getWidth();

                // When both arrays have the same left and right edges, the rows are contiguous and
                // one copy covers all of them.
                if (area.getLeft() == this.region.getLeft()
                        && area.getRight() == this.region.getRight()) 
                {
                    System.arraycopy(pixels, index, this.pixels, indexDestination,
                            common.getWidth() * common.getHeight());
                } else {
                    // Otherwise rows are copied one by one, each starting at the overlap's left
                    // column in its own array.
                    int sourceIndex = index + (common.getLeft() - area.getLeft());
                    int destinationIndex = indexDestination + (common.getLeft() - this.region.getLeft());
                    int sourceStride = area.getWidth();
                    int destinationStride = this.region.getWidth();

                    for (int y = 0; y < common.getHeight(); y++) {
                        System.arraycopy(pixels, sourceIndex, this.pixels, destinationIndex,
                                common.getWidth());

                        sourceIndex += sourceStride;
                        destinationIndex += destinationStride;
                    }
                }
            }
        }
    }
}
