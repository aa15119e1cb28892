package com.aspose.imaging.internal.tiffvalidation;

/**
 * TIFF photometric tags validation interface
 */
public interface TiffPhotometricValidator
{
    /**
     * Validates this instance.
     */
    boolean validate(boolean quietMode);
}
