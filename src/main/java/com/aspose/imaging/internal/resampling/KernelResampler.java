/*
 * Resamples a block of ARGB pixels to a new size with a separable filter chosen by a filter kind,
 * then hands the result to the pixel loader. process maps the source block to its target
 * rectangle. When enlarging, it pads the source by repeating edge pixels. It then splits the block
 * into four per-channel planes indexed [channel][x][y]. resampleChannels runs a horizontal pass
 * and then a vertical weighted pass over those planes, and mergeChannels crops the padded result
 * back to the target size around its center and repacks it as ARGB.
 */
package com.aspose.imaging.internal.resampling;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.Provider;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.filter.ResizeFilter;

/**
 * The kernel resampler.
 */
public class KernelResampler extends Resampler
{
    /**
     * Registers a creation provider for each weight type with ValueConverter; resampleChannels
     * reads and writes elements of the arrays it gets from ArrayFactory.createInstance at once,
     * without constructing those elements itself.
     */
    static
    {
        ValueConverter.registerConverter(WeightRow.class, new Provider()
        {
            @Override
            public WeightRow create()
            {
                return new WeightRow();
            }
        });
        ValueConverter.registerConverter(WeightEntry.class, new Provider()
        {
            @Override
            public WeightEntry create()
            {
                return new WeightEntry();
            }
        });
    }
    /**
     * Kind handed to ResizeFilter.create on every process call.
     */
    private final int filterKind;

    /**
     * Initializes a new instance of the KernelResampler class.
     *
     * @param targetWidth  Width of the target image.
     * @param targetHeight Height of the target image.
     * @param sourceWidth  Width of the source image.
     * @param sourceHeight Height of the source image.
     * @param loader       The loader.
     * @param filterKind   The filter kind.
     */
    public KernelResampler(int targetWidth, int targetHeight, int sourceWidth, int sourceHeight, IPartialArgb32PixelLoader loader, int filterKind, BufferFactory bufferFactory)
    {
        super(targetWidth, targetHeight, sourceWidth, sourceHeight, loader, bufferFactory);
        this.filterKind = filterKind;
    }

    /**
     * Process the specified source.
     *
     * @param source       The source.
     * @param sourcePixels The source pixels.
     */
    @Override
    public void process(Rectangle source, final int[] sourcePixels, Point sourcePremultiply, Point targetPremultiply)
    {
        // The rectangle returned for the source block is used as the target area; a zero width or
        // height means there is nothing to write, and the loader is not called.
        Rectangle targetRectangle = getSourceRectangle(source);
        if (targetRectangle.getWidth() > 0 && targetRectangle.getHeight() > 0)
        {
            int targetLeft = targetRectangle.getLeft();
            int targetTop = targetRectangle.getTop();
            IPartialArgb32PixelLoader loader = getLoader();
            // A new filter is built per call from the stored kind; its support sets both the
            // padding and the width of the weight windows.
            ResizeFilter filter = ResizeFilter.create(filterKind);

            int sourceWidth = source.getWidth();// source width
            int sourceHeight = source.getHeight();// source height
            int targetWidth = targetRectangle.getWidth();// target width
            int targetHeight = targetRectangle.getHeight();// target height

            // Enlarging in either dimension turns on the padding and the alpha inversion done by
            // splitChannels and mergeChannels.
            boolean isZoomUp = targetWidth > sourceWidth || targetHeight > sourceHeight;
            // Padding is the filter support rounded up, so kernels near the border read repeated
            // edge pixels instead of being cut off; when shrinking no padding is added.
            int pad = isZoomUp ? ValueConverter.toInt(MathUtils.ceiling(filter.getSupport())) : 0;

            int padSourceWidth = (sourceWidth + 2 * pad);
            int padSourceHeight = (sourceHeight + 2 * pad);
            // The padded target keeps the block's scale: for a 10x10 source going to 20x20 with
            // support 2, pad is 2, the padded source is 14x14 and the padded target is
            // round(14*2)=28 on each side.
            int padTargetWidth = ValueConverter.toInt(MathUtils.round(padSourceWidth * ((double) targetWidth / sourceWidth)));
            int padTargetHeight = ValueConverter.toInt(MathUtils.round(padSourceHeight * ((double) targetHeight / sourceHeight)));

            int[][][] padSourceChannels = splitChannels(sourcePixels, sourceWidth, sourceHeight, pad, isZoomUp);
            int[][][] padTargetChannels = resampleChannels(padSourceChannels, padTargetWidth, padTargetHeight, filter);
            // In that example mergeChannels takes the central 20x20 of the 28x28 result, starting
            // at offset round((28-20)/2)=4.
            int[] targetPixels = mergeChannels(padTargetChannels, targetWidth, targetHeight, isZoomUp);
            Rectangle rectangle = new Rectangle(targetLeft, targetTop, targetWidth, targetHeight);
            // The loader receives the packed pixels for the target rectangle together with its
            // top-left and bottom-right corners.
            loader.process(rectangle, targetPixels, rectangle.getLocation(), new Point(rectangle.getRight(), rectangle.getBottom()));

        }
    }

