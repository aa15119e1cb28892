package com.aspose.imaging.internal.rawdata2;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.ArgbUtils;
import com.aspose.imaging.internal.helpers.CachedColorPalette;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.vectorexport.BitmapPixelAccessor;

/**
 * Repeats small pattern to fill large area.
 */
public class PatternFiller {

    /**
     * Candidate patterns in preference order. Every fill and fitRegion uses the first one whose
     * width and height both fit.
     */
    private final HexWriter[] patterns;

    private final SmallPattern smallPattern = new SmallPattern();

    private final MediumPattern mediumPattern = new MediumPattern();

    private final LargePattern largePattern = new LargePattern();

    /**
     * Initializes a new instance of the PatternFiller class.
     *
     */
    public PatternFiller() {
        // The first pattern that fits wins, so this order decides which pattern is chosen when
        // several fit.
        this.patterns = new HexWriter[] {largePattern, mediumPattern, smallPattern};
    }

    /**
     * Initializes a new instance of the PatternFiller class.
     *
     * @param pattern The pattern.
     */
    public PatternFiller(HexWriter pattern) {
        // With a single pattern, any area smaller than it in either dimension gets no pattern and
        // falls back to the diagonal lines.
        this.patterns = new HexWriter[] {pattern};
    }

    /**
     * Gets the registered patterns.
     *
     * @return Patterns.
     */
    public HexWriter[] getPatterns() {
        // Returns the internal array itself, so replacing an element changes which patterns this
        // filler uses.
        return this.patterns;
    }

    /**
     * Fits the region to specified area with previously registered patterns.
     *
     * @param region Area to fit pattern.
     * @return Pattern bounds.
     */
    public Rectangle fitRegion(Rectangle region) {
        // When no pattern fits, the region itself is returned, keeping its own position and size.
        Rectangle result = region.Clone();
        for (HexWriter pattern : this.patterns) {
            if (region.getWidth() >= pattern.getWidth() && region.getHeight() >= pattern.getHeight()) {
                result = new Rectangle(0, 0, pattern.getWidth(), pattern.getHeight());
                break;
            }
        }

        return result;
    }

    /**
     * Fits the region to specified area with previously registered patterns.
     *
     * @param region    Area to fit pattern.
     * @param fitted    Output <see cref="HexWriter"/> used for region.
     * @return Pattern bounds.
     */
    public Rectangle fitRegion(Rectangle region, HexWriter[] fitted) {
        Rectangle result = region.Clone();
        // fitted is a one-element output slot. It stays null when nothing fits, so callers can
        // tell the two outcomes apart.
        fitted[0] = null;
        for (HexWriter pattern : this.patterns) {
            if (region.getWidth() >= pattern.getWidth() && region.getHeight() >= pattern.getHeight()) {
                fitted[0] = pattern;
                result = new Rectangle(0, 0, pattern.getWidth(), pattern.getHeight());
                break;
            }
        }

        return result;
    }

    /**
     * Fills the specified destination.
     *
     * @param destination    Destination bitmap.
     * @param palette        Destination palette.
     * @param regionCache    Read pixels from this region cache.
     */
    public void fill(Bitmap destination, IColorPalette palette, PixelRegionCache regionCache) {
        HexWriter[] fitted = new HexWriter[] {null};
        // The region is the whole bitmap, so bounds is either a pattern's size at the origin or
        // the full bitmap.
        Rectangle bounds = this.fitRegion(new Rectangle(0, 0, destination.getWidth(), destination.getHeight()), fitted);
        HexWriter pattern = fitted[0];
        // The buffer is row-major with bounds width as stride. It starts with the bitmap's current
        // pixels, which the filled path blends over.
        IntArrayAdapter dataHolder = new IntArrayAdapter(new int[bounds.getWidth() * bounds.getHeight()]);

        // Read the current pixels of the fitted region
        BitmapPixelAccessor.getPixels(destination, (int[]) dataHolder.getValue(), bounds);

        if (pattern != null) {
            if (pattern.isFilled()) {
                fillPattern(
                    bounds,
                    dataHolder,
                    pattern.getBounds(),
                    pattern.getFillValue(),
                    pattern.getData(),
                    palette,
                    regionCache);
            } else {
                tilePattern(
                    bounds,
                    dataHolder,
                    pattern.getBounds(),
                    pattern.getFillValue(),
                    pattern.getData(),
                    palette,
                    regionCache);
            }
        } else {
            // No pattern fits, so both diagonals are drawn as an X across the bitmap. Bounds is
            // the full bitmap here, so every point lands in the buffer.
            drawLine(0, 0, destination.getWidth() - 1, destination.getHeight() - 1, bounds, palette, dataHolder);
            drawLine(destination.getWidth() - 1, 0, 0, destination.getHeight() - 1, bounds, palette, dataHolder);
        }

        // Only the fitted region is written back, mapped through palette.
        BitmapPixelAccessor.setPixelRegion(destination, (int[]) dataHolder.getValue(), bounds, palette);
    }

