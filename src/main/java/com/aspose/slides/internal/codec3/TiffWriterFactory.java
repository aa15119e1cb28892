/*
 * Encodes ARGB int pixels (or bytes, for writers that accept them) into the raw sample layout of a
 * TIFF strip and pushes the result to a ByteSink in chunks, marking each completed row group with
 * endRows. createWriter reads bits per sample, photometric interpretation and predictor from the
 * TiffOptions2 header and picks one PixelWriterBase subclass; a caller then feeds pixels through
 * writeInts or writeBytes. PixelWriterBase owns the staging buffer, the write cursor (bufferPos,
 * bitPos) and the group counters (pixelsLeft, height), and calls the subclass's convertChunk for
 * as many pixels as fit before each flush. Subclasses only pack pixels at the cursor and advance
 * it; flushing, padding, chroma subsampling, byte swapping and row accounting stay in the base
 * class, and buffered pixels and counters carry over from one call to the next.
 */
package com.aspose.slides.internal.codec3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.buffers.BufferAllocator;
import com.aspose.slides.internal.imaging3.BitCopier;
import com.aspose.slides.internal.imaging3.CachedPalette;
import com.aspose.slides.internal.imaging3.ColorConverter;
import com.aspose.slides.internal.imaging3.GrayscalePalette;
import com.aspose.slides.internal.imaging3.IndexedPalette;
import com.aspose.slides.internal.imaging3.PixelBytesConverter;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.render4.ByteSink;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.render4.FlushTarget;
import com.aspose.slides.internal.tiff.TiffRasterDecoder;
import com.aspose.slides.internal.rawloader.RawLoaderFactory;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.tiffsubsampling.SubsamplingCodec;
import com.aspose.slides.internal.tifferrors.StripDataException;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.tiff2.Compression2;
import com.aspose.slides.internal.typecheck.TypeChecks;
import com.aspose.slides.internal.colorconvert.YCbCrLookupConverter;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Adds to TiffRasterDecoder the static factories that choose a PixelWriterBase for a header; the
 * nested writer classes do the per-format packing.
 */
public abstract class TiffWriterFactory extends TiffRasterDecoder {

    protected TiffWriterFactory(TiffOptions2 header, int width, int height) {
        super(header, width, height);
    }

    /**
     * Chooses the writer from the header alone: first the sample count and each sample's bit
     * depth, then photometric interpretation, then whether predictor is 2, which picks the
     * differencing variant in every branch that tests it. Any combination not matched below leaves
     * converter null and ends in the StripDataException built at the end, so supporting a new
     * layout means adding both a branch here and a writer class.
     */
    protected static PixelWriterBase createWriter(TiffOptions2 header, int width, int height, int samplesPerPixel) {
        int predictor = header.getPredictor();
        PixelWriterBase converter = null;
        int[] bitsPerSample = header.getBitsPerSample();
        int bitsPerPixel = header.getBitsPerPixel();
        // A missing bits-per-sample array is rejected before any branch reads its length.
        if (bitsPerSample == null) {
            throw new StripDataException("The bits per sample are not specified");
        }
        int photometricInterpretation = header.getPhotometricInterpretation();
        if (bitsPerSample.length == 1) {
            ColorPalette2 colorPalette2 = header.getColorPalette();
            // Photometric value 3 is the palettized case named in the message, so the header's own
            // palette is required; for other values a palette is built below for 1, 4, 8 and 16
            // bits, and any other depth keeps whatever the header returned.
            if ((photometricInterpretation == 3) && (colorPalette2 == null)) {
                throw new StripDataException("The palette is not defined for palettized tiff image.");
            }
            if (photometricInterpretation != 3) {
                // Non-palette single-sample images are written as indices into a built
                // black-and-white or gray palette, so the same palette writers serve both cases.
                switch (bitsPerSample[0]) {
                    case 1:
                        // The entry order fixes which index a color gets: with photometric 1 black
                        // is index 0 and white index 1, otherwise the reverse; PaletteWriter1 sets
                        // a bit only for index 1.
                        if (photometricInterpretation != 1)
                            colorPalette2 = new IndexedPalette(new int[]{ColorConverter.getWhite(), ColorConverter.getBlack()}); // for white is zero
                        else
                            colorPalette2 = new IndexedPalette(new int[]{ColorConverter.getBlack(), ColorConverter.getWhite()}); // for white is one
                        break;

                    case 4:
                        // The flag passed is whether photometric is 0, the same value that puts
                        // white at index 0 in the 1-bit case above.
                        colorPalette2 = GrayscalePalette.createGrayscale4(photometricInterpretation == 0);
                        break;

                    case 8:
                    // 16-bit gray reuses the 8-bit gray palette; ShiftedPaletteWriter16 later
                    // moves the index into the top bits of the 16-bit word.
                    case 16:
                        colorPalette2 = GrayscalePalette.createGrayscale8(photometricInterpretation == 0);
                        break;
                }
            }

            // With predictor 2 only 8- and 16-bit indices have a differencing writer, so 1- and
            // 4-bit input leaves converter null and fails at the end. The & 0xFFFF masks read each
            // depth as an unsigned 16-bit value.
            if (predictor == 2) {
                if ((bitsPerSample[0] & 0xFFFF) == 8) {
                    converter = new DeltaPaletteWriter8(header, width, height, colorPalette2);
                } else if ((bitsPerSample[0] & 0xFFFF) == 16) {
                    converter = new DeltaPaletteWriter16(header, width, height, samplesPerPixel, colorPalette2);
                }
            } else {
                // Depths other than 1, 4, 8 and 16 fall through the switch with converter still
                // null.
                switch (bitsPerSample[0]) {
                    case 1:
                        converter = new PaletteWriter1(header, width, height, samplesPerPixel, colorPalette2);
                        break;

                    case 4:
                        converter = new PaletteWriter4(header, width, height, samplesPerPixel, colorPalette2);
                        break;

                    case 8:
                        converter = new PaletteWriter8(header, width, height, samplesPerPixel, colorPalette2);
                        break;

                    case 16:
                        // Palette images store the raw 16-bit index; other 16-bit single-sample
                        // images store the index shifted to the top of the word.
                        if (photometricInterpretation == 3) {
                            converter = new PaletteWriter16(header, width, height, samplesPerPixel, colorPalette2);
                        } else {
                            converter = new ShiftedPaletteWriter16(header, width, height, samplesPerPixel, colorPalette2);
                        }
                        break;
                }
            }
        } else if ((bitsPerSample.length == 3)) {
            if (((bitsPerSample[0] & 0xFFFF) == 8) && ((bitsPerSample[1] & 0xFFFF) == 8) && ((bitsPerSample[2] & 0xFFFF) == 8)) {
                if (photometricInterpretation == 2) {
                    if (predictor == 2) {
                        converter = new DeltaRgbWriter(header, width, height);
                    } else {
                        converter = new PremultipliedRgbWriter(header, width, height, samplesPerPixel);
                    }
                } else if (photometricInterpretation == 6) {
                    if (predictor == 2) {
                        converter = new PredictorRgbWriter(width, height, bitsPerPixel, header);
                    } else {
                        converter = new TableRgbWriter(width, height, samplesPerPixel, header);
                    }
                }
            } else if (((bitsPerSample[0] & 0xFFFF) == 16) && ((bitsPerSample[1] & 0xFFFF) == 16) && ((bitsPerSample[2] & 0xFFFF) == 16)) {
                if (photometricInterpretation == 2) {
                    if (predictor == 2) {
                        converter = new DeltaRgb48Writer(header, width, height, samplesPerPixel);
                    } else {
                        converter = new Rgb48Writer(header, width, height, samplesPerPixel);
                    }
                }
            }
        } else if ((bitsPerSample.length == 4) && (photometricInterpretation == 5)) {
            header.setExtraSamples(0);
            converter = new ColorTransformWriter(header, width, height, samplesPerPixel);
        } else if (bitsPerSample.length >= 4) {
            boolean lenth8Condition = true;

            for (int b : bitsPerSample) {
                if ((b & 0xFFFF) != 8) {
                    lenth8Condition = false;
                    break;
                }
            }

            if (lenth8Condition) {
                if (predictor == 2) {
                    converter = new DeltaChannelWriter(header, width, height, bitsPerPixel, bitsPerSample.length);
                } else {
                    converter = new InterleavedWriter(header, width, height, samplesPerPixel, bitsPerSample.length, bitsPerPixel);
                }
            }

            lenth8Condition = true;

            for (int b : bitsPerSample) {
                if ((b & 0xFFFF) != 16) {
                    lenth8Condition = false;
                    break;
                }
            }

            if (lenth8Condition) {
                if (predictor == 2) {
                    converter = new DeltaRgbaWriter(header, width, height, samplesPerPixel, bitsPerPixel, bitsPerSample.length);
                } else {
                    converter = new PremultipliedRgbaWriter(header, width, height, samplesPerPixel, bitsPerSample.length, bitsPerPixel);
                }
            }
        }

        // Lists every depth in order, e.g. depths {8, 8} give the message "Unsupported bits per
        // sample 8, 8 count.".
        if (converter == null) {
            String excMessage = "Unsupported bits per sample ";
            for (int i = 0; i < bitsPerSample.length; i++) {
                excMessage = StringUtil.appendInt(excMessage, bitsPerSample[i]);
                if (i < (bitsPerSample.length - 1)) {
                    excMessage = StringUtil.concat(excMessage, ", ");
                }
            }

            excMessage = StringUtil.concat(excMessage, " count.");
            throw new StripDataException(excMessage);
        }

        return converter;
    }

