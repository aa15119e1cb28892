package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.internal.conversion.MathUtils;

/*
 * Class for creating some often used kernels.
 */
public final class GaussianKernels {
    /*
     *  5x5 gaussian kernel
     */
    static final double smoothKernel[][] = new double[][] {
            {
                2d,  4d,  5d,  4d,  2d
            },
            {
                4d,  9d, 12d,  9d,  4d
            },
            {
                5d, 12d, 15d, 12d,  5d
            },
            {
                4d,  9d, 12d,  9d,  4d
            },
            {
                2d,  4d,  5d,  4d,  2d
            }
        };

    /*
     *  3x3 sharpening kernel
     */
    static final double sharpenKernel[][] = new double[][] {
            { 0, -1,  0 },
            {-1,  5, -1 },
            { 0, -1,  0 }
        };

    /*
     *  Creates gaussian kernel.
     *  
     *  size - kernel size
     *  sigma - kernel sigma
     *  sum - receives the sum of the kernel elements in its first item
     */
    public static double[][] createGaussianKernel( int size, double sigma, double sum[] ) {
        // make size odd
        if (size % 2 == 0)
            size++;

        // Integer halving of the odd size gives the offset of the center cell; size 5 gives radius
        // 2, so offsets run -2..2.
        int radius = size >> 1;
        double[][] kernel = new double[size][size];
        // compute kernel
        double s = -1.0 / (2 * sigma * sigma);
        // Only the first slot of the caller's array is written; it must hold at least one element.
        // The sum is reset so the value reflects this kernel only.
        sum[0] = 0;

        for ( int ky = 0; ky < size; ky++ )
        {
            double dx = ky - radius;
            double dxx = dx * dx;
            for ( int kx = 0; kx < size; kx++ )
            {
                double dy = kx - radius;
                // Values are written as kernel[kx][ky]; the function is symmetric in both axes, so
                // the transposed index order gives the same matrix.
                kernel[kx][ky] = MathUtils.exp( s * ( dy * dy + dxx ) );
                sum[0] += kernel[kx][ky];
            }
        }
        return kernel;

    }

    /*
     *  Computes sum of elements in matrix.
     *  
     *  matrix - matrix of numbers
     */
    public static double sum( double[][] matrix ) {

        double r = 0;

        int height = matrix.length;
        // Column count is taken from the first row, so the matrix must be non-empty and
        // rectangular.
        int width = matrix[0].length;

        for ( int row = 0; row < height; row++ )
        {
            for ( int col = 0; col < width; col++ )
            {
                r += matrix[row][col];
            }
        }
        return r;
    }

    private GaussianKernels() {
    }
}
