/*
 * Builds the point-spread function for motion-blur deconvolution. It is a square grid whose side
 * is the configured length, with Gaussian weights placed along a line through the centre at the
 * configured angle in degrees. The weights are divided by their total so they sum to one.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imagefilters.filteroptions.MotionWienerFilterOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fourier.ComplexNumber;

public class MotionWienerFilter extends DeconvolutionFilter {

    public MotionWienerFilter(FilterOptionsBase options) {
        super(options);
        if ( ! (options instanceof MotionWienerFilterOptions))
            throw new ArgumentException("Error filter options");
    }

    @Override
    protected ComplexNumber[][] releaseResources() {

        final MotionWienerFilterOptions options = (MotionWienerFilterOptions) this.options;

        int arraySize = options.getLength();
        double noise = options.getSmooth();

        double theta = Math.PI * options.getAngle() / 180;
        double cosTh = MathUtils.cos(theta);
        double sinTh = MathUtils.sin(theta);
        // The centres make the line symmetric about the grid centre: with angle 0 and length 5,
        // xCenter is 2 and yCenter is 0, so the samples land at x = 2, y = 0..4.
        double xCenter = (arraySize - 1 - sinTh * (arraySize - 1)) / 2;
        double yCenter = (arraySize - 1 - cosTh * (arraySize - 1)) / 2;
        double psfScale = 1.0 / (2 * noise * noise * Math.PI);

        double sum = 0;

        ComplexNumber[][] psf = (ComplexNumber[][]) ArrayFactory.createArray(
                ValueConverter.toType(ComplexNumber.class), arraySize, arraySize);

        for ( int i = 0; i < arraySize; i++ )
        {
            int x = ValueConverter.castToInt(MathUtils.round(sinTh * i + xCenter));
            int y = ValueConverter.castToInt(MathUtils.round(cosTh * i + yCenter));
            // The weight grows toward the last sample: i = length - 1 gives exp(-psfScale), while
            // i = 0 gives exp(-psfScale * length²).
            psf[x][y] = new ComplexNumber(MathUtils.exp(-psfScale * ((arraySize - i) * (arraySize - i))), 0);
            sum += psf[x][y].getReal();
        }

        // Keeps the division below from dividing by zero.
        if ( sum == 0 )
        {
            sum = 1;
        }

        for ( int x = 0; x < arraySize; x++ )
        {
            for ( int y = 0; y < arraySize; y++ )
            {
                psf[y][x].divideBy(sum);
            }
        }

        return psf;
    }
}
