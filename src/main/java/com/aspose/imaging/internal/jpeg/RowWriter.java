/*
 * Channel sink that moves one line per call between a caller's array and a ByteStore. Each call
 * moves rows × sampleSize bytes at the current position, which then advances by the fixed stride
 * given at construction.
 */
package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.arrays.ArrayWrapper;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.helpers.BufferUtils;

public class RowWriter implements ChannelSink {
    private final ByteStore output;
    private final int sampleSize;
    private final int stride;
    /**
     * Starts at startPos; with stride 1024, the second call touches offset startPos + 1024,
     * whatever row count was passed.
     */
    private int pos;

    public RowWriter(ByteStore stream, int startPos, int sampleSize, int rowStride) {
        this.output = stream;
        this.pos = startPos;
        this.sampleSize = sampleSize;
        this.stride = rowStride;
    }

    @Override
    public void writeRows(byte[] buffer, int offset, int rows, int rowStride) {
        BufferUtils.copyBufferRange(
                this.output, this.pos, ArrayWrapper.wrap(buffer), offset, (long) rows * (long) sampleSize);
        pos += stride;
    }

    @Override
    public void readRows(byte[] buffer, int offset, int rows, int rowStride) {
        BufferUtils.copyBufferRange(
                ArrayWrapper.wrap(buffer), offset, this.output, this.pos, (long) rows * (long) sampleSize);
        pos += stride;
    }
}
