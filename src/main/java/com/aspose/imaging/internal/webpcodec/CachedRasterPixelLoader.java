/*
 * Exposes a FrameCanvas's pixels through the ARGB32 pixel-loader interface. Each load method asks
 * the canvas for the segments that cover the requested area and hands every segment to the
 * caller's callback, along with its bounds, its top-left location and its (right, bottom) corner.
 * The pixels go out as Color objects, as raw ints or as four bytes per pixel. The segment iterator
 * is disposed in a finally block when it implements IDisposable, so it is released even if a
 * callback throws. Raw-data settings are reported as unavailable.
 */
package com.aspose.imaging.internal.webpcodec;

import com.aspose.imaging.Color;
import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialPixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.webpframe.FrameCanvas;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class CachedRasterPixelLoader extends DisposableObject implements IRasterImageArgb32PixelLoader {

    private final FrameCanvas source;

    public CachedRasterPixelLoader(final FrameCanvas source)
    {
        this.source = source;
    }

    @Override
    public final boolean isRawDataAvailable()
    {
        return false;
    }

    @Override
    public final RawDataSettings getRawDataSettings()
    {
        // Throws because isRawDataAvailable reports false, so this loader has no settings to
        // return.
        throw new NotSupportedException();
    }

    /**
     * Matches the four bytes per pixel that loadRawData emits for each int.
     */
    public static int getBitsPerPixel()
    {
        return 32;
    }

    public final boolean hasPixels() {
        return source.hasAlpha();
    }

    public final void loadPartialPixels(Rectangle area, IPartialPixelLoader loader)
    {
        // Segments come from the canvas's buffer in the order its iterator yields them, and each
        // callback covers exactly one segment's bounds.
        Iterator iterator = source.getCanvas().loadSegments(area, true).iterator();
        try
        {
            while (iterator.hasNext())
            {
                final BufferSegment segment = (BufferSegment) iterator.next();

                // Converts the segment's packed ints into Color objects for the non-ARGB loader
                // interface; the ARGB32 variant below skips this conversion.
                Color[] colors = ArgbUtils.toColorArray(segment.getInts());
                loader.process(segment.bounds, colors, segment.bounds.getLocation(), new Point(segment.bounds.getRight(), segment.bounds.getBottom()));
            }
        }
        finally
        {
            // The type check lets iterators that hold no resources pass through, while disposable
            // ones are always released, including when process throws.
            if (ValueConverter.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle area, IPartialArgb32PixelLoader loader)
    {
        Iterator iterator = source.getCanvas().loadSegments(area, true).iterator();
        try
        {
            while (iterator.hasNext())
            {
                final BufferSegment segment = (BufferSegment) iterator.next();
                // Passes the segment's int array straight through with no copy or conversion.
                loader.process(segment.bounds, segment.getInts(), segment.bounds.getLocation(), new Point(segment.bounds.getRight(), segment.bounds.getBottom()));
            }
        }
        finally
        {
            if (ValueConverter.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public final void loadRawData(Rectangle area, RawDataSettings rawDataSettings, IPartialRawDataLoader loader)
    {
        // Unlike the other two load methods, this one passes a clone of the area, so loadSegments
        // cannot alter the caller's rectangle.
        Iterator iterator = source.getCanvas().loadSegments(area.Clone(), true).iterator();
        try
        {
            while (iterator.hasNext())
            {
                final BufferSegment segment = (BufferSegment) iterator.next();
                // Allocates four bytes per pixel; for example, a segment of length 100 gets a
                // 400-byte array.
                byte[] bgra = new byte[(int)(segment.length * 4)];
                int[] ints = segment.getInts();
                int i = 0;
                // Splits each 32-bit pixel into four bytes, most significant first
                for (int j = 0; j < segment.length; j++)
                {
                    // For example, the int 0x80FF2010 is written as the bytes 0x80, 0xFF, 0x20,
                    // 0x10.
                    int a = ints[j];
                    bgra[i++] = (byte)(a >> 24);
                    bgra[i++] = (byte)(a >> 16);
                    bgra[i++] = (byte)(a >> 8);
                    bgra[i++] = (byte)a;
                }
                loader.process(segment.bounds, bgra, segment.bounds.getLocation(), new Point(segment.bounds.getRight(), segment.bounds.getBottom()));
            }
        }
        finally
        {
            if (ValueConverter.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
