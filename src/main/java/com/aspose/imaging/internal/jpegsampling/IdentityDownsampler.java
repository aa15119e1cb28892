/*
 * Returns the very array it is given, so no copy is made.
 */
package com.aspose.imaging.internal.jpegsampling;

class IdentityDownsampler implements Downsampler
{
    @Override
    public short[][] downsample(short[][] input)
    {
        return input;
    }
}
