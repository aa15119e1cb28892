/*
 * Maps 16-bit 555 or 565 pixels to palette indices and packs several indices into each output
 * byte. onInitialized picks the layout from sourceFormat, and convertIndexedRow dispatches to the
 * matching method. Both methods expand each channel to 8 bits, ask paletteMatcher for the nearest
 * entry and pack its index into pendingByte at a descending bit shift.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.internal.enums.ValueConverter;

class Rgb16ToIndexedConverter extends IndexedPixelConverter {

    /**
     * Holds the bits collected for the output byte that has not been written yet; it is cleared
     * after every write.
     */
    private byte pendingByte;
    private boolean isRgb565 = false;

    @Override
    protected void onInitialized() {
        super.onInitialized();

        // Must run before any conversion; any format other than 565 is read as 555.
        isRgb565 = PixelDataFormat.op_Equality(sourceFormat, PixelDataFormat.getRgb16Bpp565());
    }

    @Override
    protected void convertIndexedRow(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride,
            int initialShift) {
        if (isRgb565) {
            convertRgb565Indexed(src, srcOffset, srcX, width, height, dst, dstOffset, dstStride, initialShift);
        } else {
            convertRgb555Indexed(src, srcOffset, srcX, width, height, dst, dstOffset, dstStride, initialShift);
        }
    }

    private void convertRgb555Indexed(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride,
            int initialShift) {
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;
            int shift = initialShift;

            for (int x = 0; x < width; ++x) {
                int k = x * bytesPerRow;
                int source = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8); 
                final int alphaChannel = 0xFF000000;
                // Each 5-bit field is scaled by 255/31 and 0.5 is added before toInt, e.g. field
                // 16 gives 131.6, plus 0.5 is 132.1. Alpha is fixed at opaque.
                int argb = alphaChannel
                        | (ValueConverter.toInt((255.0 / 0x001F) * ((source & 0x7C00) >>> 10) + 0.5) << 16)
                        | (ValueConverter.toInt((255.0 / 0x001F) * ((source & 0x03E0) >>>  5) + 0.5) <<  8)
                        | (ValueConverter.toInt((255.0 / 0x001F) * ((source & 0x001F) >>>  0) + 0.5) <<  0);
                int index = paletteMatcher.getNearestColorIndex(argb);
                if (index > MAX_PALETTE_INDEX) {
                    index = fallbackIndex;
                }

                // Indices fill from the high bits down: with 4 bits per pixel and shift 4, the
                // first index lands in the top nibble and the second at shift 0.
                pendingByte = (byte) ((pendingByte & 0xFF) | (byte) (index << shift) & 0xFF);
                shift -= bitsPerPixel;
                // The byte is written once shift goes negative or the row ends, so a partial byte
                // at the end of a row is still written and never mixes with the next row. Later
                // bytes in the row start from unusedBits, and each new row starts from
                // initialShift.
                if ((shift < 0) || ((x + 1) == width)) {
                    shift = unusedBits;
                    dst[dp++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }

    private void convertRgb565Indexed(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride,
            int initialShift) {
        for (int y = 0; y < height; ++y) {
            int sp = srcOffset + sourceLineSize * y;
            int dp = y * dstStride + dstOffset;
            int shift = initialShift;

            for (int x = 0; x < width; ++x) {
                int k = x * bytesPerRow;
                int source = (src[sp + k] & 0xFF) | ((src[sp + k + 1] & 0xFF) << 8); 
                final int alphaChannel = 0xFF000000;
                // In 565 the green field has six bits, so it is scaled by 255/63: field 32 gives
                // 129.5, plus 0.5 is 130.
                int argb = alphaChannel
                        | (ValueConverter.toInt((255.0 / 0x001F) * ((source & 0xF800) >>> 11) + 0.5) << 16)
                        | (ValueConverter.toInt((255.0 / 0x003F) * ((source & 0x07E0) >>>  5) + 0.5) <<  8)
                        | (ValueConverter.toInt((255.0 / 0x001F) * ((source & 0x001F) >>>  0) + 0.5) <<  0);
                int index = paletteMatcher.getNearestColorIndex(argb);
                if (index > MAX_PALETTE_INDEX) {
                    index = fallbackIndex;
                }

                pendingByte = (byte) ((pendingByte & 0xFF) | (byte) (index << shift) & 0xFF);
                shift -= bitsPerPixel;
                if ((shift < 0) || ((x + 1) == width)) {
                    shift = unusedBits;
                    dst[dp++] = pendingByte;
                    pendingByte = 0;
                }
            }
        }
    }
}
