/*
 * Copies the bytes of a locked raster region into a Java array so that they outlive the lock.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.interop.Marshal;
import com.aspose.imaging.internal.metafile.RasterData;

class PixelBuffer {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int bitsPerPixel;

    /**
     * bitsPerPixel receives the region width, width receives its height, and height receives its
     * stride; ImageBinarizer reads them with that mapping. The copy length is stride × height.
     */
    public PixelBuffer(RasterData data) {
        this.bitsPerPixel = data.getWidth();
        this.width = data.getHeight();
        this.height = data.getStride();
        int dataLen = data.getStride() * data.getHeight();
        this.data = new byte[dataLen];
        Marshal.copy(data.getData(), this.data, 0, dataLen);
    }

    public byte[] getData() {
        return this.data;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
