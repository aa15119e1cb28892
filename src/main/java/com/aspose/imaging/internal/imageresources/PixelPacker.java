/*
 * Packs an int pixel array of the given width and height into bytes.
 */
package com.aspose.imaging.internal.imageresources;

public interface PixelPacker {

    byte[] packPixels(int[] pixels, int width, int height);
}
