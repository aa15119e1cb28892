package com.aspose.imaging.internal.datablocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;
import com.aspose.imaging.system.io.Stream;

/**
 * Implements codec for data blocks.
 */
public class StreamDataBlockCodec implements DataBlockCodec {
    /**
     * Read data block from <paramref name="streamContainer"/> using format-specific encoding scheme and decoding scheme for data blocks.
     *
     * @param streamContainer Stream container.
     * @return Binary data.
     */
    @Override
    public byte[] readBlock(StreamContainer streamContainer) {
        // Throws on null before any read, so nothing is consumed from the stream.
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        return GifPaletteWriter.readDataBlocks(streamContainer);
    }

    /**
     * Write <paramref name="data"/> to <paramref name="stream"/> using format-specific encoding scheme (encoding scheme for data blocks is known already).
     *
     * @param data   Binary data.
     * @param stream The stream to write to.
     */
    @Override
    public void writeBlock(byte[] data, Stream stream) {
        // Both arguments are checked before any write, so a null never leaves a partial block in
        // the stream.
        if (data == null) {
            throw new ArgumentNullException("data");
        }

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        GifPaletteWriter.writeDataBlocks(data, stream);
    }
}
