package com.aspose.imaging.internal.djvu;

import com.aspose.imaging.internal.buffers.ByteArrayWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.primitives.AtomicConversions;
import com.aspose.imaging.internal.seekable.SeekableStream;
import com.aspose.imaging.internal.streams3.OffsetStream;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.text.TextEncoding;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * A {@link com.aspose.imaging.internal.file.DataInput} with easier handling of some formats.
 *
 */
public class BinaryReader extends DataInput implements
        IDisposable {

    /**
     * A non-OffsetStream is wrapped, because readSubStreamAt casts the stream to OffsetStream to
     * lock on its sync root.
     */
    public BinaryReader(Stream stream) {
        super(ensureSeekable(stream));
    }

    private static Stream ensureSeekable(Stream stream) {
        return ValueConverter.isInstanceOf(stream, OffsetStream.class) ? stream : new OffsetStream(stream);
    }

    /**
     * @return the current position of the stream
     */
    public long getStreamPosition() {
        return this.getStream().getPosition();
    }

    /**
     * Sets the current position of the stream
     *
     * @param value The current position of the stream to set
     */
    public void setStreamPosition(long value) {
        // setPosition is skipped when the stream is already at value.
        if (getStreamPosition() != value) {
            this.getStream().setPosition(value);
        }
    }

    /**
     * Reads the next substream from this one.
     *
     * @param length The length of the substream.
     * @return The created substream.
     */
    public BinaryReader readSubStream(int length) {
        // The bytes are read now and advance this reader. The returned reader works on its own
        // in-memory copy.
        MemoryStream buffer = new MemoryStream(this.readBytes(length));
        SeekableStream seekable = new SeekableStream(buffer);
        return new BinaryReader(seekable);
    }

    /**
     * Creates a duplication of this substream.
     *
     * @return The duplicated substream.
     */
    public BinaryReader duplicate() {
        Stream source = this.getStream();
        SeekableStream seekable = new SeekableStream(source);
        return new BinaryReader(seekable);
    }

    /**
     * Reads a c-sting from the stream.
     *
     * @return The built string.
     */
    public String readCString() {
        TextBuilder result = new TextBuilder();
        byte b;
        // Stops at the first zero byte, which is consumed but not appended. Bytes are signed, so
        // 0x80 becomes char 0xFF80.
        while ((b = this.readSByte()) != 0) {
            result.append((char) b);
        }
        return result.toString();
    }

    /**
     * Reads an unsigned integer - 24bit, big-endian.
     *
     * @return The unsigned integer.
     */
    public long readUInt24() {
        // Big-endian: bytes 01 02 03 give 0x010203.
        return (this.readByte() & 0xffL) << 16 | (this.readByte() & 0xffL) << 8 | this.readByte() & 0xffL;
    }

    /**
     * Reads an integer - 24bit, big-endian.
     *
     * @return The integer.
     */
    public int readInt24() {
        // The result is always 0..0xFFFFFF with no sign extension, so 0xFF 0xFF 0xFF gives
        // 16777215.
        return (this.readByte() & 0xff) << 16 | (this.readByte() & 0xff) << 8 | this.readByte() & 0xff;
    }

    /**
     * Reads an unsigned integer - 24bit, little-endian.
     *
     * @return The unsigned integer.
     */
    public long readUInt24LittleEndian() {
        // The first byte read is the lowest: bytes 01 02 03 give 0x030201.
        byte a = this.readByte();
        byte b = this.readByte();
        long c = this.readByte();
        return (c & 0xff) << 16 | (b & 0xff) << 8 | a & 0xff;
    }

    /**
     * Reads an integer - 24bit, little-endian.
     *
     * @return The integer.
     */
    public int readInt24LittleEndian() {
        byte a = this.readByte();
        byte b = this.readByte();
        int c = this.readByte();
        return (c & 0xff) << 16 | (b & 0xff) << 8 | a & 0xff;
    }

    /**
     * Reads a 16-bit integer and swaps its byte order.
     *
     * @return The integer read.
     */
    public short readInt16LittleEndian() {
        short result = this.readShort();
        // readShort is big-endian, so swapping gives little-endian: bytes 34 12 give 0x1234.
        return (short) (((result >>> 8) & 0xff) | ((result & 0xff) << 8));
    }

    /**
     * Reads a 32-bit integer and swaps its byte order.
     *
     * @return The integer read.
     */
    public int readInt32LittleEndian() {
        int result = this.readInt();
        // Bytes 78 56 34 12 give 0x12345678.
        return (((result >> 24) & 0xff)) |
                (((result >> 16) & 0xff) << 8) |
                (((result >> 8) & 0xff) << 16) |
                ((result & 0xff) << 24);
    }

    /**
     * Reads a long integer.
     *
     * @return The integer read.
     */
    public long readInt64() {
        return this.readLong();
    }

    /**
     * Reads an unsigned short integer.
     *
     * @return The integer read.
     */
    public int readUInt16() {
        // The mask keeps the result in 0..65535.
        return (int) AtomicConversions.toInt16((short) this.readUnsignedShort()) & 0xffff;
    }

    /**
     * Reads an unsigned integer.
     *
     * @return The integer read.
     */
    public long readUInt32() {
        return this.readUnsignedInt();
    }

    /**
     * Reads an unsigned long integer.
     *
     * @return The integer read.
     */
    public long readUInt64() {
        return this.readUnsignedLong();
    }

    /**
     * Reads a string using the US-ASCII encoding.
     *
     * @param length The length of the string.
     * @return The string.
     */
    public String readAsciiString(int length) {
        byte[] data = this.readBytes(length);
        return TextEncoding.getAscii().getString(data, 0, data.length);
    }

    /**
     * Reads a string using the default encoding.
     *
     * @param length The length of the string.
     * @return The string.
     */
    public String readDefaultString(int length) {
        byte[] data = this.readBytes(length);
        return TextEncoding.getDefault().getString(data, 0, data.length);
    }

    /**
     * Reads the rest of this stream as string.
     *
     * @return The string.
     */
    public String readRemainingString() {
        // Reads 0x1000-byte chunks and stops at the first shorter one. When the rest is an exact
        // multiple, a final empty read ends the loop.
        ByteArrayWriter dataAccumulator = new ByteArrayWriter(0x1000);
        byte[] data;
        do {
            data = this.readBytes(0x1000);
            dataAccumulator.write(data);
        } while (data.length == 0x1000);
        data = dataAccumulator.toArray();
        return TextEncoding.getAscii().getString(data, 0, data.length);
    }

    /**
     * Creates a reader over the same stream, positioned at the given offset.
     *
     * @param position The cursor position to
     * @return duplicated reference
     */
    public BinaryReader openAt(long position) {
        // The new reader is built on the stream this reader returns from getStream, so their
        // positions may not move independently.
        BinaryReader duplicate = new BinaryReader(this.getStream());
        duplicate.setStreamPosition(position);
        return duplicate;
    }

    /**
     * Reads a sub-stream of the given length at the given absolute offset.
     *
     * @param offset The absolute offset.
     * @param length The length of the substream.
     * @return The substream.
     */
    public BinaryReader readSubStreamAt(long offset, int length) {
        BinaryReader result = null;
        // The save, seek, read and restore run under the OffsetStream's sync root, so other code
        // locking that root sees the original position afterwards.
        synchronized (((OffsetStream) this.getStream()).getSyncRoot()) {
            long oldPosition = getStreamPosition();
            setStreamPosition(offset);
            MemoryStream buffer = new MemoryStream(this.readBytes(length));
            setStreamPosition(oldPosition);
            // The MemoryStream is not an OffsetStream, so the constructor wraps it in one.
            result = new BinaryReader(buffer);
        }
        return result;
    }

    @Override
    public void dispose(boolean value) {
        super.dispose(value);
    }
}
