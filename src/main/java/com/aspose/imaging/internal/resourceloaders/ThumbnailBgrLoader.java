/*
 * Reuses the shared thumbnail parsing flow but supplies a planar thumbnail and reads the
 * uncompressed planes in blue, green, red order.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.PlanarThumbnail;
import com.aspose.imaging.internal.blocks.ThumbnailImage;

/**
 * (0x0409) Thumbnail resource for Photoshop 4.0 (BGR format).
 */
public class ThumbnailBgrLoader extends ThumbnailLoader {
    @Override
    public int getBlockId() {
        return 0x0409;
    }

    @Override
    protected ThumbnailImage createResource() {
        return new PlanarThumbnail();
    }

    @Override
    protected int[] readPalette(byte[] dataBytes, int totalPixels) {
        int[] pixels = new int[totalPixels];
        int dataOffset = MIN_DATA_LENGTH;
        for (int i = 0; i < totalPixels; i++) {
            // Each plane is totalPixels long and starts after the 28-byte header. For a 2-pixel
            // image, blue is bytes 28-29, green 30-31 and red 32-33. Adding 256 before masking
            // leaves the unsigned byte unchanged.
            int blue = (256 + dataBytes[i + dataOffset]) & 0xFF;
            int green = (256 + dataBytes[i + dataOffset + totalPixels]) & 0xFF;
            int red = (256 + dataBytes[i + dataOffset + totalPixels * 2]) & 0xFF;
            pixels[i] = (0xFF << 24) + (red << 16) + (green << 8) + blue;
        }
        return pixels;
    }
}