    /**
     * Fills the pixel region at specified destination.
     *
     * @param dest               Destination image pixel region.
     * @param destBounds         Destination region bounds.
     * @param objectWithBounds   Destination object.
     * @param palette            Source palette.
     * @param regionCache        Read pixels from this region cache.
     */
    public void fill(IntSequence dest, Rectangle destBounds, IObjectWithBounds objectWithBounds,
                     IColorPalette palette, PixelRegionCache regionCache) {
        if (objectWithBounds == null) {
            throw new ArgumentNullException("objectWithBounds");
        } else {
            boolean fillUsingPattern = false;
            for (HexWriter pattern : this.patterns) {
                // The pattern is chosen by the object's size, while destBounds only limits which
                // pixels are written.
                if (objectWithBounds.getWidth() >= pattern.getWidth() && objectWithBounds.getHeight() >= pattern.getHeight()) {
                    if (pattern.isFilled()) {
                        fillPattern(destBounds, dest, pattern.getBounds(), pattern.getFillValue(), pattern.getData(), palette, regionCache);
                    } else {
                        tilePattern(destBounds, dest, pattern.getBounds(), pattern.getFillValue(), pattern.getData(), palette, regionCache);
                    }

                    fillUsingPattern = true;
                    break;
                }
            }

            if (!fillUsingPattern) {
                if (regionCache != null) {
                    // The cache is written before the lines change dest. On the pattern path this
                    // happens inside fillPattern or tilePattern, and only when the clipped area is
                    // not empty.
                    regionCache.writeRegion(destBounds, dest);
                }

                // Coordinates are in the object's space, corner to corner; points outside
                // destBounds are skipped.
                drawLine(0, 0, objectWithBounds.getWidth() - 1, objectWithBounds.getHeight() - 1, destBounds, palette, dest);
                drawLine(objectWithBounds.getWidth() - 1, 0, 0, objectWithBounds.getHeight() - 1, destBounds, palette, dest);
            }
        }
    }

    /**
     * Same selection and fallback as the IntSequence overload, with 64-bit pixels.
     */
    public void fill(long[] dest, Rectangle destBounds, IObjectWithBounds objectWithBounds,
                     IColorPalette palette, PixelRegionCache regionCache) {
        if (objectWithBounds == null) {
            throw new ArgumentNullException("objectWithBounds");
        } else {
            boolean fillUsingPattern = false;
            for (HexWriter pattern : this.patterns) {
                if (objectWithBounds.getWidth() >= pattern.getWidth() && objectWithBounds.getHeight() >= pattern.getHeight()) {
                    if (pattern.isFilled()) {
                        fillPattern(destBounds, dest, pattern.getBounds(), pattern.getFillValue(), pattern.getData(), palette, regionCache);
                    } else {
                        tilePattern(destBounds, dest, pattern.getBounds(), pattern.getFillValue(), pattern.getData(), palette, regionCache);
                    }

                    fillUsingPattern = true;
                    break;
                }
            }

            if (!fillUsingPattern) {
                if (regionCache != null) {
                    regionCache.writeLongs(destBounds, dest);
                }

                drawLine(0, 0, objectWithBounds.getWidth() - 1, objectWithBounds.getHeight() - 1, destBounds, palette, dest);
                drawLine(objectWithBounds.getWidth() - 1, 0, 0, objectWithBounds.getHeight() - 1, destBounds, palette, dest);
            }
        }
    }

