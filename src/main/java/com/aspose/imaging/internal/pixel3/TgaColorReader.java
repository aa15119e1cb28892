package com.aspose.imaging.internal.pixel3;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tga.TgaImage;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.tga.ColorMapSpecification;

/**
 * Decodes Truevision TGA image data into packed-int ARGB color arrays. It
 * expands the palette entries of colormapped images and the 8 / 16 / 24 /
 * 32-bit storage formats of true-color and grayscale images. Methods decode
 * either the whole image or a rectangular region, optionally writing into a
 * caller-supplied palette, and return the colors as {@code int} values such as
 * {@code 0xffff0000}.
 * <p>
 * This class cannot be instantiated.
 */
public final class TgaColorReader {
    /**
     * Channels are shifted without masking, so every argument must already lie in 0..255. A larger
     * value would spill into the neighbouring channel.
     */
    private static final class ArgbPacker {
        /** Packs four 8-bit channels into one ARGB int (alpha in the top byte). */
        public static int packArgb(int a, int r, int g, int b) {
            return ((a) << 24)
                    | ((r) << 16)
                    | ((g) << 8)
                    | ((b) << 0);
        }

        /** Packs four 8-bit channels into one ARGB int; the flag is ignored. */
        public static int packArgbFlagged(int a, int r, int g, int b, boolean flag) {
            return ((a) << 24)
                    | ((r) << 16)
                    | ((g) << 8)
                    | ((b) << 0);
        }

        /** Packs three 8-bit channels into an opaque ARGB int. */
        public static int packRgb(int r, int g, int b) {
            return (0xFF << 24)
                    | ((r) << 16)
                    | ((g) << 8)
                    | ((b) << 0);
        }

        /** Returns the value unchanged. */
        public static int normalize(int a) {
            return keepValue(a, false);
        }

        /** Returns the value unchanged; the flag is ignored. */
        public static int keepValue(int a, boolean c) {
            return a;
        }
    }

    private TgaColorReader() {
    }

    /**
     * Decodes the image colors into packed-int ARGB values, writing into the given
     * destination array when one is supplied.
     *
     * @param img        the source image.
     * @param pixelsSpan optional destination array; may be null to let the method
     *                   allocate.
     * @return the decoded colors, or null when the image type is unsupported.
     */
    public static int[] decodeColors(TgaImage img, int[] pixelsSpan) {
        // Despite the name, only the palette or grayscale ramp is produced here, and pixel data is
        // not read.
        return decodeColorsInto(img, pixelsSpan);
    }

    /**
     * Decodes the image colors into a freshly allocated packed-int ARGB array.
     *
     * @param img the source image.
     * @return the decoded colors, or null when the image type is unsupported.
     */
    public static int[] decodeColors(TgaImage img) {
        // This gives the same result as decodeColorsInto with a null buffer.
        return decodeColorsBuffered(img, null);
    }

    /**
     * Decodes the image colors into the given int buffer and returns the result.
     * Same as {@link #decodeColors(TgaImage, int[])}.
     *
     * @param img    the source image.
     * @param buffer optional destination array; may be null to let the method
     *               allocate.
     * @return the decoded colors, or null when the image type is unsupported.
     */
    public static int[] decodeColorsBuffered(TgaImage img, int[] buffer) {
        return decodeColorsInto(img, buffer);
    }

    /**
     * Decodes the colors of a rectangular region of the image into packed-int
     * ARGB values.
     *
     * @param img  the source image.
     * @param rect the region to decode; it is clipped to the image bounds.
     * @return the decoded colors, or null when the image type is unsupported.
     */
    public static int[] decodeRegion(TgaImage img, Rectangle rect) {
        return decodeRegionColors(img, rect);
    }

    /**
     * Decodes the palette (or grayscale ramp) for colormapped images, returning
     * null for unsupported or non-indexed types.
     */
    protected static int[] decodeColorsAuto(TgaImage img) {
        return decodeColorsInto(img, null);
    }

