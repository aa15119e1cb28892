/*
 * Streams pixel output through a per-chunk deflate stage. On the first decode call a writer, a
 * ChunkedOutput bound to that call's sink, and a ChunkSink are created; later calls reuse them and
 * ignore their own sink argument. The writer writes into ChunkSink, which feeds bytes to
 * ChunkedOutput's DeflateStream over a memory stream. When an advance uses up a chunk,
 * ChunkedOutput flushes and closes the deflater and sends the collected bytes to the real sink. It
 * then advances that sink by the chunk's count and opens a fresh memory stream for the next chunk.
 */
package com.aspose.slides.internal.rawloader;

import com.aspose.slides.internal.codec3.TiffWriterFactory;
import com.aspose.slides.internal.compression3.DeflateStream;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.render4.FlushTarget;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.ms.System.MathHelper;

public class StreamedRawLoader extends TiffWriterFactory {

    private final boolean compressed;
    private ChunkSink sink;
    private int rowStride;
    private int bitDepth;
    private int channelOffset;
    private PixelWriterBase loader;
    /**
     * Passed as the second argument of every DeflateStream that ChunkedOutput opens.
     */
    private int chunkSize = 6;

    public StreamedRawLoader(TiffOptions2 options, int dataFlags, int dataType, boolean compressed) {
        super(options, dataFlags, dataType);
        this.compressed = compressed;
    }

    public final void setRowStride(int value) {
        rowStride = value;
    }

    public final void setBitDepth(int value) {
        bitDepth = value;
    }

    public final void setChannelOffset(int value) {
        channelOffset = value;
    }

    @Override
    public void decodeInts(int[] source, IntRectangle area, ByteSink sink) {
        if (loader == null) {
            int frameSize = getSamplesPerPixel();
            loader = TiffWriterFactory.createWriter(getWidth(), getHeight(), getBitsPerSample(), frameSize);
            // ChunkSink receives bits per sample as its total byte budget and samples per pixel as
            // its chunk size; for example, 16 and 3 give chunks of 3, 3, 3, 3, 3 and 1.
            ChunkedOutput cacher = new ChunkedOutput(frameSize, sink, this.chunkSize, this.compressed);
            // ChunkSink's constructor calls reset, which calls begin again, so the memory and
            // deflate streams opened here are replaced before any data is written.
            cacher.begin();
            this.sink = new ChunkSink(cacher, getBitsPerSample(), frameSize);
        }

        loader.writeInts(source, this.sink);
    }

    @Override
    public void decodeBytes(byte[] source, IntRectangle area, ByteSink sink, RenderSettings settings) {
        if (loader == null) {
            int frameSize = getSamplesPerPixel();
            loader = createWriterWithProfile(getWidth(), getHeight(), getBitsPerSample(), getSamplesPerPixel(), settings);
            ChunkedOutput cacher = new ChunkedOutput(frameSize, sink, this.chunkSize, this.compressed);
            cacher.begin();
            this.sink = new ChunkSink(cacher, getBitsPerSample(), getSamplesPerPixel());
        }

        loader.writeBytes(source, this.sink);
    }

    // collects written bytes in memory through a compressing stream and hands them on per chunk
    private static class ChunkedOutput {
        private final int bufferSize;
        private final ByteSink sink;
        private final int chunkSize;
        private final boolean compressed;
        private MemoryStream2 memory;
        private DeflateStream deflater;

        public ChunkedOutput(int bufferSize, ByteSink sink, int chunkSize, boolean compressed) {
            this.bufferSize = bufferSize;
            this.sink = sink;
            this.chunkSize = chunkSize;
            this.compressed = compressed;
        }

        public final void begin() {
            memory = new MemoryStream2();
            deflater = new DeflateStream(memory, chunkSize, compressed, false);
        }

        public final void finish(int length) {
            // The deflater is flushed and disposed before the memory is read, so all of its output
            // is in the array; the chunk count is then passed to the sink's advance.
            deflater.flush();
            deflater.dispose();
            byte[] data = memory.toArray();
            sink.writeBytes(data, data.length);
            sink.advance(length);
        }

        public final void writeChunk(byte[] data, int length) {
            deflater.write(data, 0, length);
        }
    }

    private static class ChunkSink implements ByteSink, FlushTarget {
        private final ChunkedOutput output;
        private int chunkRemaining;
        private int bytesLeft;
        private int chunkSize;
        private final int initialChunkSize;
        private final int totalBytes;

        public ChunkSink(ChunkedOutput output, int totalBytes, int chunkSize) {
            this.initialChunkSize = chunkSize;
            this.output = output;
            this.totalBytes = totalBytes;
            reset();
        }

        @Override
        public final void flush() {
            // This advances by the full chunk size, so it closes a chunk only if nothing has been
            // advanced in it yet.
            advance(chunkSize);
        }

        @Override
        public final void advance(int length) {
            // A chunk closes only when the remaining count hits zero exactly; a length that jumps
            // past zero leaves the count negative and finishes nothing.
            chunkRemaining -= length;

            if (chunkRemaining == 0) {
                // For example, with total 16 and chunk size 3, after five chunks bytesLeft is 1,
                // so the last chunk expects 1; finishing it brings bytesLeft to 0, and no new
                // output is begun.
                int count = MathHelper.min(chunkSize, bytesLeft);
                output.finish(count);
                bytesLeft -= count;

                if (bytesLeft > 0) {
                    chunkRemaining = MathHelper.min(chunkSize, bytesLeft);
                    output.begin();
                }
            }
        }

        @Override
        public final void writeBytes(byte[] data, int length) {
            output.writeChunk(data, length);
        }

        @Override
        public final void reset() {
            // Restores the chunk size, the byte budget and the first chunk's count, and opens a
            // fresh output before any bytes arrive.
            chunkSize = initialChunkSize;
            bytesLeft = totalBytes;
            chunkRemaining = chunkSize;
            output.begin();
        }
    }
}