    /**
     * Fills the pixel region at specified destination.
     *
     * @param dest               Destination image pixel region.
     * @param destBounds         Destination region bounds.
     * @param objectWithBounds   Destination object.
     * @param rawDataSettings The raw data settings.
     * @param regionCache        Read pixels from this region cache.
     * @param pixelDataConverter Function that is used to convert pixel colors.
     */
    public void fill(byte[] dest, RawDataSettings rawDataSettings, Rectangle destBounds, IObjectWithBounds objectWithBounds,
                     PixelRegionCache regionCache, Object pixelDataConverter) {
        if (objectWithBounds == null) {
            throw new ArgumentNullException("objectWithBounds");
        } else {
            boolean fillUsingPattern = false;
            for (HexWriter pattern : this.patterns) {
                if (objectWithBounds.getWidth() >= pattern.getWidth() && objectWithBounds.getHeight() >= pattern.getHeight()) {
                    if (pattern.isFilled()) {
                        PatternFiller.fillBytes(
                            destBounds,
                            dest,
                            rawDataSettings,
                            pattern.getBounds(),
                            pattern.getFillValue(),
                            pattern.getData(),
                            regionCache);
                    } else {
                        // Non-filled patterns are expanded and written into dest by
                        // Indexed1BppConverter in dest's raw format.
                        fillBytes(
                            destBounds,
                            dest,
                            rawDataSettings,
                            pattern.getBounds(),
                            pattern.getFillValue(),
                            pattern.getData(),
                            regionCache,
                            pixelDataConverter);
                    }

                    fillUsingPattern = true;
                    break;
                }
            }

            if (!fillUsingPattern) {
                if (regionCache != null) {
                    regionCache.writeBytes(dest, destBounds, rawDataSettings);
                }

                // Lines are encoded in dest's own pixel format taken from rawDataSettings.
                drawLine(
                    0,
                    0,
                    objectWithBounds.getWidth() - 1,
                    objectWithBounds.getHeight() - 1,
                    destBounds,
                    dest,
                    rawDataSettings,
                    pixelDataConverter);
                drawLine(
                    objectWithBounds.getWidth() - 1,
                    0,
                    0,
                    objectWithBounds.getHeight() - 1,
                    destBounds,
                    dest,
                    rawDataSettings,
                    pixelDataConverter);
            }
        }
    }

