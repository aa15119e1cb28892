/*
 * Grows the visible area of a locked 32-bit bitmap outward. The pixel bytes are copied into an
 * array, and each iteration runs a horizontal neighbour pass, then a vertical one, then applies
 * the deferred alpha values. The bytes are written back before the bits are unlocked. Alpha for
 * newly filled pixels is held in a separate array, so one iteration grows the area by at most one
 * pixel per pass direction.
 */
package com.aspose.slides.internal.bitmapcodec;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.MathHelper;

public class AlphaEdgeFixer {
    /**
     * Grows the non-transparent area of a 32bpp ARGB bitmap by one pixel per iteration:
     * a fully transparent pixel next to a visible one takes over its color and alpha.
     */
    public static void fixEdgeAlpha(Bitmap sourceBitmap, int thickness) {


        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int x;
        int prevPixel;
        int prevAlpha;
        com.aspose.slides.internal.imaging.BitmapData sourceBitmapData = sourceBitmap.lockBits(new IntRectangle(0, 0, width, height).copy(), 0x03, 0x0026200A);
        Guid PtrSource = sourceBitmapData.getPixelBuffer();
        // The absolute value of getFlags is taken as the row stride in bytes, so bytesCount covers
        // every row including any padding.
        int sourceStride = MathHelper.abs(sourceBitmapData.getFlags());
        int bytesCount = sourceStride * height;
        byte[] pixelsData = new byte[bytesCount];
        com.aspose.slides.internal.buffers.ByteBuffers.readBytes(PtrSource, pixelsData, 0, bytesCount);

        // One entry per 4-byte pixel, indexed by byte offset >> 2; a nonzero entry holds the alpha
        // a transparent pixel takes on once the passes of the iteration finish.
        byte[] edgeAlphas = new byte[bytesCount >> 2];

        // A thickness of zero or less skips the loop, and the bytes are written back unchanged.
        // Example: with alphas 0, 0, 255 along a row, iteration one fills the middle pixel and
        // iteration two fills the first.
        for (int i = 0; i < thickness; i++) {
            // left to right pass
            for (int y = 0; y < height; y++) {
                x = 0;
                prevPixel = y * sourceStride;

                while (x < width - 1) {
                    int curPixel = prevPixel + 4;
                    // Offset 3 is the alpha byte; the value is sign-extended into an int, hence
                    // the & 0xFF tests below.
                    prevAlpha = pixelsData[prevPixel + 3];
                    int curAlpha = pixelsData[curPixel + 3];

                    // Only RGB is copied here, and the alpha stays 0 until the apply loop, so a
                    // just-filled pixel is not treated as visible later in the same pass. When
                    // both horizontal neighbours of a transparent pixel are visible, the later
                    // comparison overwrites the earlier color.
                    if ((prevAlpha & 0xFF) == 0 && (curAlpha & 0xFF) != 0) {
                        pixelsData[prevPixel + 0] = pixelsData[curPixel + 0];
                        pixelsData[prevPixel + 1] = pixelsData[curPixel + 1];
                        pixelsData[prevPixel + 2] = pixelsData[curPixel + 2];
                        edgeAlphas[prevPixel >> 2] = (byte) curAlpha;
                    }

                    if ((curAlpha & 0xFF) == 0 && (prevAlpha & 0xFF) != 0) {
                        pixelsData[curPixel + 0] = pixelsData[prevPixel + 0];
                        pixelsData[curPixel + 1] = pixelsData[prevPixel + 1];
                        pixelsData[curPixel + 2] = pixelsData[prevPixel + 2];
                        edgeAlphas[curPixel >> 2] = (byte) prevAlpha;
                    }

                    prevPixel += 4;
                    x += 1;
                }
            }
            // top to bottom pass
            for (int y = 0; y < height - 1; y++) {
                x = 0;
                prevPixel = y * sourceStride;
                while (x < width) {
                    int curPixel = prevPixel + sourceStride;

                    prevAlpha = pixelsData[prevPixel + 3];
                    int curAlpha = pixelsData[curPixel + 3];

                    if ((prevAlpha & 0xFF) == 0 && (curAlpha & 0xFF) != 0) {
                        pixelsData[prevPixel + 0] = pixelsData[curPixel + 0];
                        pixelsData[prevPixel + 1] = pixelsData[curPixel + 1];
                        pixelsData[prevPixel + 2] = pixelsData[curPixel + 2];
                        edgeAlphas[prevPixel >> 2] = (byte) curAlpha;
                    }

                    if ((curAlpha & 0xFF) == 0 && (prevAlpha & 0xFF) != 0) {
                        pixelsData[curPixel + 0] = pixelsData[prevPixel + 0];
                        pixelsData[curPixel + 1] = pixelsData[prevPixel + 1];
                        pixelsData[curPixel + 2] = pixelsData[prevPixel + 2];
                        edgeAlphas[curPixel >> 2] = (byte) prevAlpha;
                    }

                    prevPixel += 4;
                    x += 1;
                }
            }

            // Entries stay set across iterations, but a filled pixel is visible afterwards, so its
            // entry is never changed again and reapplying it is harmless.
            for (int y = 0; y < height; y++) {
                x = 0;
                int curPixel = y * sourceStride;
                while (x < width) {
                    if ((edgeAlphas[curPixel >> 2] & 0xFF) != 0)
                        pixelsData[curPixel + 3] = edgeAlphas[curPixel >> 2];
                    x += 1;
                    curPixel += 4;
                }
            }
        }

        // The modified bytes must go back through the pixel buffer before unlockBits releases it.
        com.aspose.slides.internal.buffers.ByteBuffers.writeBytes(pixelsData, 0, PtrSource, bytesCount);
        sourceBitmap.unlockBits(sourceBitmapData);
    }
}
