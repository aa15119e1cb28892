/*
 * Reduces a 2-D sample block, and an implementation may return the input array itself.
 */
package com.aspose.imaging.internal.jpegsampling;

public interface Downsampler
{
    short[][] downsample(final short[][] input);
}