    /*
     * @param channels  The channels.
     * @param newWidth  The new width.
     * @param newHeight The new height.
     * @param filter    The filter.
     *
     * @return The resampled channels, or null for empty input or size.
     */
    private static int[][][] resampleChannels(int[][][] channels, int newWidth, int newHeight, ResizeFilter filter)
    {
        if (channels == null || channels.length == 0 || newWidth < 1 || newHeight < 1)
        {
            return null;
        }

        // Planes are indexed [x][y], so the first dimension is the width and the second the
        // height; every channel is taken to have the size of channel 0.
        int width = channels[0].length;
        int height = channels[0][0].length;
        int channelsLength = channels.length;
        // Per channel, xFactors holds the horizontal pass result (new width by old height) and
        // yFactors the final result (new width by new height).
        int[][][] xFactors = new int[channelsLength][][];
        int[][][] yFactors = new int[channelsLength][][];
        for (int j = 0; j < channelsLength; j++)
        {
            xFactors[j] = new int[newWidth][height];
            yFactors[j] = new int[newWidth][newHeight];
        }

        double xScale = (double) newWidth / width;
        double yScale = (double) newHeight / height;
        // One weight row per output column, listing the source columns that feed it, their weights
        // and the sum of those weights.
        WeightRow[] xRows = (WeightRow[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(WeightRow.class), newWidth));
        // When shrinking, the filter is stretched: the window widens to support/xScale source
        // pixels and distances are multiplied by xScale before evaluation. With support 2 and
        // xScale 0.5 the window is 4 and each row holds up to floor(2*4+1)=9 entries.
        if (xScale < 1)
        {
            double windowSize = filter.getSupport() / xScale;
            for (int i = 0; i < newWidth; i++)
            {
                xRows[i].count = 0;
                xRows[i].entries = (WeightEntry[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(WeightEntry.class), ValueConverter.toInt(MathUtils.floor(2 * windowSize + 1))));
                xRows[i].totalWeight = 0;
                // Center of output pixel i in source coordinates; for i=0 and xScale 0.5 it is
                // 1.0, and each source pixel j is measured from its own center j+0.5.
                double center = (i + 0.5) / xScale;
                // In this branch the bounds come from toInt of center plus or minus the window,
                // while the enlarging branch uses floor and ceiling.
                int start = ValueConverter.toInt(center - windowSize);
                int end = ValueConverter.toInt(center + windowSize);
                for (int j = start; j <= end; j++)
                {
                    double weight = filter.evaluate((center - j - 0.5) * xScale);
                    // Near-zero weights are dropped, so they add to neither the sum nor the total
                    // weight.
                    if (MathUtils.abs(weight) < 1.0E-08)
                    {
                        continue;
                    }

                    // Indices outside the plane are skipped, so border rows get fewer entries and
                    // a smaller total; dividing by that total later still yields a weighted
                    // average of the pixels that remain.
                    if (j < 0 || j >= width)
                    {
                        continue;
                    }

                    xRows[i].entries[xRows[i].count].index = j;
                    xRows[i].entries[xRows[i].count].weight = weight;
                    xRows[i].totalWeight += weight;
                    xRows[i].count++;
                }
            }
        }
        else
        {
            // When enlarging, the filter keeps its own width: the window is the support, rounded
            // outward with floor and ceiling, and distances are not scaled.
            for (int i = 0; i < newWidth; i++)
            {
                xRows[i].count = 0;
                xRows[i].entries = (WeightEntry[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(WeightEntry.class), ValueConverter.toInt(MathUtils.floor(2 * filter.getSupport() + 1))));
                xRows[i].totalWeight = 0;
                double center = (i + 0.5) / xScale;
                int start = ValueConverter.toInt(MathUtils.floor(center - filter.getSupport()));
                int end = ValueConverter.toInt(MathUtils.ceiling(center + filter.getSupport()));
                for (int j = start; j <= end; j++)
                {
                    double weight = filter.evaluate(center - j - 0.5);
                    if (MathUtils.abs(weight) < 1.0E-08)
                    {
                        continue;
                    }

                    if (j < 0 || j >= width)
                    {
                        continue;
                    }

                    xRows[i].entries[xRows[i].count].index = j;
                    xRows[i].entries[xRows[i].count].weight = weight;
                    xRows[i].totalWeight += weight;
                    xRows[i].count++;
                }
            }
        }

        // Horizontal pass: output column l of row k is the weighted sum of the source columns
        // listed in xRows[l], divided by their total weight and clamped to 0..65535.
        for (int j = 0; j < channelsLength; j++)
        {
            for (int k = 0; k < height; k++)
            {
                for (int l = 0; l < newWidth; l++)
                {
                    double sum = 0;
                    for (int m = 0; m < xRows[l].count; m++)
                    {
                        double w = xRows[l].entries[m].weight;
                        if (MathUtils.abs(w) < 1.0E-08)
                        {
                            continue;
                        }

                        // Only the low 16 bits of a sample are read, matching the unsigned short
                        // range both passes store.
                        sum += (channels[j][xRows[l].entries[m].index][k] & 0xffff) * w;
                    }

                    // Weights 0.25, 0.5 and 0.25 on samples 100, 200 and 100 give 150/1.0=150.
                    sum /= xRows[l].totalWeight;
                    sum = MathUtils.max(sum, 0.0);
                    sum = MathUtils.min(sum, 65535.0);
                    xFactors[j][l][k] = ValueConverter.toUnsignedShort(sum);
                }
            }
        }

        // Vertical weights are built the same way over rows of the horizontal result, with yScale
        // in place of xScale.
        WeightRow[] yRows = (WeightRow[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(WeightRow.class), newHeight));
        if (yScale < 1)
        {
            double windowSize = filter.getSupport() / yScale;
            for (int i = 0; i < newHeight; i++)
            {
                yRows[i].count = 0;
                yRows[i].entries = (WeightEntry[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(WeightEntry.class), ValueConverter.toInt(MathUtils.floor(2 * windowSize + 1))));
                yRows[i].totalWeight = 0;
                double center = (i + 0.5) / yScale;
                int start = ValueConverter.toInt(center - windowSize);
                int end = ValueConverter.toInt(center + windowSize);
                for (int j = start; j <= end; j++)
                {
                    double weight = filter.evaluate((center - j - 0.5) * yScale);
                    if (MathUtils.abs(weight) < 1.0E-08)
                    {
                        continue;
                    }

                    if (j < 0 || j >= height)
                    {
                        continue;
                    }

                    yRows[i].entries[yRows[i].count].index = j;
                    yRows[i].entries[yRows[i].count].weight = weight;
                    yRows[i].totalWeight += weight;
                    yRows[i].count++;
                }
            }
        }
        else
        {
            for (int i = 0; i < newHeight; i++)
            {
                yRows[i].count = 0;
                yRows[i].entries = (WeightEntry[]) ArrayFactory.unwrap(ArrayFactory.createInstance(ValueConverter.getTypeInfo(WeightEntry.class), ValueConverter.toInt(MathUtils.floor(2 * filter.getSupport() + 1))));
                yRows[i].totalWeight = 0;
                double center = (i + 0.5) / yScale;
                int start = ValueConverter.toInt(center - filter.getSupport());
                int end = ValueConverter.toInt(center + filter.getSupport());
                for (int j = start; j <= end; j++)
                {
                    double weight = filter.evaluate(center - j - 0.5);
                    if (MathUtils.abs(weight) < 1.0E-08)
                    {
                        continue;
                    }

                    if (j < 0 || j >= height)
                    {
                        continue;
                    }

                    yRows[i].entries[yRows[i].count].index = j;
                    yRows[i].entries[yRows[i].count].weight = weight;
                    yRows[i].totalWeight += weight;
                    yRows[i].count++;
                }
            }
        }

        // Unlike the horizontal pass, vertical sums are not divided by the row total; they are
        // multiplied by yScale when shrinking and left as they are when enlarging, so with yScale
        // 0.5 each sum is halved.
        double m = yScale < 1 ? yScale : 1.0;
        for (int j = 0; j < channelsLength; j++)
        {
            for (int k = 0; k < newWidth; k++)
            {
                for (int l = 0; l < newHeight; l++)
                {
                    double sum = 0;
                    for (int n = 0; n < yRows[l].count; n++)
                    {
                        double w = yRows[l].entries[n].weight;
                        if (MathUtils.abs(w) < 1.0E-08)
                        {
                            continue;
                        }

                        // Reads from xFactors, so the vertical pass works on columns that are
                        // already resized.
                        sum += (xFactors[j][k][yRows[l].entries[n].index] & 0xffff) * w;
                    }

                    sum *= m;
                    sum = MathUtils.max(sum, 0.0);
                    sum = MathUtils.min(sum, 65535.0);
                    yFactors[j][k][l] = ValueConverter.toUnsignedShort(sum);
                }
            }
        }

        return yFactors;
    }