    /**
     * Decodes the palette (or grayscale ramp) for colormapped images. Returns
     * null for unsupported color map entry sizes; for non-indexed types the
     * given buffer is returned unchanged.
     */
    private static int[] decodeColorsInto(TgaImage img, int[] ret) {
        int[] resultBuffer = ret;
        // 8-bit grayscale images get a ramp whatever their color map holds. Each entry becomes
        // opaque gray with level equal to its index, and a new buffer has 256 entries.
        if ((img.getPixelDepth() == 8) && (img.isGrayScale())) {
            if (resultBuffer == null) {
                resultBuffer = new int[256];
            }

            for (int i = 0; i < resultBuffer.length; i++) {
                resultBuffer[i] = 0xFF000000 | (i << 16) | (i << 8) | i;
            }
        } else {
            // Images that are not indexed leave the buffer untouched, so the caller gets back what
            // it passed in, possibly null.
            final byte imgType = img.getImageType();
            // 9 = RLE indexed color map, 1 = raw indexed color map
            if (img.hasColorMap()
                    && (
                    (imgType == 9)
                            || (imgType == 1)
            ))
            {
                final ColorMapSpecification colorMap = img.getHeader().getColorMapSpec();
                if (resultBuffer == null) {
                    // A new buffer is sized from the declared color map length.
                    resultBuffer = new int[colorMap.getLength()];
                }

                switch (colorMap.getEntrySize()) {
                    case 32: {
                        // The loop is bounded by both the buffer length and the map length read as
                        // unsigned 16-bit, so a shorter caller buffer is only partly filled.
                        final long max = MathUtils.min(resultBuffer.length, (colorMap.getLength() & 0xffff));
                        final byte[] buffer = img.getImageIdField().getColorMapData();
                        for (int i = 0; i < max; i++) {
                            final int start = i * 4;
                            // 32-bit entries are used as read, with no channel reordering, since
                            // normalize returns its argument unchanged.
                            resultBuffer[i] = ArgbPacker.normalize(ByteConverter.readInt32Raw(buffer, start));
                        }
                        break;
                    }
                    case 24: {
                        final long max = MathUtils.min(resultBuffer.length, (colorMap.getLength() & 0xffff));
                        final byte[] buffer = img.getImageIdField().getColorMapData();
                        for (int i = 0; i < max; i++) {
                            final int startPos = i * 3;
                            // 24-bit entries are stored B, G, R; they are reversed into R, G, B
                            // and made opaque.
                            resultBuffer[i] = ArgbPacker.packRgb(
                                    (buffer[startPos + 2] & 0xFF),
                                    (buffer[startPos + 1] & 0xFF),
                                    (buffer[startPos] & 0xFF)
                            );
                        }
                        break;
                    }
                    case 15:
                    case 16: {
                        final long max = MathUtils.min(resultBuffer.length, (colorMap.getLength() & 0xffff));
                        for (int i = 0; i < max; i++) {
                            final int val = ByteConverter.readUInt16(img.getImageIdField().getColorMapData(), i * 2);
                            // The 5-bit channels are scaled by about 255/31, so 0 stays 0 and 31
                            // lands near 255. Bit 15 is used as alpha only when the image has
                            // alpha; otherwise the color is opaque.
                            resultBuffer[i] = ArgbPacker.packArgb(
                                    (img.hasAlpha() ? (val & 0xffff & 0x8000) >> 15 : 1) * 255,
                                    ValueConverter.toInt(((val & 0xffff & 0x7c00) >> 10) * 8.225806f),
                                    ValueConverter.toInt(((val & 0xffff & 0x03e0) >> 5) * 8.225806f),
                                    ValueConverter.toInt((val & 0xffff & 0x001f) * 8.225806f)
                            );
                        }
                        break;
                    }
                    default: {
                        // An unsupported entry size yields null, even when the caller supplied a
                        // buffer.
                        resultBuffer = null;
                        break;
                    }
                }
            }
        }

        return resultBuffer;
    }

