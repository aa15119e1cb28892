/*
 * Pairs a pixel array with its own copy of the covered rectangle; the array is kept as passed.
 */
package com.aspose.imaging.internal.bytes;

public class PixelData {
    private final Rectangle2 info = new Rectangle2();
    private final int[] pixels;

    public PixelData(Rectangle2 info, int[] pixels) {
        info.copyTo(this.info);
        this.pixels = pixels;
    }

    public Rectangle2 getInfo() {
        return info;
    }

    public int[] getPixels() {
        return pixels;
    }
}