    /**
     * Splits packed ARGB pixels into four planes indexed [channel][x][y], with channel 0 blue, 1
     * green, 2 red and 3 alpha, each widened by pad on every side. Padded coordinates are clamped
     * to the image so that border pixels repeat: with pad 2, padded columns 0 to 2 all copy source
     * column 0.
     */
    private static int[][][] splitChannels(int[] sourcePixels, int width, int height, int pad, boolean forZoomUp)
    {
        int tw = width + 2 * pad;
        int th = height + 2 * pad;
        int[][][] padChannels = new int[4][][];
        for (int i = 0; i < 4; i++)
        {
            padChannels[i] = new int[tw][th];
        }

        for (int py = 0; py < th; py++)
        {
            int y = py - pad;
            if (y < 0)
                y = 0;
            if (y >= height)
                y = height - 1;
            for (int px = 0; px < tw; px++)
            {
                int x = px - pad;
                if (x < 0)
                    x = 0;
                if (x >= width)
                    x = width - 1;
                // Source pixels are row-major, width pixels per row.
                int color = sourcePixels[y * width + x];

                byte r = (byte) ((color >> 16) & 0xFF);
                byte g = (byte) ((color >> 8) & 0xFF);
                byte b = (byte) (color & 0xFF);
                byte a = (byte) ((color >> 24) & 0xFF);
                // When enlarging, alpha is stored inverted as 255 minus alpha, so an opaque 255
                // enters the filter as 0; mergeChannels undoes this.
                if (forZoomUp)
                {
                    a = (byte) ~(a & 0xFF);
                }

                padChannels[3][px][py] = a & 0xFF;
                padChannels[2][px][py] = r & 0xFF;
                padChannels[1][px][py] = g & 0xFF;
                padChannels[0][px][py] = b & 0xFF;
            }
        }

        return padChannels;
    }