    private static int[] decodeRegionColors(TgaImage img, Rectangle rect) {
        int width = rect.getWidth();
        int height = rect.getHeight();

        // The region is clipped to the image. For example, x = -2 with width 10 on an image 6 wide
        // first becomes width 8 here, then 6 once the negative x is added below.
        if ((rect.getX() + rect.getWidth()) > img.getWidth()) {
            width = img.getWidth() - rect.getX();
        }

        if ((rect.getY() + rect.getHeight()) > img.getHeight()) {
            height = img.getHeight() - rect.getY();
        }

        if (rect.getX() < 0) {
            width += rect.getX();
        }

        if (rect.getY() < 0) {
            height += rect.getY();
        }

        // The origin is moved to non-negative coordinates after the width and height have absorbed
        // any negative offset.
        rect = new Rectangle(
                MathUtils.max(0, rect.getX()),
                MathUtils.max(0, rect.getY()),
                width,
                height
        );

        switch (img.getImageType()) {
            case 0: {
                // no image data
                return null;
            }
            case 1:
            case 9: {
                // indexed color map (raw / RLE)
                int[] resultColors = new int[rect.getWidth() * rect.getHeight()];
                // The palette is decoded again on every call.
                int[] colors = decodeColorsAuto(img);
                byte[] indexes = readRegionBytes(img, rect);
                for (int i = 0; i < indexes.length; i++) {
                    // The mask turns the signed byte into a palette index of 0..255.
                    resultColors[i] = colors[indexes[i] & 0xff];
                }
                return resultColors;
            }
            case 2:
            case 3:
            case 10:
            case 11: {
                // true color and grayscale (raw / RLE)
                return decodeRegionTrueColor(img, rect);
            }
            default: {
                return null;
            }
        }
    }

    /** Copies the one-byte entries (palette indexes) of the given region. */
    protected static byte[] readRegionBytes(TgaImage img, Rectangle rect) {
        return copyRegionBytes(img, rect, 1);
    }

    private static byte[] copyRegionBytes(TgaImage img, Rectangle rect, int bytesPerEntry) {
        // At least one byte per entry is required.
        if (bytesPerEntry < 1) {
            throw new ArgumentOutOfRangeException("bytesPerEntry");
        }
        int height = rect.getHeight();
        final int rectWidth = rect.getWidth();

        final byte[] resultArray = new byte[rectWidth * height * bytesPerEntry];
        final int imgWidth = img.getWidth();
        final int rectXStart = rect.getX();
        int currentEntryRawDataIndex = 0;
        final byte[] sourceData = img.getImageIdField().getImageData();

        for (int yy = 0; yy < height; yy++) {
            // Source rows are taken as exactly imgWidth entries with no row padding. Entry (x, y)
            // starts at (y * imgWidth + x) * bytesPerEntry bytes.
            final int linePosInArray = imgWidth * (yy + rect.getY());
            final int rectXFinish = linePosInArray + rectXStart + rectWidth;
            for (int xx = rectXStart + linePosInArray; xx < rectXFinish; xx++) {
                // The single-byte path gives the same result without the inner loop.
                if (bytesPerEntry > 1) {
                    final int entryRawBytePos = xx * bytesPerEntry;
                    for (int i = 0; i < bytesPerEntry; i++) {
                        final byte val = sourceData[entryRawBytePos + i];
                        resultArray[currentEntryRawDataIndex++] = val;
                    }
                } else {
                    final byte val = sourceData[xx];
                    resultArray[currentEntryRawDataIndex++] = val;
                }
            }
        }

        return resultArray;
    }

