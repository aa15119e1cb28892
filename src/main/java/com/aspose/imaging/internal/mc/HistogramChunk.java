package com.aspose.imaging.internal.mc;

import com.aspose.imaging.internal.bytes.EndianConverter;

/// <summary>
/// The hIST chunk gives the approximate usage frequency of each color in the color palette.
/// </summary>
public class HistogramChunk extends PngChunkWriter {

    /// <summary>
    /// Gets or sets the histogram.
    /// </summary>
    /// <value>
    /// The histogram.
    /// </value>
    private int[] histogram;

    public int[] getHistogram() {
        return this.histogram;
    }

    public void setHistogram(int[] value) {
        this.histogram = value;
    }

    /// <summary>
    /// Char                Chunk type.
    /// 4                   Length of data field.
    /// 2                   Histogram value 0.
    /// 2                   Histogram value 1.
    /// 2                   Histogram value n.
    /// 4                   Checksum.
    /// </summary>
    /// <returns></returns>
    @Override
    protected byte[] serializeData() {
        // 2 bytes per entry after the type, so 3 entries give 10 bytes and a data length of 6. A
        // null histogram fails here, and an empty one yields the type alone.
        final byte[] buffer = new byte[4 + this.histogram.length * 2];
        int offset = 0;

        EndianConverter.writeBigEndian3(ChunkType.HISTOGRAM, buffer, offset);
        offset += 4;

        for (int i = 0; i < this.histogram.length; i++) {
            // Each frequency takes 16 bits. PNG expects one entry per palette entry, in palette
            // order.
            EndianConverter.writeBigEndian2(this.histogram[i], buffer, offset);
            offset += 2;
        }

        return buffer;
    }
}
