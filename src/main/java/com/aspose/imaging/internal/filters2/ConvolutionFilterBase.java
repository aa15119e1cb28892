/*
 * Convolves the RGB channels of a region with a square kernel and writes the result with the
 * source alpha. initialize obtains the kernel from the subclass's releaseResources before the base
 * initialization, so processRegion relies on initialize having run. Each output channel is the
 * weighted sum of its neighbours, scaled by the options' factor, shifted by bias and clamped to
 * 0..255.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.ConvolutionFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.enums.ValueConverter;

public abstract class ConvolutionFilterBase extends RasterFilterBase {
    /**
     * Square kernel of odd side 2 * radius + 1, indexed [row][column]; it is set in initialize.
     */
    private double[][] kernel2;

    protected ConvolutionFilterBase(FilterOptionsBase options) {
        super(options);
    }

    @Override
    public void initialize() {
        kernel2 = releaseResources();
        super.initialize();
    }

    /**
     * Subclasses return the kernel that processRegion applies.
     */
    protected abstract double[][] releaseResources();

    @Override
    protected void processRegion(IntSequence source, IntSequence target) {
        Rectangle rectangle = getBounds().Clone();
        // The options must be ConvolutionFilterOptions, which supply factor and bias; any other
        // type fails the cast.
        com.aspose.imaging.imagefilters.filteroptions.ConvolutionFilterOptions rasterOpts = (ConvolutionFilterOptions) options;

        int color;
        int a;
        int r;
        int g;
        int b;
        double y;
        double y_red;
        double y_green;
        double y_blue;
        int org_color;
        double normal_red;
        double normal_green;
        double normal_blue;

        // Number of rows actually present in source, derived from its length and the bounds width.
        // Taps on rows at or beyond it are skipped.
        int coorY = source.getLength() / rectangle.getWidth();
        // Example: a 5 x 5 kernel gives radius 2, so offsets run from -2 to 2.
        int radius = (kernel2[0].length - 1) / 2;
        int hlines = getBounds().getHeight();
        int vlines = getBounds().getWidth();
        double[][] convArray = kernel2;
        for (int i = 0; i < hlines; i++) {
            for (int j = 0; j < vlines; j++) {
                y_red = y_green = y_blue = 0.0;
                /* Cutting pixels at borders */
                int index = i * vlines + j;
                /* Multiply source samples with kernel weights */
                for (int iY = -radius; iY <= radius; iY++) {
                    int matrixMap_Y = iY + radius;
                    for (int iX = -radius; (iX <= radius); iX++) {
                        // Linear offset of the tap relative to the current pixel, assuming rows of
                        // vlines pixels.
                        int thisIndex = (index) + (iX + (iY * vlines));
                        // Taps that fall outside the data are skipped rather than clamped, which
                        // lowers the sum near the edges. The checks on j + iX keep taps from
                        // wrapping onto a neighbouring row.
                        if (thisIndex >= 0 && (j + iX >= 0) && (j + iX < vlines) && (i + iY < coorY)) {
                            y = convArray[matrixMap_Y][iX + radius];
                            org_color = source.readInt(thisIndex);
                            r = (org_color >> 16) & 255;
                            g = (org_color >> 8) & 255;
                            b = (org_color >> 0) & 255;
                            y_red += r * y;
                            y_green += g * y;
                            y_blue += b * y;

                        }
                    }
                }
                /* Apply factor and bias, then clamp each channel to 0..255 */
                normal_red = rasterOpts.getFactor() * (y_red) + rasterOpts.getBias();
                normal_green = rasterOpts.getFactor() * (y_green) + rasterOpts.getBias();
                normal_blue = rasterOpts.getFactor() * (y_blue) + rasterOpts.getBias();
                // Clamping first keeps the byte conversion below from wrapping values outside
                // 0..255.
                normal_red = normal_red > 255 ? 255 : normal_red < 0 ? 0 : normal_red;
                normal_green = normal_green > 255 ? 255 : normal_green < 0 ? 0 : normal_green;
                normal_blue = normal_blue > 255 ? 255 : normal_blue < 0 ? 0 : normal_blue;
                color = (ValueConverter.toUnsignedByte(normal_red) & 255) << 16 | (ValueConverter.toUnsignedByte(normal_green) & 255) << 8
                        | (ValueConverter.toUnsignedByte(normal_blue) & 255) << 0;
                /* Keep the source alpha */
                a = source.readInt(index) & (255 << 24);
                // The target uses the same row-major index as the source.
                target.writeIntAt(index, a | color);
            }
        }
    }
}
