/*
 * Converts ARGB32 pixel arrays, or raw CMYK bytes, into the sample layouts of TIFF strips or tiles
 * and hands them to an IAdvancedBufferProcessor in chunk-sized buffers. The static create factory
 * looks at the options' bits per sample, photometric value and predictor and picks one RowWriter
 * subclass; createRaw covers only CMYK input. RowWriter owns one chunk buffer plus a byte offset,
 * a bit offset and a pixel countdown. writePixels sends input to writeChunky or writePlanar, which
 * repeatedly let the subclass's writeRow encode as many pixels as fit, then flush the buffer
 * through processBuffer and report finished rows through finishRows. Predictor writers carry
 * previous-sample state across writeRow calls and zero it at row ends, so pixels must arrive in
 * image order.
 */
package com.aspose.imaging.internal.tiffpixel;

import com.aspose.imaging.CmykColorHelper;
import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.callbacks.Task;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.BitCopy;
import com.aspose.imaging.internal.helpers.CachedColorPalette;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.pixelconversion.CmykaRawDataWriter;
import com.aspose.imaging.internal.pixelconversion.YCbCrPixelConverterBase;
import com.aspose.imaging.internal.tiffrawloader.TiffBufferedRawLoader;
import com.aspose.imaging.internal.tiffsubsampling.SubsampledLayout;
import com.aspose.imaging.system.io.Stream;

/**
 * Supports converting output data from {I|U}int sources into {I|U}byte coded TIFF images
 * and save the converted pixels as partial chunks. Can be subclassed to implement various
 * kinds of color conversion algorithms.
 */
