/*
 * Copies 32-bit pixels, four bytes each, from the source raster into the locked bitmap.
 * BaseDecoder.convert picks one of two paths. fillRaster writes straight into the data buffer when
 * the image and data formats match. fillImage packs each pixel into an ARGB int for setRGB. Both
 * loops walk the source row by row and skip rowPadding bytes after each row.
 */
package com.aspose.imaging.internal.pixeldecoders;

import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.bitmaplock.LockOptions;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class ArgbDecoder extends BaseDecoder {
    public ArgbDecoder(Bitmap bitmap, LockOptions lockOptions, RasterData source) {
        super(bitmap, lockOptions, source);
    }

    @Override
    protected void fillRaster() {
        DataBuffer buffer = getDataBuffer();
        // A byte-based buffer takes four elements per pixel; any other buffer type takes one
        // packed int per pixel.
        boolean isByteBased = buffer.getDataType() == DataBuffer.TYPE_BYTE;
        byte[] data = getRawData();

        int offset = 0;
        int ind = getStartIndex();
        int delta = getRowDelta();
        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                int val0 = data[offset++] & 0xff;
                int val1 = data[offset++] & 0xff;
                int val2 = data[offset++] & 0xff;
                int val3 = data[offset++] & 0xff;

                if(isByteBased) {
                    // Byte elements are stored as the fourth, first, second, then third source
                    // byte, so source bytes 0x10,0x20,0x30,0x40 become 0x40,0x10,0x20,0x30.
                    buffer.setElem(ind++, val3);
                    buffer.setElem(ind++, val0);
                    buffer.setElem(ind++, val1);
                    buffer.setElem(ind++, val2);
                }
                else {
                    // The fourth byte goes in the top position and the first in the low byte, the
                    // same layout fillImage hands to setRGB.
                    buffer.setElem(ind++, (val3 << 24) | (val2 << 16) | (val1 << 8) | val0);
                }
            }

            offset += rowPadding;
            // ind moves on by getRowDelta() at each row end, on top of the elements just written.
            ind += delta;
        }
    }

    @Override
    protected void fillImage() {
        BufferedImage bufferedImage = getImage();
        byte[] data = getRawData();

        int offset = 0;
        for(int i = 0; i < height; ++i) {
            for(int j = 0; j < width; ++j) {
                int val0 = data[offset++] & 0xff;
                int val1 = data[offset++] & 0xff;
                int val2 = data[offset++] & 0xff;
                int val3 = data[offset++] & 0xff;

                int pixel;
                // For this format the fourth byte is ignored and alpha is forced opaque, so
                // 0x10,0x20,0x30,0x00 gives 0xFF302010 rather than a fully transparent pixel.
                if(getDataPixelFormat() == 139273) { // 139273 - Format32bppRgb
                    val3 = 0xff;
                }

                pixel = (val3 << 24) | (val2 << 16) | (val1 << 8) | val0;
                bufferedImage.setRGB(x + j, y + i, pixel);
            }

            offset += rowPadding;
        }
    }
}
