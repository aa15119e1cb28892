/*
 * Declares block reads and writes by cx, row stride and height, flushing, and attaching
 * ChannelSinks.
 */
package com.aspose.imaging.internal.jpeg;

public interface BlockSink {
    void flush();

    void readBlock(int cx, byte[] data, int offset, int rowStride, int height);

    void writeBlock(int cx, byte[] data, int offset, int rowStride, int height);

    void setChannels(ChannelSink[] channels);
}
