package com.aspose.imaging.internal.helpers;

/**
 * Creates {@link PixelScaler} instances for the supplied resize option.
 */
interface ScalerFactory
{
    /**
     * Creates a scaler for the requested resize option.
     *
     * @param resizeOption resize option.
     * @return matching scaler implementation.
     */
    PixelScaler createScaler(int resizeOption);
}
