package com.aspose.imaging.internal.tiff4;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.internal.bytes.ByteArrayFactory;
import com.aspose.imaging.internal.bytes.EndianConverter;
import com.aspose.imaging.internal.bytes.Palette;
import com.aspose.imaging.internal.bytes.PaletteFactory;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.tagerrors.TagErrorCodeException;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.tiff3.TiffRowDecoder;

import java.awt.Color;

/**
 * The base class for encoding Tiff raster images.
 * 
 */
public abstract class TiffRasterReader extends TiffRowDecoder {
    ///*** <summary>
    ///* Initializes a new instance of the <see cref="TiffRasterReader"/> class.
    ///* </summary>
    ///* <param name="directory">Tiff page directory.</param>
    ///* <param name="width">Image width.</param>
    ///* <param name="height">Image height.</param>
    protected TiffRasterReader(com.aspose.imaging.internal.options2.TiffDirectory directory, int width, int height)
        {
        super(directory, width, height);
    }

    ///* <summary>
    ///* Creates the RowBuffer instance based on properties.
    ///* </summary>
    ///* <param name="directory">The tiff directory.</param>
    ///* <param name="width">The width.</param>
    ///* <param name="height">The height.</param>
    ///* <param name="rowsPerBuffer">The rows per buffer.</param>
    ///* <exception cref="T:System.ArgumentException">The bits per sample are not specified.</exception>
    ///* <exception cref="T:System.InvalidOperationException">Unsupported bits per sample.</exception>
    protected static RowBuffer createRowWriter(com.aspose.imaging.internal.options2.TiffDirectory directory, int width, int height, int rowsPerBuffer) {
        int predictor = directory.getPredictor();
        RowBuffer writer = null;

        int[] bitsPerSample = directory.getBitsPerSample();
        int bitsPerPixel = directory.getBitsPerPixel();
        if (bitsPerSample == null) {
            throw new ArgumentException("TiffImageException: The bits per sample are not specified");
        }

        int photometric = directory.getPhotometric();

        if (bitsPerSample.length == 1) {
            ColorPaletteAccess palette = directory.getPalette();

            // Photometric 3 relies on the palette stored in the directory; every other photometric
            // value gets a palette built below.
            if (photometric == 3 && palette == null) {
                throw new ArgumentException("TiffImageException: The palette is not defined for palettized tiff image.");
            }

            if (photometric != 3) {
                switch (bitsPerSample[0]) {
                    case 1:
                        if (photometric != 1) {
                            // For 1-bit images, index 0 is white unless photometric is 1, in which
                            // case index 0 is black.
                            palette = new Palette(new int[] { Color.WHITE.getRGB(), Color.BLACK.getRGB() });
                        } else {
                            palette = new Palette(new int[] { Color.BLACK.getRGB(), Color.WHITE.getRGB() });
                        }

                        break;
                    case 4:
                        palette = PaletteFactory.createNibble(photometric == 0);
                        break;
                    case 8:
                    case 16:
                        palette = PaletteFactory.createByte(photometric == 0);
                        break;
                }
            }

            // Predictor 2 is handled only for 8-bit indexes; any other depth leaves writer null
            // and leads to the exception below.
            if (predictor == 2) {
                if ((bitsPerSample[0] & 0xffff) == 8) {
                    writer = new PaletteDeltaRow(width, height, palette);
                }
            } else {
                switch (bitsPerSample[0]) {
                    case 1:
                        writer = new PaletteBitRow(width, height, rowsPerBuffer, palette);
                        break;
                    case 4:
                        writer = new PaletteNibbleRow(width, height, rowsPerBuffer, palette);
                        break;
                    case 8:
                        writer = new PaletteByteRow(width, height, rowsPerBuffer, palette);
                        break;
                    case 16:
                        // At 16 bits, the byte order depends on photometric: PaletteRgb48Row uses
                        // ByteConverter, while PaletteRgb16Row writes big-endian.
                        if (photometric == 3) {
                            writer = new PaletteRgb48Row(width, height, rowsPerBuffer, palette);

                        } else {
                            writer = new PaletteRgb16Row(width, height, rowsPerBuffer, palette);
                        }

                        break;
                }
            }
        } else if (bitsPerSample.length == 3) {

            if ((bitsPerSample[0] & 0xffff) == 8 && (bitsPerSample[1] & 0xffff) == 8 && (bitsPerSample[2] & 0xffff) == 8) {
                if (predictor == 2) {
                    writer = new PredictorRgbRow(width, height);
                } else {
                    writer = new RgbRow(width, height, rowsPerBuffer);
                }
            }
        } else if (bitsPerSample.length >= 4) {
            boolean allEight = true;
            for (int bits : bitsPerSample) {
                if ((bits & 0xffff) != 8) {
                    allEight = false;
                    break;
                }
            }

            if (allEight) {
                if (predictor == 2) {
                    writer = new PredictorRgbaRow(width, height, bitsPerPixel, bitsPerSample.length);
                } else {
                    writer = new RgbaRow(width, height, rowsPerBuffer, bitsPerSample.length, bitsPerPixel);
                }
            }
        }

        // Any combination not matched above, including an unhandled depth or sample count, ends
        // here with the list of sample sizes in the message.
        if (writer == null) {
            String message = "TiffImageException: Unsupported bits per sample ";
            for (int i = 0; i < bitsPerSample.length; i++) {
                message = StringUtils2.concat(message, bitsPerSample[i]);
                if (i < bitsPerSample.length - 1) {
                    message = StringUtils2.concat(message, ", ");
                }
            }

            message = StringUtils2.concat(message, " count.");
            throw new InvalidOperationException(message);
        }

        return writer;
    }

