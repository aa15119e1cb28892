/*
 * Wraps each written buffer in a ChunkedMemoryStream and hands the offset and count range to
 * StreamCompressor. StreamCompressor writes its output directly to the target stream.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.raster.StreamCompressor;
import com.aspose.imaging.system.io.Stream;

class FlateEncoderStream extends WriteOnlyStream {
    FlateEncoderStream(Stream baseStream) {
        super(baseStream);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        deflateTo(new ChunkedMemoryStream(buffer), offset, count);
    }

    public void deflateTo(ChunkedMemoryStream dataStream, int offset, int count) {
        StreamCompressor.decompressInto(dataStream, offset, count, this.target, 1);
    }

}
