/*
 * Expands a 1-bit-per-pixel image into a caller's raw pixel buffer laid out as RawDataSettings
 * describes. The constructor converts the two endpoint colours into the destination format and
 * builds a lookup table once. Bit 0 maps to white and bit 1 to black, or to the palette's first
 * and last entries when those two collide. readPixels then copies a rectangle row by row. Packed
 * formats of up to 32 bits per pixel use a table that expands a whole source byte, eight pixels,
 * into packed bytes, which are bit-shifted into place. CMYK and CMYKA above 32 bits copy one
 * per-channel pixel per source bit.
 */
package com.aspose.imaging.internal.rawdata2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.pixelconvert.CmykToRgbaConverter;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.internal.conversion.MathUtils;

class Indexed1BppConverter {
    /**
     * Entry j isolates bit j, so buildLookupTable reads a source byte's pixels from the least
     * significant bit upward.
     */
    private static final byte[] bitMasks = {(byte) (1 << 0), (byte) (1 << 1), (byte) (1 << 2), (byte) (1 << 3), (byte) (1 << 4), (byte) (1 << 5), (byte) (1 << 6), (byte) (1 << 7)};
    private final int bitsPerPixel;
    /**
     * Holds either 256 packed pixel groups indexed by a whole source byte, or, for wide CMYK
     * formats, just two per-channel pixels indexed by one source bit.
     */
    private final byte[][] lookupTable;
    /**
     * One bit per pixel with rows laid end to end: row r starts at bit r * width, not at a byte
     * boundary.
     */
    private final byte[] indexData;
    private final int width;
    private final RawDataSettings settings;
    /**
     * Destination bytes per row, used as the output row stride.
     */
    private final int lineSize;

