/*
 * Reads the strip or tile layout, background color and compression from a TIFF options object
 * once, at construction. It then builds the two things a decoder needs for a frame: a color lookup
 * table for grayscale and palette data, and a pixel reader chosen from the photometric
 * interpretation, sample bit depths, alpha storage and predictor. createLookupTable builds the
 * table from a snapshot, and createPixelReader hands that table to the grayscale and palette
 * readers. The frame must be set before createPixelReader handles photometric 0, 1 or 3, because
 * those paths read its frame options. compositeOverBackground and compositeOverBackground16
 * flatten decoded rows that carry alpha onto the background color.
 */
package com.aspose.imaging.internal.tiffrawloader;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffFrame;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.bitunpackers.BitUnpacker;
import com.aspose.imaging.internal.bitunpackers.ByteBufferedBitUnpacker;
import com.aspose.imaging.internal.colorconvert.AbstractYCbCrConverter;
import com.aspose.imaging.internal.colorconvert.AccumulatingPaletteDecoder;
import com.aspose.imaging.internal.colorconvert.AccumulatingRgb48Decoder;
import com.aspose.imaging.internal.colorconvert.Argb64Decoder;
import com.aspose.imaging.internal.colorconvert.CmykaToRgbaConverter;
import com.aspose.imaging.internal.colorconvert.CumulativeBitPaletteDecoder;
import com.aspose.imaging.internal.colorconvert.DeltaBytesDecoder;
import com.aspose.imaging.internal.colorconvert.DeltaCmykaToRgbaConverter;
import com.aspose.imaging.internal.colorconvert.DeltaLabToRgbConverter;
import com.aspose.imaging.internal.colorconvert.DeltaPremultipliedArgbConverter;
import com.aspose.imaging.internal.colorconvert.DeltaRgb48Decoder;
import com.aspose.imaging.internal.colorconvert.DeltaRgbDecoder;
import com.aspose.imaging.internal.colorconvert.DeltaRgba64Decoder;
import com.aspose.imaging.internal.colorconvert.DeltaStraightArgbConverter;
import com.aspose.imaging.internal.colorconvert.DeltaUnpremultipliedRgba64Decoder;
import com.aspose.imaging.internal.colorconvert.ExternalDecodingConverter;
import com.aspose.imaging.internal.colorconvert.GenericChannelDecoder;
import com.aspose.imaging.internal.colorconvert.IndexedBitDecoder;
import com.aspose.imaging.internal.colorconvert.LabToRgbConverter;
import com.aspose.imaging.internal.colorconvert.LabToRgbConverter2;
import com.aspose.imaging.internal.colorconvert.LzwRgbDecoder;
import com.aspose.imaging.internal.colorconvert.MinMaxGrayscaleDecoder;
import com.aspose.imaging.internal.colorconvert.PaletteLzwDecoder;
import com.aspose.imaging.internal.colorconvert.PaletteWordDecoder;
import com.aspose.imaging.internal.colorconvert.PixelRowConverter;
import com.aspose.imaging.internal.colorconvert.PremultipliedArgbConverter;
import com.aspose.imaging.internal.colorconvert.Rgb24Decoder;
import com.aspose.imaging.internal.colorconvert.Rgb48Decoder;
import com.aspose.imaging.internal.colorconvert.Rgba32AccumulateRow;
import com.aspose.imaging.internal.colorconvert.Rgba64AccumulateToArgbRow;
import com.aspose.imaging.internal.colorconvert.Rgba64AccumulateUnpremulRow;
import com.aspose.imaging.internal.colorconvert.Rgba64Decoder;
import com.aspose.imaging.internal.colorconvert.Rgba64ToArgbRow;
import com.aspose.imaging.internal.colorconvert.Rgba64UnpremulRow;
import com.aspose.imaging.internal.colorconvert.StraightArgbConverter;
import com.aspose.imaging.internal.colorconvert.StraightBytesDecoder;
import com.aspose.imaging.internal.colorconvert.UnpremultipliedRgba64Decoder;
import com.aspose.imaging.internal.colorconvert.UnpremultiplyBytes;
import com.aspose.imaging.internal.colorconvert.UnpremultiplyDecoder;
import com.aspose.imaging.internal.colorconvert.YCbCrDecodingConverter;
import com.aspose.imaging.internal.colorconvert.YCbCrDeltaConverter;
import com.aspose.imaging.internal.colorconvert.YCbCrPackedConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.fv.IPixelReaderExt;
import com.aspose.imaging.internal.fv.IRasterReader;

/**
 * Base class for working with Tiff data buffers.
 */
public abstract class TiffLookupTables implements com.aspose.imaging.internal.helpers.ImageSourceHolder {
    /**
     * Image width passed to the constructor. Readers use it when the image is not tiled, and the
     * generic Lab, YCbCr and external-decoding readers use it even when the image is tiled.
     */
    private final int width;

    private final int height;

    /**
     * Copied from the constructor's options, so a later setOptions call does not change it.
     */
    private final int compression;

    /**
     * Packed ARGB background. It is written unchanged over fully transparent 8-bit pixels, alpha
     * byte included.
     */
    private final int backgroundArgb;

    /**
     * Split out once so that each blend step reads plain 0..255 ints instead of shifting the
     * packed value.
     */
    private final int backgroundRed, backgroundGreen, backgroundBlue;
    /**
     * Can be replaced through setOptions. Size, compression, background and tile fields keep the
     * values from the constructor's options, while isPremultiplied, getRowsPerStrip and
     * createFloatReader read whichever options object is current.
     */
    private TiffOptions options;
    private com.aspose.imaging.sources.StreamSource source;
    private com.aspose.imaging.sources.StreamSource fallbackSource;
    private boolean enabled;
    /**
     * One field backs both getImage/setImage and getFrame/setFrame. createPixelReader and
     * createFloatReader dereference it, so it must be set before readers are built for photometric
     * 0, 1 or 3.
     */
    private TiffFrame frame;
    /**
     * Becomes true only when a TileLength tag carries a non-empty int array. A TileWidth tag alone
     * leaves it false, and the factories then fall back to the full image size.
     */
    private boolean tiled;
    private int tileWidth;
    private int tileLength;
    /**
     * Holds strip offsets unless a TileOffsets tag is present, in which case it holds tile
     * offsets. The getter returns this same array, so callers share it.
     */
    private long[] tileOffsets;
    /**
     * Like tileOffsets, this holds the strip byte counts unless a TileByteCounts tag replaces
     * them.
     */
    private long[] tileByteCounts;