    ///* <summary>
    ///* Base class for writing into single buffer.
    ///* </summary>
    protected static abstract class RowBuffer {
        ///* <summary>
        ///* The buffer.
        ///* </summary>
        protected final byte[] buffer;

        ///* <summary>
        ///* The width.
        ///* </summary>
        protected final int width;

        ///* <summary>
        ///* The remaining rows.
        ///* </summary>
        private int remainingRows;

        ///* <summary>
        ///* Bits per sample.
        ///* </summary>
        private final int bitsPerSample;

        ///* <summary>
        ///* The remaining samples.
        ///* </summary>
        protected int remainingSamples;

        ///* <summary>
        ///* The rows per buffer.
        ///* </summary>
        private int rowsPerBuffer;

        ///* <summary>
        ///* The offset.
        ///* </summary>
        protected int bufferPos;

        ///* <summary>
        ///* The bit position.
        ///* Initially points to the very high byte.
        ///* </summary>
        protected int bitPos = 7;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="RowBuffer"/> class.
        ///* </summary>
        ///* <param name="width">Width property.</param>
        ///* <param name="rows">Remaining rows property.</param>
        ///* <param name="rowsPerBuffer">Rows per buffer.</param>
        ///* <param name="bitsPerSample">Bits per sample.</param>
        protected RowBuffer(int width, int rows, int rowsPerBuffer, int bitsPerSample) {
            this.bitsPerSample = bitsPerSample;
            this.width = width;
            this.rowsPerBuffer = rowsPerBuffer;
            remainingRows = rows;

            // A row that does not end on a byte boundary cannot share a buffer with the next row,
            // so such images are always buffered one row at a time. For example, width 5 at 1 bit
            // gives 5 % 8 != 0, so rowsPerBuffer becomes 1.
            if (((width * bitsPerSample) % 8) != 0) {
                this.rowsPerBuffer = 1;
            }

            remainingSamples = (this.rowsPerBuffer) * width;

            // Each row is rounded up to whole bytes. For example, width 10 at 4 bits gives (40 +
            // 7) / 8 = 5 bytes per row.
            buffer = ByteArrayFactory.allocateBytes(((width * bitsPerSample + 7) / 8) * (this.rowsPerBuffer));

            // This rejects a buffer that cannot hold even one sample; otherwise availableSamples
            // would return zero and writeRows would silently write nothing.
            if ((buffer.length * 8) / bitsPerSample == 0) {
                throw new TagErrorCodeException("The buffer allocated is too small. Cannot continue execution.");
            }
        }

