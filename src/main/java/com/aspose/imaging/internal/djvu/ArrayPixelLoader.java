/*
 * Serves the ARGB pixels of a page from an int array held in memory, stored row by row with the
 * given width as the stride. Each pixel request builds an ArrayTileRenderer over the requested
 * area and passes it to RectangleProcessor.processRegions, together with the page's parent image.
 * That call drives saveRegion, which copies the pixels that overlap the area and passes them to
 * the caller's loader. Raw data is not offered, so the raw-data methods throw
 * NotImplementedException.
 */
package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.djvu.DjvuPage;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;

public class ArrayPixelLoader implements IRasterImageArgb32PixelLoader {

    private final int width;
    private final int[] pixels;
    private final DjvuPage page;

    public ArrayPixelLoader(int width, int height, int[] pixels, DjvuPage ownerPage) {
        this.width = width;
        this.pixels = pixels;
        this.page = ownerPage;
    }

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle area, IPartialArgb32PixelLoader pixelLoader) {
        // Each request gets a new renderer, bound to this request's area and loader.
        RegionSaver saver = new ArrayTileRenderer(pixels, width, area, pixelLoader);
        RectangleProcessor.processRegions(area, saver, page.getParentImage());
    }

    @Override
    public void loadRawData(Rectangle area, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader) {
        throw new NotImplementedException();
    }

    private static class ArrayTileRenderer implements RegionSaver {
        private final Rectangle bounds = new Rectangle();
        private final int[] pixels;
        private final int stride;
        private final IPartialArgb32PixelLoader loader;

        public ArrayTileRenderer(final int[] pixels,
                                 final int width,
                                 Rectangle area,
                                 IPartialArgb32PixelLoader loader) {
            this.pixels = pixels;
            this.stride = width;
            this.loader = loader;
            // The area is copied into bounds, so clipping uses this copy and not the caller's
            // rectangle object.
            area.CloneTo(bounds);
            // Throws DjvuImageException unless the array length is a whole number of rows. For
            // example, 30 ints with width 10 pass and 25 fail. A width of zero makes the modulo
            // throw ArithmeticException.
            DjvuRasterUtils.validateStride(pixels.length, width);
        }

        @Override
        public void saveRegion(Rectangle region) {
            // Only the part of the region inside the requested area is copied, and an empty
            // overlap sends nothing to the loader.
            Rectangle intersection = Rectangle.intersect(bounds, region);
            if (!intersection.isEmpty()) {
                // The count is computed as a long, so width times height is not first multiplied
                // in int.
                final int[] sample = (int[]) AllocatorFactory
                        .getSharedAllocator(0)
                        .allocate(int.class, (long) intersection.getWidth() * intersection.getHeight());

                int index = 0;
                int bottom = intersection.getBottom();
                int right = intersection.getRight();
                int left = intersection.getLeft();
                for (int y = intersection.getTop(); y < bottom; y++) {
                    // Row y starts at y times stride. For example, with width 10, x from 2 to 5
                    // and y from 1 to 3 (ends exclusive), pixels[12..14] and then pixels[22..24]
                    // go into sample[0..5].
                    int start = y * stride;
                    for (int x = left; x < right; x++) {
                        sample[index++] = pixels[start + x];
                    }
                }

                // The loader gets the intersection, its copied pixels, its top-left point and a
                // point built from its right and bottom edges.
                loader.process(intersection, sample, intersection.getLocation(), new Point(right, bottom));
            }
        }
    }
}
