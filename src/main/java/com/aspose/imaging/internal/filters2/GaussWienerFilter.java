/*
 * Supplies the deconvolution base with a Gaussian point-spread kernel whose entries are divided by
 * their sum so they total 1. With radius 0 it uses the built-in smoothKernel; otherwise it builds
 * a (2·radius+1)-square Gaussian shaped by the smooth option.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imagefilters.filteroptions.GaussWienerFilterOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.fourier.ComplexNumber;
import com.aspose.imaging.internal.runtime.Operators;
import com.aspose.imaging.internal.utils.ArrayUtils;

/**
 *  Represents Wiener filter with Gaussian PSF.
 */
public class GaussWienerFilter extends DeconvolutionFilter
{
    /**
     *  Initializes a new instance of the {@link GaussWienerFilter} class.
     *
     * @param filterOptions The filter options.
     */
    public GaussWienerFilter(final FilterOptionsBase filterOptions)
    {
        super(filterOptions);
        if (!Operators.is(filterOptions, GaussWienerFilterOptions.class))
        {
            throw new ArgumentException("Error filter options");
        }
    }

    /**
     *  Creates kernel.
     *
     * @return The kernel.
     */
    @Override
    protected ComplexNumber[][] createKernel()
    {
        final GaussWienerFilterOptions o = (GaussWienerFilterOptions)options;
        double[][] k;
        double sum = 0;
        int len;
        if (o.getRadius() == 0)
        {
            k = GaussianKernels.smoothKernel;
            sum = GaussianKernels.sum(k);
            len = k.length;
        }
        else
        {
            // Side length from the radius, e.g. radius 2 gives a 5 by 5 kernel; the sum comes back
            // through a one-element array.
            len = o.getRadius() * 2 + 1;
            final double[] sumOut = { sum };
            k = GaussianKernels.createGaussianKernel(
                len,
                o.getSmooth(),
                sumOut);
            sum = sumOut[0];
        }
        // A zero sum is replaced by 1 so the division below cannot divide by zero and leaves the
        // entries unchanged.
        if (sum == 0)
        {
            sum = 1;
        }
        final ComplexNumber[][] kernel =
            (ComplexNumber[][]) ArrayUtils.toArray(ArrayUtils.create(Operators.getTypeInfo(ComplexNumber.class), len, len));
        for (int y = 0; y < len; y++)
        {
            for (int x = 0; x < len; x++)
            {
                // Only the real part is set, and smoothKernel itself is only read here, never
                // written.
                kernel[x][y].setReal(k[x][y] / sum);
            }
        }
        return kernel;
    }
}
