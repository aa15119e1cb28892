/*
 * Adapts an ARGB pixel loader so that it can receive raw byte data. Each process call packs the
 * bytes into ARGB integers and forwards them with the same tile, start and end.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;

/**
 * Data loader that converts 3-byte pixel data (blue, green, red order) into ARGB.
 */
public class RgbToArgbLoader implements IPartialRawDataLoader {
    private final IPartialArgb32PixelLoader pixelLoader;

    public RgbToArgbLoader(IPartialArgb32PixelLoader pixelLoader) {
        this.pixelLoader = pixelLoader;
    }

    @Override
    public void process(Rectangle tile, byte[] data, Point start, Point end) {
        // A length that is not a multiple of 3 is rejected before any pixel is forwarded.
        if (data.length % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }

        final int[] pixels = new int[data.length / 3];
        for (int i = 0, j = 0; i < data.length; i += 3) {
            // The third byte of each triple goes to bits 16–23, the second to bits 8–15 and the
            // first to bits 0–7, with alpha fixed at 255. For example, bytes 0x10, 0x20, 0x30 give
            // 0xFF302010.
            pixels[j++] = 0xFF000000
                    | ((data[i + 2] & 0xFF) << 16)
                    | ((data[i + 1] & 0xFF) << 8)
                    | (data[i] & 0xFF);
        }

        pixelLoader.process(tile, pixels, start, end);
    }

    @Override
    public void process(Rectangle tile, byte[] data, Point start, Point end, LoadOptions loadOptions) {
        throw new NotImplementedException();
    }
}