    /**
     * Crops the resampled planes back to newWidth by newHeight around their center and packs each
     * pixel as ARGB. The offsets are half the padding added on each axis, rounded, so a plane 28
     * wide cropped to 20 starts at column 4.
     */
    private static int[] mergeChannels(int[][][] padNewChannels, int newWidth, int newHeight, boolean forZoomUp)
    {
        int tw = padNewChannels[0].length;
        int th = padNewChannels[0][0].length;
        int roundOffsetX = ValueConverter.toInt(MathUtils.round(((double) tw - newWidth) / 2.0));
        int roundOffsetY = ValueConverter.toInt(MathUtils.round(((double) th - newHeight) / 2.0));
        int[] colors = new int[newWidth * newHeight];
        int index = 0;
        for (int y = 0; y < newHeight; y++)
        {
            for (int x = 0; x < newWidth; x++)
            {
                int tx = x + roundOffsetX;
                int ty = y + roundOffsetY;

                // Each channel is clamped to 0..255 before it is narrowed to a byte, because the
                // passes only clamp to 0..65535.
                byte a = (byte) MathUtils.min(MathUtils.max(padNewChannels[3][tx][ty], 0), 0xFF);
                byte r = (byte) MathUtils.min(MathUtils.max(padNewChannels[2][tx][ty], 0), 0xFF);
                byte g = (byte) MathUtils.min(MathUtils.max(padNewChannels[1][tx][ty], 0), 0xFF);
                byte b = (byte) MathUtils.min(MathUtils.max(padNewChannels[0][tx][ty], 0), 0xFF);
                // Restores the alpha inverted in splitChannels, so a resampled 0 becomes 255
                // again.
                if (forZoomUp)
                {
                    a = (byte) ~(a & 0xFF);
                }

                colors[index++] = ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
            }
        }
        return colors;

    }

