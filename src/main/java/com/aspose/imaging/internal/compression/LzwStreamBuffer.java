/*
 * Keeps one growing byte buffer filled chunk by chunk from a ChunkedSource. It records where each
 * new chunk begins and whether input has ended. Once the buffer passes COMPACT_THRESHOLD, older
 * bytes are shifted out.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.streams.ByteArrayInput;

public class LzwStreamBuffer
{
    private static final int COMPACT_THRESHOLD = 0x40000;
    private static final int KEEP_BYTES = 0x20000;
    private final ChunkedSource source;
    private byte[] buffer;
    private int bufferLength;
    private boolean endReached;
    private int bufferStart;

    public byte[] getBuffer()
    {
        return this.buffer;
    }

    public boolean isEndReached()
    {
        return this.endReached;
    }

    public int getBufferStart()
    {
        return this.bufferStart;
    }

    LzwStreamBuffer(StreamContainer stream)
    {
        this.source = new ChunkedSource(stream);
    }

    void allocateBuffer(long size)
    {
        this.source.reset();
        this.buffer = new byte[(int) size];
    }

    int fillBuffer()
    {
        if (this.endReached)
        {
            return 0;
        }

        // readChunk receives the current length in a one-element array and hands back the new
        // length, so new bytes land after the existing data.
        int prevBufferEnd = this.bufferLength;
        int[] length = new int[] { this.bufferLength };
        int status = this.source.readChunk(this.getBuffer(), length);
        this.bufferLength = length[0];

        // The end is set when status bit 1 is set or when the source says input is finished.
        this.endReached = ((status & 1) == 1) || this.source.isEndOfInput();

        // Once the buffer grows large, the older half of the previous data is dropped.
        if (prevBufferEnd > 0 && this.bufferLength > COMPACT_THRESHOLD)
        {
            // A previous end of 300000 gives 150000 to drop, which is above KEEP_BYTES, so bytes
            // shift down and bufferStart becomes 150000. A previous end of 200000 gives 100000,
            // too few, so nothing moves and bufferStart is 200000.
            int removeLength = prevBufferEnd / 2;
            if (removeLength <= KEEP_BYTES)
            {
                removeLength = 0;
            }

            if (removeLength > 0)
            {
                System.arraycopy(this.getBuffer(), removeLength, this.getBuffer(), 0, this.bufferLength - removeLength);
                this.bufferLength -= removeLength;
            }

            this.bufferStart = prevBufferEnd - removeLength;
        }
        else
        {
            this.bufferStart = prevBufferEnd;
        }

        return this.bufferLength;
    }

    public void feed(byte[] buffer, int offset, int length)
    {
        this.source.append(new ByteArrayInput(buffer), offset, length);
    }
}
