/*
 * Produces the sharpening convolution matrix. With size 0 the fixed 3x3 kernel is used. Otherwise
 * a Gaussian kernel of the given size and sigma is scaled to integer weights, its centre is raised
 * and its other entries are negated, and the matrix is divided so its elements sum to one.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imagefilters.filteroptions.SharpenFilterOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.enums.ValueConverter;

public class SharpenFilter extends ConvolutionFilterBase {

    public SharpenFilter(FilterOptionsBase options) {
        super(options);
        if ((SharpenFilterOptions) ValueConverter.tryCast(this.options, SharpenFilterOptions.class) == null)
            throw new ArgumentException("Error filter options");
    }

    @Override
    protected double[][] releaseResources() {

        final SharpenFilterOptions options = (SharpenFilterOptions)this.options;

        double[][] matrix = null;

        int width = 0, divisor = 0;
        if (options.getSize() == 0) {
            // The fixed kernel sums to 1, so the divisor is 1 and the division below leaves its
            // values unchanged.
            matrix = GaussianKernels.sharpenKernel;
            width = matrix.length;
            divisor = ValueConverter.castToInt(GaussianKernels.sum(matrix));
        } else {
            double r[] = new double[] {
                0
            };

            // get matrix width
            width = options.getSize();

            // create Gaussian kernel
            matrix = GaussianKernels.createGaussianKernel(width, options.getSigma(), r);

            // create integer matrix relative to the corner element
            double scaler = matrix[0][0];
            int sum = 0;
            int hw = width >> 1;
            // normalize matrix
            for ( int i = 0; i < width; i++ )
            {
                for ( int j = 0; j < width; j++ )
                {
                    // Dividing by the corner, the smallest weight because it lies farthest from
                    // the centre, makes the corners 1; fractions are truncated and values above
                    // 65535 are clamped.
                    double k = matrix[i][j] / scaler;

                    // clamp to the 16-bit range
                    if (k > 65535d)
                    {
                        k = 65535;
                    }

                    matrix[i][j] = (int) k;
                    sum += (int) matrix[i][j];
                }
            }

            // make the sharpening kernel
            int c = hw;

            for ( int i = 0; i < width; i++ )
            {
                for ( int j = 0; j < width; j++ )
                {
                    // The centre becomes 2*sum minus itself, which makes the divisor equal to sum.
                    // For size 3 and sigma 1 the weights are 1 except the centre, which is 2, so
                    // sum is 10. The centre becomes 18 and the others -1, and dividing by 10 gives
                    // 1.8 with -0.1 around it.
                    if (i == c && j == c)
                        matrix[i][j] = 2 * sum - matrix[i][j];
                    else
                        matrix[i][j] = -matrix[i][j];

                    divisor = (int) (divisor + matrix[i][j]);
                }
            }
        }

        // normalize matrix by divisor
        if (divisor != 0)
        {
            for ( int i = 0; i < width; i++ )
            {
                for ( int j = 0; j < width; j++ )
                {
                    matrix[i][j] = matrix[i][j] / divisor;
                }
            }
        }

        return matrix;
    }
}