        ///* <summary>
        ///* Writes a data to the internal buffer.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="sink">The sink.</param>
        public void writeRows(int[] pixels, com.aspose.imaging.internal.codec4.BufferedByteWriter sink) {
            int posistion = 0;

            int length = pixels.length;
            int bufferLength = buffer.length;

            int writeCount = availableSamples(length - posistion);
            while (writeCount > 0) {
                writeRow(pixels, posistion, writeCount);

                posistion += writeCount;
                remainingSamples -= writeCount;

                // The free space is counted in bits because the 1- and 4-bit writers can leave a
                // partly filled byte at bufferPos.
                int spaceLeftInBits = (bufferLength - bufferPos) * 8; // left in
                // bits
                spaceLeftInBits -= 7 - bitPos; // minus bits written
                // A zero here means the buffer is full, so it must be flushed before the loop can
                // make progress.
                int spaceLeft = spaceLeftInBits / bitsPerSample;

                if (remainingSamples == 0 || spaceLeft == 0) {
                    // A partly filled last byte is counted only at the end of a block; in the
                    // mid-block case it stays in the buffer.
                    if (remainingSamples == 0 && bitPos != 7) {
                        bufferPos++;
                    }

                    // Exactly bufferPos bytes are sent, which is every complete byte plus, at the
                    // end of a block, the padded last byte.
                    sink.write(buffer, bufferPos);

                    if (remainingSamples == 0) {
                        // The last block may hold fewer than rowsPerBuffer rows, so the row count
                        // written is clamped to the rows that are left.
                        int rows = MathUtils.min(remainingRows, rowsPerBuffer);

                        // Write rows count into sink.
                        sink.writeByte(rows);
                        remainingRows -= rows;
                        // remainingSamples becomes zero once every row is written, so
                        // availableSamples then returns zero and any extra pixels are ignored.
                        remainingSamples = width * (MathUtils.min(remainingRows, rowsPerBuffer));
                        // reset bits position.
                        bitPos = 7;
                    } else {
                        // If there is a buffer written and the bit position set,
                        // remaining position in a byte is filled.
                        if (bufferPos > 0 && bufferPos < bufferLength && bitPos < 7) {
                            // If there is a byte overlapping the last pixel
                            // value. It is saved.
                            buffer[0] = buffer[bufferPos];
                        }
                    }

                    // The partial byte copied to index 0 becomes the start of the next fill, and
                    // the writers carry on from the same bitPos.
                    bufferPos = 0;
                }

                writeCount = availableSamples(length - posistion);
            }
        }

        ///* <summary>
        ///* Writes a row of data to the buffer.
        ///* </summary>
        ///* <param name="pixels">The pixels buffer.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The samples count.</param>
        protected abstract void writeRow(int[] pixels, int offset, int sampleCount);

        ///* <summary>
        ///* Gets the available samples of buffer.
        ///* </summary>
        ///* <param name="pixelCount">The pixel count.</param>
        ///* <returns>The actual count of samples to write.</returns>
        private int availableSamples(int pixelCount) {
            // the remaining size in bytes.
            int spaceLeftInBits = (buffer.length - bufferPos) * 8; // left in
            // bits
            spaceLeftInBits -= 7 - bitPos; // minus bits written
            // The result is how many whole samples still fit. For example, a 3-byte buffer with
            // bitPos 3 has 24 - 4 = 20 bits free, which is 5 samples at 4 bits.
            int spaceAvail = spaceLeftInBits / bitsPerSample;

            // The count is capped by the pixels given, the free buffer space, and the samples left
            // in the current block, so a write never crosses a block boundary.
            return MathUtils.min(MathUtils.min(pixelCount, spaceAvail), remainingSamples);
        }
    }

