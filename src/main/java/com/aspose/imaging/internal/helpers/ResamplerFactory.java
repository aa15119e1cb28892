/*
 * Maps an integer resampling type to a new PixelScaler: 0 gives AdaptiveResampler, 1 gives a
 * KernelResampler with a fresh DecodeState, and 2 gives an EdgePreservingFilter.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Pixel Scaler Factory
 *
 */
public class ResamplerFactory implements ScalerFactory {
    @Override
    public PixelScaler createScaler(int type) {

        PixelScaler scaler = null;
        switch (type) {
            case 0:
                scaler = new AdaptiveResampler();
                break;
            case 1:
                scaler = new KernelResampler(new DecodeState());
                break;
            case 2:
                scaler = new EdgePreservingFilter();
                break;
            default:
                // Any other value throws ImageException; its message is built from the
                // ResamplingMethod type name, not from the rejected value.
                throw new ImageException(StringUtils2.format("{0} is not supported resampling type",
                        new Object[]{ObjectUtils.getTypeName(ResamplingMethod.class).getName()}));
        }

        return scaler;
    }


}