    private static int[] decodeRegionTrueColor(TgaImage img, Rectangle rect) {
        final int height = rect.getHeight();
        final int rectWidth = rect.getWidth();

        final int[] resultArray = new int[rectWidth * height];
        final int imgWidth = img.getWidth();
        final int rectXStart = rect.getX();
        // The output index keeps running across rows, so the result is row-major with rectWidth
        // entries per row.
        int currentEntryRawDataIndex = 0;
        final byte[] sourceData = img.getImageIdField().getImageData();
        // Depths other than 8, 16, 24 and 32 match no case and leave the result all zero.
        int bpp = img.getHeader().getImageSpec().getPixelDepth();
        switch (bpp) {
            case 8: {
                for (int yy = 0; yy < height; yy++) {
                    final int linePosInArray = imgWidth * (yy + rect.getY());
                    final int rectXFinish = linePosInArray + rectXStart + rectWidth;
                    for (int xx = rectXStart + linePosInArray; xx < rectXFinish; xx++) {
                        // An 8-bit value is repeated into red, green and blue to give opaque gray.
                        final byte val0 = sourceData[xx];
                        resultArray[currentEntryRawDataIndex++] = ArgbPacker.packRgb(
                                (val0 & 0xFF),
                                (val0 & 0xFF),
                                (val0 & 0xFF)
                        );
                    }
                }
                break;
            }
            case 16: {
                for (int yy = 0; yy < height; yy++) {
                    final int linePosInArray = imgWidth * (yy + rect.getY());
                    final int rectXFinish = linePosInArray + rectXStart + rectWidth;
                    for (int xx = rectXStart + linePosInArray; xx < rectXFinish; xx++) {
                        final int val0 = ByteConverter.readUInt16(sourceData, xx * 2);
                        // This is the same 1:5:5:5 layout and scaling as the 16-bit palette
                        // entries.
                        final int a = img.hasAlpha() ? (val0 & 0xffff & 0x8000) >> 15 : 1;
                        final int r = (val0 & 0xffff & 0x7c00) >> 10;
                        final int g = (val0 & 0xffff & 0x03e0) >> 5;
                        final int b = val0 & 0xffff & 0x001f;

                        // The swapResolutions flag is passed through but ignored by
                        // packArgbFlagged.
                        resultArray[currentEntryRawDataIndex++] = ArgbPacker.packArgbFlagged(
                                255 * a,
                                ValueConverter.toInt(8.225806f * r),
                                ValueConverter.toInt(8.225806f * g),
                                ValueConverter.toInt(8.225806f * b),
                                img.swapResolutions() == 4
                        );
                    }
                }
                break;
            }
            case 24: {
                for (int yy = 0; yy < height; yy++) {
                    final int linePosInArray = imgWidth * (yy + rect.getY());
                    final int rectXFinish = linePosInArray + rectXStart + rectWidth;
                    for (int xx = rectXStart + linePosInArray; xx < rectXFinish; xx++) {
                        // Pixels are three bytes stored B, G, R and are reordered into R, G, B.
                        final int pos = xx * 3;
                        resultArray[currentEntryRawDataIndex++] = ArgbPacker.packRgb(
                                (sourceData[pos + 2] & 0xFF),
                                (sourceData[pos + 1] & 0xFF),
                                (sourceData[pos] & 0xFF)
                        );
                    }
                }
                break;
            }
            case 32: {
                for (int yy = 0; yy < height; yy++) {
                    final int linePosInArray = imgWidth * (yy + rect.getY());
                    final int rectXFinish = linePosInArray + rectXStart + rectWidth;
                    for (int xx = rectXStart + linePosInArray; xx < rectXFinish; xx++) {
                        final int start = xx * 4;
                        // The 32-bit value is kept exactly as read, and the flag passed alongside
                        // is ignored.
                        final int val = ByteConverter.readInt32Raw(sourceData, start);
                        resultArray[currentEntryRawDataIndex++] = ArgbPacker.keepValue(
                                val,
                                img.swapResolutions() == 4
                        );
                    }
                }
                break;
            }
        }

        return resultArray;
    }
}
