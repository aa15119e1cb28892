/*
 * Connects partial ARGB32 loading of an image to a raster filter. The constructor builds and
 * initialises the filter for the given bounds, and process hands each loaded chunk to it and saves
 * any blocks it returns. dispose flushes whatever the filter buffered, saves it and then disposes
 * the filter, so it must follow the last process call or buffered chunks are never written.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.helpers.PixelBlock;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class FilterPixelLoader implements IPartialArgb32PixelLoader, IDisposable
{
    private final RasterImage image;
    private final RasterFilterBase filter;

    public FilterPixelLoader(
        final RasterImage image,
        final Rectangle bounds,
        final FilterOptionsBase options)
    {
        this.image = image;
        // The created filter must be a RasterFilterBase; any other FilterBase fails this cast with
        // ClassCastException.
        this.filter = (RasterFilterBase)FilterBase.createFilter(options);
        this.filter.setContext(image.getBufferFactory());
        this.filter.setBounds(bounds);
        // Runs only after the filter has its buffer context and bounds.
        this.filter.initialize();

        if (this.filter.isCacheable())
        {
            this.image.cacheData();
        }
    }

    @Override
    public final void process(
        final Rectangle sourceRectangle,
        final int[] sourcePixels,
        final Point targetTopLeft,
        final Point finalSize)
    {
        final IGenericEnumerable<PixelBlock> pixels =
            this.filter.process(sourceRectangle, sourcePixels);

        // RasterFilterBase.process returns null while it is only buffering a chunk that differs
        // from the whole bounds.
        if (pixels != null)
        {
            final Iterator iterator = pixels.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    final PixelBlock tile = (PixelBlock) iterator.next();
                    this.image.saveArgb32Pixels(tile.getBounds(), tile.getPixels());
                }
            }
            finally
            {
                if (Operators.isInstanceOf(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
    }

    @Override
    public final void dispose()
    {
        final IGenericEnumerable<PixelBlock> pixels = this.filter.flush();
        if (pixels != null)
        {
            final Iterator iterator = pixels.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    final PixelBlock tile = (PixelBlock) iterator.next();
                    this.image.saveArgb32Pixels(tile.getBounds(), tile.getPixels());
                }
            }
            finally
            {
                if (Operators.isInstanceOf(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // Disposed only after saving, because flushed blocks can wrap segments of the filter's own
        // buffers, which disposal releases.
        this.filter.dispose();
    }
}
