/*
 * Compresses pixel rows into an in-memory buffer and later emits the compressed bytes as a series
 * of PngDataWriter chunks. writeRow feeds each scan-line array to a DeflaterStream over buffer,
 * ignoring the rectangle and points. flushChunks must follow the last writeRow: it disposes the
 * deflater, splits buffer into pieces of at most CHUNK_SIZE bytes, writes each to output and
 * disposes buffer.
 */
package com.aspose.imaging.internal.pixels;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.chunkwriters.PngDataWriter;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.png2.PngDataStream;
import com.aspose.imaging.system.io.MemoryStream;

class ChunkedStreamWriter implements RowWriter {
    /**
     * Upper bound on each emitted chunk's payload; 70000 compressed bytes go out as 32767, 32767
     * and 4466.
     */
    private static final int CHUNK_SIZE = 32767;
    private com.aspose.imaging.internal.compression.DeflaterStream deflater;
    private final PngDataStream output;
    private MemoryStream buffer;

    public ChunkedStreamWriter(PngDataStream output, int compressLevel) {
        this.output = output;
        buffer = new MemoryStream();
        deflater = new com.aspose.imaging.internal.compression.DeflaterStream(buffer, compressLevel, true, true);
    }

    public void flushChunks() {
        deflater.dispose();
        // Rewinds buffer so the compressed bytes are read back from the beginning.
        buffer.seek(0L, 0);
        int read;
        byte[] buff = MemoryUtils.allocateBytes(CHUNK_SIZE);
        while ((read = buffer.read(buff, 0, buff.length)) > 0) {
            // A new exact-size array per piece, since the last read can be shorter than CHUNK_SIZE
            // and buff is reused on each pass.
            byte[] buffRtn = new byte[read];
            System.arraycopy(buff, 0, buffRtn, 0, read);
            PngDataWriter dataChunk = new PngDataWriter();
            dataChunk.setData(buffRtn);
            dataChunk.write(output);
        }

        buffer.dispose();
    }

    @Override
    public void writeRow(Rectangle2 rectangle, byte[] scanLines, Point2 startPoint, Point2 endPoint) {
        deflater.write(scanLines, 0, scanLines.length);
    }

    @Override
    public void writeRowWithOptions(Rectangle2 rectangle, byte[] scanLines, Point2 startPoint, Point2 endPoint, PixelColorSettings pixelColorSettings) {
        throw new NotImplementedException();
    }
}
