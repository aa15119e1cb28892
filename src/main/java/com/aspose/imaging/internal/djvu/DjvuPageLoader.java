/*
 * Serves the ARGB pixels of a DjVu page from the page's pixel cache, and may also write them onto
 * a page surface. Each request builds a TileRenderer for the area, and
 * RectangleProcessor.processRegions, given the page's parent image, drives its saveRegion calls.
 * When a request reaches the page's bottom-right corner and the cache reports that it can be
 * released, the page data is unloaded and the cache is released. Raw data is not offered.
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
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.djvu.chunks.PageInfoChunk;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry.IntRect;
import com.aspose.imaging.internal.geometry.RasterBase;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class DjvuPageLoader implements IRasterImageArgb32PixelLoader {
    private final DjvuPage page;
    /**
     * Passed to TileRenderer, which uses it as the level argument of page.getSurface.
     */
    private final int pageIndex;

    public DjvuPageLoader(DjvuPage page, int pageIndex) {
        this.page = page;
        this.pageIndex = pageIndex;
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
        // The renderer fetches its surface in its constructor, so every request makes a getSurface
        // call.
        RegionSaver saver = new TileRenderer(page, pageIndex, area, pixelLoader);
        RectangleProcessor.processRegions(area, saver, page.getParentImage());
        // Only the right and bottom edges are compared. Any area that ends at the page's
        // bottom-right corner triggers the release, whatever its top-left point.
        Rectangle pageBounds = page.getBounds();
        // After the bottom-right area of the page has been loaded the cached page data is released.
        if (pageBounds.getRight() == area.getRight() &&
                pageBounds.getBottom() == area.getBottom() &&
                page.getPixelCache().canRelease()) {
            page.unloadData();
            page.getPixelCache().release();
        }
    }

    @Override
    public void loadRawData(Rectangle area, RawDataSettings rawDataSettings, IPartialRawDataLoader rawDataLoader) {
        throw new NotImplementedException();
    }

    private static class TileRenderer implements RegionSaver {
        private final Rectangle bounds = new Rectangle();
        private final DjvuPage page;
        private final int level;
        private final IPartialArgb32PixelLoader loader;
        private final RasterBase surface;

        /**
         * The surface spans the whole page, using the width and height from the page info rather
         * than the requested bounds. saveRegion checks it for null and then skips writing to it.
         */
        TileRenderer(DjvuPage page, int level, Rectangle bounds, IPartialArgb32PixelLoader loader) {
            this.page = page;
            this.level = level;
            bounds.CloneTo(this.bounds);
            this.loader = loader;
            PageInfoChunk info = this.page.getPageInfo();
            this.surface = this.page.getSurface(new IntRect(0, 0, info.getWidth(), info.getHeight()), level, null);
        }

        @Override
        public void saveRegion(Rectangle region) {
            Rectangle intersection = Rectangle.intersect(bounds, region);
            if (!intersection.isEmpty()) {
                // The cache supplies a buffer for the intersection. The outer finally disposes of
                // it even when writing to the surface or calling the loader throws.
                IntBuffer2 buffer2 = page.getPixelCache().getBuffer(intersection);
                try {
                    if (surface != null) {
                        // Segments fetched with false are copied onto the surface at their own
                        // positions, using each segment's width as the row stride and starting at
                        // offset 0.
                        Iterator iterator = buffer2.getSegments(false).iterator();
                        try {
                            while (iterator.hasNext()) {
                                BufferSegment s = (BufferSegment) iterator.next();
                                surface.setPixels(
                                        s.bounds.getX(), s.bounds.getY(),
                                        s.bounds.getWidth(), s.bounds.getHeight(),
                                        s.getInts(),
                                        0, s.bounds.getWidth());
                            }
                        } finally {
                            // An iterator is disposed of only when it implements IDisposable.
                            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                                ((IDisposable) iterator).dispose();
                            }
                        }
                    }
                    // The same buffer is then walked with getSegments(true). Each segment goes to
                    // the loader with a copy of its bounds, its ints, its top-left point and its
                    // bottom-right point.
                    Iterator iterator = buffer2.getSegments(true).iterator();
                    try {
                        while (iterator.hasNext()) {
                            BufferSegment s = (BufferSegment) iterator.next();
                            loader.process(
                                    s.bounds.Clone(),
                                    s.getInts(),
                                    s.bounds.getLocation(),
                                    new Point(s.bounds.getRight(), s.bounds.getBottom()));
                        }
                    } finally {
                        if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                            ((IDisposable) iterator).dispose();
                        }
                    }
                } finally {
                    buffer2.dispose();
                }
            }
        }
    }
}