    /**
     * Contributions to one output pixel: entries is sized for the widest window and only its first
     * count items are filled, and totalWeight is the sum of their weights.
     */
    private static class WeightRow extends CloneableBase
    {
        int count;
        private WeightEntry[] entries;
        private double totalWeight;

        public WeightRow()
        {
        }

        /**
         * The entries array is shared, not copied, so changing an entry through one row shows in
         * the other.
         */
        public void copyTo(WeightRow obj)
        {
            obj.count = this.count;
            obj.entries = this.entries;
            obj.totalWeight = this.totalWeight;
        }

        /**
         * Returns a shallow copy made through copyTo.
         */
        public WeightRow duplicate()
        {
            WeightRow p = new WeightRow();
            this.copyTo(p);
            return p;
        }

        private boolean sameAs(WeightRow other)
        {
            return other.count == this.count && ObjectUtils.equals(other.entries, this.entries) && other.totalWeight == this.totalWeight;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (!(obj instanceof WeightRow))
                return false;
            return sameAs((WeightRow) obj);
        }

        @Override
        public int hashCode()
        {
            // Hash mixes count with the bits of totalWeight shifted right by 24; entries are left
            // out.
            return count ^ (int) (Double.doubleToLongBits(totalWeight) >> 0x18);
        }

        public static boolean areEqual(WeightRow a, WeightRow b)
        {
            return a.equals(b);
        }

        @Override
        public Object Clone()
        {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object _obj)
        {
            this.copyTo((WeightRow) _obj);
        }
    }

    /**
     * One contribution: a source index along the current axis and the filter weight it carries.
     */
    private static class WeightEntry extends CloneableBase
    {
        private int index;
        private double weight;

        public WeightEntry()
        {
        }

        public void copyTo(WeightEntry obj)
        {
            obj.index = this.index;
            obj.weight = this.weight;
        }

        public WeightEntry duplicate()
        {
            WeightEntry p = new WeightEntry();
            this.copyTo(p);
            return p;
        }

        private boolean sameAs(WeightEntry other)
        {
            return other.index == this.index && other.weight == this.weight;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (this == obj)
                return true;
            if (!(obj instanceof WeightEntry))
                return false;
            return sameAs((WeightEntry) obj);
        }

        @Override
        public int hashCode()
        {
            // Hash mixes index with the bits of weight shifted right by 24.
            return index ^ (int) (Double.doubleToLongBits(weight) >> 0x18);
        }

        public static boolean areEqual(WeightEntry a, WeightEntry b)
        {
            return a.equals(b);
        }

        @Override
        public Object Clone()
        {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object _obj)
        {
            this.copyTo((WeightEntry) _obj);
        }

    }
}
