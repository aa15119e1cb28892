/*
 * Reduces 16-bit PNG samples to 8 bits. Each big-endian byte pair becomes one byte, scaled from
 * 0..65535 to 0..255 with rounding. For example, 0x8000 (32768) gives floor(127.50+0.5) = 128.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.io.MemoryStream;

class PngUnpacker16Bit extends BitUnpacker {
    public PngUnpacker16Bit(int rows, int columns) {
        // Passes false as the raw flag, which this unpack does not read.
        super(rows, columns, false);
    }

    @Override
    public byte[] unpack(byte[] data) {
        MemoryStream result = new MemoryStream();
        try {
            for (int i = 0; i < data.length; i += 2) {
                int sub = (data[i] & 0xff) <<
                        8 | (data[i + 1] & 0xff);
                result.writeByte((byte) MathUtils.floor((sub * 0xFF) / 65535.0 + 0.5));
            }
            return result.toArray();
        } finally {
            if (result != null)
                result.dispose();
        }
    }
}
