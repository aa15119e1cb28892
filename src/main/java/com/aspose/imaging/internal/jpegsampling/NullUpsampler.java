/*
 * Leaves every plane untouched; ResamplerSelector uses it for full-resolution components.
 */
package com.aspose.imaging.internal.jpegsampling;

public class NullUpsampler implements Upsampler
{
    @Override
    public void upsample(byte[][][] pixels)
    {
    }
}