    /**
     * Bypasses the table above and leaves the choice to RawLoaderFactory, which also receives the
     * render settings.
     */
    protected static PixelWriterBase createWriterWithProfile(TiffOptions2 header, int width, int height, int samplesPerPixel, RenderSettings renderSettings) {
        return RawLoaderFactory.create(header, width, height, samplesPerPixel, renderSettings);
    }

    /**
     * Packs pixels into buffer at a byte index (bufferPos) and a bit cursor (bitPos) and flushes
     * them to a ByteSink. A group spans samplesPerPixel rows, taken from the field rather than the
     * constructor argument because configure may lower it to 1; pixelsLeft counts pixels still
     * missing from the current group and height the rows not yet ended. convertChunk has to place
     * exactly count pixels and move the cursor by their size, because the loops compute each chunk
     * from the free space the cursor leaves.
     */
    public abstract static class PixelWriterBase {
        protected TiffOptions2 header;
        /**
         * Next free bit of buffer[bufferPos], counting down from 7; 7 means the byte is untouched,
         * so 7 - bitPos bits of it are already used.
         */
        protected int bitPos;
        protected int width;
        protected byte[] buffer;
        /**
         * Pixels still to place in the current group; convertChunk sees the value before its chunk
         * is subtracted, which the differencing writers use to find row ends.
         */
        protected long pixelsLeft;
        /**
         * Index of the byte being filled; the bytes before it are complete and are what a
         * mid-group flush writes.
         */
        protected int bufferPos;
        /**
         * Bits one pixel takes in buffer, e.g. 24 for 8-bit RGB or 48 for 16-bit RGB; chunkLimit
         * and the flush tests divide free bits by it.
         */
        private int bitsPerSample;
        /**
         * Rows not yet reported through endRows; each completed group subtracts its row count.
         */
        private int height;
        /**
         * Serves as the row count per group: pixelsLeft is width times it and endRows receives it.
         */
        private int samplesPerPixel;
        /**
         * Set when photometric is 6 and compression is neither 6 nor 7; each flush then passes the
         * data through SubsamplingCodec before writing.
         */
        private boolean needsTransform;

        /**
         * header has to be assigned before needsTransform reads it; configure then sizes the
         * buffer and starts the first group.
         */
        protected PixelWriterBase(TiffOptions2 header, int width, int height, int samplesPerPixel, int bitsPerSample) {
            this.header = header;
            this.needsTransform = this.header.getPhotometricInterpretation() == 6 &&
                    this.header.getCompression() != 7 && this.header.getCompression() != 6;
            configure(width, height, samplesPerPixel, bitsPerSample);
        }

        /**
         * Planar configuration 1 sends all samples of a pixel together, 2 writes one plane per
         * sample; any other value writes nothing and leaves the state unchanged.
         */
        public final void writeInts(int[] pixels, ByteSink byteSink) {
            switch (this.header.getPlanarConfiguration()) {
                case 1:
                    writeChunky(pixels, byteSink);
                    break;

                case 2:
                    writePlanar(pixels, byteSink);
                    break;
            }
        }

        /**
         * Same dispatch for byte input, which reaches convertBytes and so only works with writers
         * that override it.
         */
        public final void writeBytes(byte[] pixels, ByteSink byteSink) {
            switch (this.header.getPlanarConfiguration()) {
                case 1:
                    writeChunky(pixels, byteSink);
                    break;

                case 2:
                    writePlanar(pixels, byteSink);
                    break;
            }
        }

