/*
 * Restores a blurred image area by deconvolution in the frequency domain, working through the
 * bounds in horizontal strips. initialize asks the subclass for a complex kernel. loadTiles cuts
 * the area into overlapping strips, and processTile Fourier-transforms each strip, combines it
 * with the transformed kernel in normalizeTiles, transforms back and writes the restored values
 * into the same pixel sequence. The transformed kernel is cached in buffer and reused while the
 * padded strip size stays the same. initialize must therefore run before loadTiles, and the cache
 * is released with the filter.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.DeconvolutionFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.arrays.AbstractArray;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.collections.IndexedCollection;
import com.aspose.imaging.internal.delegates.functions.Func;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.fourier.ComplexBuffer;
import com.aspose.imaging.internal.fourier.ComplexNumber;
import com.aspose.imaging.internal.fourier.ComplexValues;
import com.aspose.imaging.internal.fourier.FourierTransform;
import com.aspose.imaging.internal.fourier.FourierTransformFactory;
import com.aspose.imaging.internal.helpers.PixelBlock;
import com.aspose.imaging.internal.pixels.SizeUtils;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.internal.utils.ArrayUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

/**
 *  Base for deconvolution filters.
 */
public abstract class DeconvolutionFilter extends RasterFilterBase
{
    public static final int BLACK_ARGB = 0xFF000000;

    /**
     * Used as the fill value of each strip buffer, so transform positions beyond the strip's
     * pixels hold white.
     */
    public static final int WHITE_ARGB = 0xffffffff;

    private final DeconvolutionFilterOptions options2;

    /**
     * Indexed [x][y]: kernel.length is the kernel width and kernel[0].length its height, which is
     * also the number of rows that consecutive strips overlap.
     */
    private ComplexNumber[][] kernel;

    /**
     * Transformed kernel for the last strip size; processTile rebuilds it when a strip needs a
     * different power-of-two length.
     */
    private ComplexBuffer buffer;

    protected DeconvolutionFilter(final FilterOptionsBase filterOptions)
    {
        super(filterOptions);
        options2 = Operators.tryCast(filterOptions, DeconvolutionFilterOptions.class);
        if (options2 == null)
        {
            throw new ArgumentException("Error filter options");
        }
    }

    /**
     *  Initialize this filter.
     */
    @Override
    public void initialize()
    {
        kernel = createKernel();

        super.initialize();
    }

    /**
     *  Creates kernel.
     *
     * @return The kernel.
     */
    protected abstract ComplexNumber[][] createKernel();

    @Override
    protected void releaseManagedResources()
    {
        if (buffer != null)
        {
            buffer.dispose();
        }

        super.releaseManagedResources();
    }

