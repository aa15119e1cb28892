package com.aspose.imaging.internal.jpeg3;

/**
 * Maps a byte sample plane and its dimensions to an output plane.
 */
public interface Upsampler {
    byte[] upsample(byte[] input, int width, int height);
}
