/*
 * Returns the input array itself and ignores width and height.
 */
package com.aspose.imaging.internal.jpeg3;

public class IdentityUpsampler implements Upsampler {
    @Override public byte[] upsample(byte[] upsampling, int width, int height) {
        return upsampling;
    }
}
