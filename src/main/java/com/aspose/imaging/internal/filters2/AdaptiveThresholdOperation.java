/*
 * Turns a raster area into black and white, in place, by comparing each pixel's gray value with
 * the mean of a square window around it. The window sums come from an integral image. The
 * partial-operation framework passes the area to processRegions as regions, which are first
 * checked to stack as horizontal strips. Each region is then run through BitmapFilters.toGrayscale
 * and copied into a row-major gray buffer, and the integral image is built from that buffer. A
 * final pass rewrites every region pixel as 0 or 255 in all three colour channels, keeping its
 * alpha. finish then dithers paletted images to a monochrome palette and runs the optional
 * completion callback.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbRegionState;
import com.aspose.imaging.internal.partial.PartialRasterOperation;
import com.aspose.imaging.internal.processing.BitmapFilters;
import com.aspose.imaging.internal.runtime.delegates.Action;
import com.aspose.imaging.internal.runtime.holders.ValueHolder;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;

import java.util.Iterator;

public class AdaptiveThresholdOperation extends PartialRasterOperation {
    private final double ratio;
    /**
     * A value of -1 asks for a window derived from the area width; any other value is used
     * directly as the window's half-width.
     */
    private final int windowSize;
    /**
     * May be null; when set, it runs as the last step of finish.
     */
    private Action onComplete;

    public final Action getOnComplete() {
        return onComplete;
    }

    public final void setOnComplete(Action value) {
        onComplete = value;
    }

    public AdaptiveThresholdOperation(RasterImage rasterImage, Rectangle rectangle, double ratio) {
        // The -1 window size selects the automatic window computed in applyAdaptiveThreshold.
        this(rasterImage, rectangle, ratio, -1);
    }

    public AdaptiveThresholdOperation(RasterImage rasterImage, Rectangle rectangle, double ratio, int windowSize) {
        super(rasterImage, rectangle);
        this.ratio = ratio;
        this.windowSize = windowSize;
    }

    @Override
    protected boolean isInPlace() {
        return true;
    }

    @Override
    protected void processRegions(ValueHolder<IGenericEnumerable<ArgbRegionState>> regions) {
        applyAdaptiveThreshold(getImage().getBufferFactory(), regions, getBounds().getSize(), ratio, windowSize);
    }

    @Override
    protected void finish() {
        // Only images that have a palette are dithered to a two-entry monochrome palette, at the
        // image's current bit depth.
        if (getImage().getPalette() != null) {
            IColorPalette palette = ColorPaletteHelper.createMonochrome();
            getImage().dither(0, getImage().getBitsPerPixel(), palette);
        }

        if (onComplete != null) {
            onComplete.invoke();
        }
    }

    private static void applyAdaptiveThreshold(BufferFactory bufferFactory, final ValueHolder<IGenericEnumerable<ArgbRegionState>> regions, Size imageAreaSize, double ratio, int windowSize) {
        // Starting from the empty rectangle, whose bottom is 0, the first region at left 0 must
        // start at top 0.
        Rectangle bounds = Rectangle.getEmpty();

        Iterator<ArgbRegionState> enumerator = regions.getValue().iterator();
        try {
            while (enumerator.hasNext()) {
                Rectangle r = enumerator.next().getBounds();
                // A region at column 0 must begin a new strip exactly at the current bottom of the
                // union. A region further right must end on that same bottom, so it extends the
                // last strip. Example: after a strip covering rows 0..9, a region at left 0 needs
                // top 10.
                if (r.getLeft() == 0 && r.getTop() != bounds.getBottom() || r.getLeft() > 0 && r.getBottom() != bounds.getBottom()) {
                    throw new ArgumentOutOfRangeException("colors", "Next rectangle is not adjacent to previous one.");
                }

                // The union becomes the covered area that the size and window checks below are
                // measured against.
                bounds = Rectangle.union(bounds, r);
            }
        } finally {
            if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
            }
        }

        // The area must be non-empty and must fit inside the union of the regions.
        if (imageAreaSize.getWidth() > bounds.getWidth() || imageAreaSize.getHeight() > bounds.getHeight() || imageAreaSize.getWidth() <= 0 || imageAreaSize.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException("imageAreaSize", "Parameter is incorrect due to too big or too small area size.");
        }

        // The window is accepted if it is -1, or between 2 and the smaller side of the covered
        // area.
        if (windowSize <= 1 && windowSize != -1 || windowSize > bounds.getWidth() || windowSize > bounds.getHeight()) {
            throw new ArgumentOutOfRangeException("windowSize", "Parameter is incorrect due to too big value or is negative.");
        }

        double toCompute = ratio;
        // A ratio outside 0..1 falls back to 0.15.
        if (ratio < 0 || ratio > 1.0) {
            toCompute = 0.15;
        }

        int width = imageAreaSize.getWidth();
        int height = imageAreaSize.getHeight();

        int wsize = windowSize;
        // Automatic half-width: width / 8 is forced odd, raised to at least 3 and then halved.
        // Example: width 100 gives 12 | 1 = 13, and 13 / 2 = 6.
        if (windowSize == -1) {
            int sz = ((imageAreaSize.getWidth() / 8) | 1);
            wsize = (MathUtils.max(3, sz)) / 2;
        }

        // Gray values are placed at each region's own bounds, so the buffer is row-major over the
        // area.
        int alphaLessArgbIntegralSize = 0;

        // First pass: gray each region's pixels and total their count. That total sizes both
        // buffers below.
        enumerator = regions.getValue().iterator();
            try {
            while (enumerator.hasNext()) {
                int[] colorData = enumerator.next().getPixels();
                // The grayscale result is written back into the region array; the next pass reads
                // its low byte as the gray value.
                BitmapFilters.toGrayscale(colorData);
                alphaLessArgbIntegralSize += colorData.length;
            }
        } finally {
            if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
            }
    }

        // Indexed as row * width + col over the area, so the total pixel count must cover width *
        // height.
        IntBuffer2 alphaLessArgbBuffer = bufferFactory.createBuffer(alphaLessArgbIntegralSize, true);
        try {
            enumerator = regions.getValue().iterator();
            try {
                while (enumerator.hasNext()) {
                    ArgbRegionState region = enumerator.next();
                    int[] colorData = region.getPixels();
                    Rectangle regionBounds = region.getBounds();
                    for (int i = 0; i < colorData.length; i++) {
                        // Region arrays are row-major over their own bounds. Example: a region at
                        // left 0, top 10, width 50 maps i = 120 to col 20, row 12.
                        int col = regionBounds.getLeft() + i % regionBounds.getWidth();
                        int row = regionBounds.getTop() + i / regionBounds.getWidth();
                        // Pixels of a region that lie past the area's right or bottom edge are not
                        // copied.
                        if (col < width && row < height) {
                            alphaLessArgbBuffer.writeInt(row * width + col, (colorData[i] & 0xFF));
                        }
                    }
                }
            } finally {
                if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                    ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
                }
            }

            // The integral buffer has the same layout and size as the gray buffer.
            IntBuffer2 integralDataBuffer = bufferFactory.createBuffer(alphaLessArgbIntegralSize, true);

            try {

                // Build the integral image of the grayscale values
                int[] columnData = new int[width];
                int rowOffset = 0;
                for (int row = 0; row < height; row++) {
                    int sum = 0;
                    rowOffset = row * width;
                    for (int col = 0; col < width; col++) {
                        int loc = rowOffset + col;
                        // columnData[col] holds the sum of column col down to the current row.
                        // Adding those along the row makes each entry the sum of all gray values
                        // from (0,0) to (row,col) inclusive.
                        columnData[col] += alphaLessArgbBuffer.readInt(loc);
                        sum += columnData[col];
                        integralDataBuffer.writeInt(loc, sum);
                    }
                }

                enumerator = regions.getValue().iterator();
                try {
                    while (enumerator.hasNext()) {
                        ArgbRegionState region = enumerator.next();

                        // Each region is clipped to the area before it is thresholded.
                        int minCol = MathUtils.max(region.getBounds().getLeft(), 0);
                        int maxCol = MathUtils.min(region.getBounds().getRight(), width);
                        int minRow = MathUtils.max(region.getBounds().getTop(), 0);
                        int maxRow = MathUtils.min(region.getBounds().getBottom(), height);

                        int regionRowOffset = 0;
                        int[] colorData = region.getPixels();

                        // regionRowOffset advances once per visited pixel, so it walks colorData
                        // row-major over the clipped rectangle.
                        for (int row = minRow; row < maxRow; row++) {
                            for (int col = minCol; col < maxCol; col++) {
                                // The window is centred on the pixel, extends wsize each way and
                                // is clamped to the area's edges.
                                int minCol2 = Math.max(col - wsize, 0);
                                int maxCol2 = col + wsize >= width ? width - 1 : col + wsize;
                                // minCol1 and minRow1 lie one step before the window so the corner
                                // lookups can subtract what comes before it. When the window
                                // touches column 0 or row 0, clamping makes them equal to the
                                // window's first column or row.
                                int minCol1 = Math.max(minCol2 - 1, 0);

                                int index2 = row * width + col;
                                int minRow2 = Math.max(row - wsize, 0);
                                int maxRow2 = row + wsize >= height ? height - 1 : row + wsize;
                                int minRow1 = Math.max(minRow2 - 1, 0);

                                // Four-corner integral lookup, sum = A - B - C + D. Example: wsize
                                // 1 at (5,5) reads corners (6,6), (3,6), (6,3) and (3,3), which
                                // gives the sum of rows 4..6 and columns 4..6.
                                int A = integralDataBuffer.readInt(maxRow2 * width + maxCol2);
                                int B = integralDataBuffer.readInt(minRow1 * width + maxCol2);
                                int C = integralDataBuffer.readInt(maxRow2 * width + minCol1);
                                int D = integralDataBuffer.readInt(minRow1 * width + minCol1);
                                int sum = A - B - C + D;
                                // Product of the window's spans. Example: wsize 1 away from the
                                // edges gives 2 * 2 = 4.
                                int count = (maxCol2 - minCol2) * (maxRow2 - minRow2);
                                // Black when the pixel is not brighter than the window mean reduced by the ratio
                                int value = (alphaLessArgbBuffer.readInt(index2) * count <= ValueConverter.toLong((sum * (1.0 - toCompute)))) ? 0 : 255;

                                // Only alpha is kept from the original pixel; the 0 or 255 result
                                // fills red, green and blue.
                                int al = colorData[regionRowOffset] >> 24 & 0xFF;
                                colorData[regionRowOffset] = (al << 24) | value << 16 | value << 8 | value;
                                regionRowOffset += 1;
                            }
                        }
                    }
                } finally {
                    if (ValueConverter.isDisposable(enumerator, com.aspose.imaging.system.IDisposable.class)) {
                        ((com.aspose.imaging.system.IDisposable) enumerator).dispose();
                    }
                }
            } finally {
                if (integralDataBuffer != null) {
                    integralDataBuffer.dispose();
                }
            }
        } finally {
            if (alphaLessArgbBuffer != null) {
                alphaLessArgbBuffer.dispose();
            }
        }
    }
}
