/*
 * Compresses TIFF pixel data with deflate, one strip at a time. On the first readArgb32Pixels
 * call, a RowWriter turns pixels into row bytes and pushes them into a RowBlockProcessor. That
 * processor forwards them into a TempBufferWriter's deflate stream, which sits over a temporary
 * file or a memory stream. When a strip's row count is reached, the compressed block is copied to
 * the caller's processor together with its row count, and a new deflate stream is opened for the
 * next strip.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.callbacks.StreamSource2;
import com.aspose.imaging.internal.callbacks.Task;
import com.aspose.imaging.internal.compression.DeflateOutputStream;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.streams3.TempFileStream;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class DeflatePixelWriter extends TiffPixelWriter {
    /**
     * Forwarded to every DeflateOutputStream the writer opens.
     */
    private final boolean rawDeflate;
    private RowBlockProcessor rowProcessor;
    private int compressionLevel;
    private int strategy;
    private int memoryLevel;
    private TiffPixelWriter.RowWriter rowWriter;

    /**
     * The level given to every block's deflate stream.
     */
    private static final int COMPRESSION_LEVEL = 6;

    public DeflatePixelWriter(TiffOptions opts, int width, int height, boolean rawDeflate) {
        super(opts, width, height);
        this.rawDeflate = rawDeflate;
    }

    public int getCompressionLevel() {
        return this.compressionLevel;
    }

    public void setCompressionLevel(int compressionLevel) {
        this.compressionLevel = compressionLevel;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public int getMemoryLevel() {
        return this.memoryLevel;
    }

    public void setMemoryLevel(int memoryLevel) {
        this.memoryLevel = memoryLevel;
    }

    @Override
    public void readArgb32Pixels(final int[] pixels, Rectangle rectangle, IAdvancedBufferProcessor processor) {
        // Built once, from the first call's processor and the strip size; later calls only feed
        // pixels.
        if (this.rowWriter == null) {
            int rowsPerBlock = this.getRowsPerStrip();
            this.rowWriter = TiffPixelWriter.create(this.getOptions(), this.getWidth(), this.getHeight(), rowsPerBlock, this.getContext());
            TempBufferWriter bufferWriter = new TempBufferWriter(rowsPerBlock, processor, COMPRESSION_LEVEL, this.rawDeflate, this.getContext());
            bufferWriter.open();
            this.rowProcessor = new RowBlockProcessor(bufferWriter, this.getHeight(), rowsPerBlock);
        }
        this.rowWriter.writePixels(pixels, this.rowProcessor);
    }

    @Override
    protected void releaseResources() {
        // The row writer is disposed before the row processor it writes into, and both fields are
        // nulled so a repeated release skips them.
        if (this.rowWriter != null) {
            this.rowWriter.dispose();
            this.rowWriter = null;
        }
        if (this.rowProcessor != null) {
            this.rowProcessor.dispose();
            this.rowProcessor = null;
        }

        super.releaseResources();
    }

    @Override
    public void readRawData(byte[] pixels, Rectangle rectangle,
                            IAdvancedBufferProcessor processor,
                            RawDataSettings rawDataSecttings) {
        throw new NotImplementedException();
    }

    /**
     * Holds one block's compressed bytes at a time. open starts a fresh buffer and deflate stream,
     * write compresses row bytes into it, and finishBlock hands the result to the processor.
     */
    private static class TempBufferWriter implements IDisposable {
        private final IAdvancedBufferProcessor processor;
        private final BufferFactory bufferFactory;
        private final int compressionLevel;
        private final boolean rawDeflate;
        private StreamContainer tempContainer;
        private DeflateOutputStream deflateStream;

        public TempBufferWriter(int rowsPerBlock, IAdvancedBufferProcessor processor,
                                int compressionLevel, boolean rawDeflate,
                                BufferFactory bufferFactory) {
            this.processor = processor;
            this.compressionLevel = compressionLevel;
            this.rawDeflate = rawDeflate;
            this.bufferFactory = bufferFactory;
        }

        /**
         * Follows StreamSource2 wrappers down to the innermost stream, so the deflate stream
         * writes to it directly and the type checks in finishBlock see the real stream.
         */
        private Stream unwrapStream() {
            Stream tempStream = this.tempContainer.getBaseStream();
            while (tempStream instanceof StreamSource2) {
                tempStream = ((StreamSource2)tempStream).getStream();
            }
            return tempStream;
        }

        public void open() {
            // buffer the compressed block in a temporary file or in memory
            this.dispose();
            // Any previous block's container is released first. The buffer factory's useTempFiles
            // setting then picks a temporary file or a MemoryStream.
            this.tempContainer = new StreamContainer(bufferFactory.useTempFiles() ? new TempFileStream(PathResolver.getTempFileName()) : new MemoryStream(), true);
            this.deflateStream = new DeflateOutputStream(this.unwrapStream(), this.compressionLevel, this.rawDeflate, false);
        }

        public void finishBlock(int rows) {
            // The deflate stream is flushed and disposed first, so all of the block's compressed
            // bytes are in the buffer before it is read.
            deflateStream.flush();
            deflateStream.dispose();

            Stream tempStream = this.unwrapStream();
            if (tempStream instanceof MemoryStream) {
                MemoryStream memStream = (MemoryStream)tempStream;
                // A memory buffer is passed to the processor as one array.
                byte[] arr = memStream.toArray();
                this.processor.processBuffer(arr, arr.length);
            } else {

                String tempFileName = null;
                if (tempStream instanceof FileStream) {
                    FileStream fs = (FileStream)tempStream;
                    tempFileName = fs.getName();
                } else if (tempStream instanceof TempFileStream) {
                    TempFileStream fs = (TempFileStream)tempStream;
                    tempFileName = fs.getName();
                }
                if (tempFileName != null)
                {
                    // A file buffer is reopened by name and streamed in 87040-byte chunks; the
                    // read stream is disposed in finally even if the processor throws.
                    Stream fileStream = FileUtils2.openRead(tempFileName);
                    try {
                        byte[] buffer = new byte[85 * 1024];
                        int readCount;
                        while ((readCount = fileStream.read(buffer, 0, buffer.length)) > 0) {
                            this.processor.processBuffer(buffer, readCount);
                        }
                    }
                    finally {
                        fileStream.dispose();
                    }
                }
            }
            // Called even when no bytes were passed, telling the processor how many image rows
            // this block covers.
            this.processor.finishRows(rows);
        }

        public void write(byte[] data, int dataLength) {
            this.deflateStream.write(data, 0, dataLength);
        }

        @Override
        public final void dispose() {
            if (this.tempContainer != null) {
                this.tempContainer.dispose();
                this.tempContainer = null;
            }
        }

        @Override
        protected void finalize() throws Throwable {
            // A fallback release of the temp container if dispose was never called.
            this.dispose();
            super.finalize();
        }
    }

    /**
     * Receives row bytes from the RowWriter as an IAdvancedBufferProcessor, sends them into the
     * current block, and counts finished rows to know when to close each block.
     */
    private static class RowBlockProcessor implements IAdvancedBufferProcessor, Task, IDisposable {
        private final TempBufferWriter writer;
        private final int rowsPerBlock;
        private final int totalRows;
        private int blockRows;
        private int rowsLeft;
        private int rowsToFlush;

        public RowBlockProcessor(TempBufferWriter writer, int totalRows, int rowsPerBlock) {
            this.rowsPerBlock = rowsPerBlock;
            this.writer = writer;
            this.totalRows = totalRows;
            // execute sets the counters and opens the first block, so the processor is ready as
            // soon as it is constructed.
            this.execute();
        }

        @Override
        public void finishRow() {
            // A single finishRow call subtracts a whole block's worth of rows.
            this.finishRows(this.blockRows);
        }

        @Override
        public void finishRows(int rows) {
            // With 10 rows and 4 per block, the first block closes after 4 rows with rowsLeft 6
            // and a new target of 4. The second closes with rowsLeft 2 and target 2. The last
            // closes with min(4, 2) = 2 and rowsLeft 0, so no new block opens.
            this.rowsToFlush -= rows;
            if (this.rowsToFlush == 0) {
                int flushedRows = MathUtils.min(this.blockRows, this.rowsLeft);
                this.writer.finishBlock(flushedRows);
                this.rowsLeft -= flushedRows;
                if (this.rowsLeft > 0) {
                    this.rowsToFlush = MathUtils.min(this.blockRows, this.rowsLeft);
                    this.writer.open();
                }
            }
        }

        @Override
        public void processBuffer(byte[] buffer, int bufferLength) {
            this.writer.write(buffer, bufferLength);
        }

        @Override
        public void execute() {
            this.blockRows = 1 * this.rowsPerBlock;
            this.rowsLeft = this.totalRows;
            this.rowsToFlush = this.blockRows;
            this.writer.open();
        }

        @Override
        public final void dispose() {
            // Releases the temp container of the block currently open.
            this.writer.dispose();
        }
    }
}
