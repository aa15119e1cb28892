package com.aspose.imaging.internal.helpers;

/**
 * Encapsulates a computed scaling operation.
 */
interface ScaleCalculator
{
    /**
     * Gets the scale factor.
     */
    double getScale();

    /**
     * Applies the scale to a dimension.
     *
     * @param dimension source dimension.
     * @return The scaled value.
     */
    double scaleValue(double dimension);
}
