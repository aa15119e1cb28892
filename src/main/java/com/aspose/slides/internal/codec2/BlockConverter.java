/*
 * Turns per-channel sample planes for a rectangle into one byte array by handing the planes to a
 * colour converter.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.pixelconvert2.ColorConverter;

public class BlockConverter {

    private final int channels;

    private final ColorConverter copier;

    private final int elementSize;

    public BlockConverter(ColorConverter copier, int channelCount, int elementSize) {
        this.copier = copier;
        channels = channelCount;
        this.elementSize = elementSize;
    }

    /**
     * The buffer holds width times height times channels bytes, so a 4 by 2 area with 3 channels
     * gets 24.
     */
    public final byte[] toBytes(byte[][] data, IntRectangle area) {
        byte[] outputBytes = new byte[area.getHeight() * area.getWidth() * channels];
        this.copier.convertPlanar(area.copy(), data, 0, outputBytes, 0, elementSize);
        return outputBytes;
    }
}
