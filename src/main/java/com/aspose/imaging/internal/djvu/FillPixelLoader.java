/*
 * Serves page pixels that all share one ARGB color, and DjvuRasterUtils.createRaster builds its
 * rasters on this loader. Each request builds a FillTileRenderer and hands it to
 * RectangleProcessor.processRegions with the page's parent image. Each saveRegion call allocates a
 * buffer the size of the overlap, fills it and passes it to the caller's loader. Raw data is not
 * offered, so the raw-data methods throw NotImplementedException.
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

import java.util.Arrays;

/**
 *
 * Provides loading pixels buffer filled with single color.
 *
 */
public class FillPixelLoader implements IRasterImageArgb32PixelLoader {

    /**
     * This ARGB value is written to every pixel. The shorter createRaster overload sets it to
     * black.
     */
    private final int fillColor;
    private final DjvuPage page;

    public FillPixelLoader(DjvuPage page, int fill) {
        this.fillColor = fill;
        this.page = page;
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
        RegionSaver saver = new FillTileRenderer(fillColor, area, pixelLoader);
        RectangleProcessor.processRegions(area, saver, page.getParentImage());
    }

    @Override
    public void loadRawData(Rectangle area, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader) {
        throw new NotImplementedException();
    }

    static class FillTileRenderer implements RegionSaver {
        private final int fillColor;
        private final IPartialArgb32PixelLoader loader;
        private final Rectangle bounds = new Rectangle();

        public FillTileRenderer(int fill, Rectangle size, IPartialArgb32PixelLoader loader) {
            this.fillColor = fill;
            this.loader = loader;
            // The area is copied into bounds, which all later regions are clipped against.
            size.CloneTo(bounds);
        }

        @Override
        public void saveRegion(Rectangle region) {
            // Regions are clipped to the requested area, and an empty overlap sends nothing.
            Rectangle intersection = Rectangle.intersect(bounds, region);
            if (!intersection.isEmpty()) {
                // The length is an int product; for example, a 100 by 50 overlap needs 5000 ints.
                int len = intersection.getWidth() * intersection.getHeight();
                int[] buffer = (int[]) AllocatorFactory
                        .getSharedAllocator(1)
                        .allocate(int.class, len);
                // Every element is overwritten, so whatever the allocated array held before does
                // not matter.
                Arrays.fill(buffer, fillColor);
                loader.process(
                        intersection, buffer, region.getLocation(),
                        new Point(intersection.getRight(), intersection.getBottom()));
            }
        }
    }

}
