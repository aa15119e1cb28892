/*
 * Maps one three-channel pixel to three output bytes through 256-entry blocks of the inherited
 * coefficientTable. The callers here call initialize before any convertPixel call.
 */
package com.aspose.slides.internal.pixelreader;

import com.aspose.slides.internal.converters.PixelConverter;

class LookupPixelPacker extends PixelConverter
{
    public void convertPixel(byte c0, byte c1, byte c2, byte[] dst, int dst_offset)
    {
        // Addition binds tighter than >>, so the three lookups are summed before the shift by 16.
        // The cast keeps the low eight bits, so a sum of 0x7F8000 yields 0x7F.
        dst[dst_offset] = (byte)
            (coefficientTable[0 + (c0 & 0xFF)] +
                coefficientTable[256 + (c1 & 0xFF)] +
                coefficientTable[512 + (c2 & 0xFF)] >> 16);

        dst[dst_offset + 1] = (byte)
            (coefficientTable[768 + (c0 & 0xFF)] +
                coefficientTable[1024 + (c1 & 0xFF)] +
                coefficientTable[1280 + (c2 & 0xFF)] >> 16);

        dst[dst_offset + 2] = (byte)
            (coefficientTable[1280 + (c0 & 0xFF)] +
                coefficientTable[1536 + (c1 & 0xFF)] +
                coefficientTable[1792 + (c2 & 0xFF)] >> 16);
    }
}