    protected TiffLookupTables(TiffOptions options, int width, int height) {
        // Null options are rejected before any field is touched. A bits-per-pixel value of zero is
        // rejected next, because every lookup and reader factory divides or branches on it.
        if (options == null) {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("options");
        }

        if (options.getBitsPerPixel() == 0) {
            throw new TiffImageException("The bits per sample are not defined.");
        }

        // get the background color components used for compositing
        // transparent pixels over a known color.
        this.backgroundArgb = options.getBackgroundColor().toArgb();
        // Arithmetic shift plus mask gives the unsigned channel. For example, 0xFF336699 yields
        // red 0x33, green 0x66 and blue 0x99.
        this.backgroundRed = (this.backgroundArgb >> 16) & 0xff;
        this.backgroundGreen = (this.backgroundArgb >> 8) & 0xff;
        this.backgroundBlue = this.backgroundArgb & 0xff;

        this.compression = options.getCompression();
        this.options = options;

        // 273: StripOffsets, 279: StripByteCounts
        this.tileOffsets = options.getLongValues(273);
        // The strip tags supply the defaults first. The tag loop below overwrites them when tile
        // tags exist, so a tiled file ends up with tile offsets and counts.
        this.tileByteCounts = options.getLongValues(279);

        // Each tag ID writes its own field, so tag order does not matter. If an ID appears twice,
        // the last occurrence wins.
        for (TiffDataType tag : this.options.getTags()) {
            // check if tiled TIFF (324: TileOffsets)
            if (tag.getTagId() == 324) {
                tileOffsets = this.options.getLongValues(324);
            }

            // 325: TileByteCounts
            if (tag.getTagId() == 325) {
                tileByteCounts = this.options.getLongValues(325);
            }

            // 322: TileWidth
            if (tag.getTagId() == 322) {
                // When the tag value is not an int array, tryCast yields no usable values. The tag
                // is then skipped, and tileWidth stays 0.
                int[] values = ValueConverter.tryCast(tag.getValue(), int[].class);
                if (values != null && values.length > 0) {
                    // Only the low 16 bits are kept, so a stored value of 0x10100 becomes 256.
                    tileWidth = values[0] & 0xffff;
                }
            }

            // 323: TileLength
            if (tag.getTagId() == 323) {
                int[] values = ValueConverter.tryCast(tag.getValue(), int[].class);
                if (values != null && values.length > 0) {
                    tileLength = values[0] & 0xffff;
                    // This is the only place the tiled flag is set, which makes TileLength the tag
                    // that switches readers to tile dimensions.
                    tiled = true;
                }
            }
        }

        // Taken from the arguments rather than from the options, so callers decide the decoded
        // size.
        this.width = width;
        this.height = height;
    }

    @Override
    public final com.aspose.imaging.RasterImage getImage() {
        return this.frame;
    }

    @Override
    public final void setImage(com.aspose.imaging.RasterImage value) {
        // setImage stores the tryCast result into the same field getFrame reads. A value that is
        // not a TiffFrame does not become the frame.
        frame = ValueConverter.tryCast(value, TiffFrame.class);
    }

    @Override
    public final com.aspose.imaging.sources.StreamSource getSource() {
        return this.source;
    }

    @Override
    public final void setSource(com.aspose.imaging.sources.StreamSource value) {
        this.source = value;
    }

    @Override
    public final com.aspose.imaging.sources.StreamSource getFallbackSource() {
        return this.fallbackSource;
    }

