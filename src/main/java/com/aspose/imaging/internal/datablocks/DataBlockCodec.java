package com.aspose.imaging.internal.datablocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.system.io.Stream;

/**
 * Implements codec for data blocks.
 */
public interface DataBlockCodec {
    /**
     * Read data block from <paramref name="streamContainer"/> using format-specific encoding scheme and decoding scheme for data blocks.
     *
     * @param streamContainer Stream container.
     * @return Binary data.
     */
    byte[] readBlock(StreamContainer streamContainer);

    /**
     * Write <paramref name="data"/> to <paramref name="stream"/> using format-specific encoding scheme (encoding scheme for data blocks is known already).
     *
     * @param data   Binary data.
     * @param stream The stream to write to.
     */
    void writeBlock(byte[] data, Stream stream);
}
