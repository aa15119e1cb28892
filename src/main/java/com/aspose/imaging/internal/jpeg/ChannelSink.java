/*
 * Declares reading and writing blockHeight rows at pos8 in data8, rowStride apart.
 */
package com.aspose.imaging.internal.jpeg;

public interface ChannelSink {

    void readRows(byte[] data8, int pos8, int blockHeight, int rowStride);

    void writeRows(byte[] data8, int pos8, int blockHeight, int rowStride);
}