        /**
         * Counts doublings of i until it reaches colors; an exact power of two returns its
         * exponent, any other count one more than the doublings. E.g. 256 gives 8, 200 gives 9 (i
         * stops at 256 after 8 doublings), 1 gives 0 and 0 gives 1.
         */
        protected static int bitsNeeded(int colors) {
            int bits = 0;
            int i = 1;
            while (i < colors) {
                i <<= 1;
                bits++;
            }
            return colors == i ? bits : bits + 1;
        }

        /**
         * Places count pixels from colors starting at offset at the cursor and moves bufferPos,
         * plus bitPos for sub-byte depths; the caller never asks for more pixels than fit in the
         * buffer or remain in the group.
         */
        protected abstract void convertChunk(int[] colors, int offset, int count);

        /**
         * Default for byte input; writeBytes reaches it through the same loops, so a writer that
         * does not override it throws NotImplementedException on its first chunk.
         */
        protected void convertBytes(byte[] colors, int offset, int count) {
            throw new NotImplementedException();
        }

        // Number of pixels that fit into the free part of the buffer, limited by the input and the pixels left in the strip
        private long chunkLimit(long remaining) {
            // Subtracts the 7 - bitPos bits already used in the partial byte. E.g. a 10-byte
            // buffer with bufferPos 3 and bitPos 3 has 7 * 8 - 4 = 52 free bits, 13 pixels at 4
            // bits; capping by pixelsLeft keeps every chunk inside the current group.
            return MathHelper.min(MathHelper.min(remaining,
                    (((long) buffer.length - bufferPos) * 8L - (7 - bitPos)) / bitsPerSample), pixelsLeft);
        }

