/*
 * Chooses the stream reader for a TIFF byte-order mark: the big-endian mark selects
 * BigEndianStreamReader, anything else the base TiffStreamReader.
 */
package com.aspose.imaging.internal.tiffreader;

import com.aspose.imaging.system.io.Stream;

public class TiffReaderFactory {
    public static TiffStreamReader create(Stream stream, int byteOrder) {
        TiffStreamReader reader;
        // 19789 is 0x4D4D ("MM"), the big-endian byte order mark
        if (byteOrder == 19789) {
            reader = new BigEndianStreamReader(stream);
        } else {
            // Every other value, not just the little-endian mark, lands here.
            reader = new TiffStreamReader(stream);
        }
        return reader;
    }
}