    /**
     * Draws the line.
     *
     * @param x1 The x1.
     * @param y1 The y1.
     * @param x2 The x2.
     * @param y2 The y2.
     * @param dest The destination image pixel region.
     * @param palette The palette.
     */
    private static void drawLine(int x1, int y1, int x2, int y2, Rectangle destBounds, IColorPalette palette,
        IntSequence dest) {
        // Bresenham's line algorithm: err balances horizontal against vertical progress, and each
        // step moves in x, y or both, so the path ends exactly on (x2, y2).
        int width = MathUtils.abs(x2 - x1);
        int height = MathUtils.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        long err = width - height;

        int pixelsWidth = MathUtils.abs(x1 - x2) + 1;
        int pixelsHeight = MathUtils.abs(y1 - y2) + 1;
        int pixelsCount = MathUtils.max(pixelsWidth, pixelsHeight);
        // indexStep is the distance covered by one step along the line. A line from 0 to 9 on both
        // axes gives sqrt(200) / 10, about 1.414.
        double indexStep = Math.sqrt((double) (pixelsWidth * pixelsWidth) + (pixelsHeight * pixelsHeight)) / pixelsCount;

        int color1 = ArgbUtils.getWhite();
        int color2 = ArgbUtils.getBlack();

        // White and black are mapped to their nearest palette entries so the line uses colors the
        // destination can hold.
        if (palette != null) {
            color1 = palette.getArgb32Color(palette.getNearestColorIndex(color1));
            color2 = palette.getArgb32Color(palette.getNearestColorIndex(color2));
        }

        while (true) {
            if (destBounds.contains(x1, y1)) {
                int indexDx = x1 - x2;
                int indexDy = y1 - y2;
                // Distance to the end point divided by indexStep counts steps from that end, so
                // the colors alternate pixel by pixel. At (0, 0) on the line above, the value
                // passed is 12.73 / 1.414 + 0.5, about 9.5.
                int index = ValueConverter.toInt(
                    Math.sqrt((double) (indexDx * indexDx) + (indexDy * indexDy)) / indexStep + 0.5);
                // Even steps use color1 (white) and odd steps color2 (black), giving a dashed
                // two-color line.
                int bkColor = index % 2 == 0 ? color1 : color2;
                // dest is row-major over destBounds: subtract its origin and use its width as
                // stride.
                dest.writeInt(x1 - destBounds.getLeft() + (y1 - destBounds.getTop()) * destBounds.getWidth(), bkColor);
            }

            // Checked after drawing so the end point itself is written.
            if ((x1 == x2) && (y1 == y2)) {
                break;
            }

            // Both tests use the same err2; when both pass, the step is diagonal.
            long err2 = 2 * err;
            if (err2 > -height) {
                err -= height;
                x1 += sx;
            }

            if (err2 < width) {
                err += width;
                y1 += sy;
            }
        }
    }

    /**
     * Draws the line to the array of 64-bit pixels.
     *
     * @param x1 The x1.
     * @param y1 The y1.
     * @param x2 The x2.
     * @param y2 The y2.
     * @param destBounds The destination bounds.
     * @param palette The palette.
     * @param dest The destination pixels.
     */
    private static void drawLine(int x1, int y1, int x2, int y2, Rectangle destBounds, IColorPalette palette,
        long[] dest) {
        int width = MathUtils.abs(x2 - x1);
        int height = MathUtils.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        long err = width - height;

        int pixelsWidth = MathUtils.abs(x1 - x2) + 1;
        int pixelsHeight = MathUtils.abs(y1 - y2) + 1;
        int pixelsCount = MathUtils.max(pixelsWidth, pixelsHeight);
        double indexStep = Math.sqrt((double) (pixelsWidth * pixelsWidth) + (pixelsHeight * pixelsHeight)) / pixelsCount;

        int color1 = ArgbUtils.getWhite();
        int color2 = ArgbUtils.getBlack();

        if (palette != null) {
            color1 = palette.getArgb32Color(palette.getNearestColorIndex(color1));
            color2 = palette.getArgb32Color(palette.getNearestColorIndex(color2));
        }

        // Colors are chosen as 32-bit ARGB and widened to 64-bit once, outside the loop.
        long longColor1 = ArgbUtils.argbToLong(color1);
        long longColor2 = ArgbUtils.argbToLong(color2);

        while (true) {
            if (destBounds.contains(x1, y1)) {
                int indexDx = x1 - x2;
                int indexDy = y1 - y2;
                int index = ValueConverter.toInt(
                    Math.sqrt((double) (indexDx * indexDx) + (indexDy * indexDy)) / indexStep + 0.5);
                dest[x1 - destBounds.getLeft() + (y1 - destBounds.getTop()) * destBounds.getWidth()] =
                    index % 2 == 0 ? longColor1 : longColor2;
            }

            if ((x1 == x2) && (y1 == y2)) {
                return;
            }

            long err2 = 2 * err;
            if (err2 > -height) {
                err -= height;
                x1 += sx;
            }

            if (err2 < width) {
                err += width;
                y1 += sy;
            }
        }
    }