    @Override
    protected IGenericEnumerable<PixelBlock> loadTiles(IntSequence f)
    {
        // Minimum strip height is twice the kernel height but at least 128 rows, e.g. a 5-row
        // kernel gives 128 and a 101-row kernel gives 202.
        final int th = MathUtils.max(kernel[0].length * 2, 128);
        final Rectangle r = getBounds();
        final int h = r.getHeight();
        int nh;
        // A direct context always works in strips of the minimum height; otherwise one strip
        // covers the whole height plus the kernel overlap whenever that is taller.
        if (getContext().isDirect())
        {
            nh = th;
        }
        else
        {
            nh = h + kernel[0].length;
            if (nh < th)
            {
                nh = th;
            }
        }
        int y = 0;
        while (y < h)
        {
            if (y > 0)
            {
                options2.setPartialLoaded(true);
            }
            // The last strip shrinks to the rows left plus the overlap, capped at the minimum
            // height. Example with h = 300, a 5-row kernel and direct strips of 128: strips start
            // at y = 0 and 123 with height 128, then at 246 with height 59, writing 54 result rows
            // and ending at 300.
            if (nh > h - y + kernel[0].length)
            {
                nh = MathUtils.min(h - y + kernel[0].length, th);
            }
            processTile(f, new Rectangle(r.getLeft(), r.getTop() + y, r.getWidth(), nh),
                new Rectangle(r.getLeft(), r.getTop() + y, r.getWidth(), nh - kernel[0].length));

            // Advancing by strip height minus kernel height makes neighbouring strips share
            // kernel[0].length rows, while each result rectangle covers only the rows that are not
            // shared.
            y += nh - kernel[0].length;

            getContext().nextSegment();
        }

        // The restored pixels were written into f itself, so the returned blocks expose that
        // storage. Buffered input comes back as segments of the cached buffer and a whole-bounds
        // array as one block; a sequence of any other kind without an int array gives no blocks.
        if (f instanceof IntBuffer2)
        {
            return EnumerableFactory.wrap(PixelBlock.class, getBuffer().getSegments(true)).select(
                new Func<BufferSegment<Integer>, PixelBlock>()
                {
                    @Override
                    public PixelBlock apply(final BufferSegment<Integer> bi)
                    {
                        return toPixelBlock(bi);
                    }
                });
        }

        if (f instanceof IntArrayAdapter)
        {
            return ArrayUtils.toEnumerable(new PixelBlock[] { new PixelBlock(getBounds(), (int[]) f.getValues()) });
        }

        if (f instanceof AbstractArray)
        {
            return EnumerableFactory.wrap(int.class, getBuffer().getSegments(true)).select(converter);
        }

        if (Operators.is(f.getValues(), int[].class))
        {
            return ArrayUtils.toEnumerable(new PixelBlock[] { new PixelBlock(r, (int[]) f.getValues()) });
        }

        return ArrayUtils.toEnumerable(new PixelBlock[0]);
    }

    private void processTile(IntSequence pixels, Rectangle tile, Rectangle result)
    {
        // Transform length is the strip's pixel count rounded up to a power of two, e.g. a 100 by
        // 128 strip has 12800 pixels and uses 16384.
        final int size = SizeUtils.nextPowerOfTwo(tile.getHeight() * tile.getWidth());
        // Index of the strip's first pixel in the sequence, counted from the top of the bounds.
        final int offset = (tile.getTop() - getBounds().getTop()) * getBounds().getWidth();

        final ComplexBuffer tileBuffer =
            new ComplexBuffer(getContext(), size, ComplexValues.fromRgb(WHITE_ARGB));
        try
        {
            final FourierTransform transform = FourierTransformFactory.create(tileBuffer);
            transform.setScaled(true);
            transform.load(pixels, offset);
            transform.transform(true);

            // Sizes differ only between strips of different heights, such as a shortened last
            // strip; the cached kernel spectrum is then dropped and rebuilt.
            if (buffer == null || buffer.size() != size)
            {
                if (buffer != null)
                {
                    buffer.dispose();
                    buffer = null;
                }
            }
            if (buffer == null)
            {
                buffer = createKernelBuffer(size);

                final FourierTransform kernelTransform = FourierTransformFactory.create(buffer);
                kernelTransform.setScaled(false);
                kernelTransform.transform(true);
            }

            // Must run after both forward transforms and before the inverse one, because it
            // combines the two spectra value by value.
            normalizeTiles(tileBuffer, buffer);

            transform.transform(false);

            applyKernelToPixels(tileBuffer, pixels, result, offset);
        }
        finally
        {
            tileBuffer.dispose();
        }
    }

    private void normalizeTiles(
        final IndexedCollection<ComplexNumber> tileBuffer,
        final IndexedCollection<ComplexNumber> kernelBuffer)
    {
        final DeconvolutionFilterOptions o = (DeconvolutionFilterOptions)this.options;

        final ComplexNumber c = new ComplexNumber();
        final ComplexNumber t = new ComplexNumber();
        final ComplexNumber t2 = new ComplexNumber();
        final int count = tileBuffer.size();
        for (int j = 0; j < count; j++)
        {
            kernelBuffer.getAt(j).copyTo(c);
            // Frequencies where the kernel spectrum is zero are skipped and keep the tile's value
            // unchanged.
            if (c.abs() == 0)
            {
                continue;
            }
            tileBuffer.getAt(j).copyTo(t);
            ComplexNumber.multiplyTo(c, c, t2);
            // Each value becomes t / |c| times c² / (|c²| + snr), times brightness. With snr 0 and
            // a real c of 2 this gives t / 2 · 4 / 4 = t / 2, plain division by the kernel; a
            // positive snr damps frequencies where the kernel is weak.
            tileBuffer.setAt(j, t.scaleBy(1 / c.abs()).multiplyBy(t2.divideBy(t2.abs() + o.getSnr())).scaleBy(o.getBrightness()));
        }
    }

