/*
 * Enlarges component planes inside pixels, and results come back only through that array.
 */
package com.aspose.imaging.internal.jpegsampling;

public interface Upsampler
{
    void upsample(final byte[][][] pixels);
}