    /**
     * Draws the line to the image byte array.
     *
     * @param x1 The x1.
     * @param y1 The y1.
     * @param x2 The x2.
     * @param y2 The y2.
     * @param dstData Destination byte array.
     * @param dstBounds Destination bounds.
     * @param rawDataSettings Destination raw data settings.
     * @param pixelDataConverter The pixel data converter.
     */
    private static void drawLine(int x1, int y1, int x2, int y2, Rectangle dstBounds, byte[] dstData,
        RawDataSettings rawDataSettings, Object pixelDataConverter) {
        int width = MathUtils.abs(x2 - x1);
        int height = MathUtils.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        long err = width - height;

        int[] packedColor = null;
        byte[][] planeColors = null;
        int bpp = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
        // CMYK and CMYKA are written as one byte per channel. Every other format is written as a
        // packed field of bpp bits.
        if (PixelDataFormat.op_Equality(rawDataSettings.getPixelDataFormat(), PixelDataFormat.getCmyk()) ||
            PixelDataFormat.op_Equality(rawDataSettings.getPixelDataFormat(), PixelDataFormat.getCmyka())) {
            planeColors = Indexed1BppConverter.splitEndpointPixels(
                ArgbUtils.getWhite(),
                ArgbUtils.getBlack(),
                (byte) 0xFF,
                rawDataSettings,
                pixelDataConverter);
        } else {
            packedColor = Indexed1BppConverter.getEndpointColors((byte) 0xFF, rawDataSettings, pixelDataConverter);
            // Left-align the packed value so its top bit is bit 31. With bpp 4, the value 0xA
            // becomes 0xA0000000, and pixel bits are taken from the top.
            packedColor[0] = packedColor[0] << (32 - bpp);
            packedColor[1] = packedColor[1] << (32 - bpp);
        }

        int stride = rawDataSettings.getLineSize();
        int y = dstBounds.getTop();
        int xBits = dstBounds.getLeft() * bpp;
        // dstData starts at the byte holding pixel (left, top) of dstBounds. indexBase removes
        // that byte offset, and rows are stride bytes apart.
        int indexBase = (xBits / 8);

        int pixelsWidth = MathUtils.abs(x1 - x2) + 1;
        int pixelsHeight = MathUtils.abs(y1 - y2) + 1;
        int pixelsCount = MathUtils.max(pixelsWidth, pixelsHeight);
        double indexStep = Math.sqrt((double) (pixelsWidth * pixelsWidth) + pixelsHeight * pixelsHeight) / pixelsCount;

        while (true) {
            if (dstBounds.contains(x1, y1)) {
                int indexDx = x1 - x2;
                int indexDy = y1 - y2;
                int index = ValueConverter.toInt(
                    Math.sqrt((double) (indexDx * indexDx) + (indexDy * indexDy)) / indexStep + 0.5);
                int colorIndex = index % 2 == 0 ? 0 : 1;

                xBits = x1 * bpp;
                int dstBase = (y1 - y) * stride + xBits / 8 - indexBase;
                int currBits = bpp;

                // A pixel can begin mid-byte and span several bytes. shift is the number of bits
                // left in the current byte, filled most significant first.
                int bitIndex = xBits % 8;
                int remainingBits = MathUtils.min(8 - bitIndex, currBits);
                int shift = 8 - bitIndex;
                if (packedColor != null) {
                    int currColor = packedColor[colorIndex];
                    while (remainingBits > 0) {
                        // Moves the top shift bits of currColor to the low bits. The sign bits
                        // from the byte cast are cut off by the 0xFF mask below.
                        int shifted = (byte) (currColor >>> (32 - shift));
                        // The mask covers the remainingBits bits just below bit position shift.
                        // With bpp 4 at x 3: xBits 12, bitIndex 4, shift 4, mask 0x0F, so 0xA
                        // lands in the low nibble of byte 1.
                        int mask = ((1 << shift) - 1) & ~((1 << (shift - remainingBits)) - 1);
                        dstData[dstBase] = (byte) ((dstData[dstBase] & 0xFF & ~mask) | (shifted & 0xFF & mask));
                        // Drop the bits just written; following bytes are filled from their top
                        // bit.
                        currColor = currColor << remainingBits;
                        shift = 8;

                        currBits -= remainingBits;
                        remainingBits = MathUtils.min(8, currBits);
                        dstBase++;
                    }
                } else {
                    int channelsCount = rawDataSettings.getPixelDataFormat().getChannelsCount();
                    byte[] currColor = planeColors[colorIndex];
                    // Channel bytes are copied in order, starting at the byte holding the pixel's
                    // first bit.
                    for (int i = 0; i < channelsCount; i++) {
                        dstData[dstBase] = currColor[i];
                        dstBase++;
                    }
                }
            }

            if ((x1 == x2) && (y1 == y2)) {
                break;
            }

            long err2 = 2 * err;
            if (err2 > -height) {
                err -= height;
                x1 += sx;
            }

            if (err2 < width) {
                err += width;
                y1 += sy;
            }
        }
    }

