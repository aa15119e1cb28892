/*
 * Writes primitive values to a Stream through a BinaryStreamWriter. Integer values have their byte
 * order reversed with BitOperations before being handed on, the same transform BinaryReader
 * applies when reading. Single bytes and byte ranges pass through unchanged, and flush forwards to
 * the wrapped writer.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.MarkerAttribute;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.system.io.Stream;

public class BinaryWriter {
    private final BinaryStreamWriter writer;

    public BinaryWriter(Stream stream) {
        this.writer = new BinaryStreamWriter(stream);
    }

    public Stream getBaseStream() {
        return this.writer.getBaseStream();
    }

    public void writeInt32(int value) {
        this.writer.writeInt32(BitOperations.reverseBytes(value));
    }

    @MarkerAttribute(isExcluded = false)
    public void writeInt64(long value) {
        this.writer.writeInt32((int) BitOperations.reverseBytes(value));
    }

    @MarkerAttribute(isExcluded = false)
    public void writeUInt32(int value) {
        this.writer.writeInt32(BitOperations.reverseBytes16(value));
    }

    /**
     * The int is narrowed to short before reversal, so only its low 16 bits are written; 0x12345
     * is written as 0x2345.
     */
    public void writeInt16(int value) {
        this.writer.writeInt16(BitOperations.reverseBytes((short) value));
    }

    public void writeByte(byte value) {
        this.writer.writeByte(value);
    }

    public void writeBytes(byte[] buffer, int offset, int count) {
        this.writer.write(buffer, offset, count);
    }

    public void flush() {
        this.writer.flush();
    }
}