    ///<summary>
    /// Base class for predictor buffers.
    ///</summary>
    private static abstract class PredictorRowBase extends RowBuffer {
        ///* <summary>
        ///* The previous red.
        ///* </summary>
        protected byte prevRed;

        ///* <summary>
        ///* The previous green.
        ///* </summary>
        protected byte prevGreen;

        ///* <summary>
        ///* The previous blue.
        ///* </summary>
        protected byte prevBlue;

        ///* <summary>
        ///* The previous alpha.
        ///* </summary>
        protected byte prevAlpha;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PredictorRowBase"/> class.
        ///* </summary>
        ///* <param name="width">
        ///* The witdh.
        ///* </param>
        ///* <param name="height">
        ///* The height.
        ///* </param>
        ///* <param name="bitsPerSample">
        ///* The bits per sample.
        ///* </param>
        protected PredictorRowBase(int width, int height, int bitsPerSample)
                    {
            // Predictor rows are always buffered one at a time, because the running differences
            // restart on every row.
            super(width, height, 1, bitsPerSample);

            remainingSamples = width;
        }

        ///* <summary>
        ///* Resets the previous values when the row is finished.
        ///* </summary>
        ///* <param name="sampleCount">The size.</param>
        protected void resetAtRowEnd(int sampleCount) {
            // The check runs before writeRows reduces remainingSamples, so it is true only for the
            // call that finishes the row.
            if (remainingSamples - sampleCount == 0) {
                // Zeroing the previous values makes the first pixel of the next row be stored as
                // its own value rather than as a difference.
                prevAlpha = prevRed = prevGreen = prevBlue = 0;
            }
        }
    }

    ///* <summary>
    ///* RGBA row without predictor.
    ///* </summary>
    private static class RgbaRow extends RowBuffer {
        ///* <summary>
        ///* The bytes per pixel.
        ///* </summary>
        private final int pixelStride;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="RgbaRow"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="rowsPerBuffer">The rows per buffer.</param>
        ///* <param name="pixelStride">The pixel part count.</param>
        ///* <param name="bitsPerSample">The bits per sample.</param>
        public RgbaRow(int width, int height, int rowsPerBuffer, int pixelStride, int bitsPerSample)
                    {
            super(width, height, rowsPerBuffer, bitsPerSample);

            this.pixelStride = pixelStride;
        }

        ///* <summary>
        ///* Writes RGB data.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The size.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                int pixel = pixels[offset++];
                // Alpha is placed fourth in the output, after red, green and blue, even though it
                // is the top byte of the ARGB int.
                byte alpha = (byte) (pixel >> 24);
                byte red = (byte) ((pixel >> 16) & 0xff);
                byte green = (byte) ((pixel >> 8) & 0xff);
                byte blue = (byte) (pixel & 0xff);

                buffer[bufferPos] = red;
                buffer[bufferPos + 1] = green;
                buffer[bufferPos + 2] = blue;
                buffer[bufferPos + 3] = alpha;