        /**
         * Resets the cursor and counters and allocates a fresh buffer for one group; writePlanar
         * calls it again for every plane, so each plane starts from the first row.
         */
        private void configure(int width, int height, int samplesPerPixel, int bitsPerSample) {
            bitPos = 7;
            this.bitsPerSample = bitsPerSample;
            this.width = width;
            this.samplesPerPixel = samplesPerPixel;
            this.height = height;
            // Rows that do not end on a byte boundary are written one at a time
            if ((((width * bitsPerSample) % 8) != 0)) {
                // With one row per group every row starts on a fresh byte, because only the
                // end-of-group step moves past a partly filled byte.
                this.samplesPerPixel = 1;
            }

            // E.g. width 100 with 8 rows per group expects 800 pixels before the group is
            // complete.
            pixelsLeft = (long) this.samplesPerPixel * width;

            // Both limits below use the unsigned 32-bit maximum, 4294967295.
            long uintMaxValue = (1L << 32) - 1;
            if (pixelsLeft >= uintMaxValue)
                throw new StripDataException(
                        StringUtil.format("The total count of pixels can't exceed {0}", uintMaxValue));

            // One row rounded up to whole bytes, times the rows per group: width 100 at 4 bits
            // gives (400 + 7) / 8 = 50 bytes a row and 400 bytes for 8 rows.
            long bufferSize = (width * bitsPerSample + 7) / 8 * this.samplesPerPixel;

            if (bufferSize > uintMaxValue)
                throw new StripDataException(
                        StringUtil.format("The total buffer lenght {0} exceeds {1} bytes.", bufferSize, uintMaxValue));

            buffer = BufferAllocator.getAllocator(0).allocate((int) bufferSize);
            // A buffer that cannot hold one pixel makes chunkLimit return 0, so the write loops
            // would never place anything.
            if ((buffer.length * 8) / bitsPerSample == 0) {
                throw new StripDataException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        /**
         * Converts the input in chunks and flushes when the group is complete or no further pixel
         * fits; if the input runs out first, the loop stops with the partly filled buffer, cursor
         * and pixelsLeft kept for the next call.
         */
        private void writeChunky(Object pixels, ByteSink byteSink) {
            // At most one of these casts matches an array input; the check below rejects input
            // that matches neither.
            int[] intPixels = TypeChecks.asType(pixels, int[].class);
            byte[] bytePixels = TypeChecks.asType(pixels, byte[].class);
            if ((bytePixels == null) && (intPixels == null)) {
                throw new ArgumentNullException("ConvertChunkyData - Input pixels is null");
            }

            // Counts input pixels already converted in this call and is the offset handed to
            // convertChunk.
            long heightPos = 0L;
            long total = (intPixels == null) ? (long) bytePixels.length : intPixels.length;
            long dstSize = buffer.length;
            // Only the first sample's depth decides whether the 16-bit byte swap below applies.
            int bitPerPixel = this.header.getBitsPerSample()[0] & 0xFFFF;
            // 18761 is 0x4949 ("II"), the little-endian byte order mark
            boolean bLittleEndian = this.header.getByteOrder() == 18761;

            long toWrite = chunkLimit(total - heightPos);
            while (toWrite > 0) {
                if (intPixels != null)
                    convertChunk(intPixels, (int) heightPos, (int) toWrite);
                else
                    convertBytes(bytePixels, (int) heightPos, (int) toWrite);
                heightPos += toWrite;
                pixelsLeft -= toWrite;
                long freeBits = (dstSize - bufferPos) * 8 - (7 - bitPos);
                long moreSamples = freeBits / bitsPerSample;
                // Keeps filling while the group is unfinished and another pixel fits; toWrite
                // becomes 0 once the input is used up, which ends the loop without a flush.
                if ((pixelsLeft != 0) && (moreSamples != 0)) {
                    toWrite = chunkLimit(total - heightPos);
                    continue;
                }

                // At the end of a group a partly filled byte is counted in so its bits go out with
                // the group; in mid-group it stays out of the write and is carried over below.
                if (pixelsLeft == 0L && bitPos != 7) {
                    ++bufferPos;
                }

                byte[] resBuffer = buffer;
                int resLenght = bufferPos;
                // Under the YCbCr transform the data is subsampled before writing; rows is toWrite
                // / width, e.g. a 32-pixel chunk at width 16 gives 2, and the codec's output
                // replaces the buffer for this write.
                if (this.needsTransform) {
                    int rows = (int) (toWrite / this.width);
                    SubsamplingCodec codec = SubsamplingCodec.createCodec(header, width, rows);
                    resBuffer = codec.subsampleChroma(buffer);
                    resLenght = resBuffer.length;
                }

                // The writers store 16-bit values high byte first, so for little-endian output
                // each byte pair is swapped, e.g. C8 00 becomes 00 C8.
                if (bitPerPixel == 16 && bLittleEndian) {
                    for (int i = 0; i < resLenght; i += 2) {
                        byte tmp = resBuffer[i];
                        resBuffer[i] = resBuffer[i + 1];
                        resBuffer[i + 1] = tmp;
                    }
                }
                byteSink.write(resBuffer, resLenght);
                // A finished group is reported with its row count, and the last one may be
                // shorter: height 10 with 4 rows per group ends 4, 4 and then 2 rows. pixelsLeft
                // becomes width times the next group's rows, which is 0 once height reaches 0 and
                // stops the loop.
                if (pixelsLeft == 0L) {
                    int numRows = MathHelper.min(this.height, this.samplesPerPixel);
                    byteSink.endRows(numRows);
                    this.height -= numRows;
                    pixelsLeft = this.width * MathHelper.min(this.height, this.samplesPerPixel);
                    bitPos = 7;
                } else if ((bufferPos > 0) && (bufferPos < dstSize) && (bitPos < 7)) {
                    buffer[0] = buffer[bufferPos];
                }

                // The buffer is refilled from the start; bytes past the new cursor keep their old
                // contents until overwritten.
                bufferPos = 0;
                toWrite = chunkLimit(total - heightPos);
            }
        }

        /**
         * Writes each sample as its own plane: for every plane it reconfigures the buffer, resets
         * the FlushTarget and converts the whole input again, then copies that plane's bits out of
         * each interleaved pixel before writing.
         */
        private void writePlanar(Object o, ByteSink partialDataWriter) {
            if (partialDataWriter == null) {
                throw new ArgumentNullException("partialDataWriter");
            }

            int[] pixels = TypeChecks.asType(o, int[].class);
            byte[] bytePixels = TypeChecks.asType(o, byte[].class);
            if ((bytePixels == null) && (pixels == null)) {
                throw new ArgumentNullException("ConvertPlanarData - Input pixels is null");
            }

            // Planar output needs a sink that is also a FlushTarget; otherwise the error names the
            // header's compression.
            FlushTarget flusTarget = TypeChecks.asType(partialDataWriter, FlushTarget.class);
            if (flusTarget == null)
                throw new StripDataException(
                        StringUtil.format("Processing of image data with planar configuration isn't supported for compression={0}",
                                Enums.toEnumString(Compression2.class, this.header.getCompression())));

            // configure overwrites these fields for each plane, so the values from before the
            // first plane are saved and passed back in each time.
            int currentBitPosition = this.bitPos;
            int currentBitsPerSample = this.bitsPerSample;
            int currentWidth = this.width;
            int currentSamplesPerPixel = this.samplesPerPixel;
            int currentHeight = this.height;
            final int planes = this.header.getBitsPerSample().length;
            final int originalBitsPerPixel = this.header.getBitsPerPixel();
            // 18761 is 0x4949 ("II"), the little-endian byte order mark
            boolean bLittleEndian = this.header.getByteOrder() == 18761;

            // Each plane gets an equal share of the buffer size as extraction space.
            int limit = buffer.length / planes;
            byte[] bitPlane = new byte[limit];

            // Bit offset, inside each interleaved pixel, of the plane being extracted; it grows by
            // the plane's depth after each flush.
            int currentBitsPerSampleShift = 0;
            for (int s = 0; s < planes; s++) {
                int bitPerPixel = this.header.getBitsPerSample()[s] & 0xFFFF;
                configure(currentWidth, currentHeight, currentSamplesPerPixel, currentBitsPerSample);
                long heightPos = 0L;

                flusTarget.reset();
                long total = (pixels == null) ? (long) bytePixels.length : pixels.length;
                long dstSize = buffer.length;

                long toWrite = chunkLimit(total - heightPos);
                while (toWrite > 0) {
                    if (pixels != null) {
                        convertChunk(pixels, (int) heightPos, (int) toWrite);
                    } else {
                        convertBytes(bytePixels, (int) heightPos, (int) toWrite);
                    }
                    heightPos += toWrite;
                    pixelsLeft -= toWrite;
                    long freeBits = (dstSize - bufferPos) * 8 - (7 - bitPos);
                    long moreSamples = freeBits / bitsPerSample;
                    // Same fill-or-flush rule as writeChunky, applied within one plane.
                    if ((pixelsLeft != 0) && (moreSamples != 0)) {
                        toWrite = chunkLimit(total - heightPos);
                        continue;
                    }

                    if (pixelsLeft == 0L && bitPos != 7) {
                        ++bufferPos;
                    }

                    // Extract this plane's samples from the interleaved pixels
                    int bitOffset = currentBitsPerSampleShift;
                    int j = 0;
                    // Copies bitPerPixel bits per pixel at a stride of originalBitsPerPixel: for
                    // 8,8,8 with one flush per plane, plane 1 starts at bit 8 and reads bits 8,
                    // 32, 56 and so on into bitPlane bits 0, 8, 16.
                    for (int i = 0; i < toWrite; i++) {
                        BitCopier.copyBits(buffer, bitOffset, bitPlane, j, bitPerPixel);
                        bitOffset += originalBitsPerPixel;
                        j += bitPerPixel;
                    }

                    currentBitsPerSampleShift += bitPerPixel;

                    byte[] resBuffer = bitPlane;
                    // Bytes in the packed plane, rounded up: 10 pixels of 4 bits give 5 bytes.
                    int resLenght = (int) ((toWrite * bitPerPixel + 7) / 8);
                    // Only planes 1 and 2 are subsampled; plane 0 is written at full resolution.
                    if (this.needsTransform && ((s == 1) || (s == 2))) {
                        int rows = (int) (toWrite / this.width);
                        SubsamplingCodec codec = new SubsamplingCodec(header, width, rows);
                        resBuffer = codec.subsamplePlane(bitPlane);
                        resLenght = resBuffer.length;
                    }

                    if (bitPerPixel == 16 && bLittleEndian) {
                        for (int i = 0; i < resLenght; i += 2) {
                            byte tmp = resBuffer[i];
                            resBuffer[i] = resBuffer[i + 1];
                            resBuffer[i + 1] = tmp;
                        }
                    }

                    partialDataWriter.write(resBuffer, resLenght);
                    // Row accounting matches writeChunky, repeated for every plane after configure
                    // restored height.
                    if (pixelsLeft == 0L) {
                        int numRows = MathHelper.min(this.height, this.samplesPerPixel);
                        partialDataWriter.endRows(numRows);
                        this.height -= numRows;
                        pixelsLeft = this.width * MathHelper.min(this.height, this.samplesPerPixel);
                        bitPos = 7;
                    } else if ((bufferPos > 0) && (bufferPos < dstSize) && (bitPos < 7)) {
                        buffer[0] = buffer[bufferPos];
                    }

                    bufferPos = 0;
                    toWrite = chunkLimit(total - heightPos);
                }
            }
        }
    }

    /**
     * Writes each 8-bit channel as the high byte of a 16-bit sample with a zero low byte, 6 bytes
     * per pixel in red, green, blue order, and drops alpha. E.g. red 0x7F becomes 7F 00, the value
     * 0x7F00 before any little-endian swap.
     */
    public static class Rgb48Writer extends PixelWriterBase {
        public Rgb48Writer(TiffOptions2 options, int width, int height, int samples) {
            super(options, width, height, samples, 48);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            int localPos = bufferPos;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                int red = (c >> 16) & 0xFF;
                int green = (c >> 8) & 0xFF;
                int blue = c & 0xFF;

                localBuffer[localPos + 0] = (byte) red;
                localBuffer[localPos + 1] = 0;
                localBuffer[localPos + 2] = (byte) green;
                localBuffer[localPos + 3] = 0;
                localBuffer[localPos + 4] = (byte) blue;
                localBuffer[localPos + 5] = 0;
                localPos += 6;
            }

            bufferPos = localPos;
        }
    }