    /**
     * Fills the specified destination with specified pattern.
     *
     * @param destBounds         Destination area.
     * @param dest               Destination array.
     * @param patternBounds      Pattern bounds.
     * @param fillValue          Fill value.
     * @param patternData        Pattern data.
     * @param palette            Destination palette.
     * @param regionCache        Read pixels from this region cache.
     */
    private static void fillPattern(Rectangle destBounds, IntSequence dest, Rectangle patternBounds,
        byte fillValue, byte[] patternData, IColorPalette palette, PixelRegionCache regionCache) {
        Rectangle bounds = Rectangle.intersect(destBounds, patternBounds);
        // Nothing of the pattern overlaps the destination, so return before touching the cache or
        // dest.
        if ((bounds.getX() < 0) || (bounds.getY() < 0) || (bounds.getWidth() <= 0) || (bounds.getHeight() <= 0)) {
            return;
        }

        CachedColorPalette upsamplingPalette = null;
        int transparentColor = 0;
        // An empty palette counts as no palette, and blended pixels are then written unchanged.
        if (palette != null && palette.getEntriesCount() != 0) {
            upsamplingPalette = new CachedColorPalette(palette);
            // Fully transparent results are written as the palette entry nearest to 0, transparent
            // black.
            transparentColor = palette.getArgb32Color(upsamplingPalette.getNearestColorIndex(transparentColor));
        }

        // No palette here, because blending needs the raw white and black with alpha fillValue.
        // Palette mapping is done per blended pixel below.
        Bw1BppImage indexedImage = new Bw1BppImage(fillValue, patternData, patternBounds, null);

        // Called before any pixel of dest changes.
        if (regionCache != null) {
            regionCache.writeRegion(destBounds, dest);
        }

        Rectangle normalizedBounds = bounds.Clone();
        normalizedBounds.offset(-destBounds.getX(), -destBounds.getY());

        int destRowIndex = normalizedBounds.getX() + normalizedBounds.getY() * normalizedBounds.getWidth();
        // bounds is in pattern coordinates, since the pattern sits at the origin. patternPixels is
        // row-major with bounds width as stride.
        int[] patternPixels = indexedImage.readPixels(bounds);

        for (int i = 0; i < bounds.getHeight(); i++) {
            int patternColumnIndex = i * bounds.getWidth();
            int destColumnIndex = destRowIndex;
            for (int j = 0; j < bounds.getWidth(); j++) {
                int destPixel = dest.readInt(destColumnIndex);
                int intDestAlpha = destPixel >>> 24;
                int intDestRed = (destPixel >>> 16) & 255;
                int intDestGreen = (destPixel >>> 8) & 255;
                int intDestBlue = destPixel & 255;

                // Source-over compositing: destAlpha holds the pattern alpha from fillValue and
                // srcAlpha the existing pixel's. With fillValue 128 over an opaque pixel, alpha is
                // 1 and each channel is about half pattern, half existing.
                double destAlpha = (fillValue & 255) / 255.0;
                double srcAlpha = intDestAlpha / 255.0;
                double alpha = destAlpha + (srcAlpha * (1 - destAlpha));
                // Two zero alphas would make alpha zero and divide by zero, so such pixels become
                // transparentColor instead.
                if ((fillValue & 255) != 0 || intDestAlpha != 0) {
                    // Only the RGB of the pattern pixel is read; its weight comes from fillValue.
                    byte b1 = ValueConverter.toUnsignedByte(
                        (((patternPixels[patternColumnIndex] >>> 16) & 255) * destAlpha + intDestRed * srcAlpha *
                        (1 - destAlpha)) / alpha);
                    byte b2 = ValueConverter.toUnsignedByte(
                        (((patternPixels[patternColumnIndex] >>> 8) & 255) * destAlpha + intDestGreen *
                        srcAlpha * (1 - destAlpha)) / alpha);
                    byte b3 = ValueConverter.toUnsignedByte(
                        ((patternPixels[patternColumnIndex] & 255) * destAlpha + intDestBlue * srcAlpha *
                        (1 - destAlpha)) / alpha);
                    int pixel = ((ValueConverter.toUnsignedByte(alpha * 255.0) & 255) << 24)
                                | ((b1 & 255) << 16) | ((b2 & 255) << 8) | (b3 & 255);
                    if (upsamplingPalette != null) {
                        dest.writeInt(
                            destColumnIndex,
                            palette.getArgb32Color(upsamplingPalette.getNearestColorIndex(pixel)));
                    } else {
                        dest.writeInt(destColumnIndex, pixel);
                    }
                } else {
                    if (upsamplingPalette != null) {
                        dest.writeInt(
                            destColumnIndex,
                            palette.getArgb32Color(upsamplingPalette.getNearestColorIndex(transparentColor)));
                    } else {
                        dest.writeInt(destColumnIndex, transparentColor);
                    }
                }

                destColumnIndex++;
                patternColumnIndex++;
            }

            // dest rows are destBounds width apart.
            destRowIndex += destBounds.getWidth();
        }
    }

