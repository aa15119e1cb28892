/*
 * Takes a byte buffer with an explicit length but no offset parameter; BufferedByteWriter builds
 * on it.
 */
package com.aspose.imaging.internal.codec4;

public interface ByteArrayWriter {
    void write(byte[] buffer, int length);
}
