/*
 * Extends the plain array-write contract with single-byte writes and an explicit flush.
 */
package com.aspose.imaging.internal.codec4;

public interface BufferedByteWriter extends ByteArrayWriter {
    void flush();

    void writeByte(int valueValue);
}