    /**
     * Converts pixels through PixelBytesConverter, applying the header's ICC profile stream when
     * one is present; the base sizes chunks for 32 bits per pixel.
     */
    private static class ColorTransformWriter extends PixelWriterBase {
        private final Stream2 colorTransform;

        public ColorTransformWriter(TiffOptions2 options, int width, int height, int samples) {
            super(options, width, height, samples, 32);
            colorTransform = options.getIccProfileHolder();
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] result;
            if (colorTransform == null) {
                result = PixelBytesConverter.convertToBytes(array, pos, count);
            } else {
                result = PixelBytesConverter.convertToBytesWithTransform(array, pos, count, ShortConstants.getDefaultSettings().getMaxValue(), colorTransform);
            }

            // The converted bytes are appended at bufferPos and the cursor moves by their length.
            ArrayHolder.copy(result, 0, buffer, bufferPos, result.length);
            bufferPos += result.length;
        }
    }

    /**
     * Maps each color to its palette index through CachedPalette and writes the index as a
     * big-endian 16-bit value, e.g. 300 becomes 01 2C.
     */
    private static class PaletteWriter16 extends PixelWriterBase {
        private final ColorPalette2 palette;
        private final CachedPalette paletteMap;

        public PaletteWriter16(TiffOptions2 options, int width, int height, int samples, ColorPalette2 palette) {
            super(options, width, height, samples, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            paletteMap = new CachedPalette(palette);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            CachedPalette lastPalette = paletteMap;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;

            for (int i = 0; i < count; i++) {
                int idx = lastPalette.lookup(array[pos++]);

                localBuffer[localPos++] = (byte) ((idx >> 8) & 0xFF);
                localBuffer[localPos++] = (byte) (idx & 0xFF);
            }

            bufferPos = localPos;
        }
    }

    private static class ShiftedPaletteWriter16 extends PixelWriterBase {
        private final ColorPalette2 palette;
        private final CachedPalette paletteMap;

        public ShiftedPaletteWriter16(TiffOptions2 options, int width, int height, int samples, ColorPalette2 palette) {
            super(options, width, height, samples, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            paletteMap = new CachedPalette(palette);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            CachedPalette lastPalette = paletteMap;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;

            // Moves the index into the top bits of the word: with 256 entries bitsNeeded gives 8,
            // so index 200 is written as 0xC800, bytes C8 00.
            int shift = 16 - bitsNeeded(lastPalette.getEntryCount());

            for (int i = 0; i < count; i++) {
                int idx = (lastPalette.lookup(array[pos++]) << shift) & 0xFFFF;

                localBuffer[localPos++] = (byte) ((idx >> 8) & 0xFF);
                localBuffer[localPos++] = (byte) (idx & 0xFF);
            }

            bufferPos = localPos;
        }
    }

    /**
     * Writes the difference between each shifted palette index and the previous one in its row, so
     * the first pixel of a row is differenced against 0.
     */
    private static class DeltaPaletteWriter16 extends PixelWriterBase {
        private final ColorPalette2 palette;
        private final CachedPalette paletteMap;
        /**
         * Previous index carried from one chunk to the next; 0 at the start of each row.
         */
        private int previousIndex;

        public DeltaPaletteWriter16(TiffOptions2 options, int width, int height, int samples, ColorPalette2 palette) {
            super(options, width, height, samples, 16);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            paletteMap = new CachedPalette(palette);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            CachedPalette lastPalette = paletteMap;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            int prev = previousIndex;
            int shift = 16 - bitsNeeded(lastPalette.getEntryCount());
            // remain starts from pixelsLeft before the caller subtracts this chunk and counts
            // down, so a multiple of width marks a finished row: width 4 with 8 pixels left resets
            // prev after the 4th and 8th pixels.
            long remain = pixelsLeft;

            for (int i = 0; i < count; i++) {
                int idx = lastPalette.lookup(array[pos++]);
                // The difference wraps to 16 bits, e.g. index 3 after 5 with shift 8 gives (-2 <<
                // 8) & 0xFFFF = 0xFE00.
                int delta = ((idx - prev) << shift) & 0xFFFF;

                localBuffer[localPos++] = (byte) ((delta >> 8) & 0xFF);
                localBuffer[localPos++] = (byte) (delta & 0xFF);
                --remain;
                if ((remain % width) == 0) {
                    prev = 0;
                } else {
                    prev = idx;
                }
            }

            bufferPos = localPos;
            previousIndex = prev;
        }
    }

    private static class PaletteWriter8 extends PixelWriterBase {
        private final ColorPalette2 palette;
        private final CachedPalette paletteMap;

        public PaletteWriter8(TiffOptions2 options, int width, int height, int samples, ColorPalette2 palette) {
            super(options, width, height, samples, 8);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteMap = new CachedPalette(palette);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            CachedPalette lastPalette = paletteMap;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;

            for (int i = 0; i < count; ++i) {
                byte idx = (byte) lastPalette.lookup(array[pos++]);

                localBuffer[localPos++] = idx;
            }

            bufferPos = localPos;
        }
    }

    /**
     * Byte-wide palette indices stored as differences from the previous index in the row; built
     * with one row per group, so pixelsLeft never exceeds width.
     */
    private static class DeltaPaletteWriter8 extends PixelWriterBase {
        private final ColorPalette2 palette;
        private final CachedPalette paletteMap;
        private byte previousByte;

