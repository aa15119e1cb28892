/*
 * Overrides the per-line step of YCbCrConverterBase for source pixels of four bytes each. It
 * produces three bytes per pixel by summing fixed-point lookups from the inherited
 * coefficientTable. IntResamplingReader drives it over whole images.
 */
package com.aspose.slides.internal.pixelreader;

import com.aspose.slides.internal.pixelconvert2.YCbCrConverterBase;

class RowProcessor extends YCbCrConverterBase
{
    @Override
    protected void convertLine(byte[] src,
                               int src_offset,
                               int column,
                               int pixel_count,
                               int line_count,
                               byte[] dst,
                               int dst_offset,
                               int dst_line_size)
    {
        for (int i = 0; i < line_count; i++)
        {
            // Source rows step by the inherited srcLineSize and destination rows by dst_line_size,
            // so each line starts at its own offset even when rows carry padding.
            int src_result_offset = src_offset + srcLineSize * i;
            int dst_result_offset = i * dst_line_size + dst_offset;
            int sameOffsetLocal = src_result_offset;
            for (int j = 0; j < pixel_count; j++)
            {
                // Byte 0 is read but not used. With TYPE_4BYTE_ABGR the bytes run alpha, blue,
                // green, red, so _d, _c and _b carry red, green and blue.
                byte _a = src[sameOffsetLocal++];
                byte _b = src[sameOffsetLocal++];
                byte _c = src[sameOffsetLocal++];
                byte _d = src[sameOffsetLocal++];

                // Each block holds 256 entries at a multiple of 0x100. The three lookups are
                // summed before the shift by 16 because + binds tighter than >>.
                dst[dst_result_offset++] = (byte)(
                    coefficientTable[0x000 + (_d & 0xFF)] +
                    coefficientTable[0x100 + (_c & 0xFF)] +
                    coefficientTable[0x200 + (_b & 0xFF)] >> 16);

                dst[dst_result_offset++] = (byte)(
                    coefficientTable[0x300 + (_d & 0xFF)] +
                    coefficientTable[0x400 + (_c & 0xFF)] +
                    coefficientTable[0x500 + (_b & 0xFF)] >> 16);

                dst[dst_result_offset++] = (byte)(
                    coefficientTable[0x500 + (_d & 0xFF)] +
                    coefficientTable[0x600 + (_c & 0xFF)] +
                    coefficientTable[0x700 + (_b & 0xFF)] >> 16);
            }
        }
    }
}
