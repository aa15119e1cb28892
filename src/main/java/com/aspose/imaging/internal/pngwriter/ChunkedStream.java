/*
 * Wraps a DataStream and writes everything it receives as PNG-style "IDAT" chunks, each made of a
 * 4-byte length, the type bytes, up to 32767 payload bytes and a CRC. Writes collect in a buffer
 * headed by the type bytes, and a chunk is emitted when a write overflows that buffer or when
 * flush is called after writes. getPosition and setPosition convert between payload offsets and
 * raw offsets in the underlying stream by adding or removing the framing bytes, counted from the
 * stream's position at construction. getState and setState save and restore the pending chunk and
 * the underlying position.
 */
package com.aspose.imaging.internal.pngwriter;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.compression.Crc32;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.metadata.Stateful;
import com.aspose.imaging.internal.pngcore.DataStream;
import com.aspose.imaging.system.io.Stream;

public class ChunkedStream extends Stream implements Stateful
{
    // length, type and CRC around each block's payload
    private static final int BLOCK_OVERHEAD = 12;
    // length and type in front of each block's payload
    private static final int HEADER_SIZE = 8;
    private static final int MAX_PAYLOAD = 0x7FFF;
    /**
     * A full chunk takes 32767 + 12 = 32779 raw bytes, the divisor used by getPosition.
     */
    private static final int BLOCK_SIZE = MAX_PAYLOAD + BLOCK_OVERHEAD;

    private final DataStream stream;
    private final long baseOffset;
    /**
     * Holds the 4 type bytes and up to 32767 payload bytes, 32771 in all; flushBlock writes the
     * length and CRC straight to the stream.
     */
    private final byte[] buffer = new byte[BLOCK_SIZE - HEADER_SIZE];
    private long maxPosition;
    private boolean dirty;
    /**
     * Counts the type bytes too; 0 means no chunk is open and the next write starts one.
     */
    private int bufferedCount = 0;

    public ChunkedStream(DataStream stream)
    {
        this.stream = stream;
        // The wrapped stream must already sit where the first chunk belongs, since this position
        // becomes payload offset 0.
        this.baseOffset = stream.getPosition();
        this.maxPosition = 0L;
        this.dirty = false;
    }

    @Override
    public boolean canRead()
    {
        return this.stream.canRead();
    }

    @Override
    public boolean canSeek()
    {
        return this.stream.canSeek();
    }

    @Override
    public boolean canWrite()
    {
        return this.stream.canWrite();
    }

    @Override
    public long getLength()
    {
        // This is the raw length, framing included, not a payload length.
        return this.stream.getLength();
    }

    @Override
    public long getPosition()
    {
        // Converts the raw offset, including buffered bytes and the unwritten 4-byte length of a
        // partly filled block, back to a payload offset. Each full block subtracts 12 bytes of
        // framing, and a partly filled block subtracts its 8-byte header.
        long position = this.stream.getPosition() + this.bufferedCount + (this.bufferedCount > 0 ? 4 : 0) - this.baseOffset;
        // After 10 bytes written to a fresh stream, bufferedCount is 14, so position is 18 and the
        // result is 18 - 8 = 10; with one full chunk flushed and nothing pending, position is
        // 32779 and the result is 32779 - 12 = 32767.
        long compensation = (position / BLOCK_SIZE) * BLOCK_OVERHEAD;

        if (position % BLOCK_SIZE > 0)
        {
            compensation += HEADER_SIZE;
        }

        return position - compensation;
    }

    @Override
    public void setPosition(long value)
    {
        if (value < 0)
        {
            throw new ArgumentOutOfRangeException("value");
        }

        // Adds the framing of every earlier chunk plus the current header: value 10 maps to
        // baseOffset + 18, and value 32767 to baseOffset + 32787, just past the second header.
        // Only the underlying position moves; the buffer is left as it is.
        long index = (long) value / MAX_PAYLOAD;
        long compensation = index * BLOCK_OVERHEAD + HEADER_SIZE;
        this.stream.setPosition(this.baseOffset + value + compensation);
        if (this.maxPosition < value)
        {
            this.maxPosition = value;
        }
    }

    @Override
    public void flush()
    {
        // With nothing written since the last flush, no empty chunk is emitted; otherwise the open
        // chunk is closed even when partly filled, and the next write opens a new one.
        if (!this.dirty) return;

        this.flushBlock();
        this.dirty = false;
        this.stream.flush();
    }