        public DeltaPaletteWriter8(TiffOptions2 options, int width, int height, ColorPalette2 palette) {
            super(options, width, height, 1, 8);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            paletteMap = new CachedPalette(palette);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            CachedPalette lastPalette = paletteMap;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            byte prev = previousByte;

            for (int i = 0; i < count; i++) {
                byte idx = (byte) lastPalette.lookup(array[pos++]);

                // The subtraction wraps to a byte: index 10 after 250 writes 16.
                localBuffer[localPos++] = (byte) ((idx & 0xFF) - (prev & 0xFF));
                prev = idx;
            }

            bufferPos = localPos;
            // pixelsLeft still holds the count before this chunk, and a chunk never passes the
            // group end, so equality means the row is complete and the next row starts from 0.
            if ((pixelsLeft - count) == 0) {
                previousByte = (byte) 0;
            } else {
                previousByte = prev;
            }
        }
    }

    /**
     * Packs two 4-bit indices per byte, high nibble first, continuing a partly filled byte at
     * bitPos.
     */
    private static class PaletteWriter4 extends PixelWriterBase {
        private final ColorPalette2 palette;
        private final CachedPalette paletteMap;

        public PaletteWriter4(TiffOptions2 options, int width, int height, int samples, ColorPalette2 palette) {
            super(options, width, height, samples, 4);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteMap = new CachedPalette(palette);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            CachedPalette lastPalette = paletteMap;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            int localBit = bitPos;

            while (count > 0) {
                // Nibbles left in the current byte: bitPos 7 allows 2 and bitPos 3 allows 1. E.g.
                // 3 pixels from bitPos 7 fill one byte, then write the high nibble of the next and
                // leave bitPos 3.
                int batch = MathHelper.min((localBit + 1) >> 2, count);
                // Starts from the stored byte so a nibble already written into a carried-over byte
                // is kept.
                byte b = buffer[localPos];
                for (int i = 0; i < batch; i++) {
                    int w = lastPalette.lookup(array[pos++]);

                    // n is a number of bits to shift left
                    int n = localBit - 3;

                    // unset bits from n to n + 3
                    b = (byte) (b & ~(0xF << n));

                    // Set bits from n to n + 3 by filling with w
                    b = (byte) (b | (byte) (w << n));
                    localBit = localBit - 4;
                }
                localBuffer[localPos] = b;
                count -= batch;

                if (localBit < 0) {
                    localBit = 7;
                    ++localPos;
                }
            }

            bufferPos = localPos;
            bitPos = localBit;
        }
    }

    /**
     * Packs one pixel per bit, most significant bit first; only index 1 sets a bit, and any other
     * index clears it.
     */
    private static class PaletteWriter1 extends PixelWriterBase {
        private final ColorPalette2 palette;
        private final CachedPalette paletteMap;

        public PaletteWriter1(TiffOptions2 options, int width, int height, int samples, ColorPalette2 palette) {
            super(options, width, height, samples, 1);

            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
            this.paletteMap = new CachedPalette(palette);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            CachedPalette lastPalette = paletteMap;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            int localBit = bitPos;

            while (count > 0) {
                // Bits left in the current byte: from bitPos 2, 5 pixels fill bits 2, 1 and 0,
                // then bits 7 and 6 of the next byte, leaving bitPos 5.
                int batch = MathHelper.min(localBit + 1, count);
                byte b = localBuffer[localPos];
                for (int i = 0; i < batch; i++) {
                    int w = lastPalette.lookup(array[pos++]);
                    byte shift = (byte) (1 << localBit);

                    if (w == 1) {
                        b = (byte) (b | shift);
                    } else {
                        b = (byte) (b & (byte) ~shift);
                    }
                    localBit--;
                }
                localBuffer[localPos] = b;
                count -= batch;

                if (localBit < 0) {
                    localBit = 7;
                    ++localPos;
                }
            }

            bufferPos = localPos;
            bitPos = localBit;
        }
    }

    /**
     * Shared previous-channel values for the 8-bit differencing writers, each built with groups of
     * a single row.
     */
    private static abstract class DeltaWriterBase extends PixelWriterBase {
        protected byte prevRed;
        protected byte prevGreen;
        protected byte prevBlue;
        protected byte prevAlpha;

        protected DeltaWriterBase(TiffOptions2 options, int width, int height, int bitsPerSample) {
            super(options, width, height, 1, bitsPerSample);
            // Each group is one row, so pixelsLeft reaching 0 coincides with the end of a row.
            this.pixelsLeft = width;
        }

        /**
         * Called after a chunk, while pixelsLeft still includes it; since a chunk never crosses
         * the group end, pixelsLeft == count means this chunk finished the row, and the next row's
         * differences start from 0.
         */
        protected final void resetIfComplete(int count) {
            if (pixelsLeft - count == 0) {
                prevAlpha = 0;
                prevRed = 0;
                prevGreen = 0;
                prevBlue = 0;
            }
        }
    }

    /**
     * 16-bit differencing writer that keeps its own previous values rather than those of
     * DeltaWriterBase: each channel's 8-bit difference goes in the high byte with a zero low byte,
     * in red, green, blue, alpha order.
     */
    private static class DeltaRgbaWriter extends PixelWriterBase {
        private final int channels;
        private final boolean premultiplied;
        private byte prevAlpha;
        private byte prevRed;
        private byte prevGreen;
        private byte prevBlue;

        public DeltaRgbaWriter(TiffOptions2 options, int width, int height, int samples, int bitsPerSample, int channels) {
            super(options, width, height, samples, bitsPerSample);
            this.channels = channels;

            // The header's extra-samples value 1 turns on multiplying the colors by alpha.
            this.premultiplied = header.getExtraSamples() == 1;
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            // Bytes per pixel at two per channel; only the first eight bytes of each stride are
            // written here.
            int maxStride = channels * 2;
            int localPos = bufferPos;
            byte qr = prevRed;
            byte qg = prevGreen;
            byte qb = prevBlue;
            byte qa = prevAlpha;
            long r = pixelsLeft;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                int alpha = (c >> 24) & 0xFF;
                int red = (c >> 16) & 0xFF;
                int green = (c >> 8) & 0xFF;
                int blue = c & 0xFF;

                if (premultiplied) {
                    // Integer premultiplication truncates: red 200 with alpha 128 gives 25600 /
                    // 255 = 100. These premultiplied values are also what the next pixel is
                    // differenced against.
                    red = (red * alpha) / 255;
                    green = (green * alpha) / 255;
                    blue = (blue * alpha) / 255;
                }

                localBuffer[localPos] = (byte) (red - (qr & 0xFF));
                localBuffer[localPos + 1] = 0;
                localBuffer[localPos + 2] = (byte) (green - (qg & 0xFF));
                localBuffer[localPos + 3] = 0;
                localBuffer[localPos + 4] = (byte) (blue - (qb & 0xFF));
                localBuffer[localPos + 5] = 0;
                localBuffer[localPos + 6] = (byte) (alpha - (qa & 0xFF));
                localBuffer[localPos + 7] = 0;
                localPos += maxStride;
                --r;
                // r counts down from the pixels left in the group, so a multiple of width marks
                // the last pixel of a row.
                if (r % width == 0) {
                    qa = 0;
                    qr = 0;
                    qg = 0;
                    qb = 0;
                } else {
                    qa = (byte) alpha;
                    qr = (byte) red;
                    qg = (byte) green;
                    qb = (byte) blue;
                }
            }