    private void applyKernelToPixels(
        final IndexedCollection<ComplexNumber> buffer,
        final IntSequence pixels,
        final Rectangle tile,
        final int offset)
    {
        final int px = kernel.length;
        final int py = kernel[0].length;
        final int tw = tile.getWidth();
        final int th = tile.getHeight();
        final int pl = pixels.size();

        if (options2.getGrayscale())
        {
            for (int y = 0; y < th; y++)
            {
                final int dy = y * tw;
                // The restored value for a pixel is read py rows and px columns further on in the
                // result buffer than the pixel it replaces, with buffer rows tw wide.
                final int ky = (y + py) * tw;
                for (int x = 0; x < tw; x++)
                {
                    final int dx = dy + x + offset;
                    // A strip can reach past the last pixel of the sequence, so writing stops
                    // there.
                    if (dx >= pl)
                    {
                        return;
                    }
                    // Grayscale output is the restored magnitude, rounded and clamped to 255,
                    // written as an opaque gray pixel.
                    final byte gray = Operators.toUnsignedByte(MathUtils.minDouble(
                        MathUtils.round(
                            MathUtils.nonNegative(
                                buffer.getAt(ky + x + px).abs())),
                                (double) 0xff));
                    final int val = 0xFF000000 |
                        (((int) gray & 0xFF) << 16) |
                        (((int) gray & 0xFF) << 8) |
                        ((int) gray & 0xFF);
                    pixels.writeInt(dx, val);
                }
            }
        }
        else
        {
            for (int y = 0; y < th; y++)
            {
                final int dy = y * tw;
                final int ky = (y + py) * tw;
                for (int x = 0; x < tw; x++)
                {
                    final int dx = dy + x + offset;
                    if (dx >= pl)
                    {
                        return;
                    }
                    final int argb = pixels.readInt(dx);

                    final byte r = (byte) ((argb >> 16) & 0xFF);
                    final byte g = (byte) ((argb >> 8) & 0xFF);
                    final byte b = (byte) (argb & 0xFF);

                    final byte gray =
                        (byte) (((r & 0xFF) + (g & 0xFF) + (b & 0xFF)) / 3);

                    // Channels are scaled by the restored magnitude over the pixel's channel
                    // average, keeping their ratios unless clamped. For example, (90, 120, 150)
                    // with average 120 and magnitude 180 gives factor 1.5 and (135, 180, 225).
                    // Each channel is capped at 255 and alpha is set opaque.
                    final double bright = buffer.getAt(ky + x + px).abs() / (gray & 0xFF);

                    pixels.writeInt(dx, 0xFF000000 |
                        ((Operators.toUnsignedByte(MathUtils.minDouble((r & 0xFF) * bright, (double) 0xff)) & 0xFF) << 16) |
                        ((Operators.toUnsignedByte(MathUtils.minDouble((g & 0xFF) * bright, (double) 0xff)) & 0xFF) << 8) |
                        (Operators.toUnsignedByte(MathUtils.minDouble((b & 0xFF) * bright, (double) 0xff)) & 0xFF));
                }
            }
        }
    }

    private ComplexBuffer createKernelBuffer(final int size)
    {
        // Rows of this buffer are as wide as the bounds, so kernel cell [x][y] sits at the same
        // row-major position as pixel x, y of a strip.
        final ComplexBuffer buffer = new ComplexBuffer(getContext(), size);
        final int px = kernel.length;
        final int py = this.kernel[0].length;
        final int w = getBounds().getWidth();
        for (int y = 0; y < py; y++)
        {
            final int dy = y * w;
            for (int x = 0; x < px; x++)
            {
                buffer.setAt(dy + x, kernel[x][y]);
            }
        }

        return buffer;
    }
}