    /**
     * Fills the specified destination with specified pattern.
     *
     * @param destBounds         Destination area.
     * @param dest               Destination array.
     * @param patternBounds      Pattern bounds.
     * @param fillValue          Fill value.
     * @param patternData        Pattern data.
     * @param palette            Destination palette.
     * @param regionCache        Read pixels from this region cache.
     */
    private static void fillPattern(Rectangle destBounds, long[] dest, Rectangle patternBounds,
                                    byte fillValue, byte[] patternData, IColorPalette palette, PixelRegionCache regionCache) {
        throw new NotImplementedException();
    }

    /**
     * Repeat pattern to fill area.
     *
     * @param destBounds         Destination area.
     * @param dest               Destination array.
     * @param patternBounds      Pattern bounds.
     * @param fillValue          Fill value.
     * @param patternData        Pattern data.
     * @param palette            Destination palette.
     * @param regionCache        Read pixels from this region cache.
     */
    private static void tilePattern(Rectangle destBounds, IntSequence dest, Rectangle patternBounds,
        byte fillValue, byte[] patternData, IColorPalette palette, PixelRegionCache regionCache) {
        Rectangle bounds = Rectangle.intersect(destBounds, patternBounds);
        if ((bounds.getX() < 0) || (bounds.getY() < 0) || (bounds.getWidth() <= 0) || (bounds.getHeight() <= 0)) {
            return;
        }

        // Passing palette maps the two pattern colors to palette entries up front. A palette that
        // cannot give two distinct colors throws ArgumentException.
        Bw1BppImage indexedImage = new Bw1BppImage(fillValue, patternData, patternBounds, palette);
        int sourceIndex = 0;
        if (regionCache != null) {
            regionCache.writeRegion(destBounds, dest);
        }

        Rectangle normalizedBounds = bounds.Clone();
        normalizedBounds.offset(-destBounds.getX(), -destBounds.getY());

        int destIndex = normalizedBounds.getX() + normalizedBounds.getY() * normalizedBounds.getWidth();
        int[] pixels = indexedImage.readPixels(bounds);

        // Pattern pixels replace dest outright; nothing is blended.
        for (int i = 0; i < bounds.getHeight(); i++) {
            // Copy row by row
            IntBuffer2.copy(pixels, sourceIndex, dest, destIndex, bounds.getWidth());
            sourceIndex += bounds.getWidth();
            // Source rows are bounds width apart; dest rows are destBounds width apart.
            destIndex += destBounds.getWidth();
        }
    }

