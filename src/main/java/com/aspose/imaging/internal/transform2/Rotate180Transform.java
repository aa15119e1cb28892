/*
 * Pixel loader that copies each incoming rectangle of ARGB pixels into a full-image buffer rotated
 * by 180 degrees, mirroring both the column and the row. process takes data row by row for rect
 * and writes each pixel either to PixelLoaderBase's int buffer or, when that buffer is null, to
 * its stream at four bytes per pixel.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.ByteConverter;

public class Rotate180Transform extends PixelLoaderBase {
    public Rotate180Transform(int sizeX, int sizeY) {
        super(new Size(sizeX, sizeY));
    }

    @Override
    public void process(
            Rectangle rect,
            int[] data,
            Point palette,
            Point transparentColor) {

        int sizeY = this.getSize().getHeight();
        int sizeX = this.getSize().getWidth();
        int stridePi = rect.getWidth();
        int strideCpi = rect.getHeight();
        int startPi = 0;
        startPi += rect.getTop();

        int startPiLeft = rect.getLeft();

        int index = 0;
        IntSequence intBuffer = this.getIntBuffer();
        // pixels are mirrored both horizontally and vertically
        if (intBuffer != null) {
            for (int y = 0; y < strideCpi; ++y) {
                for (int x = 0; x < stridePi; ++x) {
                    // Target index is (sizeX - 1 - (x + left)) + (sizeY - 1 - (y + top)) * sizeX.
                    // Example: in a 4x3 image, pixel (1,0) lands at column 2, row 2, index 2 + 8 =
                    // 10.
                    intBuffer.writeInt(sizeX - (x + startPiLeft) - 1 + ((sizeY - (y + startPi) - 1) * sizeX), data[index++]);
                }
            }
        } else {
            for (int y = 0; y < strideCpi; ++y) {
                for (int x = 0; x < stridePi; ++x) {
                    // Byte offset is that index times four; getStreamContainer returns the same
                    // stream on every call once allocated.
                    this.getStreamContainer().seek((sizeX - (x + startPiLeft) - 1 + ((sizeY - (y + startPi) - 1) * sizeX)) * 4, 0);
                    this.getStreamContainer().write(ByteConverter.getInt32Bytes(data[index++]), 0, 4);
                }
            }
        }
    }

}
