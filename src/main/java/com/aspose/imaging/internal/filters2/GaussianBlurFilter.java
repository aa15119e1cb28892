package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imagefilters.filteroptions.GaussianBlurFilterOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.runtime.Operators;

/**
 *  Represents Gaussian Blur filter.
 */
public class GaussianBlurFilter extends ConvolutionFilterBase
{
    /**
     *  Initializes a new instance of the {@link GaussianBlurFilter} class.
     *
     * @param filterOptions The filter options.
     */
    public GaussianBlurFilter(final FilterOptionsBase filterOptions)
    {
        super(filterOptions);

        final GaussianBlurFilterOptions o = Operators.tryCast(options, GaussianBlurFilterOptions.class);
        if (o == null)
        {
            throw new ArgumentException("Error filter options");
        }
    }

    /**
     *  Creates kernel.
     *
     * @return Two dimension array of sizes.
     */
    @Override
    protected double[][] createKernel()
    {
        final GaussianBlurFilterOptions o = (GaussianBlurFilterOptions)this.options;
        double[][] k;
        double sum = 0;
        int len;
        // A radius of 0 uses the predefined smooth kernel; otherwise the side is 2*radius+1.
        if (o.getRadius() == 0)
        {
            k = GaussianKernels.smoothKernel.clone();
            for (int i = 0; i < k.length; i++)
            {
                k[i] = k[i].clone();
            }
            sum = GaussianKernels.sum(k);
            len = k.length;
        }
        else
        {
            len = o.getRadius() * 2 + 1;
            final double[] sumOut = { sum };
            k = GaussianKernels.createGaussianKernel(
                len,
                o.getSigma(),
                sumOut);
            sum = sumOut[0];
        }
        // A zero sum becomes 1 to avoid dividing by zero.
        if (sum == 0)
        {
            sum = 1;
        }
        for (int y = 0; y < len; y++)
        {
            for (int x = 0; x < len; x++)
            {
                // The kernel is normalised in place; with radius 0 this writes into a copy of the
                // shared smoothKernel array.
                k[x][y] = k[x][y] / sum;
            }
        }
        return k;
    }
}