    /**
     * Repeat pattern to fill area.
     *
     * @param destBounds         Destination area.
     * @param dest               Destination array.
     * @param patternBounds      Pattern bounds.
     * @param fillValue          Fill value.
     * @param patternData        Pattern data.
     * @param palette            Destination palette.
     * @param regionCache        Read pixels from this region cache.
     */
    private static void tilePattern(Rectangle destBounds, long[] dest, Rectangle patternBounds,
                                    byte fillValue, byte[] patternData, IColorPalette palette, PixelRegionCache regionCache) {
        Rectangle bounds = Rectangle.intersect(destBounds, patternBounds);
        int height = bounds.getHeight();
        int width = bounds.getWidth();
        if ((bounds.getX() < 0) || (bounds.getY() < 0) || (width <= 0) || (height <= 0)) {
            return;
        }

        Bw1BppImage indexedImage = new Bw1BppImage(fillValue, patternData, patternBounds, palette);
        int sourceIndex = 0;
        if (regionCache != null) {
            regionCache.writeLongs(destBounds, dest);
        }

        Rectangle normalizedBounds = bounds.Clone();
        normalizedBounds.offset(-destBounds.getX(), -destBounds.getY());

        int destIndex = normalizedBounds.getX() + normalizedBounds.getY() * normalizedBounds.getWidth();
        int[] pixels = indexedImage.readPixels(bounds);

        // The whole block is converted to 64-bit pixels once, before rows are copied.
        long[] args = ArgbUtils.argbToLongs(pixels);

        int destBoundsWidth = destBounds.getWidth();
        for (int i = 0; i < height; i++) {
            // Copy row by row
            System.arraycopy(args, sourceIndex, dest, destIndex, width);
            sourceIndex += width;
            destIndex += destBoundsWidth;
        }
    }

    /**
     * Fill area of the byte array repeating specified pattern.
     *
     * @param destBounds         Destination area.
     * @param dest               Destination array.
     * @param destRawSettings    Destination raw data settings.
     * @param patternBounds      Pattern bounds.
     * @param fillValue          Fill value.
     * @param patternData        Pattern data.
     * @param regionCache        Read pixels from this region cache.
     */
    private static void fillBytes(Rectangle destBounds, byte[] dest, RawDataSettings destRawSettings,
                                  Rectangle patternBounds, byte fillValue, byte[] patternData, PixelRegionCache regionCache) {
        throw new NotImplementedException();
    }

    /**
     * Fill area of the byte array repeating specified pattern.
     *
     * @param destBounds         Destination area.
     * @param dest               Destination array.
     * @param destRawSettings    Destination raw data settings.
     * @param patternBounds      Pattern bounds.
     * @param fillValue          Fill value.
     * @param patternData        Pattern data.
     * @param regionCache        Read pixels from this region cache.
     * @param pixelDataConverter The pixel data converter.
     */
    private static void fillBytes(Rectangle destBounds, byte[] dest, RawDataSettings destRawSettings,
        Rectangle patternBounds, byte fillValue, byte[] patternData, PixelRegionCache regionCache, Object pixelDataConverter) {
        Rectangle bounds = Rectangle.intersect(destBounds, patternBounds);
        if ((bounds.getX() < 0) || (bounds.getY() < 0) || (bounds.getWidth() <= 0) || (bounds.getHeight() <= 0)) {
            return;
        }

        Indexed1BppConverter indexedImage = new Indexed1BppConverter(
            fillValue,
            patternData,
            patternBounds,
            destRawSettings,
            pixelDataConverter);

        // Same as regionCache != null. The cache is written before dest changes.
        if ((regionCache != null ? 1 : 0) != 0) {
            regionCache.writeBytes(dest, destBounds, destRawSettings);
        }

        indexedImage.readPixels(bounds, dest, destBounds);
    }
}
