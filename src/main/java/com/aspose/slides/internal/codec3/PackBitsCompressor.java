/*
 * Compresses image rows with PackBits and passes the encoded bytes to a caller-supplied sink. On
 * the first decodeInts call, a factory-made writer is chained to a StripWriter, which holds a
 * PackBitsEncoder. The writer pushes raw rows in through write and reports progress through
 * advance and flush. The StripWriter splits the image height into segments of getHeaderSize()
 * rows, and hands each filled segment's buffer to the sink. The chain persists across calls, so
 * later calls continue the same segment count.
 */
package com.aspose.slides.internal.codec3;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.errors.StripDataException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.render4.FlushTarget;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.ms.System.MathHelper;

public class PackBitsCompressor extends TiffWriterFactory {

    private StripWriter writer;
    private PixelWriterBase filter;

    public PackBitsCompressor(TiffOptions2 opts, int width, int height) {
        super(opts, width, height);
    }

    @Override
    public void decodeInts(int[] data, IntRectangle interestArea, ByteSink sink) {
        // The writer chain is built lazily on the first call
        if (filter == null) {
            // Rows per segment; it sizes both the encoder buffer and the StripWriter segments.
            int nBytes = getHeaderSize();
            filter = TiffWriterFactory.createWriter(getOptions(), getWidth(), getHeight(), nBytes);
            PackBitsEncoder enc = new PackBitsCompressor.PackBitsEncoder(
                sink, nBytes, getOptions().getBitsPerPixel(), getWidth());
            enc.reset();
            writer = new PackBitsCompressor.StripWriter(enc, getHeight(), nBytes);
        }
        filter.writeInts(data, writer);
    }

    @Override
    public void decodeBytes(byte[] data, IntRectangle interestArea, ByteSink sink, RenderSettings rs) {
        throw new NotImplementedException();
    }

    private static class PackBitsEncoder {
        private final ByteSink sink;
        private final int rowBytes;
        private final int bufferSize;
        private byte[] buffer;
        private int bufferPos;

        public PackBitsEncoder(ByteSink consumer, int dataLen, int bpp, int width) {
            sink = consumer;
            // Packed bytes per row, rounded up: 24 bits per pixel at width 10 gives (240+7)/8 =
            // 30, so 4 rows per segment need a 4*(30+1) = 124-byte buffer.
            int lineLen = (bpp * width + 7) / 8;
            // Worst case: one extra header byte for every 128 bytes of a row
            bufferSize = dataLen * (lineLen + ((lineLen + 127) / 128));
            rowBytes = lineLen;
        }

        public final void reset() {
            buffer = new byte[bufferSize];
            bufferPos = 0;
        }

        public final void flushBuffer(int count) {
            // Writes only the bufferPos encoded bytes, then advances the sink by count, the
            // segment's row count from StripWriter.
            sink.write(buffer, bufferPos);
            sink.advance(count);
        }

        /**
         * Encodes count bytes as whole rows appended after the segment's earlier rows; count 70
         * with 30-byte rows encodes two rows, leaves 10 and throws.
         */
        public final void encodeRows(byte[] data, int count) {
            int lineLen = rowBytes;
            int srcPos = 0;
            int bytesLeft = count;
            do {
                bufferPos = encodeRun(data, srcPos, lineLen, buffer, bufferPos);
                srcPos += lineLen;
                bytesLeft -= lineLen;
            }
            while (bytesLeft >= lineLen);

            if (bytesLeft != 0)
                throw new StripDataException("The strip has corrupt data and cannot be decoded.");
        }

        // PackBits-encodes one row and returns the new write position in dest
        private static int encodeRun(byte[] source, int sourceOffset, int dataLen, byte[] dest, int dstPos) {
            // lim indexes the row's last byte and limm the one before; they bound the one- and
            // two-byte look-ahead.
            int lim = sourceOffset + (dataLen - 1);
            int limm = lim - 1;
            while (sourceOffset <= lim) {
                int runLength = 1;
                byte value = source[sourceOffset];

                while (runLength < 127 && sourceOffset < lim && source[sourceOffset] == source[sourceOffset + 1]) {
                    sourceOffset++;
                    runLength++;
                }

                if (runLength > 1) {
                    sourceOffset++;
                    // The repeat count is capped at 127, so the header stays in -1..-126; a run of
                    // 5 is written as 0xFC, then the value.
                    dest[dstPos++] = (byte)((1 - runLength) & 0xFF);
                    dest[dstPos++] = value;
                }

                int n = 0;
                // Reserves the literal header byte; up to 128 copied bytes follow it.
                int markerPos = dstPos;
                while (n < 128) {
                    // The literal ends at the last byte, or where the next byte repeats and the
                    // one after also repeats or lies past the row; [1,2,2,2] stops after 1.
                    if (sourceOffset >= lim || (source[sourceOffset] & 0xFF) == (source[sourceOffset + 1] & 0xFF)) {
                        if (sourceOffset >= limm || (source[sourceOffset] & 0xFF) == (source[sourceOffset + 2] & 0xFF)) {
                            break;
                        }
                    }

                    n++;
                    dstPos++;
                    dest[dstPos] = source[sourceOffset++];
                }

                if (n > 0) {
                    dest[markerPos] = (byte)((n - 1) & 0xFF);
                    dstPos++;
                }

                // Neither loop consumes a lone byte at lim; it is placed here, otherwise the outer
                // loop resumes or ends.
                if (sourceOffset != lim)
                    continue;

                // An open literal with room absorbs it by bumping its header, else it gets header
                // 0; [7,7,7,1,2] becomes FE 07 01 01 02.
                if (n > 0 && n < 128) {
                    dest[markerPos]++;
                    dest[dstPos++] = source[sourceOffset++];
                }
                else {
                    dest[dstPos++] = 0;
                    dest[dstPos++] = source[sourceOffset++];
                }
            }

            return dstPos;
        }
    }

    private static class StripWriter implements ByteSink, FlushTarget {

        private final PackBitsEncoder encoder;
        /**
         * Counts are in rows: bytesLeft is rows of the strip not yet flushed, segmentLeft rows
         * still missing from the current segment.
         */
        private int rowLength;
        private int bytesLeft;
        private int segmentLeft;
        private final int startOffset;
        private final int stripLength;

        public StripWriter(PackBitsCompressor.PackBitsEncoder enc, int dims, int startOffset) {
            this.startOffset = startOffset;
            encoder = enc;
            stripLength = dims;
            reset();
        }

        @Override
        public final void flush() {
            // A flush counts as the rest of the segment, which forces the pending output out.
            if (segmentLeft > 0)
                advance(segmentLeft);
        }

        @Override
        public final void advance(int count) {
            segmentLeft -= count;
            if (segmentLeft == 0) {
                // A full segment sends its row count with the buffer; height 10 in 4-row segments
                // flushes 4, 4, then 2.
                int cnt = MathHelper.min(rowLength, bytesLeft);
                encoder.flushBuffer(cnt);
                bytesLeft -= cnt;
                if (bytesLeft > 0) {
                    segmentLeft = MathHelper.min(rowLength, bytesLeft);
                    encoder.reset();
                }
            }
        }

        @Override
        public final void write(byte[] data, int count) {
            // Rows are encoded on arrival, so the buffer fills until advance closes the segment.
            encoder.encodeRows(data, count);
        }

        @Override
        public final void reset() {
            // Segments are startOffset bytes long; the first segment shrinks to the strip length
            // when the strip is shorter.
            rowLength = startOffset;
            bytesLeft = stripLength;
            segmentLeft = MathHelper.min(rowLength, bytesLeft);
            encoder.reset();
        }
    }
}
