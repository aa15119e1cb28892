package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.internal.binary.ByteOrderUtil;

public class GrayFloatToRgbaConverter extends PixelRowConverter {
    /**
     * Converts three-byte pixels to 32-bit float gray values
     *
     * @param src The source bytes
     * @param srcOffset The start offset align at 1st scan line
     * @param srcX The source x
     * @param width The width to process
     * @param height The height
     * @param dst The destination buffer
     * @param dstOffset The destination offset
     * @param dstStride The destination stride
     */
    @Override
    protected void convertLine(
            byte[] src,
            int srcOffset,
            int srcX,
            int width,
            int height,
            byte[] dst,
            int dstOffset,
            int dstStride) {
        // Reads three bytes per pixel and writes one 4-byte float per pixel.
        for (int i = 0; i < height; i++) {
            int sourceLineOffset = srcOffset + sourceLineSize * i;
            int desktopLineOffset = i * dstStride + dstOffset;
            int sourceIndex = sourceLineOffset;
            for (int j = 0; j < width; j++) {
                // Weights apply in byte order: the first byte gets 0.2126 and the third 0.0722.
                // Operands are evaluated left to right. White gives about 255.0.
                float outData = 0.2126f * (src[sourceIndex++] & 0xff) + 0.7152f * (src[sourceIndex++] & 0xff) + 0.0722f * (src[sourceIndex++] & 0xff);
                // Byte order of the float is whatever ByteOrderUtil.converter uses.
                ByteOrderUtil.converter.writeFloat(outData, dst, desktopLineOffset);
                desktopLineOffset += 4;
            }
        }
    }
}
