/*
 * Turns three-channel pixels into B, G, R byte triples: each channel adds a chroma table term from
 * YccLookupBase to the luma byte and reads the result from the colorMatcher's byte lookup.
 * convertLine reads interleaved triples and convertPlanarRows reads three planes over a rectangle,
 * with the same per-pixel arithmetic.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;

/**
 * Converts YCbCr pixels to BGR output using the shared lookup tables.
 */
public class BgrLookupConverter extends YccLookupBase {
    
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int height, byte[] dst, int dstOffset, int dstStride) {
        int dstOff = 0;
        int lookupOffset = this.colorMatcher.getOffset();
        byte[] colorCheckerLookup = this.colorMatcher.getLookup();
        int[] l2r = this.crToRedTable;
        int[] l2g1 = this.cbToGreenTable;
        int[] l2g2 = this.crToGreenTable;
        int[] l2b = this.cbToBlueTable;

        // processes the whole source buffer, three bytes per pixel
        for (int i = 0; i < src.length; i += 3) {
            final byte yV = src[i];
            final int ccrV = src[i + 1] & 0xFF;
            final int cbrV = src[i + 2] & 0xFF;

            // Luma picks the position in the lookup; the second source byte indexes the Cb tables
            // and the third the Cr tables.
            int base = lookupOffset + (yV & 0xFF);
            byte r = colorCheckerLookup[base + l2r[cbrV]];
            // Green sums both chroma terms and then shifts right by 16, while the red and blue
            // terms are added as stored.
            byte g = colorCheckerLookup[base + ((l2g1[ccrV] + l2g2[cbrV]) >> 16)];
            byte b = colorCheckerLookup[base + l2b[ccrV]];

            dst[dstOff++] = b;
            dst[dstOff++] = g;
            dst[dstOff++] = r;
        }

    }

    @Override
    protected void convertPlanarRows(Rectangle rectangle, byte[][] planes, int srcOffset, int srcX, int srcY, int height, byte[] dst, int dstOffset, int dstStride, int srcStride) {
        int dstOff = dstOffset;
        // Adding srcStride minus width after a row returns to the left column one row down, e.g.
        // stride 100, width 20: 20 + 80 = 100.
        int dstAdjustmentPerLine = srcStride - rectangle.getWidth();
        int left = rectangle.getLeft();
        // All three planes share this index, which starts at top rows of srcStride plus left.
        int srcIndex = srcOffset + left + rectangle.getTop() * srcStride;
        int lookupOffset = this.colorMatcher.getOffset();
        byte[] colorCheckerLookup = this.colorMatcher.getLookup();
        int[] l2r = this.crToRedTable;
        int[] l2g1 = this.cbToGreenTable;
        int[] l2g2 = this.crToGreenTable;
        int[] l2b = this.cbToBlueTable;
        // Get input planes
        byte[] ySrc = planes[0];
        byte[] ccSrc = planes[1];
        byte[] cbSrc = planes[2];

        int right = rectangle.getRight();
        for (int y = 0; y < height; y++) {
            for (int x = left; x < right; x++) {
                final byte yV = ySrc[srcIndex];
                final int ccrV = ccSrc[srcIndex] & 0xFF;
                final int cbrV = cbSrc[srcIndex] & 0xFF;

                int base = lookupOffset + (yV & 0xFF);
                byte r = colorCheckerLookup[base + l2r[cbrV]];
                byte g = colorCheckerLookup[base + ((l2g1[ccrV] + l2g2[cbrV]) >> 16)];
                byte b = colorCheckerLookup[base + l2b[ccrV]];

                dst[dstOff++] = b;
                dst[dstOff++] = g;
                dst[dstOff++] = r;

                srcIndex++;
            }

            srcIndex += dstAdjustmentPerLine;
            // Each output pixel takes three bytes, so the gap to the next output row is dstStride
            // minus width*3.
            dstOff += dstStride - rectangle.getWidth() * 3;
        }
    }
}