    @Override
    public final void setFallbackSource(com.aspose.imaging.sources.StreamSource value) {
        this.fallbackSource = value;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final TiffFrame getFrame() {
        return this.frame;
    }

    public final void setFrame(TiffFrame value) {
        this.frame = value;
    }

    /**
     * All three conditions must hold. Alpha storage 1 is also the value that routes RGB and
     * Separated data to the Unpremultiply and Premultiplied reader families below.
     */
    public final boolean isPremultiplied() {
        return this.options.getPremultiplyComponents()
                && this.options.isExtraSamplesPresent()
                && this.options.getAlphaStorage() == 1;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final TiffOptions getOptions() {
        return this.options;
    }

    public final void setOptions(TiffOptions value) {
        this.options = value;
    }

    public final int getCompression() {
        return this.compression;
    }

    public final boolean isTiled() {
        return this.tiled;
    }

    public final int getTileWidth() {
        return this.tileWidth;
    }

    public final int getTileLength() {
        return this.tileLength;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public final long[] getTileOffsets() {
        return this.tileOffsets;
    }

    public final long[] getTileByteCounts() {
        return this.tileByteCounts;
    }

    /**
     * Uses the image length as the upper bound. A rows-per-strip of zero, or one larger than the
     * image, means the whole image is one strip.
     */
    public static int calculateRowsPerStrip(TiffOptions options) {
        int rowsPerStrip = (int) options.getImageLength();
        long optionsRowsPerStrip = options.getRowsPerStrip();
        // Treats the stored value as an unsigned 32-bit number and clamps anything above
        // Integer.MAX_VALUE. For example, 0xFFFFFFFF with an image length of 100 clamps to
        // MAX_VALUE, exceeds 100, and so returns 100. A stored 16 with the same length returns 16.
        int targetRowsPerStrip = (optionsRowsPerStrip & 0xFFFFFFFFL) > Integer.MAX_VALUE
                ? Integer.MAX_VALUE
                : (int) optionsRowsPerStrip;
        if (targetRowsPerStrip == 0 || targetRowsPerStrip > rowsPerStrip) {
            targetRowsPerStrip = rowsPerStrip;
        }

        return targetRowsPerStrip;
    }

    /**
     * Creates the color lookup table for grayscale and palette images.
     *
     * @param snapshot The TIFF options snapshot.
     * @return The array LUT, if needed.
     */
    public static int[][] createLookupTable(TiffOptionsSnapshot snapshot) {
        // floating point samples need no lookup table
        if (snapshot.sampleFormat[0] == 3) {
            // Float data goes to createFloatReader in createPixelReader, which never reads the
            // lookup table.
            return null;
        }

        switch (snapshot.photometric) {
            case 0: // WhiteIsZero
            case 1: // BlackIsZero
                return createGrayscaleLookup(snapshot);

            case 3: // Palette
                return createPaletteLookup(snapshot);

            default:
                // RGB, Separated, YCbCr and Lab readers do not take a table, so null is expected
                // for them.
                return null;
        }
    }

    /**
     * Gets the rows per strip from either the options or image height.
     *
     * @return The rows per strip.
     */
    public final int getRowsPerStrip() {
        // Recomputed from the current options on every call, so a setOptions call takes effect
        // here.
        return calculateRowsPerStrip(this.options);
    }

    /**
     * Dispatches on the snapshot's photometric value to one factory. Only grayscale and palette
     * integer data use the table. Photometric values without a case, Separated data with ink
     * names, and any factory that returns null all end in the TiffImageException below.
     * createRgb16Reader throws its own message instead.
     */
    public final IPixelReaderExt createPixelReader(
            TiffOptionsSnapshot snapshot,
            int[][] lut,
            Rectangle imageRect,
            boolean wideOutput) {
        IPixelReaderExt decoder = null;
        switch (snapshot.photometric) {
            case 0: // WhiteIsZero
            case 1: // BlackIsZero
            case 3: // Palette
                // floating point samples
                if (snapshot.sampleFormat[0] == 3) {
                    // The float reader works out gray values itself and needs no table.
                    decoder = createFloatReader(imageRect, snapshot.photometric);
                } else {
                    decoder = createLutReader(snapshot, lut, imageRect, wideOutput);

                    // Requires the frame to be set. Its samples per pixel, read as unsigned 16
                    // bits, is passed to setRow. The final setRow after the switch then runs on
                    // this reader as well.
                    decoder.setRow(this.frame.getFrameOptions().getSamplesPerPixel() & 0xffff);
                    if ((snapshot.photometric == 1 ||
                            snapshot.photometric == 0)) {
                        // Only the grayscale interpretations receive the strip byte count as an
                        // offset. Palette readers skip this step.
                        decoder.setOffset(snapshot.stripByteCount);
                    }
                }

                break;
            case 2: // RGB
                // wideOutput selects the 16-bit-per-channel factory, which accepts only 3 or 4
                // channels of 16 bits each.
                decoder = wideOutput ? createRgb16Reader(snapshot, imageRect) : createRgbReader(snapshot, imageRect);
                break;

            case 5: // Separated
                // Separated data that names inks gets no reader, which leads to the exception
                // below.
                decoder = (snapshot.inkNames == null)
                        ? createAlphaReader(snapshot, imageRect)
                        : null;
                break;

            case 6: // YCbCr
                decoder = createYCbCrReader(snapshot, imageRect);
                break;

            case 8: // CIELab
                decoder = createLabReader(snapshot, imageRect);
                break;
        }

        // Covers every case without a reader: unknown photometric values, and factories that
        // return null for a sample layout or alpha storage they do not handle.
        if (decoder == null) {
            throw new TiffImageException(
                    "The specified Tiff file format options are not supported. Cannot create raw data to color data converter.");
        }

        // Every reader's row value is set to its stride, and a stride of 0 is replaced with 1.
        decoder.setRow(decoder.getStride() == 0 ? 1 : decoder.getStride());
        return decoder;
    }

    /**
     * Composites an ARGB pixel row over the configured background color.
     *
     * @param argb   The source ARGB pixel buffer.
     * @param offset The starting offset.
     * @param count  The pixel count to process.
     */
    public void compositeOverBackground(int[] argb, int offset, int count) {
        // Each pixel in [offset, offset + count) is rewritten in place, and a count of 0 or less
        // does nothing. Fully opaque pixels stay as they are. Fully transparent ones take the
        // background value, and partial ones become an opaque blend.
        int end = offset + count;
        for (int i = offset; i < end; i++) {
            // The mask removes the sign bits that the arithmetic shift copies in for alpha values
            // of 128 and above.
            int alpha = (argb[i] >> 24) & 0xFF;
            if (alpha == 0) {
                // fully transparent: use background
                argb[i] = backgroundArgb;
            } else if (alpha != 255) {
                // partially transparent: blend
                int red = (argb[i] >> 16) & 0xFF;
                int green = (argb[i] >> 8) & 0xFF;
                int blue = argb[i] & 0xFF;

                // Integer blend per channel, src*alpha/255 + bg*(255-alpha)/255, with each term
                // truncated. For example, red 200 at alpha 128 over a background red of 255 gives
                // 100 + 127 = 227.
                red = (red * alpha / 255 + backgroundRed * (255 - alpha) / 255) & 0xFF;
                green = (green * alpha / 255 + backgroundGreen * (255 - alpha) / 255) & 0xFF;
                blue = (blue * alpha / 255 + backgroundBlue * (255 - alpha) / 255) & 0xFF;

                // The blended pixel is always written fully opaque, whatever the background's own
                // alpha.
                argb[i] = 0xFF000000 | (red << 16) | (green << 8) | blue;
            }
        }
    }

    /**
     * Composites a 16-bit per channel ARGB pixel row over the configured background color.
     *
     * @param argb64 The source 16-bit ARGB pixel buffer.
     * @param offset The starting offset.
     * @param count  The pixel count to process.
     */
    public void compositeOverBackground16(long[] argb64, int offset, int count) {
        // Same rules as the 8-bit version, applied to 16-bit channels packed into a long as AAAA
        // RRRR GGGG BBBB.
        int end = offset + count;
        // Widens each 8-bit background channel by repeating its byte, so 0x33 becomes 0x3333 and
        // 0xFF becomes 0xFFFF.
        long backgroundRed16 = (backgroundRed << 8) | backgroundRed;
        long backgroundGreen16 = (backgroundGreen << 8) | backgroundGreen;
        long backgroundBlue16 = (backgroundBlue << 8) | backgroundBlue;
        // The background alpha is forced to 0xFFFF here. The 8-bit version instead copies the
        // background's own alpha byte.
        long backgroundArgb64 = (long) 0xFFFF000000000000L
                | (backgroundRed16 << 32)
                | (backgroundGreen16 << 16)
                | backgroundBlue16;

        for (int i = offset; i < end; i++) {
            // The mask keeps only the 16 alpha bits after the signed shift of the long.
            long alpha = (argb64[i] >> 48) & 0xFFFFL;
            if (alpha == 0) {
                argb64[i] = backgroundArgb64;
            } else if (alpha != 65535) {
                long red = (argb64[i] >> 32) & 0xFFFFL;
                long green = (argb64[i] >> 16) & 0xFFFFL;
                long blue = argb64[i] & 0xFFFFL;

                // Products are computed in long, so 65535 * 65535 does not overflow. For example,
                // red 0xFFFF at alpha 32768 over a background red of 0 gives 65535*32768/65535 =
                // 32768.
                red = (red * alpha / 65535 + backgroundRed16 * (65535 - alpha) / 65535);
                green = (green * alpha / 65535 + backgroundGreen16 * (65535 - alpha) / 65535);
                blue = (blue * alpha / 65535 + backgroundBlue16 * (65535 - alpha) / 65535);

                // Keeps each blended channel within 0..65535 so that it cannot spill into the next
                // 16-bit field.
                if (red < 0) {
                    red = 0;
                } else if (red > 65535) {
                    red = 65535;
                }

                if (green < 0) {
                    green = 0;
                } else if (green > 65535) {
                    green = 65535;
                }

                if (blue < 0) {
                    blue = 0;
                } else if (blue > 65535) {
                    blue = 65535;
                }

                // Repacks the pixel as fully opaque with the blended channels in their 16-bit
                // slots.
                argb64[i] = (long) 0xFFFF000000000000L
                        | (red << 32)
                        | (green << 16)
                        | blue;
            }
        }
    }

    /**
     * Applies the byte lookup table to the supplied bytes in place.
     *
     * @param bytes  The bytes to modify.
     * @param offset The starting offset.
     * @param count  The byte count to process.
     */
    public static void applyByteLookup(byte[] bytes, int offset, int count) {
        // The table is indexed by the unsigned byte value, so it must have 256 entries. Each byte
        // is replaced by its entry.
        byte[] reverseTable = com.aspose.imaging.internal.helpers.ByteLookupTables.getLookupTable();
        // offset and count are local copies. A count of 0 or less leaves the buffer untouched.
        while ((count--) > 0) {
            bytes[offset] = reverseTable[bytes[offset] & 0xFF];
            offset++;
        }
    }

    /**
     * Builds the table for palette data from the snapshot's color map. The result is either one
     * flat array of 2^bits colors, or one small array per possible byte or 16-bit word that holds
     * the colors of the indices packed in it.
     */
    public static int[][] createPaletteLookup(TiffOptionsSnapshot snapshot) {
        // The snapshot's bits per pixel serves as the bits per sample for the index.
        int bitsPerSample = snapshot.bitsPerPixel;
        checkLookupBitsPerSample(bitsPerSample);

        // array size and map for translating a byte into its components
        int arraySize = 256;
        int bitsPerArray = 8;
        // Number of indices packed in one byte, for example 2 for 4-bit data. For 16 bits there is
        // one index per 65536-entry word. Depths such as 3 or 12 give meaningless values here, but
        // those depths always take the flat-table branch.
        int maskMultiplier = 8 / bitsPerSample;

        // revise for 16 bits per sample
        if (bitsPerSample == 16) {
            arraySize = 256 * 256;
            bitsPerArray = 16;
            maskMultiplier = 1;
        }

        // The color map must hold exactly 2^bits entries, for example 256 for 8-bit indices, or
        // the image is rejected.
        int maxColorIndex = ValueConverter.toInt(MathUtils.pow(2, bitsPerSample));
        IColorPalette palette = snapshot.palette;
        if (palette == null) {
            throw new TiffImageException("The color map is not defined in the palettized image.");
        }

        if (palette.getEntriesCount() != maxColorIndex) {
            throw new TiffImageException("Color map entries must contain 2**(bits per sample) values.");
        }

        int[] colors = palette.getArgb32Entries();

        int[][] lut;
        // True only for depths 1, 2, 4, 8 and 16, the ones whose indices fill a byte or word
        // exactly.
        boolean needsPredictor = bitsPerSample == 1 || bitsPerSample == 2 || bitsPerSample == 4 || bitsPerSample == 8 || bitsPerSample == 16;

        // use a single table for the horizontal differencing predictor (2) and uncommon bit depths
        if (snapshot.predictor == 2 || !needsPredictor) {
            // With predictor 2, or with an odd depth, the reader must first rebuild each index, so
            // it looks colors up one index at a time in lut[0].
            lut = new int[1][];
            lut[0] = new int[maxColorIndex];
            // Copies the palette's first maxColorIndex colors into lut[0].
            System.arraycopy(colors, 0, lut[0], 0, maxColorIndex);
        } else {
            // 2 dimensional array
            lut = new int[arraySize][];

            // map each byte (or word) directly to the colors of its components
            int mask = (1 << bitsPerSample) - 1;
            // For each possible byte or word value, stores the colors of its packed indices, most
            // significant index first.
            for (int i = 0; i < arraySize; ++i) {
                lut[i] = new int[maskMultiplier];
                for (int k = 0; k < maskMultiplier; ++k) {
                    // Worked example at 4 bits for byte 0xA3: for k=0 the byte is shifted right by
                    // 4 and masked with 0xF, giving index 0xA. For k=1 it is shifted by 0, giving
                    // index 3.
                    int col = (i >> (bitsPerArray - (bitsPerSample * (k + 1)))) & mask;

                    // set the color index
                    lut[i][k] = colors[col];
                }
            }
        }

        // Readers given lut[0] expect the flat table, while IndexedBitDecoder and
        // PaletteWordDecoder take the whole per-byte or per-word structure.
        return lut;
    }

    private static void checkLookupBitsPerSample(int bitsPerSample) {
        // Depths outside 1..16 are rejected. The error message includes the depth.
        if (bitsPerSample < 1 || bitsPerSample > 16) {
            throw new TiffImageException(StringUtils.concat(new String[]{
                    "Unsupported bits per sample for a lookup table: ",
                    IntFormatter.format(bitsPerSample), "."}));
        }
    }

    /**
     * Same table layout as createPaletteLookup. The colors are opaque gray levels spread evenly
     * over 0..255, descending for WhiteIsZero and ascending for BlackIsZero.
     */
    private static int[][] createGrayscaleLookup(TiffOptionsSnapshot snapshot) {
        int bitsPerSample = snapshot.bitsPerPixel;
        checkLookupBitsPerSample(bitsPerSample);
        // Number of distinct sample values, which is also the length of the gray ramp.
        int maxValue = ValueConverter.toInt(MathUtils.pow(2, bitsPerSample));

        // array size and map for translating a byte into its components
        double scale = 1.0;
        // For 8 bits or fewer, one byte value indexes the table.
        int arraySize = 256;
        int bitsPerArray = 8;
        // Indices per byte, used only on the per-byte table path.
        int maskMultiplier = 8 / bitsPerSample;
        // WhiteIsZero starts at full white and steps down.
        int initialValue = 255;

        // revise for 16 bits per sample
        if (bitsPerSample == 16) {
            // 16-bit samples are stepped on a 0..65535 scale and divided by 257 to bring them back
            // to 0..255.
            scale = 257.0;
            arraySize = 256 * 256;
            bitsPerArray = 16;
            maskMultiplier = 1;
            initialValue = 256 * 256;
        }

        int[] colors = new int[maxValue];
        // Step between neighboring sample values. For example, 2-bit data gives 255/3 = 85,
        // producing 255, 170, 85, 0 for WhiteIsZero. bitsPerSample is at least 1 here, so maxValue
        // - 1 is never 0.
        double delta = -(255.0 * scale) / (maxValue - 1);

        // adjust values for BlackIsZero
        if (snapshot.photometric == 1) {
            // BlackIsZero reverses the ramp, so 2-bit data gives 0, 85, 170, 255.
            initialValue = 0;
            delta = -delta;
        }

        double value = initialValue;

        // populate the luminance table
        for (int i = 0; i < maxValue; ++i, value += delta) {
            // Convert the value to gray
            int gray = ValueConverter.toInt((value / scale) + 0.5);
            // The gray level is copied into red, green and blue under a fully opaque alpha.
            colors[i] = (int) (0xFF000000 | (gray << 16) | (gray << 8) | gray);
        }

        boolean needsPredictor = bitsPerSample == 1 || bitsPerSample == 2 || bitsPerSample == 4 || bitsPerSample == 8 || bitsPerSample == 16;

        int[][] lut;

        // use a single table for the horizontal differencing predictor (2) and uncommon bit depths
        if (snapshot.predictor == 2 || !needsPredictor) {
            // The flat path shares the colors array itself, whereas the palette variant copies its
            // colors.
            lut = new int[1][];
            lut[0] = colors;
        } else {
            // 2 dimensional array
            lut = new int[arraySize][];

            // map each byte (or word) directly to the colors of its components
            int mask = (1 << bitsPerSample) - 1;
            // Builds the same per-byte or per-word unpacking as the palette table, but fills it
            // with the gray ramp.
            for (int i = 0; i < arraySize; ++i) {
                lut[i] = new int[maskMultiplier];
                for (int k = 0; k < maskMultiplier; ++k) {
                    int col = (i >> (bitsPerArray - (bitsPerSample * (k + 1)))) & mask;

                    // set the color index
                    lut[i][k] = colors[col];
                }
            }
        }

        return lut;
    }

    /**
     * Chooses the reader for grayscale and palette integer data from the depth and predictor.
     * Predictor 2 readers and the generic path take only the flat table lut[0], which matches how
     * both lookup builders shape the table.
     */
    private IPixelReaderExt createLutReader(
            TiffOptionsSnapshot snapshot,
            int[][] lut,
            Rectangle imageRect,
            boolean wideOutput) {
        // A null table is rejected here, before any reader is built.
        if (lut == null) {
            throw new com.aspose.imaging.internal.Exceptions.ArgumentNullException("lut");
        }

        // Tile dimensions replace the image size once the tiled flag is set.
        int w = this.tiled ? this.tileWidth : this.width;
        int h = this.tiled ? this.tileLength : this.height;

        PixelRowConverter decoder;

        if (snapshot.bitsPerPixel == 16) {
            // predictor 2: horizontal differencing
            if (snapshot.predictor == 2) {
                // The 16-bit predictor 2 reader also receives the strip byte count.
                decoder = new AccumulatingPaletteDecoder(
                        snapshot.bitsPerPixel,
                        snapshot.stripByteCount,
                        w,
                        h,
                        lut[0],
                        imageRect);
            } else {
                // This reader takes the per-word table, the byte order and wideOutput.
                decoder = new PaletteWordDecoder(
                        snapshot.bitsPerPixel,
                        w,
                        h,
                        lut,
                        imageRect,
                        snapshot.byteOrder,
                        wideOutput);
            }
        } else if (snapshot.bitsPerPixel == 1
                || snapshot.bitsPerPixel == 2
                || snapshot.bitsPerPixel == 4
                || snapshot.bitsPerPixel == 8) {
            if (snapshot.predictor == 2) {
                // For predictor 2, byte-aligned depths are decoded with the flat table.
                decoder = new CumulativeBitPaletteDecoder(
                        snapshot.bitsPerPixel,
                        w,
                        h,
                        lut[0],
                        imageRect);
            } else {
                // Without a predictor, the per-byte table lets each byte map directly to its
                // packed colors.
                decoder = new IndexedBitDecoder(
                        snapshot.bitsPerPixel,
                        w,
                        h,
                        lut,
                        imageRect);
            }
        } else {
            // Odd depths such as 3, 5 or 12 land here, and only a single channel is allowed.
            int[] samples = snapshot.bitsPerSample;
            if (samples.length != 1) {
                throw new TiffImageException(StringUtils.concat(new String[]{
                        "The grayscale color converter supports only single channel. Found ",
                        IntFormatter.format(samples.length), " channels instead."}));
            }

            // The bit unpacker gets a scale of 1.0, so it passes raw index values through to the
            // flat table.
            decoder = new PaletteLzwDecoder(
                    snapshot.bitsPerPixel,
                    w,
                    h,
                    lut[0],
                    imageRect,
                    createBitUnpacker(snapshot, samples, new double[]{1d}));
        }

        return decoder;
    }

    /**
     * Chooses an RGB reader by channel count, alpha storage, per-channel depths and predictor,
     * with the first four or three sample sizes read as unsigned 16-bit values. With 4 or more
     * channels, alpha storage 1 picks the unpremultiplying family, 0 or 2 picks the straight
     * family, and any other value returns null. Fewer than 3 channels also returns null.
     */
    private IPixelReaderExt createRgbReader(TiffOptionsSnapshot snapshot, Rectangle imageRect) {
        PixelRowConverter decoder = null;
        int[] samples = snapshot.bitsPerSample;
        int bitsPerPixel = snapshot.bitsPerPixel;
        int w = this.tiled ? this.tileWidth : this.width;
        int h = this.tiled ? this.tileLength : this.height;

        // Channels beyond the fourth are allowed, and the fast 8-bit paths only require a whole
        // number of bytes per pixel.
        if (samples.length >= 4) {
            if (snapshot.alphaStorage == 1) {
                // Byte-per-channel fast path. For example, 40 bits per pixel with samples 8, 8, 8,
                // 8, 8 qualifies because 40 is at least 32 and divisible by 8.
                if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0
                        && (samples[0] & 0xFFFF) == 8
                        && (samples[1] & 0xFFFF) == 8
                        && (samples[2] & 0xFFFF) == 8
                        && (samples[3] & 0xFFFF) == 8) {
                    if (snapshot.predictor == 2) {
                        decoder = new Rgba32AccumulateRow(bitsPerPixel, w, h, imageRect);
                    } else {
                        decoder = new UnpremultiplyBytes(bitsPerPixel, w, h, imageRect);
                    }
                } else if (bitsPerPixel == 64
                        && (samples[0] & 0xFFFF) == 16
                        && (samples[1] & 0xFFFF) == 16
                        && (samples[2] & 0xFFFF) == 16
                        && (samples[3] & 0xFFFF) == 16) {
                    // The 16-bit path requires exactly 64 bits per pixel and honors the snapshot's
                    // byte order.
                    if (snapshot.predictor == 2) {
                        decoder = new Rgba64AccumulateUnpremulRow(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                    } else {
                        decoder = new Rgba64UnpremulRow(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                    }
                } else {
                    // Any other depth mix is read through a bit unpacker whose per-channel scales
                    // map each depth onto 0..255.
                    decoder = new UnpremultiplyDecoder(
                            bitsPerPixel,
                            w,
                            h,
                            imageRect,
                            createBitUnpacker(snapshot, samples, computeChannelScales(samples)));
                }
            } else if (snapshot.alphaStorage == 2 || snapshot.alphaStorage == 0) {
                // Same fast-path test as the alpha storage 1 branch, but these readers do no
                // unpremultiplying.
                if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0
                        && (samples[0] & 0xFFFF) == 8
                        && (samples[1] & 0xFFFF) == 8
                        && (samples[2] & 0xFFFF) == 8
                        && (samples[3] & 0xFFFF) == 8) {
                    if (snapshot.predictor == 2) {
                        decoder = new DeltaBytesDecoder(bitsPerPixel, w, h, imageRect);
                    } else {
                        decoder = new StraightBytesDecoder(bitsPerPixel, w, h, imageRect);
                    }
                } else if (bitsPerPixel == 64
                        && (samples[0] & 0xFFFF) == 16
                        && (samples[1] & 0xFFFF) == 16
                        && (samples[2] & 0xFFFF) == 16
                        && (samples[3] & 0xFFFF) == 16) {
                    if (snapshot.predictor == 2) {
                        decoder = new Rgba64AccumulateToArgbRow(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                    } else {
                        decoder = new Rgba64ToArgbRow(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                    }
                } else {
                    // Generic fallback for straight-alpha layouts with irregular depths.
                    decoder = new GenericChannelDecoder(
                            bitsPerPixel,
                            w,
                            h,
                            imageRect,
                            createBitUnpacker(snapshot, samples, computeChannelScales(samples)));
                }
            }
        } else if (samples.length >= 3) {
            // The three-channel fast paths follow the same rules: whole bytes and at least 24 bits
            // for 8-bit channels, and exactly 48 bits for 16-bit channels.
            if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0
                    && (samples[0] & 0xFFFF) == 8
                    && (samples[1] & 0xFFFF) == 8
                    && (samples[2] & 0xFFFF) == 8) {
                if (snapshot.predictor == 2) {
                    decoder = new DeltaRgbDecoder(bitsPerPixel, w, h, imageRect);
                } else {
                    decoder = new Rgb24Decoder(bitsPerPixel, w, h, imageRect);
                }
            } else if (bitsPerPixel == 48
                    && (samples[0] & 0xFFFF) == 16
                    && (samples[1] & 0xFFFF) == 16
                    && (samples[2] & 0xFFFF) == 16) {
                if (snapshot.predictor == 2) {
                    decoder = new AccumulatingRgb48Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                } else {
                    decoder = new Rgb48Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                }
            } else {
                // Fallback for other three-channel depth mixes, such as 5, 6, 5, using a scaled
                // bit unpacker.
                decoder = new LzwRgbDecoder(
                        bitsPerPixel,
                        w,
                        h,
                        imageRect,
                        createBitUnpacker(snapshot, samples, computeChannelScales(samples)));
            }
        }

        // May be null, in which case createPixelReader raises its unsupported-options exception.
        return decoder;
    }

    /**
     * Wide-output RGB accepts only exactly 4 or exactly 3 channels, each 16 bits. The bits per
     * pixel value is passed on without being checked.
     */
    private IPixelReaderExt createRgb16Reader(TiffOptionsSnapshot snapshot, Rectangle imageRect) {
        PixelRowConverter decoder = null;
        int[] samples = snapshot.bitsPerSample;
        int bitsPerPixel = snapshot.bitsPerPixel;
        int w = this.tiled ? this.tileWidth : this.width;
        int h = this.tiled ? this.tileLength : this.height;

        if (samples.length == 4
                && (samples[0] & 0xFFFF) == 16
                && (samples[1] & 0xFFFF) == 16
                && (samples[2] & 0xFFFF) == 16
                && (samples[3] & 0xFFFF) == 16) {
            // Alpha storage 1 selects the unpremultiplied 64-bit readers. Every other value,
            // including 0 and 2, uses the plain ones.
            if (snapshot.alphaStorage == 1) {
                if (snapshot.predictor == 2) {
                    decoder = new DeltaUnpremultipliedRgba64Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                } else {
                    decoder = new UnpremultipliedRgba64Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                }
            } else {
                if (snapshot.predictor == 2) {
                    decoder = new DeltaRgba64Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                } else {
                    decoder = new Rgba64Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
                }
            }
        } else if (samples.length == 3
                && (samples[0] & 0xFFFF) == 16
                && (samples[1] & 0xFFFF) == 16
                && (samples[2] & 0xFFFF) == 16) {
            if (snapshot.predictor == 2) {
                decoder = new DeltaRgb48Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
            } else {
                decoder = new Argb64Decoder(bitsPerPixel, w, h, imageRect, snapshot.byteOrder);
            }
        }

        // Builds a message that lists every sample size. For samples 8, 8, 8 the message is
        // "Unsupported bits per sample (8, 8, 8).".
        if (decoder == null) {
            String message = "Unsupported bits per sample (";
            for (int i = 0; i < samples.length; ++i) {
                message = StringUtils.appendInt(message, samples[i]);
                if (i < samples.length - 1) {
                    message = StringUtils.concat(message, ", ");
                }
            }

            message = StringUtils.concat(message, ").");
            throw new TiffImageException(message);
        }

        return decoder;
    }

    /**
     * Reader for Separated data without ink names. Every branch passes the snapshot's memory
     * stream to the converter. Alpha storage 1 has no fallback for other depths, so it returns
     * null and createPixelReader throws.
     */
    private IPixelReaderExt createAlphaReader(TiffOptionsSnapshot snapshot, Rectangle imageRect) {
        PixelRowConverter decoder = null;
        int[] samples = snapshot.bitsPerSample;
        int w = this.tiled ? this.tileWidth : this.width;
        int h = this.tiled ? this.tileLength : this.height;

        if (snapshot.alphaStorage == 1 && samples.length >= 4) {
            int bitsPerPixel = snapshot.bitsPerPixel;
            // 8-bit fast path, requiring a whole number of bytes and at least 32 bits per pixel.
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0
                    && (samples[0] & 0xFFFF) == 8
                    && (samples[1] & 0xFFFF) == 8
                    && (samples[2] & 0xFFFF) == 8
                    && (samples[3] & 0xFFFF) == 8) {
                if (snapshot.predictor == 2) {
                    decoder = new DeltaPremultipliedArgbConverter(
                            snapshot.memoryStream,
                            snapshot.bitsPerPixel,
                            w,
                            h,
                            imageRect);
                } else {
                    decoder = new PremultipliedArgbConverter(
                            snapshot.memoryStream,
                            snapshot.bitsPerPixel,
                            w,
                            h,
                            imageRect);
                }
            }
        } else if (snapshot.alphaStorage == 0 && samples.length >= 4) {
            // Alpha storage 0 is the only case with a generic fallback for other depths.
            int bitsPerPixel = snapshot.bitsPerPixel;
            if (bitsPerPixel >= 32 && bitsPerPixel % 8 == 0
                    && (samples[0] & 0xFFFF) == 8
                    && (samples[1] & 0xFFFF) == 8
                    && (samples[2] & 0xFFFF) == 8
                    && (samples[3] & 0xFFFF) == 8) {
                if (snapshot.predictor == 2) {
                    decoder = new DeltaStraightArgbConverter(
                            snapshot.memoryStream,
                            snapshot.bitsPerPixel,
                            w,
                            h,
                            imageRect);
                } else {
                    decoder = new StraightArgbConverter(
                            snapshot.memoryStream,
                            snapshot.bitsPerPixel,
                            w,
                            h,
                            imageRect);
                }
            } else {
                // This fallback uses the full image width and height even when the image is tiled.
                decoder = new ExternalDecodingConverter(
                        snapshot.memoryStream,
                        snapshot.bitsPerPixel,
                        this.width,
                        this.height,
                        imageRect,
                        createBitUnpacker(snapshot, samples, computeChannelScales(samples)));
            }
        } else if (snapshot.alphaStorage == 2
                && samples.length > 4
                && (samples[0] & 0xFFFF) == 8
                && (samples[1] & 0xFFFF) == 8
                && (samples[2] & 0xFFFF) == 8
                && (samples[3] & 0xFFFF) == 8
                && (samples[4] & 0xFFFF) == 8) {
            // Needs more than four channels, with the first five all 8 bits. Bits per pixel is not
            // checked in this branch.
            if (snapshot.predictor == 2) {
                decoder = new DeltaCmykaToRgbaConverter(
                        snapshot.memoryStream,
                        snapshot.bitsPerPixel,
                        w,
                        h,
                        imageRect);
            } else {
                decoder = new CmykaToRgbaConverter(
                        snapshot.memoryStream,
                        snapshot.bitsPerPixel,
                        w,
                        h,
                        imageRect);
            }
        }

        // Null means the layout is unsupported, and the caller then throws.
        return decoder;
    }

    /**
     * Lab data is accepted only with at least 3 channels and alpha storage 0. Other cases return
     * null.
     */
    private IPixelReaderExt createLabReader(TiffOptionsSnapshot snapshot, Rectangle imageRect) {
        PixelRowConverter decoder = null;
        int[] samples = snapshot.bitsPerSample;
        int w = this.tiled ? this.tileWidth : this.width;
        int h = this.tiled ? this.tileLength : this.height;

        if (samples.length >= 3 && snapshot.alphaStorage == 0) {
            int bitsPerPixel = snapshot.bitsPerPixel;
            // 8-bit Lab with whole bytes uses a dedicated reader, with a delta variant for
            // predictor 2.
            if (bitsPerPixel >= 24 && bitsPerPixel % 8 == 0
                    && (samples[0] & 0xFFFF) == 8
                    && (samples[1] & 0xFFFF) == 8
                    && (samples[2] & 0xFFFF) == 8) {
                if (snapshot.predictor == 2) {
                    decoder = new DeltaLabToRgbConverter(
                            bitsPerPixel,
                            w,
                            h,
                            imageRect);
                } else {
                    decoder = new LabToRgbConverter2(
                            bitsPerPixel,
                            w,
                            h,
                            imageRect);
                }
            } else {
                // Other Lab depths use the full image width and height even when tiled, and a
                // scaled bit unpacker.
                decoder = new LabToRgbConverter(
                        snapshot.bitsPerPixel,
                        this.width,
                        this.height,
                        imageRect,
                        createBitUnpacker(snapshot, samples, computeChannelScales(samples)));
            }
        }

        return decoder;
    }

    /**
     * Follows the same selection rules as createLabReader. Each YCbCr converter also receives the
     * snapshot itself.
     */
    private IPixelReaderExt createYCbCrReader(TiffOptionsSnapshot snapshot, Rectangle imageRect) {
        AbstractYCbCrConverter decoder = null;
        int[] samples = snapshot.bitsPerSample;
        int w = this.tiled ? this.tileWidth : this.width;
        int h = this.tiled ? this.tileLength : this.height;

        if (samples.length >= 3 && snapshot.alphaStorage == 0) {
            if (snapshot.bitsPerPixel >= 24 && snapshot.bitsPerPixel % 8 == 0
                    && (samples[0] & 0xFFFF) == 8
                    && (samples[1] & 0xFFFF) == 8
                    && (samples[2] & 0xFFFF) == 8) {
                if (snapshot.predictor == 2) {
                    decoder = new YCbCrDeltaConverter(
                            snapshot.bitsPerPixel,
                            w,
                            h,
                            imageRect,
                            snapshot);
                } else {
                    decoder = new YCbCrPackedConverter(
                            snapshot.bitsPerPixel,
                            w,
                            h,
                            imageRect,
                            snapshot);
                }
            } else {
                // As with Lab, this fallback is sized to the full image rather than the tile.
                decoder = new YCbCrDecodingConverter(
                        snapshot.bitsPerPixel,
                        this.width,
                        this.height,
                        imageRect,
                        snapshot,
                        createBitUnpacker(snapshot, samples, computeChannelScales(samples)));
            }
        }

        return decoder;
    }

    /**
     * The bits per pixel comes from the frame's options and the byte order from the current
     * options, not from the snapshot. Only BlackIsZero (photometric 1) passes true, so WhiteIsZero
     * and palette float data pass false.
     */
    private IPixelReaderExt createFloatReader(Rectangle imageRect, int photometricInterpretation) {
        int w = this.tiled ? this.tileWidth : this.width;
        int h = this.tiled ? this.tileLength : this.height;
        return new MinMaxGrayscaleDecoder(
                this.frame.getFrameOptions().getBitsPerPixel(),
                w,
                h,
                imageRect,
                this.options.getByteOrder(),
                photometricInterpretation == 1);
    }

    protected static double[] computeChannelScales(int[] samples) {
        // One scale per channel, in the same order as samples. For example, 8 bits gives 1.0 and
        // 16 bits gives 255/65535 = 1/257.
        double[] channelScales = new double[samples.length];
        for (int index = 0; index < channelScales.length; ++index) {
            // Each scale maps the maximum sample value onto 255, e.g. a 4-bit sample scales by 255
            // / 15 = 17. The power is computed in floating point, so wide samples do not overflow.
            channelScales[index] = 255d / (Math.pow(2, samples[index]) - 1);
        }

        return channelScales;
    }

    private static IRasterReader createBitUnpacker(
            TiffOptionsSnapshot snapshot,
            int[] samples,
            double[] channelScales) {
        BitUnpacker bitUnpacker;
        // Predictor 2 data gets the byte-buffered unpacker. All other predictors get the plain
        // BitUnpacker with the same samples and scales.
        if (snapshot.predictor == 2) {
            bitUnpacker = new ByteBufferedBitUnpacker(samples, channelScales);
        } else {
            bitUnpacker = new BitUnpacker(samples, channelScales);
        }

        return bitUnpacker;
    }
}