    @Override
    public int read(byte[] buffer, int index, int count)
    {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int index, int count)
    {
        // An empty write returns before dirty is set, so it neither opens a chunk nor makes a
        // later flush write one.
        if (count <= 0)
        {
            return;
        }

        this.writeBlockData(buffer, index, count);
        this.dirty = true;
    }

    @Override
    public long seek(long offset, int origin)
    {
        switch (origin)
        {
            case 0: // from the beginning
                this.setPosition(offset);
                break;
            case 1: // from the current position
                this.setPosition(this.getPosition() + offset);
                break;
            case 2: // from the end
                this.setPosition(this.getLength() + offset);
                break;
            default:
                throw new ArgumentOutOfRangeException("origin");
        }

        return this.getPosition();
    }

    @Override
    public void setLength(long value)
    {
    }

    // memento
    @Override
    public final Object getState()
    {
        // Captures the pending byte count and the underlying position so that a later setState can
        // resume writing at the same place, with the same buffer contents.
        final ChunkedStreamState state = new ChunkedStreamState();
        state.setDirty(this.dirty);
        state.setBufferLength(this.bufferedCount);
        state.setBuffer(this.buffer.clone());
        state.setStreamPosition(this.stream.getPosition());
        return state;
    }

    @Override
    public final void setState(Object value)
    {
        ChunkedStreamState state = ValueConverter.tryCast(value, ChunkedStreamState.class);
        if (state == null) return;
        this.dirty = state.isDirty();
        this.bufferedCount = state.getBufferLength();
        // A state made by getState holds a clone of this buffer, so the full-length copy fits;
        // with the position restored, the next flushBlock writes the pending chunk at the saved
        // raw offset.
        System.arraycopy(state.getBuffer(), 0, this.buffer, 0, this.buffer.length);
        this.stream.setPosition(state.getStreamPosition());
    }

    // helpers
    private void writeHeader()
    {
        // "IDAT" chunk type
        BigEndianReader.writeUInt32(0x49444154L, this.buffer, 0);
        // flushBlock subtracts these 4 bytes again to get the payload length.
        this.bufferedCount = 4;
    }

    private void flushBlock()
    {
        // Writes the length, then type and payload (length + 4 bytes), then a CRC over those same
        // bytes.
        int length = Math.min(MAX_PAYLOAD, bufferedCount - 4);
        this.stream.writeUInt32((long) length);
        this.stream.write(buffer, 0, length + 4);
        int crc = Crc32.compute(buffer, length + 4);
        this.stream.writeUInt32((long) crc);
        this.bufferedCount = 0;
    }

    private void writeBlockData(byte[] buffer, int index, int count)
    {
        if (this.bufferedCount == 0)
        {
            this.writeHeader();
        }

        // With 32000 bytes buffered and a 1000-byte write, n2 = 771 completes the chunk, which is
        // emitted, and the other 229 bytes open the next chunk. Each recursion level covers one
        // chunk, so depth grows with count / 32767. A write that exactly fills the buffer stays
        // pending until the next write or flush.
        if (count + bufferedCount > this.buffer.length)
        {
            int n2 = this.buffer.length - bufferedCount;
            this.writeBlockData(buffer, index, n2);
            this.flushBlock();
            this.writeBlockData(buffer, index + n2, count - n2);
        }
        else
        {
            System.arraycopy(buffer, index, this.buffer, this.bufferedCount, count);
            this.bufferedCount += count;
        }
    }

    private static class ChunkedStreamState
    {
        private int bufferLength;

        public final int getBufferLength()
        {
            return this.bufferLength;
        }

        public final void setBufferLength(int value)
        {
            this.bufferLength = value;
        }

        private long streamPosition;

        public final long getStreamPosition()
        {
            return this.streamPosition;
        }

        public final void setStreamPosition(long value)
        {
            this.streamPosition = value;
        }

        private boolean dirty;

        public final boolean isDirty()
        {
            return this.dirty;
        }

        public final void setDirty(boolean value)
        {
            this.dirty = value;
        }

        private byte[] buffer;

        public final byte[] getBuffer()
        {
            return this.buffer;
        }

        public final void setBuffer(byte[] value)
        {
            this.buffer = value;
        }
    }
}