            bufferPos = localPos;
            prevRed = qr;
            prevGreen = qg;
            prevBlue = qb;
            prevAlpha = qa;
        }
    }

    /**
     * 16-bit RGB differencing: each channel's 8-bit difference in the high byte with a zero low
     * byte, 6 bytes per pixel, with previous values cleared at each row end found from pixelsLeft.
     */
    private static class DeltaRgb48Writer extends PixelWriterBase {
        private int prevRed;
        private int prevGreen;
        private int prevBlue;

        public DeltaRgb48Writer(TiffOptions2 options, int width, int height, int samples) {
            super(options, width, height, samples, 48);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            int dqr = prevRed;
            int dqg = prevGreen;
            int dqb = prevBlue;
            long r = pixelsLeft;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                int red = (c >> 16) & 0xFF;
                int green = (c >> 8) & 0xFF;
                int blue = c & 0xFF;

                localBuffer[localPos + 0] = (byte) (red - dqr);
                localBuffer[localPos + 1] = 0;
                localBuffer[localPos + 2] = (byte) (green - dqg);
                localBuffer[localPos + 3] = 0;
                localBuffer[localPos + 4] = (byte) (blue - dqb);
                localBuffer[localPos + 5] = 0;
                localPos += 6;
                --r;

                if (r % width == 0) {
                    dqr = 0;
                    dqg = 0;
                    dqb = 0;
                } else {
                    dqr = red;
                    dqg = green;
                    dqb = blue;
                }
            }

            bufferPos = localPos;
            prevRed = dqr;
            prevGreen = dqg;
            prevBlue = dqb;
        }
    }

    /**
     * 8-bit differencing for four or more channels: red, green, blue and alpha differences, then a
     * jump of channels bytes; previous values are cleared only at the chunk end through
     * resetIfComplete, which suffices because a chunk stays within one row.
     */
    private static class DeltaChannelWriter extends DeltaWriterBase {
        private final int channels;

        public DeltaChannelWriter(TiffOptions2 options, int width, int height, int bitsPerSample, int channels) {
            super(options, width, height, bitsPerSample);

            this.channels = channels;
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            byte qr = prevRed;
            byte qg = prevGreen;
            byte qb = prevBlue;
            byte qa = prevAlpha;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                byte alpha = (byte) (c >> 24);
                byte red = (byte) ((c >> 16) & 0xFF);
                byte green = (byte) ((c >> 8) & 0xFF);
                byte blue = (byte) (c & 0xFF);

                localBuffer[localPos] = (byte) ((red & 0xFF) - (qr & 0xFF));
                localBuffer[localPos + 1] = (byte) ((green & 0xFF) - (qg & 0xFF));
                localBuffer[localPos + 2] = (byte) ((blue & 0xFF) - (qb & 0xFF));
                localBuffer[localPos + 3] = (byte) ((alpha & 0xFF) - (qa & 0xFF));
                // With more than four channels the bytes after the fourth in each stride are not
                // written here.
                localPos += channels;
                qa = alpha;
                qr = red;
                qg = green;
                qb = blue;
            }