                // The pointer advances by pixelStride, the sample count, while exactly four bytes
                // are filled, so any bytes beyond four per pixel stay unchanged.
                bufferPos += pixelStride;
            }
        }
    }

    ///<summary>
    /// RGB row without predictor.
    ///</summary>
    private static class RgbRow extends RowBuffer {
        ///* <summary>
        ///* Initializes a new instance of the <see cref="RgbRow"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="rowsPerBuffer">The rows per buffer.</param>
        public RgbRow(int width, int height, int rowsPerBuffer) {
            super(width, height, rowsPerBuffer, 24);
        }

        ///* <summary>
        ///* Writes RGB data.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The samples count.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                int pixel = pixels[offset++];
                byte red = (byte) ((pixel >> 16) & 0xff);
                byte green = (byte) ((pixel >> 8) & 0xff);
                byte blue = (byte) (pixel & 0xff);

                buffer[bufferPos++] = red;
                buffer[bufferPos++] = green;
                buffer[bufferPos++] = blue;
            }
        }
    }

    ///* <summary>
    ///* RGBA row with predictor.
    ///* </summary>
    private static class PredictorRgbaRow extends PredictorRowBase {
        ///* <summary>
        ///* The bytes per pixel.
        ///* </summary>
        private final int bytesPerPixel;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PredictorRgbaRow"/> class.
        ///* </summary>
        ///* <param name="width">The wid property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="bitsPerSample">Bits per sample.</param>
        ///* <param name="bytesPerPixel">Bytes per pixel.</param>
        public PredictorRgbaRow(int width, int height, int bitsPerSample, int bytesPerPixel)
                    {
            super(width, height, bitsPerSample);
            this.bytesPerPixel = bytesPerPixel;
        }

        ///* <summary>
        ///* Writes RGB data.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The samples count.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                int pixel = pixels[offset++];
                byte alpha = (byte) (pixel >> 24);
                byte red = (byte) ((pixel >> 16) & 0xff);
                byte green = (byte) ((pixel >> 8) & 0xff);
                byte blue = (byte) (pixel & 0xff);

                // Byte subtraction wraps modulo 256, so the decoder restores each value by adding
                // the differences along the row.
                buffer[bufferPos] = (byte) ((red & 0xff) - (prevRed & 0xff));
                buffer[bufferPos + 1] = (byte) ((green & 0xff) - (prevGreen & 0xff));
                buffer[bufferPos + 2] = (byte) ((blue & 0xff) - (prevBlue & 0xff));
                buffer[bufferPos + 3] = (byte) ((alpha & 0xff) - (prevAlpha & 0xff));

                bufferPos += bytesPerPixel;

                prevAlpha = alpha;
                prevRed = red;
                prevGreen = green;
                prevBlue = blue;
            }

            resetAtRowEnd(sampleCount);
        }
    }

    ///* <summary>
    ///* RGB row with predictor.
    ///* </summary>
    private static class PredictorRgbRow extends PredictorRowBase {
    ///* <summary>
    ///* Initializes a new instance of the <see cref="PredictorRgbRow"/> class.
    ///* </summary>
    ///* <param name="width">The wid property.</param>
    ///* <param name="height">The height property.</param>
    public PredictorRgbRow(int width, int height)
            {
        super(width, height, 24);
    }

    ///* <summary>
    ///* Writes RGB data.
    ///* </summary>
    ///* <param name="pixels">The pixels.</param>
    ///* <param name="offset">The offset.</param>
    ///* <param name="sampleCount">The size.</param>
    @Override
    protected void writeRow(int[] pixels, int offset, int sampleCount) {
        for (int i = 0; i < sampleCount; i++) {
            int pixel = pixels[offset++];
            byte red = (byte) ((pixel >> 16) & 0xff);
            byte green = (byte) ((pixel >> 8) & 0xff);
            byte blue = (byte) (pixel & 0xff);

            buffer[bufferPos] = (byte) ((red & 0xff) - (prevRed & 0xff));
            buffer[bufferPos + 1] = (byte) ((green & 0xff) - (prevGreen & 0xff));
            buffer[bufferPos + 2] = (byte) ((blue & 0xff) - (prevBlue & 0xff));
            bufferPos += 3;

            prevRed = red;
            prevGreen = green;
            prevBlue = blue;
        }

        resetAtRowEnd(sampleCount);
    }
}

    ///* <summary>
    ///* Writes 8 bit specified value of palette into buffer.
    ///* </summary>
    private static class PaletteByteRow extends RowBuffer {
        ///* <summary>
        ///* The palette.
        ///* </summary>
        private final ColorPaletteAccess palette;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PaletteByteRow"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="rowsPerBuffer">The rows per buffer.</param>
        ///* <param name="palette">The palette.</param>
        ///* <exception cref="T:System.ArgumentNullException">
        ///* palette, when palette is null.
        ///* </exception>
        public PaletteByteRow(int width, int height, int rowsPerBuffer, ColorPaletteAccess palette)
                    {
            super(width, height, rowsPerBuffer, 8);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        ///* <summary>
        ///* Writes the row data.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">
        ///* The samples count.
        ///* </param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                byte index = (byte) palette.findColorIndex(pixels[offset++]);
                buffer[bufferPos++] = index;
            }
        }
    }

    ///* <summary>
    ///* Writes 16 bit specified value of palette into buffer.
    ///* </summary>
    private static class PaletteRgb16Row extends RowBuffer {
        ///* <summary>
        ///* The palette.
        ///* </summary>
        private final ColorPaletteAccess palette;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PaletteRgb16Row"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="rowsPerBuffer">The rows per buffer.</param>
        ///* <param name="palette">The palette.</param>
        ///* <exception cref="T:System.ArgumentNullException">
        ///* palette, when palette is null.
        ///* </exception>
        public PaletteRgb16Row(int width, int height, int rowsPerBuffer, ColorPaletteAccess palette)
                    {
            super(width, height, rowsPerBuffer, 16);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        ///* <summary>
        ///* Writes the RGB 16 bit data.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The samples count.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                short index = (short) palette.findColorIndex(pixels[offset++]);
                // The index is written big-endian, high byte first, as two bytes.
                EndianConverter.writeBigEndian2(index & 0xFFFF, buffer, bufferPos);
                bufferPos += 2;
            }
        }
    }

    ///* <summary>
    ///* Writes the 16 bit RGB.
    ///* </summary>
    private static class PaletteRgb48Row extends RowBuffer {
        ///* <summary>
        ///* The palette.
        ///* </summary>
        private final ColorPaletteAccess palette;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PaletteRgb48Row"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="rowsPerBuffer">The rows per buffer.</param>
        ///* <param name="palette">The palette.</param>
        ///* <exception cref="T:System.ArgumentNullException">
        ///* palette, when palette is null.
        ///* </exception>
        public PaletteRgb48Row(int width, int height, int rowsPerBuffer, ColorPaletteAccess palette)
                    {
            super(width, height, rowsPerBuffer, 16);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        ///* <summary>
        ///* Writes the specified pixel array into buffer.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The samples count.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                int index = palette.findColorIndex(pixels[offset++]);
                ArrayHelper.copyBytes(ByteConverter.getUInt16Bytes(index & 0xFFFF), 0, buffer, bufferPos, 2);
                bufferPos += 2;
            }
        }
    }

    ///<summary>
    /// Writes 8 bit index into buffer.
    ///</summary>
    private static class PaletteDeltaRow extends RowBuffer {
        ///* <summary>
        ///* The palette.
        ///* </summary>
        private final ColorPaletteAccess palette;

        ///* <summary>
        ///* The previous byte.
        ///* </summary>
        private byte prevByte;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PaletteDeltaRow"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="palette">The palette.</param>
        ///* <exception cref="T:System.ArgumentNullException">
        ///* palette, when palette is null.
        ///* </exception>
        public PaletteDeltaRow(int width, int height, ColorPaletteAccess palette)
                    {
            super(width, height, 1, 8);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        ///* <summary>
        ///* Writes the delta.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The samples count.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            for (int i = 0; i < sampleCount; i++) {
                byte pixel = (byte) palette.findColorIndex(pixels[offset++]);

                buffer[bufferPos++] = (byte) ((pixel & 0xff) - (prevByte & 0xff));
                prevByte = pixel;
            }

            // The difference chain restarts at the end of each row, the same as resetAtRowEnd.
            if (remainingSamples - sampleCount == 0) {
                prevByte = 0;
            }
        }
    }

    ///* <summary>
    ///* Writes one bit index into buffer.
    ///* </summary>
    private static class PaletteBitRow extends RowBuffer {
        ///* <summary>
        ///* The palette.
        ///* </summary>
        private final ColorPaletteAccess palette;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PaletteBitRow"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="rowsPerBuffer">The rows per buffer.</param>
        ///* <param name="palette">The palette.</param>
        ///* <exception cref="T:System.ArgumentNullException">
        ///* palette, when palette is null.
        ///* </exception>
        public PaletteBitRow(int width, int height, int rowsPerBuffer, ColorPaletteAccess palette)
                    {
            super(width, height, rowsPerBuffer, 1);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        ///<summary>
        ///* Writes bits into buffer.
        ///</summary>
        ///<param name="pixels">The pixels.</param>
        ///<param name="offset">The offset.</param>
        ///<param name="sampleCount">The samples count.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            while (sampleCount > 0) {
                // remaining writable pixels in the current byte
                int loopWidth = MathUtils.min(bitPos + 1, sampleCount);

                // get the first byte available in array.
                byte memByte = buffer[bufferPos];
                for (int i = 0; i < loopWidth; i++) {
                    int pixelIndex = palette.findColorIndex(pixels[offset++]);
                    byte localValue = (byte) (1 << bitPos);
                    // Only index 1 sets the bit; any other index clears it, so palettes with more
                    // than two entries are reduced to these two values.
                    if (pixelIndex == 1) {
                        memByte |= localValue & 0xff;
                    } else {
                        // Clearing the bit explicitly matters because the buffer is reused, and
                        // old bits from the previous flush would otherwise remain.
                        memByte &= ((byte) (~(int) (localValue))) & 0xff;
                    }

                    bitPos--;
                }

                buffer[bufferPos] = memByte;
                sampleCount -= loopWidth;

                // The byte pointer moves on only when the byte is full, which leaves a partial
                // byte open for the next call.
                if (bitPos < 0) {
                    bitPos = 7;
                    bufferPos++;
                }
            }
        }
    }

    ///* <summary>
    ///* Writes 4 bit index into buffer.
    ///* </summary>
    private static class PaletteNibbleRow extends RowBuffer {
        ///* <summary>
        ///* The palette.
        ///* </summary>
        private final ColorPaletteAccess palette;

        ///* <summary>
        ///* Initializes a new instance of the <see cref="PaletteNibbleRow"/> class.
        ///* </summary>
        ///* <param name="width">The width property.</param>
        ///* <param name="height">The height property.</param>
        ///* <param name="rowsPerBuffer">The rows per buffer.</param>
        ///* <param name="palette">The palette.</param>
        ///* <exception cref="T:System.ArgumentNullException">
        ///* palette, when palette is null.
        ///* </exception>
        public PaletteNibbleRow(int width, int height, int rowsPerBuffer, ColorPaletteAccess palette)
                    {
            super(width, height, rowsPerBuffer, 4);
            if (palette == null) {
                throw new ArgumentNullException("palette");
            }

            this.palette = palette;
        }

        ///* <summary>
        ///* Writes nibbles into buffer.
        ///* </summary>
        ///* <param name="pixels">The pixels.</param>
        ///* <param name="offset">The offset.</param>
        ///* <param name="sampleCount">The samples count.</param>
        @Override
        protected void writeRow(int[] pixels, int offset, int sampleCount) {
            // the writable count in a loop
            while (sampleCount > 0) {
                // The current byte can take (bitPos + 1) / 4 more nibbles: 2 when bitPos is 7, and
                // 1 when it is 3.
                int loopWidth = MathUtils.min((bitPos + 1) / 4, sampleCount);

                // get the first byte available in array.
                byte memByte = buffer[bufferPos];
                for (int i = 0; i < loopWidth; i++) {
                    int pixelIndex = palette.findColorIndex(pixels[offset++]);
                    int index = (bitPos - 3);
                    // The old nibble is cleared before the new index is ORed in, because the
                    // buffer still holds data from earlier writes.
                    memByte = (byte) ((memByte & 0xff) & ((byte) (~(15 << index)) & 0xff));
                    // Only the low 4 bits of the index survive the shift into the nibble; higher
                    // bits are shifted out of the byte or land in the other nibble.
                    memByte = (byte) ((memByte & 0xff) | (((byte) (pixelIndex << index)) & 0xff));
                    bitPos -= 4;
                }

                buffer[bufferPos] = memByte;
                sampleCount -= loopWidth;
                if (bitPos < 0) {
                    bitPos = 7;
                    bufferPos++;
                }
            }
        }
    }
}
