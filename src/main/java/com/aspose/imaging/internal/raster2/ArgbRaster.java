/*
 * Holds a rectangle of 32-bit ARGB pixels, one int per pixel in row-major order, placed at the
 * bounds given when it is built. saveArgb32Pixels writes into it by copying the part of a given
 * area that overlaps the raster. process and loadPartialArgb32Pixels read from it by copying that
 * overlap into a fragment-sized buffer, and loadPartialArgb32Pixels then hands the buffer to
 * another loader. Raw-data loading is not offered. The pixel array is sized once from the bounds
 * and never reallocated.
 */
package com.aspose.imaging.internal.raster2;

import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.PixelSource;

public class ArgbRaster implements IObjectWithBounds, IPartialArgb32PixelLoader, IRasterImageArgb32PixelLoader, PixelSource {
    /**
     * Row-major buffer of getWidth() * getHeight() ints; the pixel at (x, y) in bounds coordinates
     * sits at (x - left) + (y - top) * width.
     */
    private int[] pixels;
    private Rectangle bounds = new Rectangle();

    public ArgbRaster(Rectangle bounds) {
        // Bounds must be set before allocatePixels runs, because the array size is read from them.
        setBounds(bounds);
        allocatePixels();
    }

    public ArgbRaster(int width, int height) {
        setBounds(new Rectangle(0, 0, width, height));
        allocatePixels();
    }

    @Override
    public final Size getSize() {
        return bounds.getSize();
    }

    @Override
    public final Rectangle getBounds() {
        // Returns the stored field itself rather than a new rectangle.
        return bounds;
    }

    private void setBounds(Rectangle value) {
        this.bounds = value.Clone();
    }

    @Override
    public final int getWidth() {
        return bounds.getWidth();
    }

    @Override
    public final int getHeight() {
        return bounds.getHeight();
    }

    @Override
    public final void process(Rectangle fragmentArea, int[] pixels, Point srcOffset, Point dstOffset) {
        // The buffer must hold exactly one int per fragment pixel; for example, a 4x3 fragment
        // needs 12.
        if (pixels.length != fragmentArea.getWidth() * fragmentArea.getHeight())
            throw new PsdDecodeException("Pixels array length must bu equal to bounds");

        // Only the overlap with this raster is filled, each row placed at its position within the
        // fragment; the offsets passed in are not used.
        Rectangle intersect = Rectangle.intersect(bounds, fragmentArea);
        int[] overlap = new int[intersect.getWidth() * intersect.getHeight()];
        PixelOperations.extractRegion(
            this.pixels,
            bounds,
            overlap, intersect
        );
        for (int row = 0; row < intersect.getHeight(); row++) {
            // Each overlap row lands at its offset inside the fragment. For example, with the
            // raster at (0,0) and the fragment at (-2,-2,4,4), the overlap is (0,0,2,2), and row 0
            // goes to index (0+2)*4 + 0+2 = 10. Fragment pixels outside the overlap keep whatever
            // the caller put there.
            System.arraycopy(overlap, row * intersect.getWidth(), pixels,
                (intersect.getTop() - fragmentArea.getTop() + row) * fragmentArea.getWidth()
                    + intersect.getLeft() - fragmentArea.getLeft(),
                intersect.getWidth());
        }
    }

    @Override
    public final void saveArgb32Pixels(Rectangle area, int[] pixels) {
        // Only the part of area that overlaps the raster is written, and pixels must be laid out
        // row-major for area.
        PixelOperations.copyRegion(
            this.pixels,
            bounds,
            pixels,
            area);
    }

    private void allocatePixels() {
        pixels = new int[getWidth() * getHeight()];
    }

    @Override
    public final boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        return null;
    }

    @Override
    public final void loadRawData(Rectangle area, RawDataSettings settings, IPartialRawDataLoader loader) {
        throw new NotImplementedException();
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle fragmentArea, IPartialArgb32PixelLoader loader) {
        // A new zeroed buffer, so fragment pixels outside the raster come out as 0.
        int[] pixels = new int[fragmentArea.getWidth() * fragmentArea.getHeight()];
        process(fragmentArea, pixels, new Point(bounds.getLeft(), bounds.getTop()),
            new Point(bounds.getRight(), bounds.getBottom()));
        // Forwards the filled buffer with the fragment's own corners as offsets.
        loader.process(fragmentArea, pixels, new Point(fragmentArea.getLeft(), fragmentArea.getTop()),
            new Point(fragmentArea.getRight(), fragmentArea.getBottom()));
    }
}
