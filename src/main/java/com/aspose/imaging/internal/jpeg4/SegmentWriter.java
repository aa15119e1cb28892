/*
 * Sub-stream writer that adds big-endian 16-bit output, used for marker segment lengths.
 */
package com.aspose.imaging.internal.jpeg4;

import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.system.io.Stream;

public class SegmentWriter extends SubStream {
    public SegmentWriter(Stream baseStream) {
        super(baseStream);
    }

    SegmentWriter(Stream baseStream, boolean keepOpen) {
        super(baseStream, keepOpen);
    }

    /**
     * Only the low 16 bits are kept and written high byte first: 0x1234 becomes 0x12, 0x34.
     */
    public void writeUInt16(int value) {
        int val = value & 0xffff;
        this.checkNotDisposed();
        this.writeByte((byte)((val & 65535) >> 8));
        this.writeByte((byte)(val & 255));
    }
}
