/*
 * Interleaves separate colour planes into packed pixels: for each pixel of a rectangle it writes
 * one byte from each plane, in plane order. The per-line entry point does nothing, so only the
 * planar path produces output.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.internal.fs.IntRectangle;

public class PlanarToPacked extends ColorConverter {
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride) {
    }

    @Override
    protected void convertPlanes(IntRectangle rect, byte[][] planes, int srcOffset, int srcFlags, int width, int height, byte[] dst, int dstOffset, int dstStride, int planeStride) {
        // Output rows start at dstOffset and are dstStride bytes apart.
        int dstPos = dstOffset;
        int planeCount = this.sourceFormat.planeCount();
        for (int top = rect.getTop(); top < rect.getBottom(); top++) {
            int rowOffset = top * planeStride;
            // Output rows count from the rectangle's top, so the rectangle's first row lands at
            // dstOffset, while plane reads use the absolute row (top × planeStride) plus the
            // absolute column.
            dstPos = dstOffset + (top - rect.getTop()) * dstStride;
            for (int left = rect.getLeft(); left < rect.getRight(); left++) {
                for (int plane = 0; plane < planeCount; plane++) {
                    dst[dstPos++] = planes[plane][rowOffset + left];
                }
            }
        }
    }
}
