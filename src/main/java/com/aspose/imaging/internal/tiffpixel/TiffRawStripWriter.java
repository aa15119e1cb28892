/*
 * Writes uncompressed strip data. A RowWriter from TiffPixelWriter.create sends row bytes through
 * a thin wrapper that forwards each callback unchanged to the caller's handler. The row writer is
 * created once and reused, but a new wrapper is built on every call with pixels, so each call's
 * output goes to that call's handler.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.callbacks.Task;

public class TiffRawStripWriter extends TiffPixelWriter {
    private RowWriter encoder;
    private PassthroughRowProcessor rowProcessor;

    public TiffRawStripWriter(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    @Override
    public void writePixels(int[] pixels, Rectangle rect, IAdvancedBufferProcessor rowFinishedHandler) {
        if (this.encoder == null) {
            this.encoder = TiffPixelWriter.create(getOptions(), getWidth(), getHeight(), getRowsPerStrip(),
                    getWriterContext());
        }

        // Null pixels only cause the row writer to be created; nothing is written.
        if (pixels != null) {
            // A new wrapper is built on every call, so the handler can change from one call to the
            // next.
            this.rowProcessor = new PassthroughRowProcessor(rowFinishedHandler);
            this.encoder.writePixels(pixels, this.rowProcessor);
        }
    }

    @Override
    public void writeRawPixels(byte[] scan0, Rectangle rect, IAdvancedBufferProcessor rowFinishedHandler,
                               RawDataSettings settings) {
        throw new NotImplementedException();
    }

    @Override
    protected void releaseResources() {
        // Disposes the row writer before the base class cleans up; clearing the field makes a
        // second release do nothing here.
        if (this.encoder != null) {
            this.encoder.dispose();
            this.encoder = null;
        }

        super.releaseResources();
    }

    /**
     * Forwards finishRow, finishRows and processBuffer unchanged to the wrapped processor; execute
     * does nothing, so calling it from the constructor has no effect.
     */
    private static class PassthroughRowProcessor implements IAdvancedBufferProcessor, Task {
        private final IAdvancedBufferProcessor processor;

        public PassthroughRowProcessor(IAdvancedBufferProcessor processor) {
            this.processor = processor;
            execute();
        }

        @Override
        public void finishRow() {
            this.processor.finishRow();
        }

        @Override
        public void finishRows(int rows) {
            this.processor.finishRows(rows);
        }

        @Override
        public void processBuffer(byte[] buffer, int length) {
            this.processor.processBuffer(buffer, length);
        }

        @Override
        public void execute() {

        }
    }
}