            bufferPos = localPos;
            prevRed = qr;
            prevGreen = qg;
            prevBlue = qb;
            prevAlpha = qa;
            resetIfComplete(count);
        }
    }

    /**
     * Copies 8-bit red, green, blue and alpha into consecutive bytes and steps by the channel
     * count.
     */
    private static class InterleavedWriter extends PixelWriterBase {
        private final int channels;

        public InterleavedWriter(TiffOptions2 options, int width, int height, int samples, int channels, int bitsPerSample) {
            super(options, width, height, samples, bitsPerSample);
            this.channels = channels;

        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            int localPos = bufferPos;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                byte alpha = (byte) (c >> 24);
                byte red = (byte) ((c >> 16) & 0xFF);
                byte green = (byte) ((c >> 8) & 0xFF);
                byte blue = (byte) (c & 0xFF);

                localBuffer[localPos] = red;
                localBuffer[localPos + 1] = green;
                localBuffer[localPos + 2] = blue;
                localBuffer[localPos + 3] = alpha;
                localPos += channels;
            }

            bufferPos = localPos;
        }
    }

    /**
     * Same 16-bit layout as DeltaRgbaWriter without differencing: each channel in the high byte
     * with a zero low byte, multiplied by alpha when the extra-samples value is 1.
     */
    private static class PremultipliedRgbaWriter extends PixelWriterBase {
        private final int channels;
        private final boolean premultiplied;

        public PremultipliedRgbaWriter(TiffOptions2 options, int width, int height, int samples, int channels, int bitsPerSample) {
            super(options, width, height, samples, bitsPerSample);
            this.channels = channels;

            this.premultiplied = header.getExtraSamples() == 1;
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            int maxStride = channels * 2;
            int localPos = bufferPos;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                int alpha = (c >> 24) & 0xFF;
                int red = (c >> 16) & 0xFF;
                int green = (c >> 8) & 0xFF;
                int blue = c & 0xFF;

                if (premultiplied) {
                    red = (red * alpha) / 255;
                    green = (green * alpha) / 255;
                    blue = (blue * alpha) / 255;
                }

                localBuffer[localPos] = (byte) red;
                localBuffer[localPos + 1] = 0;
                localBuffer[localPos + 2] = (byte) green;
                localBuffer[localPos + 3] = 0;
                localBuffer[localPos + 4] = (byte) blue;
                localBuffer[localPos + 5] = 0;
                localBuffer[localPos + 6] = (byte) alpha;
                localBuffer[localPos + 7] = 0;
                localPos += maxStride;
            }
            bufferPos = localPos;
        }
    }

    /**
     * Three bytes per pixel, always scaled by alpha, which is then dropped.
     */
    private static class PremultipliedRgbWriter extends PixelWriterBase {
        public PremultipliedRgbWriter(TiffOptions2 options, int width, int height, int samples) {
            super(options, width, height, samples, 24);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            int localPos = bufferPos;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                float alpha = (float) ((c >> 24) & 255) / 255.0f;

                // The float product is truncated by the cast: red 255 with alpha 128 gives 255 *
                // 0.50196 = 127.99, written as 127; a fully opaque pixel keeps its values.
                byte red = (byte) ((float) ((c >> 16) & 255) * alpha);
                byte green = (byte) ((float) ((c >> 8) & 255) * alpha);
                byte blue = (byte) ((float) (c & 255) * alpha);

                localBuffer[localPos++] = red;
                localBuffer[localPos++] = green;
                localBuffer[localPos++] = blue;
            }

            bufferPos = localPos;
        }
    }

    /**
     * 8-bit RGB differencing, three bytes per pixel, with row resets done by resetIfComplete.
     */
    private static class DeltaRgbWriter extends DeltaWriterBase {
        public DeltaRgbWriter(TiffOptions2 options, int width, int height) {
            super(options, width, height, 24);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            byte qr = prevRed;
            byte qg = prevGreen;
            byte qb = prevBlue;

            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                byte red = (byte) ((c >> 16) & 0xFF);
                byte green = (byte) ((c >> 8) & 0xFF);
                byte blue = (byte) (c & 0xFF);

                // Differences wrap to a byte, e.g. green 5 after 10 writes 251.
                localBuffer[localPos] = (byte) ((red & 0xFF) - (qr & 0xFF));
                localBuffer[localPos + 1] = (byte) ((green & 0xFF) - (qg & 0xFF));
                localBuffer[localPos + 2] = (byte) ((blue & 0xFF) - (qb & 0xFF));
                localPos += 3;
                qr = red;
                qg = green;
                qb = blue;
            }

            bufferPos = localPos;
            prevRed = qr;
            prevGreen = qg;
            prevBlue = qb;
            resetIfComplete(count);
        }
    }

    /**
     * Converts RGB to Y, Cb and Cr with the inherited lookupTable and writes them as three bytes
     * in that order.
     */
    private static class TableRgbWriter extends YCbCrLookupConverter {
        public TableRgbWriter(int width, int height, int samples, TiffOptions2 options) {
            super(width, height, samples, 24, options);
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            int Y;
            int Cr;
            int Cb;

            int minValue = 0;
            int maxValue = 255;

            int[] lookup = lookupTable;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            for (int i = 0; i < count; i++) {
                int c = array[pos++];
                // The byte cast and mask leave each channel in 0..255 for indexing the table.
                int red = (byte) ((c >> 16) & 0xFF) & 0xFF;
                int green = (byte) ((c >> 8) & 0xFF) & 0xFF;
                int blue = (byte) (c & 0xFF) & 0xFF;

                // The lookup table holds fixed-point coefficients in blocks of 256 entries per channel
                Y = lookup[red + 0] + lookup[green + 256] + lookup[blue + 512] >> 16;
                // The shift applies to the whole sum because + binds tighter than >>; Cb reads
                // blocks 6 to 8 and Cr blocks 3 to 5, so the table order differs from the write
                // order.
                Cb = lookup[red + 1536] + lookup[green + 1792] + lookup[blue + 2048] >> 16;
                Cr = lookup[red + 768] + lookup[green + 1024] + lookup[blue + 1280] >> 16;

                // Clamp the components to the byte range
                if (Y < 0)
                    Y = 0;
                else if (Y > 255)
                    Y = 255;
                if (Cb < 0)
                    Cb = 0;
                else if (Cb > 255)
                    Cb = 255;
                if (Cr < 0)
                    Cr = 0;
                else if (Cr > 255)
                    Cr = 255;

                localBuffer[localPos++] = (byte) Y;
                localBuffer[localPos++] = (byte) Cb;
                localBuffer[localPos++] = (byte) Cr;
            }
            bufferPos = localPos;
        }
    }

    /**
     * YCbCr conversion as in TableRgbWriter followed by differencing against the previous pixel;
     * prevRed, prevGreen and prevBlue hold the previous Y, Cb and Cr.
     */
    private static class PredictorRgbWriter extends YCbCrLookupConverter {
        private byte prevRed;
        private byte prevGreen;
        private byte prevBlue;

        public PredictorRgbWriter(int width, int height, int bitsPerPixel, TiffOptions2 options) {
            super(width, height, 1, bitsPerPixel, options);
            // One row per group, so the row-end test at the end of convertChunk sees a whole row.
            this.pixelsLeft = width;
        }

        @Override
        protected void convertChunk(int[] array, int pos, int count) {
            int Y;
            int Cr;
            int Cb;

            int minValue = 0;
            int maxValue = 255;

            int[] lookup = lookupTable;
            byte[] localBuffer = buffer;
            int localPos = bufferPos;
            byte qR = prevRed;
            byte qG = prevGreen;
            byte qB = prevBlue;

            for (int i = 0; i < count; i++) {
                int pixel = array[pos++];
                byte red = (byte) ((pixel >> 16) & 0xFF);
                byte green = (byte) ((pixel >> 8) & 0xFF);
                byte blue = (byte) (pixel & 0xFF);

                // The lookup table holds fixed-point coefficients in blocks of 256 entries per channel
                Y = lookup[(red & 0xFF) + 0] + lookup[(green & 0xFF) + 256] + lookup[(blue & 0xFF) + 512] >> 16;
                Cb = lookup[(red & 0xFF) + 1536] + lookup[(green & 0xFF) + 1792] + lookup[(blue & 0xFF) + 2048] >> 16;
                Cr = lookup[(red & 0xFF) + 768] + lookup[(green & 0xFF) + 1024] + lookup[(blue & 0xFF) + 1280] >> 16;

                // Clamp the components to the byte range
                if (Y < 0)
                    Y = 0;
                else if (Y > 255)
                    Y = 255;
                if (Cb < 0)
                    Cb = 0;
                else if (Cb > 255)
                    Cb = 255;
                if (Cr < 0)
                    Cr = 0;
                else if (Cr > 255)
                    Cr = 255;

                // Each component is differenced as an unsigned byte and wraps, e.g. Y 20 after 30
                // writes 246.
                localBuffer[localPos++] = (byte) (((byte) Y & 0xFF) - (qR & 0xFF));
                localBuffer[localPos++] = (byte) (((byte) Cb & 0xFF) - (qG & 0xFF));
                localBuffer[localPos++] = (byte) (((byte) Cr & 0xFF) - (qB & 0xFF));
                qR = (byte) Y;
                qG = (byte) Cb;
                qB = (byte) Cr;
            }

            bufferPos = localPos;
            // pixelsLeft is still the count before this chunk, so equality means the row is done
            // and the next row starts from 0.
            if ((pixelsLeft - count) == 0) {
                prevRed = (byte) 0;
                prevGreen = (byte) 0;
                prevBlue = (byte) 0;
            } else {
                prevRed = qR;
                prevGreen = qG;
                prevBlue = qB;
            }
        }
    }
}
