/*
 * A scanline converter that leaves the raw bytes as they are and only advances the output pixel
 * position by the number of pixels handed to decode; clipping and row bookkeeping come from the
 * base class.
 */
package com.aspose.imaging.internal.scanlineconverters;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.ByteStore;

public class PassThroughConverter extends ScanlineConverter
{
    public PassThroughConverter(int bitsPerPixel, int width, int height, Rectangle rectangle) {
        super(bitsPerPixel, width, height, rectangle.Clone());
    }

    @Override
    protected void decode(int[] pixelsOffset, ByteStore byteStore, int offset, int bitOffset, int count) {
        pixelsOffset[0] = pixelsOffset[0] + count;
    }
}