    Indexed1BppConverter(
            byte alpha, byte[] bw1BppIndexedImage, Rectangle rectangle, RawDataSettings rawDataSettings, Object source)
    {
        // Empty input is rejected the same way as null.
        if (bw1BppIndexedImage == null || bw1BppIndexedImage.length == 0)
        {
            throw new ArgumentNullException("bw1BppIndexedImage");
        }

        lineSize = rawDataSettings.getLineSize();
        PixelDataFormat pixelDataFormat = rawDataSettings.getPixelDataFormat();
        bitsPerPixel = pixelDataFormat.getBitsPerPixel();
        // Formats wider than 32 bits cannot be packed into the int endpoint values that
        // buildLookupTable shifts, so wide CMYK and CMYKA get whole per-channel pixels instead;
        // readPixels repeats this test to pick the matching reader.
        if ((PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyk()) || PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyka()))
                && pixelDataFormat.getBitsPerPixel() > 32)
        {
            lookupTable = splitEndpointPixels(ArgbUtils.getWhite(), ArgbUtils.getBlack(), alpha, rawDataSettings, source);
        }
        else
        {
            lookupTable = buildLookupTable(getEndpointColors(alpha, rawDataSettings, source), bitsPerPixel);
        }

        indexData = bw1BppIndexedImage;
        // The rectangle's width doubles as the source row length in bits.
        width = rectangle.getWidth();
        settings = rawDataSettings;
    }


    /**
     * Converts white (bit 0) and black (bit 1) into the destination format and retries with the
     * palette's first and last entries when both give the same value. It throws when they still
     * match, since both bit values would then produce identical output.
     */
    static int[] getEndpointColors(byte alpha, RawDataSettings settings, Object source)
    {
        IColorPalette palette = settings.getColorPalette();
        int[] endpoints = convertEndpointColors(ArgbUtils.getWhite(), ArgbUtils.getBlack(), palette, alpha, settings, source);
        if (endpoints[0] == endpoints[1] && palette != null)
        {
            // Fall back to the palette's first and last entries.
            endpoints = convertEndpointColors(palette.getArgb32Color(0), palette.getArgb32Color(palette.getEntriesCount() - 1), palette, alpha, settings, source);
        }

        if (endpoints[0] == endpoints[1])
        {
            throw new ArgumentException("Palette does not have enough color entries", "palette");
        }

        return endpoints;
    }


    /**
     * Copies channelsCount bytes per source bit from the two-entry table, one byte per channel,
     * into buffer positioned relative to bounds.
     */
    private void readUnpackedPixels(Rectangle rectangle, byte[] buffer, Rectangle bounds) {
        Rectangle intersect = Rectangle.intersect(rectangle, bounds);
        byte[] indexData = this.indexData;
        PixelDataFormat pixelDataFormat = settings.getPixelDataFormat();
        int channelsCount = pixelDataFormat.getChannelsCount();
        int sOffs = intersect.getTop() * width + intersect.getLeft();
        int inDataPos = 0;
        int bitOffset = 0;
        int outDataPos = (intersect.getTop() - bounds.getTop()) * settings.getLineSize() + (intersect.getLeft() - bounds.getLeft()) * channelsCount;
        // Moves from the end of the copied span to the same column of the next row; with lineSize
        // 50 and 10 pixels of 5 channels this is 0.
        int endRowSkip = settings.getLineSize() - intersect.getWidth() * channelsCount;
        for (int i = 0; i < intersect.getHeight(); i++) {
            // Each row restarts from its own bit position because rows are not byte aligned; width
            // 10, top 1 and left 3 give bit 13, so byte 1, bit 5.
            inDataPos = sOffs / 8;
            bitOffset = sOffs % 8;
            sOffs += width;
            for (int j = 0; j < intersect.getWidth(); j++) {
                // Source bits are read least significant first, moving to the next byte after 8
                // pixels; each row starts at its own bit position top * width + left.
                if (bitOffset == 8) {
                    inDataPos++;
                    bitOffset = 0;
                }
                byte index = (byte) ((indexData[inDataPos] & 0xff) >> bitOffset & 0x01);
                byte[] pixelBytes = lookupTable[index & 0xff];
                for (int channel = 0; channel < channelsCount; channel++) {
                    buffer[outDataPos++] = pixelBytes[channel];
                }
                bitOffset++;
            }
            outDataPos += endRowSkip;
        }
    }

    /**
     * Fills the part of rectangle lying inside bounds, with buffer's rows of lineSize bytes
     * starting at bounds' top-left corner. The code preserves destination bits outside that part
     * that share a byte with it, at the start and end of each row.
     */
    void readPixels(Rectangle rectangle, byte[] buffer, Rectangle bounds) {
        if ((PixelDataFormat.op_Equality(settings.getPixelDataFormat(), PixelDataFormat.getCmyk()) || PixelDataFormat.op_Equality(settings.getPixelDataFormat(), PixelDataFormat.getCmyka()))
                && settings.getPixelDataFormat().getBitsPerPixel() > 32) {
            readUnpackedPixels(rectangle, buffer, bounds);
            return;
        }

        Rectangle intersect = Rectangle.intersect(rectangle, bounds);

        int w = this.width;
        // Destination bit offset of the first column relative to the bounds; with 4 bpp and a left
        // edge 3 pixels inside the bounds this is 12 bits, so the row starts at byte 12 / 8
        // = 1.
        int bOffs = (intersect.getLeft() - bounds.getLeft()) * bitsPerPixel;
        // Bit position of the first column within its destination byte, taken from the absolute
        // left edge; nonzero means each row starts mid-byte.
        int lineByte = intersect.getLeft() * bitsPerPixel % 8;
        int outDataPos = (intersect.getTop() - bounds.getTop()) * lineSize + bOffs / 8;
        int sOffs;
        sOffs = intersect.getTop() * w + intersect.getLeft();
        for (int i = 0; i < intersect.getHeight(); i++) {
            // Source pixels are fetched a byte, eight pixels, at a time, but a row's first byte
            // may start at bitOffset. Only k of its pixels are used, and the first bOffs bits of
            // its lookup group are skipped. Example: bitOffset 5 at 2 bpp gives k = 3 and skips 10
            // bits, so reading starts at group byte 1, bit 2.
            int bitOffset = sOffs % 8;
            int inPos = sOffs / 8;
            int n = intersect.getWidth();
            int k = MathUtils.min(8 - bitOffset, n);

            bOffs = bitOffset * bitsPerPixel;
            int bytesPos = bOffs / 8;
            int bytesBitOffset = bOffs % 8;
            int outIndex = outDataPos;
            int outBytePos = 0;
            // bitBuffer collects output bits from its top bit downward, while outBytePos counts
            // how many are pending.
            int bitBuffer = 0;
            if (lineByte != 0) {
                // Keep the bits already present in the first destination byte
                bitBuffer = ((byte) (buffer[outIndex] & 0xff & ~((256 >> lineByte) - 1)) & 0xff) << 24;
                // With lineByte 3, (256 >> 3) - 1 is 31, so the mask keeps the top three bits and
                // new pixels start at bit 3.
                outBytePos = lineByte;
            }
            while (k > 0) {
                byte[] groupBytes = lookupTable[indexData[inPos] & 0xff];
                // Left shift that places the next group byte directly below the pending bits.
                int c = 24 - outBytePos;
                int bitsRemaining = k * bitsPerPixel;
                do {
                    // Shifting by bytesBitOffset drops the bits of pixels before the row's start;
                    // only the first group byte of a row can have it nonzero, since it is cleared
                    // right after.
                    bitBuffer |= ((byte) ((groupBytes[bytesPos++] & 0xff) << bytesBitOffset) & 0xff) << c;
                    outBytePos += 8 - bytesBitOffset;
                    c = 24 - outBytePos;
                    bitsRemaining -= 8 - bytesBitOffset;
                    bytesBitOffset = 0;
                    // When the group byte held more bits than the remaining pixels need, the count
                    // is pulled back so the surplus is not written as output.
                    if (bitsRemaining < 0) {
                        outBytePos += bitsRemaining;
                    }

                    // Whole bytes are flushed once more than 24 bits are pending, so the next
                    // byte's shift c stays non-negative, or when the group ends. At 4 bpp with
                    // eight pixels, outBytePos reaches 32 on the fourth byte and four bytes are
                    // written.
                    if (outBytePos > 24 || bitsRemaining <= 0) {
                        while (outBytePos >= 8) {
                            buffer[outIndex++] = (byte) (bitBuffer >> 24);
                            bitBuffer <<= 8;
                            outBytePos -= 8;
                        }

                        c = 24 - outBytePos;
                    }
                } while (bitsRemaining > 0);

                n -= k;
                bytesPos = 0;
                inPos++;
                // Later source bytes are used from their first pixel, at most eight pixels each.
                k = MathUtils.min(8, n);
            }

            if (outBytePos > 0) {
                // Merge the remaining bits with the untouched low bits of the last byte
                int b = buffer[outIndex];
                // With 3 bits pending, mask is 0x1F: the low five bits of the existing byte stay
                // and the top three come from bitBuffer.
                int mask = (1 << (8 - outBytePos)) - 1;
                b = b & 0xff & mask;
                buffer[outIndex] = (byte) ((b & 0xff) | (bitBuffer >> 24) & ~mask);
            }

            outDataPos += lineSize;
            sOffs += w;
        }
    }


    /**
     * For each of the 256 source byte values, packs its eight pixels into destination bytes, with
     * bit j as pixel j, filling from the most significant bit down. A group holds 8 * bitsPerPixel
     * bits, which is exactly bitsPerPixel bytes. Example at 2 bpp with i = 1: pixel 0 takes
     * endpointColors[1] in the top two bits, the other seven take endpointColors[0], and the
     * result is two bytes.
     */
    private static byte[][] buildLookupTable(int[] endpointColors, int bitsPerPixel)
    {
        byte[][] lookupTable = new byte[256][];

        // Alignment to byte boundary
        int bytesPerPixelGroup = (8 * bitsPerPixel + 7) / 8;
        for (int i = 0; i < 256; i++)
        {
            lookupTable[i] = new byte[bytesPerPixelGroup];
            {
                int bitOffset = 0;
                int bitBuffer = 0;
                int outIndex = 0;
                for (int j = 0; j < 8; j++)
                {
                    int index = (i & (bitMasks[j] & 0xff)) >> j;
                    int colorStart = endpointColors[index];
                    // Endpoint values are right-aligned in bitsPerPixel bits, so this shift puts
                    // each one just below the bitOffset bits already pending at the top.
                    int shift = 32 - bitsPerPixel - bitOffset;
                    bitBuffer |= colorStart << shift;
                    bitOffset += bitsPerPixel;
                    while (bitOffset >= 8)
                    {
                        lookupTable[i][outIndex] = (byte) (bitBuffer >> 24);
                        outIndex++;
                        bitOffset -= 8;
                        bitBuffer <<= 8;
                    }
                }

                if (bitOffset > 0)
                {
                    lookupTable[i][outIndex] = (byte) (bitBuffer >> 24);
                }
            }

        }

        return lookupTable;
    }

    /**
     * Runs each colour through the destination format's converter as a single pixel and returns
     * both packed values as ints right-aligned in bitsPerPixel bits. Throws for formats over 32
     * bits and when a conversion does not yield exactly one pixel's bytes.
     */
    private static int[] convertEndpointColors(
            int sourceZeroColor,
            int sourceOneColor, IColorPalette palette,
            byte transparencyRGB,
            RawDataSettings settings,
            Object source)
    {
        PixelDataFormat pixelDataFormat = settings.getPixelDataFormat();
        int bitsPerPixel = pixelDataFormat.getBitsPerPixel();
        if (bitsPerPixel > 32)
        {
            throw new NotImplementedException("The images with more than 32 bits per pixel are not supported.");
        }

        // Convert both source colors to the destination format to get their packed values.
        PixelDataFormat endpointSourceFormat = PixelDataFormat.getRgb32Bpp();
        // Each source pixel is R, G, B and then the transparency byte, so the second colour
        // converts from offset 4 into the second half of endpointColors.
        byte[] endpointSourcePixels = new byte[]
                {
                        (byte) ((sourceZeroColor >> 16) & 0xff),
                        (byte) ((sourceZeroColor >> 8) & 0xff),
                        (byte) (sourceZeroColor & 0xff),
                        transparencyRGB,
                        (byte) ((sourceOneColor >> 16) & 0xff),
                        (byte) ((sourceOneColor >> 8) & 0xff),
                        (byte) (sourceOneColor & 0xff),
                        transparencyRGB
                };
        Rectangle endpointSourceRectangle = new Rectangle(0, 0, 1, 1);
        PixelRowConverter converter = ConverterRegistry.convert(
                1,
                1,
                4,
                null,
                endpointSourceFormat,
                endpointSourceRectangle,
                palette,
                settings.getPixelDataFormat(),
                4,
                settings.getDitheringMethod(),
                settings.getIndexedColorConverter(),
                settings.getCustomColorConverter(),
                settings.getFallbackIndex(),
                source);

        int bytesPerPixel = (bitsPerPixel + 7) / 8;
        byte[] endpointColors = new byte[bytesPerPixel * 2];
        if (converter.convert(endpointSourceRectangle, endpointSourcePixels, 0, endpointColors, 0) != bytesPerPixel)
        {
            throw new ArgumentException("Cannot convert to destination file format.");
        }

        if (converter.convert(endpointSourceRectangle, endpointSourcePixels, 4, endpointColors, bytesPerPixel) !=
                bytesPerPixel)
        {
            throw new ArgumentException("Cannot convert to destination file format.");
        }

        int[] endpoints = new int[2];
        // The shift treats converted pixels narrower than a whole byte as sitting in the high bits
        // of their bytes and moves them down by the padding; at 4 bpp the byte 0xA0 becomes 0xA.
        int shift = 8 - bitsPerPixel % 8;
        if (shift == 8)
        {
            shift = 0;
        }

        for (int endpointIndex = 0; endpointIndex < 2; endpointIndex++)
        {
            int endpointColor = 0;
            for (int channel = 0; channel < bytesPerPixel; channel++)
            {
                // Bytes are assembled most significant first.
                endpointColor = (endpointColor << 8) | (endpointColors[(endpointIndex * bytesPerPixel) + channel] & 0xff);
            }

            endpoints[endpointIndex] = endpointColor >> shift;
        }

        return endpoints;
    }

    /**
     * Converts the two colours from RGB in one two-pixel call through CmykToRgbaConverter set to
     * produce CMYK, giving four bytes per pixel, and returns them as the bit-0 and bit-1 pixels.
     */
    static byte[][] splitEndpointPixels(
            int sourceZeroColor, int sourceOneColor, byte transparencyByte,
            RawDataSettings settings,
            Object source)
    {
        byte[] endpointSourcePixels;

        PixelDataFormat pixelDataFormat = settings.getPixelDataFormat();
        endpointSourcePixels = new byte[]
                {
                        (byte) ((sourceZeroColor >> 16) & 0xff),
                        (byte) ((sourceZeroColor >> 8) & 0xff),
                        (byte) (sourceZeroColor & 0xff),
                        (byte) ((sourceOneColor >> 16) & 0xff),
                        (byte) ((sourceOneColor >> 8) & 0xff),
                        (byte) (sourceOneColor & 0xff)
                };

        byte[] endpointColors = endpointSourcePixels;
        if (PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyk()) || PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyka()))
        {
            PixelDataFormat endpointSourceFormat = PixelDataFormat.getRgb24Bpp();
            Rectangle endpointSourceRectangle = new Rectangle(0, 0, 2, 1);
            PixelRowConverter converter = new CmykToRgbaConverter();
            // The destination stride of 8 covers two 4-byte CMYK pixels, matching the 8-byte
            // output array.
            converter.initialize(2, 1, 6, null, endpointSourceFormat, endpointSourceRectangle, null, PixelDataFormat.getCmyk(), 8, settings.getDitheringMethod(), null, null, 0, source);
            endpointColors = new byte[8];
            converter.convert(endpointSourceRectangle, endpointSourcePixels, 0, endpointColors, 0);
        }

        byte[] zeroPixel;
        byte[] onePixel;
        // Only CMYKA gets the transparency byte as a fifth channel, matching channelsCount in
        // readUnpackedPixels.
        if (PixelDataFormat.op_Equality(pixelDataFormat, PixelDataFormat.getCmyka()))
        {
            zeroPixel = new byte[]
                    {
                            endpointColors[0],
                            endpointColors[1],
                            endpointColors[2],
                            endpointColors[3],
                            transparencyByte
                    };
            onePixel = new byte[]
                    {
                            endpointColors[4],
                            endpointColors[5],
                            endpointColors[6],
                            endpointColors[7],
                            transparencyByte
                    };
        }
        else
        {
            zeroPixel = new byte[]
                    {
                            endpointColors[0],
                            endpointColors[1],
                            endpointColors[2],
                            endpointColors[3]
                    };
            onePixel = new byte[]
                    {
                            endpointColors[4],
                            endpointColors[5],
                            endpointColors[6],
                            endpointColors[7]
                    };
        }

        return new byte[][] {zeroPixel, onePixel};
    }
}
