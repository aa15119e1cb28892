/*
 * Compresses pixel rows with PackBits and hands the result out one strip at a time. The first
 * writePixels call builds a RowWriter from the options, along with a PackBitsEncoder and a
 * StripRowTracker. The row writer pushes raw row bytes into the tracker, which compresses them
 * into the current strip buffer. When all of a strip's rows are finished, the tracker passes the
 * compressed bytes and the row count to the handler and starts a new buffer. Later calls reuse the
 * same objects, so only the handler given on the first call receives output.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.callbacks.Task;
import com.aspose.imaging.internal.conversion.MathUtils;

public class TiffPackBitsStripWriter extends TiffPixelWriter {
    private StripRowTracker rowTracker;
    private RowWriter encoder;

    public TiffPackBitsStripWriter(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public void writePixels(int[] pixels, Rectangle rect, IAdvancedBufferProcessor rowFinishedHandler) {
        // Set up only on the first call; rowFinishedHandler arguments of later calls are ignored.
        if (this.encoder == null) {
            int rowsPerStrip = getRowsPerStrip();
            this.encoder = create(getOptions(), getWidth(), getHeight(), rowsPerStrip, getWriterContext());
            PackBitsEncoder packBitsEncoder = new PackBitsEncoder(rowFinishedHandler, rowsPerStrip, getOptions()
                    .getBitsPerPixel(), getWidth());
            packBitsEncoder.reset();
            this.rowTracker = new StripRowTracker(packBitsEncoder, getHeight(), rowsPerStrip);
        }

        // The tracker is the row writer's processor: processBuffer compresses rows, and finishRows
        // triggers strip flushes.
        this.encoder.writePixels(pixels, this.rowTracker);
    }

    @Override
    public void writeRawPixels(byte[] scan0, Rectangle rect, IAdvancedBufferProcessor rowFinishedHandler,
                               RawDataSettings settings) {
        throw new NotImplementedException();
    }

    @Override
    protected void releaseResources() {
        // Disposes the row writer before the base class releases its own resources; clearing the
        // field makes a second release do nothing here.
        if (this.encoder != null) {
            this.encoder.dispose();
            this.encoder = null;
        }

        super.releaseResources();
    }

    /**
     * Collects the PackBits output for one strip in a buffer sized to the worst case, and passes
     * it on when the strip is flushed.
     */
    private static class PackBitsEncoder {
        private final IAdvancedBufferProcessor bufferProcessor;
        private final int rowBytes;
        private final int stripSize;
        private byte[] buffer;
        private int bufferPos;

        public PackBitsEncoder(IAdvancedBufferProcessor bufferProcessor, int rowsPerStrip, int bitsPerPixel, int width) {
            this.bufferProcessor = bufferProcessor;
            // Rounds bits up to whole bytes: 1 bit per pixel at width 10 gives (10 + 7) / 8 = 2
            // bytes.
            int rowBytes = (bitsPerPixel * width + 7) / 8;
            // Each row is reserved one extra header byte per started block of 128 bytes
            int stripSize = (rowBytes + (rowBytes + 127) / 128) * rowsPerStrip;

            // For example, rowBytes 300 reserves 300 + 3 = 303 bytes per row, and at 96 rows per
            // strip that gives 29,088 bytes.
            this.stripSize = stripSize;
            this.rowBytes = rowBytes;
        }

        public void reset() {
            // A new array is allocated for each strip, so a buffer already handed to the processor
            // is not written over.
            this.buffer = new byte[this.stripSize];
            this.bufferPos = 0;
        }

        /**
         * Only the bytesPos bytes written so far are passed on, followed by the number of rows
         * they cover.
         */
        public void flushRows(int rows) {
            this.bufferProcessor.processBuffer(this.buffer, this.bufferPos);
            this.bufferProcessor.finishRows(rows);
        }

        /**
         * Each row is encoded on its own, so no run crosses a row boundary. The do-while always
         * encodes at least one row, and if length is not zero after the whole rows, including a
         * negative value from a short buffer, TiffImageException is raised.
         */
        public void encodeRows(byte[] scan0, int length) {
            int rowBytes = this.rowBytes;
            int i = 0;

            do {
                this.bufferPos = encodePackBits(scan0, i, rowBytes, this.buffer, this.bufferPos);
                i += rowBytes;
                length -= rowBytes;
            }
            while (length >= rowBytes);

            if (length != 0) {
                throw new TiffImageException("The strip has corrupt data and cannot be decoded.");
            }
        }

        /**
         * In PackBits, a header n from 0 to 127 means n + 1 literal bytes follow, and a header -n
         * from -1 to -127 means the next byte repeats n + 1 times. The method returns the next
         * free position in dst.
         */
        private static int encodePackBits(byte[] src, int start, int length, byte[] dst, int bytePos) {
            int i = start;
            int stop = start + length - 1;
            int preLast = stop - 1;

            while (i <= stop) {
                // replicate
                // use signed byte because this value will be used directly as literal for PackBits compression
                int repeats = 1;
                byte value = src[i];

                // Counts equal neighbours, up to 127; i is left on the last byte of the run.
                while ((repeats < 127) && (i < stop) && (src[i] & 0xff) == (src[i + 1] & 0xff)) {
                    repeats++;
                    i++;
                }

                if (repeats > 1) {
                    i++;
                    // Five equal bytes give repeats 5 and header -4 (0xFC), which decodes back to
                    // 5 copies of the value; the i++ above moves past the run.
                    dst[bytePos++] = (byte) (-(repeats - 1) & 0xff);
                    dst[bytePos++] = value;
                }

                // literal
                int literals = 0;
                // Reserves the header slot, and literals are written after it.
                int bytePosBackup = bytePos;

                // A byte stays literal while it differs from the next byte or from the one after
                // that, so a pair of equal bytes followed by a different byte joins the literal
                // run instead of becoming a two-byte repeat.
                while (literals < 128 && (((i < stop) && (src[i] & 0xff) != (src[i + 1] & 0xff)) ||
                        ((i < preLast) && (src[i] & 0xff) != (src[i + 2] & 0xff)))) {
                    literals++;
                    dst[++bytePos] = src[i++];
                }

                if (literals > 0) {
                    // The header holds literals - 1, and bytePos still points at the last literal
                    // written, hence the extra increment.
                    dst[bytePosBackup] = (byte) ((literals - 1) & 0xff);
                    // skip length byte
                    bytePos++;
                }

                // Both loops need i < stop, so the row's last byte is still unconsumed here. It
                // joins the open literal run if that run has room, or else goes out alone with
                // header 0. For the row A B, the literal loop takes A, the header becomes 1 and B
                // is appended, giving 01 A B.
                if (i == stop) {
                    if ((literals > 0) && (literals < 128)) {
                        dst[bytePosBackup]++;
                        dst[bytePos++] = src[i++];
                    } else {
                        dst[bytePos++] = 0;
                        dst[bytePos++] = src[i++];
                    }
                }
            }

            return bytePos;
        }
    }

    /**
     * Counts finished rows against the current strip and asks the encoder to flush when the strip
     * is complete.
     */
    private static class StripRowTracker implements IAdvancedBufferProcessor, Task {
        private final PackBitsEncoder encoder;
        private final int initialStripRows;
        private final int totalRows;
        private int stripRows;
        private int remainingRows;
        private int rowsLeftInStrip;

        public StripRowTracker(PackBitsEncoder encoder, int totalRows, int stripRows) {
            this.initialStripRows = stripRows;
            this.encoder = encoder;
            this.totalRows = totalRows;
            this.execute();
        }

        @Override
        public void finishRow() {
            // A single finished row is counted as one row.
            this.finishRows(1);
        }

        @Override
        public void finishRows(int rows) {
            // A flush happens only when the count reaches exactly zero.
            this.rowsLeftInStrip -= rows;

            if (this.rowsLeftInStrip == 0) {
                int stripRows = this.stripRows;
                // The last strip may be shorter: with 100 rows and 96 per strip, the first flush
                // covers 96 rows, leaving 4; the second flush covers those 4, and then no new
                // buffer is started.
                int totalRows = MathUtils.min(stripRows, this.remainingRows);
                this.encoder.flushRows(totalRows);
                this.remainingRows -= totalRows;

                if (this.remainingRows > 0) {
                    this.rowsLeftInStrip = MathUtils.min(stripRows, this.remainingRows);
                    this.encoder.reset();
                }
            }
        }

        @Override
        public void processBuffer(byte[] buffer, int length) {
            this.encoder.encodeRows(buffer, length);
        }

        @Override
        public void execute() {
            // Restores the starting counters and a fresh buffer; the constructor calls this to set
            // up its initial state.
            this.stripRows = this.initialStripRows;
            this.remainingRows = this.totalRows;
            this.rowsLeftInStrip = this.stripRows;
            this.encoder.reset();
        }
    }
}
