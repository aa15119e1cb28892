/*
 * Expands 2-bit packed PNG samples to one byte each, line by line, reading the high pair of each
 * byte first. Raw mode keeps the 0..3 value; otherwise the value is scaled to 0, 85, 170 or 255.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.MemoryStream;

class PngUnpacker2Bit extends BitUnpacker {
    public PngUnpacker2Bit(int rows, int columns, boolean raw) {
        super(rows, columns, raw);
    }

    @Override
    public byte[] unpack(byte[] data) {
        int offset = 0;
        MemoryStream result = new MemoryStream();
        try {
            for (int y = 0; y < this.rowCount; y++) {
                // bits resets on each line, so every line starts on a fresh input byte and any
                // unused low bits of its last byte are skipped.
                int bits = 0;
                int sample = 0;
                for (int i = 0; i < this.columnCount; i++) {
                    if (bits <= 0) {
                        sample = data[offset++] & 0xff;
                        bits = 7;
                    }

                    // bits counts down 7,5,3,1, shifting by 6,4,2,0. For example, 0xB4 yields
                    // 2,3,1,0, or 170,255,85,0 when scaled.
                    int sub = (sample >> (bits - 1)) & 0x03;
                    bits -= 2;
                    if (this.raw)
                        result.writeByte((byte) sub);
                    else
                        result.writeByte((byte) MathUtils.floor((sub * 0xFF) / 3.0 + 0.5));
                }
            }
            return result.toArray();
        } finally {
            if (result != null)
                result.dispose();
        }
    }
}
