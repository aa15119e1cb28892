/*
 * Reads primitive values from a Stream through a DataInput wrapper. Integer reads pass the
 * wrapper's result through BitOperations byte reversal. readSingle and readChar fetch raw bytes
 * and decode them with ByteConverters, and the remaining methods delegate unchanged. Reads share
 * the stream position with anyone else using getBaseStream.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.binary.ByteConverters;
import com.aspose.imaging.internal.conversion.MarkerAttribute;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.io.Stream;

public class BinaryReader {
    private DataInput reader;

    private BinaryReader() {
        super();
    }

    public BinaryReader(Stream stream) {
        this.reader = new DataInput(stream);
    }

    public Stream getBaseStream() {
        return this.reader.getBaseStream();
    }

    /**
     * Reverses the byte order of the value DataInput returns, so the four bytes are read in the
     * opposite order from DataInput's own interpretation.
     */
    public int readInt32() {
        return BitOperations.reverseBytes(this.reader.readInt32());
    }

    @MarkerAttribute(isExcluded = false)
    public long readInt64() {
        return BitOperations.reverseBytes(this.reader.readInt64());
    }

    public short readInt16() {
        return BitOperations.reverseBytes(this.reader.readInt16());
    }

    @MarkerAttribute(isExcluded = false)
    public int readUInt32() {
        return BitOperations.reverseBytes16(this.reader.readUInt32());
    }

    public float readSingle() {
        final byte[] data = this.readBytes(4);
        return ByteConverters.instance.toSingle(data, 0);
    }

    public boolean readBoolean() {
        return this.reader.readBoolean();
    }

    public char readChar() {
        final byte[] data = this.readBytes(2);
        return ByteConverters.instance.toChar(data, 0);
    }

    public char[] readChars(int len) {
        return this.reader.readChars(len);
    }

    public byte readByte() {
        return this.reader.readByte();
    }

    public byte[] readBytes(int len) {
        return this.reader.readBytes(len);
    }

    @MarkerAttribute(isExcluded = false)
    public byte readSByte() {
        return this.reader.readSByte();
    }

    public int read(byte[] buffer, int startIndex, int length) {
        return this.reader.read(buffer, startIndex, length);
    }

    /**
     * Masking with 0xFF widens each byte without sign extension, so byte 0xE9 (-23) becomes char
     * 233 rather than 0xFFE9. Exactly count bytes are consumed.
     */
    public char[] readAsciiChars(int count) {
        char[] chars = new char[count];
        for(int i = 0; i < chars.length; i++) {
            chars[i] = (char)(0xFF & this.reader.readByte());
        }

        return chars;
    }
}
