/*
 * Smooths packed pixels by replacing each RGB channel with a weighted mean over its kernel
 * neighbourhood. A neighbour's weight is a spatial weight for its offset times a colour weight for
 * how far its channel value is from the centre's. Both weight tables are computed once in the
 * constructor from BilateralSmoothingFilterOptions and are only read by processRegion. Alpha is
 * copied from the centre pixel.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.BilateralSmoothingFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class BilateralSmoothingFilter extends RasterFilterBase {
    /**
     * Number of 8-bit channel values; colorWeights is levels by levels, so any pair of values is a
     * direct lookup.
     */
    private static final int levels = 256;
    private final double[][] spatialWeights;
    private final double[][] colorWeights;
    private final int kernelSize;

    /**
     * Any options object that is not a BilateralSmoothingFilterOptions makes the constructor throw
     * ArgumentException.
     */
    public BilateralSmoothingFilter(FilterOptionsBase options) {
        super(options);

        final BilateralSmoothingFilterOptions filterOptions = ValueConverter.tryCast(this.options, BilateralSmoothingFilterOptions.class);
        if (filterOptions != null) {
            this.kernelSize = filterOptions.getSize();
            this.spatialWeights = buildSpatialWeights(kernelSize, filterOptions.getSpatialFactor(), filterOptions.getSpatialPower());
            this.colorWeights = buildColorWeights(filterOptions.getColorFactor(), filterOptions.getColorPower());
        } else {
            throw new ArgumentException("Error filter options");
        }
    }

    @Override
    protected void processRegion(IntSequence sourceBuffer, IntSequence destBuffer) {
        final Rectangle bounds = this.getBounds().Clone();
        // kernelSize 5 gives mid 2, so offsets -2..2 in each direction form a 5 by 5
        // neighbourhood.
        final int mid = kernelSize / 2;
        // H counts the rows held in the source buffer, which may exceed the region height, so rows
        // below the region can still be sampled as neighbours.
        final int H = sourceBuffer.size() / bounds.getWidth();
        final int rh = bounds.getHeight();
        final int rw = bounds.getWidth();
        double[][] colorWeights = this.colorWeights;
        double[][] spatialWeights = this.spatialWeights;
        for (int y = 0; y < rh; y++) {
            for (int x = 0; x < rw; x++) {
                // The source is read with the region width as stride, so pixel (x, y) sits at y *
                // rw + x.
                int offset = y * rw + x;
                double wr = 0.0, wg = 0.0, wb = 0.0;
                double br = 0.0, bg = 0.0, bb = 0.0;
                final int center = sourceBuffer.readInt(offset);
                final byte r = (byte) ((center >> 16) & 0xFF);
                final byte g = (byte) ((center >> 8) & 0xFF);
                final byte b = (byte) (center & 0xFF);

                for (int j = -mid; j <= mid; j++) {
                    int jOffset = j * rw;
                    for (int i = -mid; i <= mid; i++) {
                        int current = offset + i + jOffset;

                        // Out-of-range neighbours are skipped, not mirrored, so edge pixels
                        // average over fewer samples.
                        if (current < 0 || x + i < 0 || x + i >= rw || y + j >= H)
                            continue;

                        final int currentColor = sourceBuffer.readInt(current);
                        final byte r0 = (byte) ((currentColor >> 16) & 0xFF);
                        final byte g0 = (byte) ((currentColor >> 8) & 0xFF);
                        final byte b0 = (byte) (currentColor & 0xFF);
                        double spatial = spatialWeights[i + mid][j + mid];
                        // Each channel gets its own weight. A neighbour whose red is close to the
                        // centre's red but whose blue differs widely counts heavily for red and
                        // little for blue.
                        double twr = spatial * colorWeights[r0 & 0xFF][r & 0xFF];
                        double twg = spatial * colorWeights[g0 & 0xFF][g & 0xFF];
                        double twb = spatial * colorWeights[b0 & 0xFF][b & 0xFF];
                        wr += twr;
                        wg += twg;
                        wb += twb;
                        br += twr * (r0 & 0xFF);
                        bg += twg * (g0 & 0xFF);
                        bb += twb * (b0 & 0xFF);
                    }
                }

                // Guards the division when every weight came out as 0; the weighted sum is then 0
                // too, so the channel becomes 0.
                if (wr <= 0)
                    wr = 1;

                if (wg <= 0)
                    wg = 1;

                if (wb <= 0)
                    wb = 1;

                // Alpha keeps the centre pixel's top byte; each mean is converted with
                // ValueConverter.toInt and masked to 8 bits.
                destBuffer.writeInt(offset, (center & 0xFF000000) | ((ValueConverter.toInt(br / wr) & 0xFF) << 16) | ((ValueConverter.toInt(bg / wg) & 0xFF) << 8) | (ValueConverter.toInt(bb / wb) & 0xFF));
            }
        }
    }

    /**
     * Entry [i][j] is exp(-0.5 * (|i - j| / colorFactor) ^ colorPower). With colorFactor 10 and
     * colorPower 2, values 10 apart get exp(-0.5), about 0.61, and equal values get 1.
     */
    private static double[][] buildColorWeights(double colorFactor, double colorPower) {
        double[][] weights = new double[levels][levels];
        for (int i = 0; i < levels; i++) {
            for (int j = 0; j < levels; j++)
                weights[i][j] = MathUtils.exp(-0.5 * MathUtils.pow(MathUtils.abs(i - j) / colorFactor, colorPower));
        }
        return weights;
    }

    /**
     * Entry [j][i] depends on the squared distance from the centre: normDist is sqrt(distance /
     * spatialFactor) and the weight is exp(-0.5 * normDist ^ spatialPower). For size 5 the corner
     * (0, 0) has distance 8; with spatialFactor 8 and power 2 its weight is exp(-0.5).
     */
    private static double[][] buildSpatialWeights(int size, double spatialFactor, double spatialPower) {
        final int mid = size >> 1;
        final double[][] weights = new double[size + 1][size + 1];
        for (int j = 0; j < size + 1; j++) {
            final int dy = j - mid;
            final int yy = dy * dy;
            for (int i = 0; i < size; i++) {
                final int dx = i - mid;
                int distance = yy + dx * dx;
                final double normDist = MathUtils.sqrt(distance / spatialFactor);
                weights[j][i] = MathUtils.exp(-0.5 * MathUtils.pow(normDist, spatialPower));
            }
        }

        return weights;
    }
}
