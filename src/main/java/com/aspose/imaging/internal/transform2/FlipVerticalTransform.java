/*
 * Pixel loader that copies each incoming rectangle of ARGB pixels into a full-image buffer with
 * rows mirrored top to bottom and columns unchanged. process takes data row by row for rect and
 * writes each pixel either to PixelLoaderBase's int buffer or, when that buffer is null, to its
 * stream at four bytes per pixel.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.conversion.ByteConverter;

public class FlipVerticalTransform extends PixelLoaderBase {
    public FlipVerticalTransform(int sizeX, int sizeY) {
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
        // rows are mirrored, columns keep their order
        if (intBuffer != null) {
            for (int y = 0; y < strideCpi; ++y) {
                for (int x = 0; x < stridePi; ++x) {
                    // Target index keeps column x + left and mirrors the row to sizeY - 1 - (y +
                    // top). Example: in a 4x3 image, pixel (1,0) goes to row 2, index 1 + 2*4 = 9.
                    intBuffer.writeInt((x + startPiLeft) + (((sizeY - (y + startPi) - 1) * sizeX)), data[index++]);
                }
            }
        } else {
            StreamContainer container = this.getStreamContainer();
            for (int y = 0; y < strideCpi; ++y) {
                for (int x = 0; x < stridePi; ++x) {
                    // Byte offset is the same pixel index times four, seeked from origin 0 for
                    // each pixel.
                    container.seek(((x + startPiLeft) + (((sizeY - (y + startPi) - 1) * sizeX))) * 4, 0);
                    container.write(ByteConverter.getInt32Bytes(data[index++]), 0, 4);
                }
            }
        }
    }

}
