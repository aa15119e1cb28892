/*
 * Compresses TIFF pixel data with LZW, one strip at a time. The first readArgb32Pixels or
 * readRawData call creates a RowWriter (ARGB or raw) and an LzwRowProcessor bound to a
 * BufferedLzwEncoder that writes to that call's processor. Row bytes then pass through the
 * encoder, and at each strip's last row it writes its final code with the strip's row count and
 * starts again for the next strip.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.callbacks.Task;
import com.aspose.imaging.internal.compression.BufferedLzwEncoder;
import com.aspose.imaging.internal.conversion.MathUtils;

public class LzwPixelWriter extends TiffPixelWriter {
    private LzwRowProcessor rowProcessor;
    private int predictor;
    /**
     * Handed to BufferedLzwEncoder when it is created on the first pixel call, so it must be set
     * before then.
     */
    private int blockLength;
    private boolean reversed;
    private int samplesPerPixel;
    private int bitsPerSample;
    private int lastBlockSize;
    private TiffPixelWriter.RowWriter rowWriter;

    public LzwPixelWriter(TiffOptions opts, int width, int height) {
        super(opts, width, height);
    }

    public int getPredictor() {
        return this.predictor;
    }

    public void setPredictor(int predictor) {
        this.predictor = predictor;
    }

    public int getBlockLength() {
        return this.blockLength;
    }

    public void setBlockLength(int blockLength) {
        this.blockLength = blockLength;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public int getSamplesPerPixel() {
        return this.samplesPerPixel;
    }

    public void setSamplesPerPixel(int samplesPerPixel) {
        this.samplesPerPixel = samplesPerPixel;
    }

    public int getBitsPerSample() {
        return this.bitsPerSample;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public int getLastBlockSize() {
        return this.lastBlockSize;
    }

    public void setLastBlockSize(int lastBlockSize) {
        this.lastBlockSize = lastBlockSize;
    }

    @Override
    public void readArgb32Pixels(int[] pixels, Rectangle rectangle, IAdvancedBufferProcessor processor) {
        // Built once; later calls of either method reuse this writer and encoder.
        if (this.rowWriter == null) {
            this.rowWriter = TiffPixelWriter.create(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), this.getContext());
            BufferedLzwEncoder encoder = new BufferedLzwEncoder(processor, this.blockLength);
            encoder.startEncoding();
            this.rowProcessor = new LzwPixelWriter.LzwRowProcessor(encoder, this.getHeight(), this.getRowsPerStrip());
        }

        this.rowWriter.writePixels(pixels, this.rowProcessor);
    }

    @Override
    public void readRawData(byte[] pixels, Rectangle rectangle,
                            IAdvancedBufferProcessor processor,
                            RawDataSettings rawDataSecttings) {
        if (this.rowWriter == null) {
            // The raw settings from the first call shape the writer used for all later rows.
            this.rowWriter = TiffPixelWriter.createRaw(this.getOptions(), this.getWidth(), this.getHeight(), this.getRowsPerStrip(), rawDataSecttings, this.getContext());
            BufferedLzwEncoder encoder = new BufferedLzwEncoder(processor, this.blockLength);
            encoder.startEncoding();
            this.rowProcessor = new LzwPixelWriter.LzwRowProcessor(encoder, this.getHeight(), this.getRowsPerStrip());
        }

        this.rowWriter.writeRawData(pixels, this.rowProcessor);
    }

    @Override
    protected void releaseResources() {
        // Only the row writer is released here, and the field is nulled.
        if (this.rowWriter != null) {
            this.rowWriter.dispose();
            this.rowWriter = null;
        }

        super.releaseResources();
    }

    /**
     * Tracks rows toward the end of the current strip: blockRows is the strip size, rowsLeft the
     * rows still to code, and rowsToFlush the rows still missing from the current strip.
     */
    private static class LzwRowProcessor implements IAdvancedBufferProcessor, Task {
        private final BufferedLzwEncoder encoder;
        private int rowsPerBlock;
        private int rowsLeft;
        private int rowsToFlush;
        private final int blockRows;
        private final int totalRows;

        public LzwRowProcessor(BufferedLzwEncoder encoder, int totalRows, int blockRowCount) {
            this.blockRows = blockRowCount;
            this.encoder = encoder;
            this.totalRows = totalRows;
            this.execute();
        }

        @Override
        public void finishRow() {
            // Each finishRow call counts one row.
            this.finishRows(1);
        }

        @Override
        public void finishRows(int rows) {
            // With 10 rows and 4 per strip, the final codes carry 4, 4 and min(4, 2) = 2. After
            // the last strip rowsLeft drops to zero or below, so encoding does not restart.
            this.rowsToFlush -= rows;
            if (this.rowsToFlush == 0) {
                this.encoder.writeFinalCode(MathUtils.min(this.rowsPerBlock, this.rowsLeft));
                this.rowsLeft -= this.rowsPerBlock;
                if (this.rowsLeft > 0) {
                    this.rowsToFlush = MathUtils.min(this.rowsPerBlock, this.rowsLeft);
                    this.encoder.startEncoding();
                }
            }
        }

        @Override
        public void processBuffer(byte[] buffer, int bufferLength) {
            // Row bytes go straight into the running LZW stream.
            this.encoder.encode(buffer, bufferLength);
        }

        @Override
        public void execute() {
            // Resets the counters for a full image and starts the first strip's encoding; the
            // constructor calls this.
            this.rowsPerBlock = this.blockRows;
            this.rowsLeft = this.totalRows;
            this.rowsToFlush = this.rowsPerBlock;
            this.encoder.startEncoding();
        }
    }
}