public abstract class TiffPixelWriter
    extends TiffBufferedRawLoader {
    /**
     * Only passes the options and size to TiffBufferedRawLoader; all pixel conversion lives in the
     * nested RowWriter types built by the static factories.
     */
    protected TiffPixelWriter(TiffOptions options, int width, int height) {
        super(options, width, height);
    }

    /**
     * Returns a new writer for the sample layout in options, or throws TiffImageException when no
     * branch matches. rowsPerChunk and owner go to the writer's buffer setup; some predictor
     * writers ignore rowsPerChunk and always use one row per chunk.
     */
    protected static RowWriter create(TiffOptions options, int width, int height, int rowsPerChunk, BufferFactory owner) {
        int predictor = options.getPredictor();
        TiffPixelWriter.RowWriter writer = null;
        int[] bitsPerSample = options.getBitsPerSample();
        int bitsPerPixel = options.getBitsPerPixel();

        // Everything below indexes bitsPerSample, so a missing array is rejected before any other
        // check.
        if (bitsPerSample == null) {
            throw new TiffImageException("The bits per sample are not specified");
        }

        int photometric = options.getPhotometric();

        // One sample per pixel: either a real palette (photometric 3) or gray/bilevel data, which
        // is also written by mapping each pixel to the nearest entry of a palette built here.
        if (bitsPerSample.length == 1) {
            IColorPalette palette = options.getPalette();

            // A palettized image cannot be written without the caller's palette, since indices are
            // chosen by nearest-color lookup in it.
            if (photometric == 3 && palette == null) {
                throw new TiffImageException("The palette is not defined for palettized tiff image.");
            }
            // For non-palette images the caller's palette is replaced by a synthesized one, so
            // index order matches the sample values the TIFF reader expects.
            if (photometric != 3) {
                switch (bitsPerSample[0]) {
                    case 1:
                        // With photometric 1 the palette is black then white, so a white pixel
                        // maps to index 1 and sets its bit; for any other value the order flips
                        // and index 1 means black.
                        if (photometric != 1) {
                            palette = new ColorPalette(new int[] { ArgbUtils.getWhite(), ArgbUtils.getBlack() });
                        }
                        else {
                            palette = new ColorPalette(new int[] { ArgbUtils.getBlack(), ArgbUtils.getWhite() });
                        }

                        break;
                    case 4:
                        // The flag passed is whether photometric is 0, letting the helper decide
                        // which end of the gray ramp is index 0.
                        palette = ColorPaletteHelper.create4BitGrayscale(photometric == 0);
                        break;
                    case 8:
                    // 16-bit gray also uses the 8-bit gray palette; PalettedPackedWriter16 later
                    // shifts the index into the top bits of the 16-bit sample.
                    case 16:{
                        palette = ColorPaletteHelper.create8BitGrayscale(photometric == 0);
                        break;
                    }
                }
            }
            // Predictor 2 is only handled for 8- and 16-bit single samples; with 1 or 4 bits
            // writer stays null and the unsupported-bits exception below is thrown.
            if (predictor == 2) {
                // The mask keeps only the low 16 bits of the stored value before comparing.
                if ((bitsPerSample[0] & 0xffff) == 8) {
                    writer = new PredictedPalettedWriter8(options, width, height, palette, owner);
                }
                else if ((bitsPerSample[0] & 0xffff) == 16) {
                    writer = new PredictedPalettedWriter16(options, width, height, rowsPerChunk, palette, owner);
                }
            }
            else {
                switch (bitsPerSample[0]) {
                    case 1:
                        writer = new PalettedWriter1(options, width, height, rowsPerChunk, palette, owner);
                        break;
                    case 4:
                        writer = new PalettedWriter4(options, width, height, rowsPerChunk, palette, owner);
                        break;
                    case 8:
                        writer = new PalettedWriter8(options, width, height, rowsPerChunk, palette, owner);
                        break;
                    case 16: {
                        // A true palette at 16 bits writes the index as is; gray at 16 bits uses
                        // the packed writer that left-aligns the index.
                        if (photometric == 3) {
                            writer = new PalettedWriter16(options, width, height, rowsPerChunk, palette, owner);
                        }
                        else {
                            writer = new PalettedPackedWriter16(options, width, height, rowsPerChunk, palette, owner);
                        }

                        break;
                    }
                }
            }
        }
        else if (bitsPerSample.length == 3) {
            // Three 8-bit samples: photometric 2 writes RGB, photometric 6 converts to YCbCr; any
            // other photometric leaves writer null and ends in the exception.
            if ((bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8 && (bitsPerSample[2] & 0xffff) == 8) {
                if (photometric == 2) {
                    if (predictor == 2) {
                        writer = new PredictedRgb8Writer(options, width, height, owner);
                    }
                    else {
                        writer = new PremultipliedRgbWriter(options, width, height, rowsPerChunk, owner);
                    }
                }
                else if (photometric == 6) {
                    if (predictor == 2) {
                        writer = new PredictedLutRgbWriter(width, height, bitsPerPixel, options, owner);
                    }
                    else {
                        writer = new LutRgbWriter(width, height, rowsPerChunk, options, owner);
                    }
                }
            }
            else if ((bitsPerSample[0] & 0xffff) == 16 && (bitsPerSample[1] & 0xffff) == 16 && (bitsPerSample[2] & 0xffff) == 16) {
                if (photometric == 2) {
                    if (predictor == 2) {
                        writer = new Predicted16Writer(options, width, height, rowsPerChunk, owner);
                    }
                    else {
                        writer = new Rgb16Writer(options, width, height, rowsPerChunk, owner);
                    }
                }
            }
        }
        else if (bitsPerSample.length == 4 && photometric == 5) {
            options.setAlphaStorage(0);
            writer = new CmykWriter(options, width, height, rowsPerChunk, owner);
        }
        else if (bitsPerSample.length >= 4) {
            {
                boolean IsSupported8 = true;
                for (int bitsPerSampleValue : bitsPerSample) {
                    if ((bitsPerSampleValue & 0xffff) != 8) {
                        IsSupported8 = false;
                        break;
                    }
                }
                // The sample count doubles as the per-pixel byte stride for the 8-bit writers,
                // because each sample is one byte.
                if (IsSupported8) {
                    if (predictor == 2) {
                        writer = new PredictedChunkyWriter(options, width, height, bitsPerPixel, bitsPerSample.length, owner);
                    }
                    else {
                        writer = new ChunkyRgbaWriter(options, width, height, rowsPerChunk, bitsPerSample.length, bitsPerPixel, owner);
                    }
                }
            }
            {
                {
                    // Runs even after the 8-bit block, but a sample cannot be both 8 and 16 bits,
                    // so at most one block assigns writer.
                    boolean IsSupported16 = true;
                    for (int bitsPerSampleValue : bitsPerSample) {
                        if ((bitsPerSampleValue & 0xffff) != 16) {
                            IsSupported16 = false;
                            break;
                        }
                    }
                    if (IsSupported16) {
                        if (predictor == 2) {
                            writer = new PredictedRgba16Writer(options, width, height, rowsPerChunk, bitsPerPixel, bitsPerSample.length, owner);
                        }
                        else {
                            writer = new Rgba16Writer(options, width, height, rowsPerChunk, bitsPerSample.length, bitsPerPixel, owner);
                        }
                    }
                }
            }
        }

        // Lists every sample width in the message; for widths {12, 12, 12} it reads "Unsupported
        // bits per sample 12, 12, 12 count.".
        if (writer == null) {
            String message = "Unsupported bits per sample ";
            for (int n = 0; n < bitsPerSample.length; n++) {
                message = StringUtils2.append(message, bitsPerSample[n]);
                if (n < bitsPerSample.length - 1) {
                    message = StringUtils2.concat(message, ", ");
                }
            }
            String fullMessage = StringUtils2.concat(message, " count.");
            throw new TiffImageException(fullMessage);
        }

        return writer;
    }

    /**
     * Raw byte input is accepted only when photometric is 5 and the raw format equals CMYKA or
     * CMYK; every other combination throws NotSupportedException.
     */
    protected static RowWriter createRaw(TiffOptions options, int width, int height, int rowsPerChunk, RawDataSettings rawDataSettings, BufferFactory owner) {
        PixelDataFormat pixelDataFormat = rawDataSettings.getPixelDataFormat();

        if (options.getPhotometric() == 5 &&
            (PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyka()) ||
                PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyk()))) {
            return new CmykaRawDataWriter(options, width, height, rowsPerChunk, rawDataSettings, owner);
        }

        throw new NotSupportedException("Color format not supported of the raw loader");
    }

    /**
     * Template class used for writing pixels into the destination buffer.
     */
    public static abstract class RowWriter
        extends DisposableObject {
        /**
         * Supplies the buffer size limit when contextual and receives this writer back when it is
         * disposed.
         */
        protected final BufferFactory owner;
        /**
         * Buffer receiving the converted image data.
         */
        protected byte[] buffer;
        /**
         * Index in buffer of the byte the next pixel goes to; reset to 0 after each flush.
         */
        protected int bufferOffset;
        /**
         * Bit position inside buffer[bufferOffset] where the next sub-byte pixel starts, counting
         * from 7 (most significant bit) down; 7 means the byte is still untouched.
         */
        protected int bitOffset;
        /**
         * The image options being tailored to specific compression algorithm.
         */
        protected TiffOptions options;
        /**
         * The rows left to process.
         */
        private int rowsLeft;
        /**
         * Bits per value being written (e.g. 1 for grayscale image, 4 for palette image, 24 for true color image).
         */
        private int bitsPerValue;
        /**
         * The pixels remaining untill the current buffer is filled
         */
        protected long pixelsRemaining;
        /**
         * The full rows per chunk count.
         */
        private int rowsPerChunk;
        /**
         * The image width.
         */
        protected int width;
        /**
         * True for photometric 6 unless compression is 6 or 7; then each flushed chunk is passed
         * through SubsampledLayout before it is handed on.
         */
        private final boolean needsTransform;

        /**
         * owner must be assigned before initialize, because initialize asks owner whether it is
         * contextual and how large the buffer may be.
         */
        protected RowWriter(TiffOptions options, int width, int height, int rowsPerChunk, int bitsPerValue, BufferFactory owner) {
            this.options = options;
            this.needsTransform = this.options.getPhotometric() == 6 &&
                this.options.getCompression() != 7 &&
                this.options.getCompression() != 6;
            this.owner = owner;
            this.initialize(width, height, rowsPerChunk, bitsPerValue);
        }

        /**
         * Convert output data on construction-inherited settings and write buffer as processed TIFF data.
         *
         * @param outputPixels     The output Pixels (should be specified in ARGB32 format).
         * @param partialDataWriter The processor receiving the converted buffers.
         */
        public void writePixels(int[] outputPixels, IAdvancedBufferProcessor partialDataWriter) {
            // Planar configuration 1 interleaves all samples of a pixel, 2 emits one plane per
            // sample; any other value writes nothing.
            switch (this.options.getPlanarConfiguration()) {
                case 1:
                    this.writeChunky(outputPixels, partialDataWriter);
                    break;
                case 2:
                    this.writePlanar(outputPixels, partialDataWriter);
                    break;
            }
        }

        /**
         * Same dispatch for raw byte input; the chunk loops then call writeRawRow instead of
         * writeRow.
         */
        public void writePixels(byte[] rawData, IAdvancedBufferProcessor partialDataWriter) {
            switch (this.options.getPlanarConfiguration()) {
                case 1:
                    this.writeChunky(rawData, partialDataWriter);
                    break;
                case 2:
                    this.writePlanar(rawData, partialDataWriter);
                    break;
            }
        }

        /**
         * Returns the smallest b with 2^b >= count: 256 gives 8, 5 gives 3, 2 gives 1, and 0 or 1
         * give 0.
         */
        protected static int bitsToRepresent(int count) {
            int bits = 0;
            int n = 1;

            while (n < count) {
                n <<= 1;
                bits++;
            }

            return bits;
        }

        /**
         * Must encode pixelCount pixels from outputPixels[startOffset] into buffer at bufferOffset
         * and bitOffset and advance both; callers only pass counts that pixelsAvailable says fit.
         */
        protected abstract void writeRow(int[] outputPixels, int startOffset, int pixelCount);

        /**
         * Subclasses that accept raw byte input must override this; the chunk loops call it
         * whenever the input array is byte[].
         */
        protected void writeRawRow(byte[] rawData, int startOffset, int pixelCount) {
            throw new NotImplementedException();
        }

        @Override
        protected void releaseManagedResources() {
            // Hands this writer back to its BufferFactory before the base class finishes disposal.
            this.owner.release(this);

            super.releaseManagedResources();
        }

        /**
         * Takes the minimum of the input left, the whole pixels that fit in the free bits and the
         * pixels left in the chunk. With a 10-byte buffer, bufferOffset 2, bitOffset 3 and 4 bits
         * per value, the free bits are 8*8 - 4 = 60, so 15 pixels fit.
         */
        private long pixelsAvailable(long outputPixelLength) {
            return MathUtils.min(
                MathUtils.min(outputPixelLength, (((long) this.buffer.length - this.bufferOffset) * 8 - (7 - this.bitOffset)) / this.bitsPerValue),
                this.pixelsRemaining);
        }

        /**
         * Initializes the tiff writer object.
         */
        private void initialize(int width, int height, int rowsPerChunk, int bitsPerValue) {
            // Called by the constructor and again by writePlanar for each plane, so it resets the
            // bit position and the row countdown as well as allocating a fresh buffer.
            this.bitOffset = 7;
            this.bitsPerValue = bitsPerValue;
            this.width = width;
            this.rowsPerChunk = rowsPerChunk;
            this.rowsLeft = height;

            // If a row does not end on a byte boundary, chunks are cut to one row so the trailing
            // partial byte is flushed and the next row starts at bit 7. Width 10 at 1 bit is 10
            // bits, so rowsPerChunk becomes 1.
            boolean rowIsNotByteAligned = this.width * bitsPerValue % 8 != 0;
            if (rowIsNotByteAligned) {
                this.rowsPerChunk = 1;
            }

            // Counts pixels still to come in the current chunk; the loops decrement it and refill
            // it from rowsLeft when it reaches 0.
            this.pixelsRemaining = (long) this.rowsPerChunk * width;
            if (this.pixelsRemaining >= 0xffffffffL) {
                throw new TiffImageException(StringUtils2.format("The total count of pixels can't exceed {0}", new Object[] { 0xffffffffL }));
            }

            // Bytes per padded row times rows per chunk: width 100 at 24 bits with 16 rows gives
            // 300 * 16 = 4800 bytes.
            long bufferLength = (this.width * bitsPerValue + 7l) / 8l * this.rowsPerChunk;
            if (bufferLength > 0xffffffffL) {
                throw new TiffImageException(StringUtils2.format("The total buffer length {0} exceeds {1} bytes.", new Object[] { bufferLength, 0xffffffffL }));
            }

            // A contextual owner can cap the buffer below a full chunk; the cap is rounded down to
            // whole bytes per value, and the loops then flush whenever the buffer fills mid-chunk.
            if (this.owner.isContextual()) {
                bufferLength = MathUtils.alignDown(MathUtils.min(this.owner.contextOf(this), bufferLength), (long) (bitsPerValue / 8));
            }

            this.buffer = (byte[]) AllocatorFactory.getSharedAllocator(0).allocate(byte.class, (long) bufferLength);

            // Rejects a buffer that cannot hold even one value, e.g. a 3-byte cap with 32-bit CMYK
            // pixels, since the loop would otherwise never make progress.
            if (this.buffer.length * 8 / bitsPerValue == 0) {
                throw new TiffImageException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Converts the source samples into the bytes and writes them to a chunk buffer.
         *
         * @param inputSamples        The source samples.
         * @param partialDataWriter  The data writing routine.
         */
        private void writeChunky(Object inputSamples, IAdvancedBufferProcessor partialDataWriter) {
            long sourcePixelsOffset = 0;
            // Exactly one of the two casts is expected to succeed; which one decides whether
            // writeRow or writeRawRow is called below.
            int[] outputPixels = ValueConverter.tryCast(inputSamples, int[].class);
            byte[] rawPixels = ValueConverter.tryCast(inputSamples, byte[].class);

            if (rawPixels == null && outputPixels == null) {
                throw new ArgumentNullException("ConvertChunkyData - Input pixels is null");
            }

            // normalize length of the pixels input
            long pixelCount = outputPixels == null
                ? rawPixels.length
                : outputPixels.length;
            // Captured once; it stays valid because writeChunky never reallocates the buffer.
            long bufferLength = this.buffer.length;

            // Only the first sample's width decides whether 16-bit byte swapping is needed for the
            // whole chunk.
            int bitsPerSample = this.options.getBitsPerSample()[0] & 0xffff;
            int byteOrder = this.options.getByteOrder();

            // Each pass encodes the largest batch that fits the input, the buffer and the current
            // chunk; the loop ends when pixelsAvailable returns 0 because the input is used up.
            for (long pixelsAvailable = this.pixelsAvailable(pixelCount - sourcePixelsOffset);
                 pixelsAvailable > 0;
                 pixelsAvailable = this.pixelsAvailable(pixelCount - sourcePixelsOffset)) {
                if (outputPixels != null) {
                    this.writeRow(outputPixels, (int) sourcePixelsOffset, (int) pixelsAvailable);
                }
                else {
                    this.writeRawRow(rawPixels, (int) sourcePixelsOffset, (int) pixelsAvailable);
                }

                sourcePixelsOffset += pixelsAvailable;
                this.pixelsRemaining -= pixelsAvailable;
                // Whole pixels the buffer still holds after this batch; 0 means it must be flushed
                // even though the chunk is not finished.
                long actualPixelsAvailable = (((bufferLength - this.bufferOffset) * 8) - (7 - this.bitOffset)) / this.bitsPerValue;
                if (this.pixelsRemaining == 0 || actualPixelsAvailable == 0) {
                    if (this.pixelsRemaining == 0) {
                        // At chunk end a partly filled last byte is included by moving the limit
                        // past it; rows are padded to whole bytes.
                        if (this.bitOffset != 7) {
                            this.bufferOffset++;
                        }
                    }

                    byte[] chunkBuffer = this.buffer;
                    int bufferLimit = this.bufferOffset;
                    // The row count is the last batch's pixel count divided by width, and the
                    // buffer is replaced by the subsampled copy whose full length is sent.
                    if (this.needsTransform) {
                        int rows = (int) (pixelsAvailable / this.width);
                        SubsampledLayout layout = SubsampledLayout.create(this.options, this.width, rows);
                        chunkBuffer = layout.subsample(this.buffer);
                        bufferLimit = chunkBuffer.length;
                    }

                    // 18761 is the little-endian ("II") byte order
                    if (bitsPerSample == 16 && byteOrder == 18761)
                    {
                        // we need to flip bytes before writing 16 bit data
                        for (int n = 0; n < bufferLimit; n += 2) {
                            byte temp = chunkBuffer[n];
                            chunkBuffer[n + 0] = chunkBuffer[n + 1];
                            chunkBuffer[n + 1] = temp;
                        }
                    }
                    // Only bufferLimit bytes are valid; the rest of the shared buffer may hold
                    // stale data from an earlier chunk.
                    partialDataWriter.processBuffer(chunkBuffer, bufferLimit);

                    // A finished chunk reports its row count (the last chunk may be shorter than
                    // rowsPerChunk), then sets up the countdown for the next one; e.g. 10 rows
                    // left with 4 per chunk gives chunks of 4, 4 and 2 rows.
                    if (this.pixelsRemaining == 0) {
                        int rowCount = MathUtils.min(this.rowsLeft, this.rowsPerChunk);
                        partialDataWriter.finishRows(rowCount);
                        this.rowsLeft -= rowCount;
                        this.pixelsRemaining = (long) this.width * MathUtils.min(this.rowsLeft, this.rowsPerChunk);
                        this.bitOffset = 7;
                    }
                    else {
                        // The partly filled byte was not included in the flushed range, so it is
                        // moved to index 0 and bitOffset is kept; the next batch keeps filling the
                        // same byte.
                        if (this.bufferOffset > 0 && this.bufferOffset < bufferLength && this.bitOffset < 7) {
                            // move the last uncompleted byte to the beginning of the buffer
                            this.buffer[0] = this.buffer[this.bufferOffset];
                        }
                    }

                    // Every flush, complete or not, restarts writing at the front of the buffer.
                    this.bufferOffset = 0;
                }
            }
        }

        /**
         * Converts the source samples into the bytes and writes them to a chunk buffer.
         *
         * @param inputSamples        The source samples.
         * @param partialDataWriter  The data writing routine.
         */
        private void writePlanar(Object inputSamples, IAdvancedBufferProcessor partialDataWriter) {
            // Planar output needs the processor twice over: as a buffer sink and, below, as a Task
            // that is run before each plane.
            if (partialDataWriter == null) {
                throw new ArgumentNullException("partialDataWriter");
            }

            int[] outputPixels = ValueConverter.tryCast(inputSamples, int[].class);
            byte[] rawPixels = ValueConverter.tryCast(inputSamples, byte[].class);

            if (rawPixels == null && outputPixels == null) {
                throw new ArgumentNullException("ConvertPlanarData - Input pixels is null");
            }

            // Processors that are not a Task cannot take planar data; the exception names the
            // compression value in use.
            Task contextualWriter = ValueConverter.tryCast(partialDataWriter, Task.class);
            if (contextualWriter == null) {
                throw new TiffImageException(StringUtils2
                    .format("Processing of image data with planar configuration isn't supported for compression={0}",
                        new Object[] { this.options.getCompression() }));
            }

            // The layout is snapshotted because initialize below rewrites these fields for every
            // plane.
            int bpv = this.bitsPerValue;
            int width = this.width;
            int rpc = this.rowsPerChunk;
            int rows = this.rowsLeft;
            int s = this.options.getBitsPerSample().length;
            int bpp = this.options.getBitsPerPixel();
            int byteOrder = this.options.getByteOrder();
            // Room for one plane of the buffer: each sample takes 1/s of the interleaved bytes
            // when samples are equal in width.
            byte[] planar = new byte[(int) ((long) this.buffer.length / s)];
            int planarSrc = 0;

            // All input pixels are encoded again for every sample; each pass extracts just that
            // sample's bits from the interleaved buffer.
            for (int sample = 0; sample < s; ++sample) {
                int bitsPerSampleValue = this.options.getBitsPerSample()[sample] & 0xffff;
                // Reallocates the buffer and restores rowsLeft and the countdown, so every plane
                // starts from the first row.
                this.initialize(width, rows, rpc, bpv);
                // Runs the processor's task before the plane's data is sent.
                contextualWriter.execute();

                long sourcePixelsOffset = 0;
                long pixelCount = outputPixels == null
                    ? rawPixels.length
                    : outputPixels.length;

                long bufferLength = this.buffer.length;

                for (long pixelsAvailable = this.pixelsAvailable(pixelCount - sourcePixelsOffset);
                     pixelsAvailable > 0;
                     pixelsAvailable = this.pixelsAvailable(pixelCount - sourcePixelsOffset)) {
                    if (outputPixels != null) {
                        this.writeRow(outputPixels, (int) sourcePixelsOffset, (int) pixelsAvailable);
                    }
                    else {
                        this.writeRawRow(rawPixels, (int) sourcePixelsOffset, (int) pixelsAvailable);
                    }

                    sourcePixelsOffset += pixelsAvailable;
                    this.pixelsRemaining -= pixelsAvailable;
                    long actualPixelsAvailable = (((bufferLength - this.bufferOffset) * 8) - (7 - this.bitOffset)) / this.bitsPerValue;

                    if (this.pixelsRemaining == 0 || actualPixelsAvailable == 0) {
                        if (this.pixelsRemaining == 0) {
                            if (this.bitOffset != 7) {
                                this.bufferOffset++;
                            }
                        }

                        // extract a plane from the chunk data buffer
                        int offset = planarSrc;
                        int offsetOut = 0;
                        // Copies this sample's bits out of each interleaved pixel. For 8-bit RGB
                        // (bpp 24) and sample 1, source bits start at 8 and step by 24 while
                        // output bits step by 8.
                        for (int col = 0; col < pixelsAvailable; col++) {
                            BitCopy.copyBits(this.buffer, offset, planar, offsetOut, bitsPerSampleValue);
                            offset += bpp;
                            offsetOut += bitsPerSampleValue;
                        }

                        byte[] chunkBuffer = planar;
                        // Rounds the plane size up to whole bytes: 10 pixels at 1 bit give 2
                        // bytes, 100 pixels at 16 bits give 200 bytes.
                        int bufferLimit = (int) ((pixelsAvailable * bitsPerSampleValue + 7) / 8);
                        // Only samples 1 and 2, which carry Cb and Cr in the YCbCr writers' order,
                        // are subsampled; the Y plane passes through at full size.
                        if (this.needsTransform && (sample == 1 || sample == 2)) {
                            int rows2 = (int) (pixelsAvailable / this.width);
                            SubsampledLayout layout = new SubsampledLayout(this.options, this.width, rows2);
                            chunkBuffer = layout.subsamplePlane(planar);
                            bufferLimit = chunkBuffer.length;
                        }

                        // 18761 is the little-endian ("II") byte order
                        if (bitsPerSampleValue == 16 && byteOrder == 18761) {
                            // we need to flip bytes before writing 16 bit data
                            for (int n = 0; n < bufferLimit; n += 2) {
                                byte temp = chunkBuffer[n + 0];
                                chunkBuffer[n + 0] = chunkBuffer[n + 1];
                                chunkBuffer[n + 1] = temp;
                            }
                        }

                        partialDataWriter.processBuffer(chunkBuffer, bufferLimit);

                        if (this.pixelsRemaining == 0) {
                            int rowCount = MathUtils.min(this.rowsLeft, this.rowsPerChunk);
                            partialDataWriter.finishRows(rowCount);
                            this.rowsLeft -= rowCount;
                            this.pixelsRemaining = (long) this.width * MathUtils.min(this.rowsLeft, this.rowsPerChunk);
                            this.bitOffset = 7;
                        }
                        else {
                            if (this.bufferOffset > 0 && this.bufferOffset < bufferLength && this.bitOffset < 7) {
                                // move the last uncompleted byte to the beginning of the buffer
                                this.buffer[0] = this.buffer[this.bufferOffset];
                            }
                        }

                        this.bufferOffset = 0;
                    }
                }

                // Moves the bit offset to the next sample, so the next pass extracts the following
                // channel from the interleaved pixel.
                planarSrc += bitsPerSampleValue;
            }
        }
    }

    /**
     * Writes four bytes per pixel using CmykColorHelper, optionally through an ICC profile.
     */
    private static class CmykWriter
        extends TiffPixelWriter.RowWriter {
        private final Stream profileStream;

        public CmykWriter(TiffOptions options, int width, int height, int rowsPerChunk, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 32, owner);
            // The stream returned by options.releaseResources() is kept as the target profile;
            // when it is null writeRow uses the plain CMYK conversion.
            this.profileStream = options.releaseResources();
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            // With a profile, colors are converted from the built-in sRGB profile to the kept
            // stream, otherwise with the helper's direct formula.
            byte[] cmykBuffer = this.profileStream == null
                ? CmykColorHelper.toCmykBytes(outputPixels, startIndex, pixelCount)
                : CmykColorHelper.toCmykIccBytes_internalized(outputPixels, startIndex, pixelCount, IccProfiles.getSrgbProfile().getStream(), this.profileStream);

            // The returned array is copied whole, so its length must be exactly four bytes per
            // pixel for the 32-bit buffer sizing to hold.
            System.arraycopy(cmykBuffer, 0, this.buffer, this.bufferOffset, cmykBuffer.length);
            this.bufferOffset += cmykBuffer.length;
        }
    }

    /**
     * Writes each pixel as the 16-bit index of its nearest palette color, high byte first.
     */
    private static class PalettedWriter16
        extends TiffPixelWriter.RowWriter {
        private final CachedColorPalette paletteMapper;

        public PalettedWriter16(TiffOptions options, int width, int height, int rowsPerChunk, IColorPalette palette, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 16, owner);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.paletteMapper = new CachedColorPalette(palette);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            CachedColorPalette local_paletteMapper = this.paletteMapper;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;

            int paletteIndex;
            for (int n = 0; n < pixelCount; n++) {
                // The palette index is split into two bytes, most significant first; writeChunky
                // swaps them afterwards for little-endian files.
                paletteIndex = local_paletteMapper.getNearestColorIndex(outputPixels[startIndex++]);
                local_buffer[local_bufferOffset++] = (byte) ((paletteIndex >> 8) & 0xff);
                local_buffer[local_bufferOffset++] = (byte) ((paletteIndex) & 0xff);
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Writes the nearest palette index shifted into the top bits of a 16-bit sample, high byte
     * first.
     */
    private static class PalettedPackedWriter16
        extends TiffPixelWriter.RowWriter {
        private final CachedColorPalette paletteMapper;

        public PalettedPackedWriter16(TiffOptions options, int width, int height, int rowsPerChunk, IColorPalette palette, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 16, owner);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.paletteMapper = new CachedColorPalette(palette);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            CachedColorPalette local_paletteMapper = this.paletteMapper;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;

            int n;
            int value1;
            int value2;
            int shift;

            // With a 256-entry palette bitsToRepresent gives 8, so shift is 8 and index 0x12
            // becomes 0x1200, written as bytes 0x12 0x00.
            shift = 16 - TiffPixelWriter.RowWriter.bitsToRepresent(local_paletteMapper.getEntriesCount());
            for (n = 0; n < pixelCount; n++) {
                value1 = local_paletteMapper.getNearestColorIndex(outputPixels[startIndex++]);
                value2 = ((int) value1 << shift) & (int) 0xffff;

                local_buffer[local_bufferOffset++] = (byte) ((value2 >> 8) & 0xff);
                local_buffer[local_bufferOffset++] = (byte) ((value2) & 0xff);
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Horizontal-difference writer for 16-bit palette indices; each sample holds the change from
     * the previous index in the row, left-aligned like PalettedPackedWriter16.
     */
    private static class PredictedPalettedWriter16
        extends TiffPixelWriter.RowWriter {
        private final CachedColorPalette paletteMapper;
        private int prevIndex;

        public PredictedPalettedWriter16(TiffOptions options, int width, int height, int rowsPerChunk, IColorPalette palette,
                                         BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 16, owner);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.paletteMapper = new CachedColorPalette(palette);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            CachedColorPalette local_paletteMapper = this.paletteMapper;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int local_prevIndex = this.prevIndex;

            int n;
            int value;
            int currIndex;
            int shift = 16 - bitsToRepresent(local_paletteMapper.getEntriesCount());
            // A copy of the chunk countdown, taken before the caller subtracts this batch, used to
            // detect row ends inside the batch.
            long local_pixelsRemaining = this.pixelsRemaining;

            for (n = 0; n < pixelCount; n++) {
                currIndex = local_paletteMapper.getNearestColorIndex(outputPixels[startIndex++]);
                // The difference can be negative and is masked to 16 bits after shifting: previous
                // 5, current 3, shift 8 gives -512, stored as 0xFE00.
                value = ((int) (currIndex - local_prevIndex) << shift) & (int) 0xffff;
                local_buffer[local_bufferOffset++] = (byte) ((value >> 8) & 0xff);
                local_buffer[local_bufferOffset++] = (byte) ((value) & 0xff);
                local_pixelsRemaining--;
                // The copy is a multiple of width exactly after a row's last pixel, so the
                // predictor restarts at 0 for the next row; width 4 and a countdown of 8 reset
                // after the fourth pixel.
                if ((local_pixelsRemaining % this.width) == 0) {
                    local_prevIndex = 0;
                }
                else {
                    local_prevIndex = currIndex;
                }
            }

            this.bufferOffset = local_bufferOffset;
            this.prevIndex = local_prevIndex;
        }
    }

    /**
     * Horizontal-difference writer for 8-bit palette indices, always using one row per chunk.
     */
    private static class PredictedPalettedWriter8
        extends TiffPixelWriter.RowWriter {
        private final CachedColorPalette paletteMapper;
        private byte prevIndex;

        public PredictedPalettedWriter8(TiffOptions options, int width, int height, IColorPalette palette, BufferFactory owner) {
            // rowsPerChunk is fixed at 1, so pixelsRemaining counts pixels left in the current
            // row.
            super(options, width, height, 1, 8, owner);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.paletteMapper = new CachedColorPalette(palette);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            CachedColorPalette local_paletteMapper = this.paletteMapper;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            byte local_prevIndex = this.prevIndex;

            byte currIndex;
            for (int n = 0; n < pixelCount; n++) {
                currIndex = (byte) local_paletteMapper.getNearestColorIndex(outputPixels[startIndex++]);
                // The difference wraps modulo 256: previous 5 and current 3 give -2, stored as
                // 0xFE.
                local_buffer[local_bufferOffset++] = (byte) ((currIndex & 0xff) - (local_prevIndex & 0xff));
                local_prevIndex = currIndex;
            }

            this.bufferOffset = local_bufferOffset;

            // If this batch ends the row, the stored predictor is zeroed so the next row starts
            // from 0; the chunk countdown caps a batch at one row, so no reset is needed inside
            // the loop.
            if (this.pixelsRemaining - pixelCount == 0) {
                this.prevIndex = 0;
            }
            else {
                this.prevIndex = local_prevIndex;
            }
        }
    }

    /**
     * Writes one byte per pixel holding the nearest palette index.
     */
    private static class PalettedWriter8
        extends TiffPixelWriter.RowWriter {
        private final CachedColorPalette paletteMapper;

        public PalettedWriter8(TiffOptions options, int width, int height, int rowsPerChunk, IColorPalette palette, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 8, owner);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.paletteMapper = new CachedColorPalette(palette);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            CachedColorPalette local_paletteMapper = this.paletteMapper;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;

            byte valuePixel;
            for (int n = 0; n < pixelCount; n++) {
                // The index is truncated to its low 8 bits.
                valuePixel = (byte) local_paletteMapper.getNearestColorIndex(outputPixels[startIndex++]);
                local_buffer[local_bufferOffset++] = valuePixel;
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Packs two 4-bit palette indices per byte, high nibble first, continuing in a partly filled
     * byte left by an earlier call.
     */
    private static class PalettedWriter4
        extends TiffPixelWriter.RowWriter {
        private final CachedColorPalette paletteMapper;

        public PalettedWriter4(TiffOptions options, int width, int height, int rowsPerChunk, IColorPalette palette, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 4, owner);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.paletteMapper = new CachedColorPalette(palette);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            CachedColorPalette local_paletteMapper = this.paletteMapper;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int local_bitOffset = this.bitOffset;
            byte currIndex = 0;

            int count;
            int n;

            while (pixelCount > 0) {
                // Nibbles that still fit in the current byte: bitOffset 7 gives 2, bitOffset 3
                // gives 1.
                count = MathUtils.min(((int) local_bitOffset + 1) >> 2, pixelCount);

                // The current byte is read first so a nibble already written by an earlier call,
                // or carried to index 0 after a flush, is kept.
                currIndex = this.buffer[local_bufferOffset];
                for (n = 0; n < count; n++) {
                    int pix = local_paletteMapper.getNearestColorIndex(outputPixels[startIndex++]);
                    // Clears the nibble at bit (bitOffset - 3) and ORs in the index: bitOffset 7
                    // targets the high nibble (shift 4), bitOffset 3 the low one (shift 0).
                    currIndex = (byte) ((currIndex & (byte) (~(((int) 0xf) << (local_bitOffset - 3)) & 0xff)) | ((byte) (pix << (local_bitOffset - 3))));
                    local_bitOffset -= 4;
                }

                local_buffer[local_bufferOffset] = currIndex;
                pixelCount -= count;

                // After both nibbles bitOffset is -1, so writing moves to the next byte starting
                // at bit 7.
                if (local_bitOffset < 0) {
                    local_bitOffset = 7;
                    local_bufferOffset++;
                }
            }

            this.bufferOffset = local_bufferOffset;
            this.bitOffset = local_bitOffset;
        }
    }

    /**
     * Packs one bit per pixel, most significant bit first, from the nearest index in a two-color
     * palette.
     */
    private static class PalettedWriter1
        extends TiffPixelWriter.RowWriter {
        private final CachedColorPalette paletteMapper;

        public PalettedWriter1(TiffOptions options, int width, int height, int rowsPerChunk, IColorPalette palette, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 1, owner);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.paletteMapper = new CachedColorPalette(palette);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startIndex, int pixelCount) {
            CachedColorPalette local_paletteMapper = this.paletteMapper;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int local_bitOffset = this.bitOffset;
            byte currIndex = 0;
            int count;
            int n;

            while (pixelCount > 0) {
                // Bits still free in the current byte, capped by the pixels left.
                count = MathUtils.min((int) local_bitOffset + 1, pixelCount);

                currIndex = local_buffer[local_bufferOffset];
                for (n = 0; n < count; n++) {
                    int pix = local_paletteMapper.getNearestColorIndex(outputPixels[startIndex++]);
                    byte bit = (byte) (1 << local_bitOffset);

                    // Only index 1 sets the bit; any other index clears it, so a stale bit in the
                    // read-back byte is overwritten either way.
                    if (pix == 1) {
                        currIndex = (byte) (currIndex | (bit & 0xff));
                    }
                    else {
                        currIndex = (byte) (currIndex & (byte) (~((bit & 0xff)) & 0xff));
                    }

                    local_bitOffset--;
                }

                local_buffer[local_bufferOffset] = currIndex;
                pixelCount -= count;

                // When all 8 bits are used, writing moves to the next byte at bit 7.
                if (local_bitOffset < 0) {
                    local_bitOffset = 7;
                    local_bufferOffset++;
                }
            }

            this.bufferOffset = local_bufferOffset;
            this.bitOffset = local_bitOffset;
        }
    }

    /**
     * Converts RGB to YCbCr through the lookup table and writes horizontal differences of the
     * three 8-bit components, one row per chunk.
     */
    private static class PredictedLutRgbWriter
        extends YCbCrPixelConverterBase {
        private byte prevR;
        private byte prevG;
        private byte prevB;

        public PredictedLutRgbWriter(int width, int height, int bitsPerPixel, TiffOptions options, BufferFactory owner) {
            super(width, height, 1, bitsPerPixel, options, owner);

            // One row per chunk, so the countdown covers exactly one row and the end-of-batch
            // check below marks the row end.
            this.pixelsRemaining = width;
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            // The table is read in 256-entry blocks: offsets 0, 256 and 512 feed Y; 768, 1024 and
            // 1280 feed Cr; 1536, 1792 and 2048 feed Cb; the summed terms carry 16 fraction bits,
            // removed by the shift.
            int[] local_coefficientTable = this.coefficientTable;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int prevComponentR = this.prevR & 0xff;
            int prevComponentG = this.prevG & 0xff;
            int prevComponentB = this.prevB & 0xff;
            int argb, R, G, B, Y, Cb, Cr, n;

            for (n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                R = (argb >> 16) & 0xff;
                G = (argb >> 8) & 0xff;
                B = (argb) & 0xff;

                // calculate YCbCr components
                Y = (local_coefficientTable[R + 0] + local_coefficientTable[G + 256] + local_coefficientTable[B + 512]) >> 16;
                Cb = (local_coefficientTable[R + 1536] + local_coefficientTable[G + 1792] + local_coefficientTable[B + 2048]) >> 16;
                Cr = (local_coefficientTable[R + 768] + local_coefficientTable[G + 1024] + local_coefficientTable[B + 1280]) >> 16;

                // ensure YCbCr component intensities are within range (e.g. caused by color distortion)
                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);
                Cb = Cb < 0 ? 0 : (Cb > 255 ? 255 : Cb);
                Cr = Cr < 0 ? 0 : (Cr > 255 ? 255 : Cr);

                // apply prediction
                local_buffer[local_bufferOffset++] = (byte) (Y - prevComponentR);
                local_buffer[local_bufferOffset++] = (byte) (Cb - prevComponentG);
                local_buffer[local_bufferOffset++] = (byte) (Cr - prevComponentB);
                // Storing the previous value as a signed byte keeps it equal modulo 256, so the
                // truncated difference is unchanged: Y 200 becomes -56, and 10 - (-56) and 10 -
                // 200 both end in the byte 0x42.
                prevComponentR = (byte) Y;
                prevComponentG = (byte) Cb;
                prevComponentB = (byte) Cr;
            }

            this.bufferOffset = local_bufferOffset;

            // A batch that ends the row zeroes the predictors; otherwise the last components carry
            // into the next call for the same row.
            if (this.pixelsRemaining - pixelCount == 0) {
                this.prevR = (byte) 0;
                this.prevG = (byte) 0;
                this.prevB = (byte) 0;
            }
            else {
                this.prevR = (byte) prevComponentR;
                this.prevG = (byte) prevComponentG;
                this.prevB = (byte) prevComponentB;
            }
        }
    }

    /**
     * Blends each pixel over the options' background color, converts to YCbCr and stores each
     * component as a 16-bit sample whose low byte is 0.
     */
    private static class BlendedRgb48Writer
        extends YCbCrPixelConverterBase {
        public BlendedRgb48Writer(int width, int height, int rowsPerChunk, TiffOptions options, BufferFactory owner) {
            super(width, height, rowsPerChunk, 3 * 2 * 8, options, owner);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            int[] local_coefficientTable = this.coefficientTable;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;

            Color backgroundColor = this.options.getBackgroundColor();
            int backgroundR = backgroundColor.getR() & 0xff;
            int backgroundG = backgroundColor.getG() & 0xff;
            int backgroundB = backgroundColor.getB() & 0xff;

            int argb, R, G, B, A, Y, Cb, Cr, n;

            for (n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                A = (int) ((argb >> 24) & 0xff);
                R = (int) ((argb >> 16) & 0xff);
                G = (int) ((argb >> 8) & 0xff);
                B = (int) ((argb) & 0xff);

                {
                    // Alpha blending in integers: R 255, A 128 over background 0 gives 255*128/255
                    // = 128, while A 255 keeps R and A 0 yields the background.
                    R = (int) ((R * A + backgroundR * (255 - A)) / 255);
                    G = (int) ((G * A + backgroundG * (255 - A)) / 255);
                    B = (int) ((B * A + backgroundB * (255 - A)) / 255);
                }

                // calculate YCbCr components
                Y = (int) ((local_coefficientTable[R + 0] + local_coefficientTable[G + 256] + local_coefficientTable[B + 512]) >> 16);
                Cb = (int) ((local_coefficientTable[R + 1536] + local_coefficientTable[G + 1792] + local_coefficientTable[B + 2048]) >> 16);
                Cr = (int) ((local_coefficientTable[R + 768] + local_coefficientTable[G + 1024] + local_coefficientTable[B + 1280]) >> 16);

                // ensure YCbCr component intensities are within range (e.g. caused by color distortion)
                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);
                Cb = Cb < 0 ? 0 : (Cb > 255 ? 255 : Cb);
                Cr = Cr < 0 ? 0 : (Cr > 255 ? 255 : Cr);

                // Each component goes in the first byte of its pair, which after the optional swap
                // is the high byte, so the 16-bit value is component * 256.
                local_buffer[local_bufferOffset + 0] = (byte) Y;
                local_buffer[local_bufferOffset + 1] = (byte) 0;

                local_buffer[local_bufferOffset + 2] = (byte) Cb;
                local_buffer[local_bufferOffset + 3] = (byte) 0;

                local_buffer[local_bufferOffset + 4] = (byte) Cr;
                local_buffer[local_bufferOffset + 5] = (byte) 0;

                local_bufferOffset += 6;
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Converts each pixel to YCbCr through the same lookup table and writes three bytes, Y, Cb,
     * Cr, ignoring alpha.
     */
    private static class LutRgbWriter
        extends YCbCrPixelConverterBase {
        public LutRgbWriter(int width, int height, int rowsPerChunk, TiffOptions options, BufferFactory owner) {
            super(width, height, rowsPerChunk, 3 * 8, options, owner);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            int[] local_coefficientTable = this.coefficientTable;
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;

            int argb, R, G, B, Y, Cb, Cr, n;

            for (n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];

                R = (int) ((argb >> 16) & 0xff) & 0xff;
                G = (int) ((argb >> 8) & 0xff) & 0xff;
                B = (int) ((argb) & 0xff) & 0xff;

                // calculate YCbCr components
                Y = (int) ((local_coefficientTable[R + 0] + local_coefficientTable[G + 256] + local_coefficientTable[B + 512]) >> 16);
                Cb = (int) ((local_coefficientTable[R + 1536] + local_coefficientTable[G + 1792] + local_coefficientTable[B + 2048]) >> 16);
                Cr = (int) ((local_coefficientTable[R + 768] + local_coefficientTable[G + 1024] + local_coefficientTable[B + 1280]) >> 16);

                // ensure YCbCr component intensities are within range (e.g. caused by color distortion)
                Y = Y < 0 ? 0 : (Y > 255 ? 255 : Y);
                Cb = Cb < 0 ? 0 : (Cb > 255 ? 255 : Cb);
                Cr = Cr < 0 ? 0 : (Cr > 255 ? 255 : Cr);

                // Clamped components are written in Y, Cb, Cr order, which is why writePlanar
                // subsamples samples 1 and 2.
                local_buffer[local_bufferOffset++] = (byte) Y;
                local_buffer[local_bufferOffset++] = (byte) Cb;
                local_buffer[local_bufferOffset++] = (byte) Cr;
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Horizontal-difference writer for four 16-bit samples, optionally premultiplying color by
     * alpha; only the first byte of each sample carries the difference.
     */
    private static class PredictedRgba16Writer
        extends TiffPixelWriter.RowWriter {
        private final int samplesPerPixel;
        private final boolean premultiplied;
        private byte prevR;
        private byte prevG;
        private byte prevB;
        private byte prevAlpha;

        public PredictedRgba16Writer(TiffOptions options, int width, int height, int rowsPerChunk, int bitsPerPixel, int samplesPerPixel,
                                     BufferFactory owner) {
            super(options, width, height, rowsPerChunk, bitsPerPixel, owner);
            this.samplesPerPixel = samplesPerPixel;
            // Alpha storage 1 selects premultiplied output; any other value keeps straight color.
            this.premultiplied = options.getAlphaStorage() == 1;
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            // Pixels are samplesPerPixel * 2 bytes apart; the four samples written fill the first
            // 8, and any further bytes are not written here.
            final int bytesPerPixel = this.samplesPerPixel * 2;
            int prevComponentR = this.prevR & 0xff;
            int prevComponentG = this.prevG & 0xff;
            int prevComponentB = this.prevB & 0xff;
            int prevComponentAlpha = this.prevAlpha & 0xff;

            int argb;
            int R;
            int G;
            int B;
            int Alpha;

            // Countdown copy used to find row ends inside a batch; rows can be split across calls
            // because rowsPerChunk may exceed 1.
            long local_pixelsRemaining = this.pixelsRemaining;
            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                Alpha = argb >> 24 & 0xff;
                R = argb >> 16 & 0xff;
                G = argb >> 8 & 0xff;
                B = argb & 0xff;

                if (this.premultiplied) {
                    // Integer premultiply: R 200 and A 128 give 200*128/255 = 100.
                    R = R * Alpha / 0xff;
                    G = G * Alpha / 0xff;
                    B = B * Alpha / 0xff;
                }

                // Differences are stored modulo 256 in the first byte of each pair, the second
                // byte stays 0.
                local_buffer[local_bufferOffset + 0] = (byte) (R - prevComponentR);
                local_buffer[local_bufferOffset + 1] = (byte) 0;

                local_buffer[local_bufferOffset + 2] = (byte) (G - prevComponentG);
                local_buffer[local_bufferOffset + 3] = (byte) 0;

                local_buffer[local_bufferOffset + 4] = (byte) (B - prevComponentB);
                local_buffer[local_bufferOffset + 5] = (byte) 0;

                local_buffer[local_bufferOffset + 6] = (byte) (Alpha - prevComponentAlpha);
                local_buffer[local_bufferOffset + 7] = (byte) 0;

                local_bufferOffset += bytesPerPixel;

                // set all predicted values to zeros in case of row start
                local_pixelsRemaining--;
                // Exactly after a row's last pixel the countdown is a multiple of width, so all
                // four predictors restart at 0.
                if ((local_pixelsRemaining % this.width) == 0) {
                    prevComponentAlpha = 0;
                    prevComponentR = 0;
                    prevComponentG = 0;
                    prevComponentB = 0;
                }
                else {
                    prevComponentAlpha = (byte) Alpha;
                    prevComponentR = (byte) R;
                    prevComponentG = (byte) G;
                    prevComponentB = (byte) B;
                }
            }

            this.bufferOffset = local_bufferOffset;
            this.prevR = (byte) prevComponentR;
            this.prevG = (byte) prevComponentG;
            this.prevB = (byte) prevComponentB;
            this.prevAlpha = (byte) prevComponentAlpha;
        }
    }

    /**
     * Horizontal-difference writer for pixels of 8-bit samples with one row per chunk, writing
     * red, green, blue and alpha differences.
     */
    private static class PredictedChunkyWriter
        extends TiffPixelWriter.PredictionWriterBase {
        private final int pixelStride;

        public PredictedChunkyWriter(TiffOptions options, int width, int height, int bitsPerValue, int pixelStride, BufferFactory owner) {
            super(options, width, height, bitsPerValue, owner);
            this.pixelStride = pixelStride;
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int prevComponentA = this.prevFirst & 0xff;
            int prevComponentB = this.prevSecond & 0xff;
            int prevComponentC = this.prevThird & 0xff;
            int prevComponentD = this.prevFourth & 0xff;
            int argb;
            int A;
            int B;
            int C;
            int D;

            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                // D takes the alpha byte and A, B, C the red, green and blue bytes, so the output
                // order is red, green, blue, alpha.
                D = argb >> 24 & 0xff;
                A = argb >> 16 & 0xff;
                B = argb >> 8 & 0xff;
                C = argb & 0xff;

                local_buffer[local_bufferOffset] = (byte) (A - prevComponentA);
                local_buffer[local_bufferOffset + 1] = (byte) (B - prevComponentB);
                local_buffer[local_bufferOffset + 2] = (byte) (C - prevComponentC);
                local_buffer[local_bufferOffset + 3] = (byte) (D - prevComponentD);

                // pixelStride is the sample count, which equals bytes per pixel here because each
                // sample is one byte; bytes past the fourth are not written.
                local_bufferOffset += this.pixelStride;
                prevComponentD = D;
                prevComponentA = A;
                prevComponentB = B;
                prevComponentC = C;
            }

            this.bufferOffset = local_bufferOffset;
            this.prevFourth = (byte) prevComponentD;
            this.prevFirst = (byte) prevComponentA;
            this.prevSecond = (byte) prevComponentB;
            this.prevThird = (byte) prevComponentC;
            // Must follow the stores above: if this batch ends the row, resetPredictor overwrites
            // them with 0.
            resetPredictor(pixelCount);
        }
    }

    /**
     * Horizontal-difference writer for three 16-bit RGB samples; only the first byte of each pair
     * carries the 8-bit difference.
     */
    private static class Predicted16Writer
        extends TiffPixelWriter.RowWriter {
        private int prevR;
        private int prevG;
        private int prevB;

        public Predicted16Writer(TiffOptions options, int width, int height, int rowsPerChunk, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 3 * 2 * 8, owner);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int prevR0 = this.prevR;
            int prevG0 = this.prevG;
            int prevB0 = this.prevB;
            int argb;
            int R0;
            int G0;
            int B0;
            // Countdown copy for finding row ends inside the batch, since chunks may span several
            // rows.
            long local_pixelsRemaining = this.pixelsRemaining;
            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                R0 = (argb >> 16) & 0xff;
                G0 = (argb >> 8) & 0xff;
                B0 = (argb) & 0xff;

                // An int difference cast to byte wraps modulo 256; R 3 after R 5 stores 0xFE.
                local_buffer[local_bufferOffset + 0] = (byte) (R0 - prevR0);
                local_buffer[local_bufferOffset + 1] = (byte) 0;
                local_buffer[local_bufferOffset + 2] = (byte) (G0 - prevG0);
                local_buffer[local_bufferOffset + 3] = (byte) 0;
                local_buffer[local_bufferOffset + 4] = (byte) (B0 - prevB0);
                local_buffer[local_bufferOffset + 5] = (byte) 0;

                local_bufferOffset += 3 * 2;

                local_pixelsRemaining--;
                // Zeroes the predictors after a row's last pixel so the next row starts from 0.
                if (local_pixelsRemaining % this.width == 0) {
                    prevR0 = 0;
                    prevG0 = 0;
                    prevB0 = 0;
                }
                else {
                    prevR0 = R0;
                    prevG0 = G0;
                    prevB0 = B0;
                }
            }

            this.bufferOffset = local_bufferOffset;
            this.prevR = prevR0;
            this.prevG = prevG0;
            this.prevB = prevB0;
        }
    }

    /**
     * Horizontal-difference writer for three 8-bit RGB samples with one row per chunk.
     */
    private static class PredictedRgb8Writer
        extends TiffPixelWriter.PredictionWriterBase {
        public PredictedRgb8Writer(TiffOptions options, int width, int height, BufferFactory owner) {
            super(options, width, height, 3 * 8, owner);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int prevComponentR = this.prevFirst & 0xff;
            int prevComponentG = this.prevSecond & 0xff;
            int prevComponentB = this.prevThird & 0xff;

            int argb;
            int R;
            int G;
            int B;

            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                R = argb >> 16 & 0xff;
                G = argb >> 8 & 0xff;
                B = argb & 0xff;

                // Differences wrap modulo 256 when cast to byte.
                local_buffer[local_bufferOffset + 0] = (byte) (R - prevComponentR);
                local_buffer[local_bufferOffset + 1] = (byte) (G - prevComponentG);
                local_buffer[local_bufferOffset + 2] = (byte) (B - prevComponentB);

                local_bufferOffset += 3;
                prevComponentR = R;
                prevComponentG = G;
                prevComponentB = B;
            }

            this.bufferOffset = local_bufferOffset;
            this.prevFirst = (byte) prevComponentR;
            this.prevSecond = (byte) prevComponentG;
            this.prevThird = (byte) prevComponentB;
            // Zeroes the stored predictors when this batch ends the row.
            resetPredictor(pixelCount);
        }
    }

    /**
     * Shared base for predictor writers that keep four byte-sized predictors and always use one
     * row per chunk.
     */
    private static abstract class PredictionWriterBase
        extends TiffPixelWriter.RowWriter {
        protected byte prevFirst;
        protected byte prevSecond;
        protected byte prevThird;
        protected byte prevFourth;

        protected PredictionWriterBase(TiffOptions options, int width, int height, int bitsPerValue, BufferFactory owner) {
            // One row per chunk means a batch never spans a row boundary, so predictors need
            // resetting only at the end of a call.
            super(options, width, height, 1, bitsPerValue, owner);
            this.pixelsRemaining = width;
        }

        /**
         * Called before the caller subtracts the batch; if count equals pixelsRemaining the row is
         * done and all four predictors become 0.
         */
        protected void resetPredictor(int count) {
            if (this.pixelsRemaining - count == 0) {
                this.prevFourth = (byte) 0;
                this.prevFirst = (byte) 0;
                this.prevSecond = (byte) 0;
                this.prevThird = (byte) 0;
            }
        }
    }

    /**
     * Writes four 16-bit samples per pixel (red, green, blue, alpha), optionally premultiplied,
     * each in the first byte of its pair.
     */
    private static class Rgba16Writer
        extends TiffPixelWriter.RowWriter {
        private final int samplesPerPixel;
        private final boolean premultiplied;

        public Rgba16Writer(TiffOptions options, int width, int height, int rowsPerChunk, int samplesPerPixel, int bitsPerPixel, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, bitsPerPixel, owner);
            this.samplesPerPixel = samplesPerPixel;
            this.premultiplied = options.getAlphaStorage() == 1;
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            // Stride of samplesPerPixel * 2 bytes; with more than four samples, the extra bytes
            // are not written by this loop.
            final int bytesPerPixel = this.samplesPerPixel * 2;
            int argb;
            int R;
            int G;
            int B;
            int Alpha;

            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                Alpha = argb >> 24 & 0xff;
                R = argb >> 16 & 0xff;
                G = argb >> 8 & 0xff;
                B = argb & 0xff;

                if (this.premultiplied) {
                    R = R * Alpha / 0xff;
                    G = G * Alpha / 0xff;
                    B = B * Alpha / 0xff;
                }

                // The second byte of each pair stays 0, giving a 16-bit value of component * 256
                // after the optional byte swap.
                local_buffer[local_bufferOffset + 0] = (byte) R;
                local_buffer[local_bufferOffset + 1] = (byte) 0;

                local_buffer[local_bufferOffset + 2] = (byte) G;
                local_buffer[local_bufferOffset + 3] = (byte) 0;

                local_buffer[local_bufferOffset + 4] = (byte) B;
                local_buffer[local_bufferOffset + 5] = (byte) 0;

                local_buffer[local_bufferOffset + 6] = (byte) Alpha;
                local_buffer[local_bufferOffset + 7] = (byte) 0;

                // keep all 4 intensities as they are
                local_bufferOffset += bytesPerPixel;
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Copies the four ARGB channels into red, green, blue, alpha byte order with no conversion,
     * stepping by the sample count.
     */
    private static class ChunkyRgbaWriter
        extends TiffPixelWriter.RowWriter {
        private final int bytesPerPixel;

        public ChunkyRgbaWriter(TiffOptions options, int width, int height, int rowsPerChunk, int bytesPerPixel, int bitsPerPixel, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, bitsPerPixel, owner);
            this.bytesPerPixel = bytesPerPixel;
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;
            int argb, A, R, G, B;

            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                // The signed byte cast of the top byte is harmless because the value is cast to
                // byte again when stored.
                A = (byte) (argb >> 24);
                R = (byte) (argb >> 16 & 0xff);
                G = (byte) (argb >> 8 & 0xff);
                B = (byte) (argb & 0xff);
                local_buffer[local_bufferOffset] = (byte) R;
                local_buffer[local_bufferOffset + 1] = (byte) G;
                local_buffer[local_bufferOffset + 2] = (byte) B;
                local_buffer[local_bufferOffset + 3] = (byte) A;

                // keep all 4 intensities as they are
                local_bufferOffset += this.bytesPerPixel;
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Writes three 16-bit RGB samples, each component in the first byte of its pair and 0 in the
     * second.
     */
    private static class Rgb16Writer
        extends TiffPixelWriter.RowWriter {
        public Rgb16Writer(TiffOptions options, int width, int height, int rowsPerChunk, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 3 * 2 * 8, owner);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;

            int argb, R, G, B;
            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                R = (argb >> 16) & 0xff;
                G = (argb >> 8) & 0xff;
                B = (argb) & 0xff;

                local_buffer[local_bufferOffset + 0] = (byte) R;
                local_buffer[local_bufferOffset + 1] = (byte) 0;

                local_buffer[local_bufferOffset + 2] = (byte) G;
                local_buffer[local_bufferOffset + 3] = (byte) 0;

                local_buffer[local_bufferOffset + 4] = (byte) B;
                local_buffer[local_bufferOffset + 5] = (byte) 0;

                local_bufferOffset += 3 * 2;
            }

            this.bufferOffset = local_bufferOffset;
        }
    }

    /**
     * Writes three bytes per pixel with color multiplied by alpha, which is dropped from the
     * output.
     */
    private static class PremultipliedRgbWriter
        extends TiffPixelWriter.RowWriter {
        public PremultipliedRgbWriter(TiffOptions options, int width, int height, int rowsPerChunk, BufferFactory owner) {
            super(options, width, height, rowsPerChunk, 3 * 8, owner);
        }

        @Override
        protected void writeRow(int[] outputPixels, int startOffset, int pixelCount) {
            byte[] local_buffer = this.buffer;
            int local_bufferOffset = this.bufferOffset;

            int argb;
            float a;
            byte R;
            byte G;
            byte B;

            for (int n = 0; n < pixelCount; n++) {
                argb = outputPixels[startOffset++];
                // Alpha is scaled to 0..1 as a float; A 255 keeps the color, A 0 turns it black,
                // and A 128 roughly halves it.
                a = ((float) ((argb >> 24) & 0xff)) / 255;
                R = ValueConverter.toUnsignedByte(((argb >> 16) & 0xff) * a);
                G = ValueConverter.toUnsignedByte(((argb >> 8) & 0xff) * a);
                B = ValueConverter.toUnsignedByte(((argb) & 0xff) * a);
                local_buffer[local_bufferOffset++] = R;
                local_buffer[local_bufferOffset++] = G;
                local_buffer[local_bufferOffset++] = B;
            }

            this.bufferOffset = local_bufferOffset;
        }
    }
}
