/*
 * Picks and prepares a PixelRowConverter that turns pixel rows of one PixelDataFormat into
 * another. A static initializer fills a LongMap whose long key packs the source and destination
 * pixel-format codes, and whose values are ordered lists of matching rules, each tied to a
 * converter class. convert first settles its special cases: a custom color converter, or a
 * PackedRowConverter when rows can be moved as they are. Otherwise it asks findConverter, which
 * walks the bucket for the code pair and instantiates the class of the first rule that matches.
 * The chosen converter is always initialized with convert's arguments before it is returned, and
 * convert throws NotImplementedException when nothing matches.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.IColorConverter;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IIndexedColorConverter;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.collections.LongMap;
import com.aspose.imaging.internal.helpers.CachedColorPalette;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Registry of pixel row converters, keyed by source and destination pixel format.
 */
public final class ConverterRegistry {
    /**
     * Common shape of every registry rule. findConverter calls matches only on rules in the bucket
     * for the pair's two pixel-format codes, so a rule only has to check what the key does not
     * already fix.
     */
    private abstract static class ConverterEntry {
        public abstract boolean matches(PixelDataFormat source, PixelDataFormat destination);

        /**
         * Called only after matches returned true. Each subclass builds a new instance on every
         * call, so no two convert calls share one converter object, which matters because
         * initialize fills it with per-call state.
         */
        public abstract PixelRowConverter createConverter();
    }

    /**
     * Rule that looks only at the destination pixel-format code. findConverter already picks the
     * bucket by that code, so this rule matches every destination in its bucket and acts as a
     * catch-all for the format pair.
     */
    private static class PixelFormatEntry<T extends PixelRowConverter> extends ConverterEntry {
        private final Class<T> converterType;
        private final int pixelFormat;

        public PixelFormatEntry(Class<T> converterType, int pixelFormat) {
            this.converterType = converterType;
            this.pixelFormat = pixelFormat;
        }

        @Override
        public boolean matches(PixelDataFormat source, PixelDataFormat destination) {
            // The source is ignored, and bits per pixel are checked on neither side.
            return destination.getPixelFormat() == pixelFormat;
        }

        @Override
        public PixelRowConverter createConverter() {
            try {
                // Class.newInstance needs an accessible no-argument constructor. Any failure,
                // including an exception thrown by the constructor, becomes a FrameworkException
                // built from the message alone, so the original exception object is not passed on.
                return converterType.newInstance();
            } catch (Exception ex) {
                throw new FrameworkException(ex.getMessage());
            }
        }
    }

    /**
     * Rule that matches on the destination's bits per pixel alone. The registry uses it with 8, so
     * one converter class serves source code 3 for each destination code 0 to 5 whenever the
     * destination has 8 bits per pixel.
     */
    private static class BitsPerPixelEntry<T extends PixelRowConverter> extends ConverterEntry {
        private final Class<T> converterType;
        private final int bitsPerPixel;

        public BitsPerPixelEntry(Class<T> converterType, int bitsPerPixel) {
            this.converterType = converterType;
            this.bitsPerPixel = bitsPerPixel;
        }

        @Override
        public boolean matches(PixelDataFormat source, PixelDataFormat destination) {
            // Example: registered with 8, a destination reporting 8 bits per pixel matches and one
            // reporting 24 does not, whatever the source is.
            return destination.getBitsPerPixel() == bitsPerPixel;
        }

        @Override
        public PixelRowConverter createConverter() {
            try {
                return converterType.newInstance();
            } catch (Exception ex) {
                throw new FrameworkException(ex.getMessage());
            }
        }
    }

    /**
     * Rule that requires the destination to equal a reference format in both pixel-format code and
     * bits per pixel. The source is not examined, so any source carrying the bucket's source code
     * qualifies.
     */
    private static class PixelFormatBppEntry<T extends PixelRowConverter> extends ConverterEntry {
        private final Class<T> converterType;
        private final PixelDataFormat format;

        public PixelFormatBppEntry(Class<T> converterType, PixelDataFormat format) {
            this.converterType = converterType;
            this.format = format;
        }

        @Override
        public boolean matches(PixelDataFormat source, PixelDataFormat destination) {
            return destination.getPixelFormat() == format.getPixelFormat() && destination.getBitsPerPixel() == format.getBitsPerPixel();
        }

        @Override
        public PixelRowConverter createConverter() {
            try {
                return converterType.newInstance();
            } catch (Exception ex) {
                throw new FrameworkException(ex.getMessage());
            }
        }
    }

    /**
     * Strictest rule. It checks the destination against a reference format and the source against
     * an exact list of per-channel bit widths. totalBits, the sum of those widths, is computed
     * once so matches can reject a source by its total bits per pixel before comparing channels
     * one by one.
     */
    private static class ChannelBitsEntry<T extends PixelRowConverter> extends ConverterEntry {
        private final Class<T> converterType;
        private final PixelDataFormat pixelFormat;
        private final int[] channelBits;
        private final int totalBits;

        public ChannelBitsEntry(Class<T> converterType, PixelDataFormat pixelFormat, int[] channelBits) {
            this.converterType = converterType;
            this.pixelFormat = pixelFormat;
            // The array is stored by reference. Every caller in the static initializer passes a
            // freshly created literal, so no other code holds it.
            this.channelBits = channelBits;
            // Example: {5, 6, 5} sums to 16, {8, 8, 8, 8} to 32, and {12, 12, 12} to 36.
            int bits = 0;
            for (int b : channelBits) bits += b;
            this.totalBits = bits;
        }

        @Override
        public boolean matches(PixelDataFormat source, PixelDataFormat destination) {
            // All four tests must hold. Example: a rule built from {5, 5, 5, 1} and Rgb24BppPng
            // matches a 16-bit source whose channel bits are exactly 5, 5, 5, 1. A 16-bit 5, 6, 5
            // source passes the total check but fails channelsMatch, which is why both layouts are
            // registered as separate rules.
            return destination.getPixelFormat() == pixelFormat.getPixelFormat()
                    && destination.getBitsPerPixel() == pixelFormat.getBitsPerPixel()
                    && totalBits == source.getBitsPerPixel()
                    && channelsMatch(source.getChannelBits());
        }

        @Override
        public PixelRowConverter createConverter() {
            try {
                return converterType.newInstance();
            } catch (Exception ex) {
                throw new FrameworkException(ex.getMessage());
            }
        }

        /**
         * Order-sensitive, element-by-element comparison. A different channel count fails at once,
         * which also keeps the loop from indexing past the end of the source array.
         */
        private boolean channelsMatch(int[] sourceChannelBits) {
            if (sourceChannelBits.length != this.channelBits.length) return false;
            for (int i = 0; i < channelBits.length; i++) {
                if (sourceChannelBits[i] != channelBits[i]) return false;
            }
            return true;
        }
    }

    /**
     * Buckets of rules keyed by (source code << 32) | destination code, each list kept in
     * registration order. Only the static initializer adds to it, through getEntries, and
     * findConverter only reads it.
     */
    private final static LongMap<List<ConverterEntry>> entriesByKey = new LongMap<List<ConverterEntry>>();

    /**
     * Private, so the class is used only through its static members.
     */
    private ConverterRegistry() {
    }

    /**
     * Returns an initialized converter for the given formats. sourceFormat, destinationPixelFormat
     * and rectangle are dereferenced on every path, so none may be null. The palettes may be null,
     * except in mode 1 when the two pixel-format codes are equal and a side has 8 bits or fewer;
     * isCopyable then throws ArgumentNullException.
     */
    public static PixelRowConverter convert(int width, int height, int lineSize, IColorPalette sourcePalette, PixelDataFormat sourceFormat, Rectangle rectangle, IColorPalette destinationColorPalette, PixelDataFormat destinationPixelFormat, int fillAlphaWith, int conversionMode, IIndexedColorConverter indexedColorConverter, IColorConverter colorConverter, int fallBackIndex, Object licContext) {
        int sourceBitsCount = sourceFormat.getBitsPerPixel();
        int destinationBitsCount = destinationPixelFormat.getBitsPerPixel();
        PixelRowConverter pixelConverter = null;
        // Mode 2 with a color converter skips every format check and the registry:
        // CustomColorConverter is used for any pair. Mode 2 without a color converter falls
        // through, and isCopyable then refuses a plain copy for it.
        if (conversionMode == 2 && colorConverter != null) {
            pixelConverter = new CustomColorConverter();
        } else if (sourceFormat.getPixelFormat() == destinationPixelFormat.getPixelFormat() && isCopyable(sourcePalette, destinationColorPalette, conversionMode, sourceBitsCount, destinationBitsCount)) {
            pixelConverter = new PackedRowConverter();
        } else if (sourceFormat.getPixelFormat() == 1) {
            if (destinationPixelFormat.getPixelFormat() == 1 && isCopyable(sourcePalette, destinationColorPalette, conversionMode, sourceBitsCount, destinationBitsCount)) {
                pixelConverter = new PackedRowConverter();
            } else if (conversionMode != 2 && destinationBitsCount <= 8 && fallBackIndex >= ValueConverter.toInt(MathUtils.pow(2.0, destinationBitsCount))) {
                throw new ArgumentOutOfRangeException("fallbackIndex", StringUtils2.concat(new Object[]{"Cannot use fallback index since the index value is out of range for the ", destinationPixelFormat, " format."}));
            }
        }
        // Registry lookup for every case the special cases above did not settle.
        if (pixelConverter == null) {
            pixelConverter = findConverter(sourceFormat, destinationPixelFormat);
        }
        // findConverter returns null both when no bucket exists for the code pair and when no rule
        // in it matches; both cases end here.
        if (pixelConverter == null) {
            throw new NotImplementedException(StringUtils2.format("Cannot perform conversion from {0} to {1} format.", new Object[]{sourceFormat, destinationPixelFormat}));
        }
        // initialize receives the arguments unchanged, except that rectangle.Clone() is passed
        // instead of rectangle. The converter is returned only after this call.
        pixelConverter.initialize(width, height, lineSize, sourcePalette, sourceFormat, rectangle.Clone(), destinationColorPalette, destinationPixelFormat, fillAlphaWith, conversionMode, indexedColorConverter, colorConverter, fallBackIndex, licContext);
        return pixelConverter;
    }

    /**
     * Decides whether rows can be moved without conversion. Outside mode 1 only the bit counts
     * decide, and mode 2 never copies. Mode 1 also requires palettes that agree, as judged by
     * palettesMatch.
     */
    private static boolean isCopyable(IColorPalette sourceColorPalette, IColorPalette destinationColorPalette, int conversionMode, int sourceBitsCount, int destinationBitsCount) {
        boolean isCopyable;
        if (conversionMode != 1) {
            // Example: in a mode other than 1 or 2, 8 and 8 bits give true, while 8 and 4 give
            // false; mode 2 gives false for any bit counts.
            isCopyable = sourceBitsCount == destinationBitsCount && conversionMode != 2;
        } else {
            // In mode 1 each side with 8 bits or fewer must bring its palette, because
            // palettesMatch may read the entries of both. These checks throw before any comparison
            // is made.
            if (sourceBitsCount <= 8 && sourceColorPalette == null) {
                throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
            }
            if (destinationBitsCount <= 8 && destinationColorPalette == null) {
                throw new ArgumentNullException("destinationColorPalette", "The destination palette must exist for bits count <= 8.");
            }
            isCopyable = palettesMatch(sourceColorPalette, destinationColorPalette, sourceBitsCount, destinationBitsCount);
        }
        return isCopyable;
    }

    // Palettes match when every used source entry resolves to the same index in the destination palette.
    private static boolean palettesMatch(IColorPalette sourceColorPalette, IColorPalette destinationColorPalette, int sourceBitsCount, int destinationBitsCount) {
        // Different bit counts never match. With equal counts above 8, no palette is consulted and
        // the result is true.
        boolean isEqual = sourceBitsCount == destinationBitsCount;
        if (isEqual && sourceBitsCount <= 8) {
            // Quick path: palettes that ObjectUtils.areEqual reports as equal need no per-entry
            // check.
            isEqual = ObjectUtils.areEqual(sourceColorPalette, destinationColorPalette);
            if (!isEqual) {
                isEqual = true;
                int[] sourceColorPaletteEntries = sourceColorPalette.getArgb32Entries();
                int[] destinationColorPaletteEntries = destinationColorPalette.getArgb32Entries();
                // Only the first 2^bits entries can be reached by an index of that width. Example:
                // a 4-bit image with a 256-entry source palette uses 16 entries. A 10-entry
                // destination palette gives 10 usable entries, fewer than 16, so the result is
                // false.
                int sourcePaletteSize = ValueConverter.toInt(MathUtils.pow(2.0, sourceBitsCount));
                int destinationPaletteSize = ValueConverter.toInt(MathUtils.pow(2.0, destinationBitsCount));
                int sourceTotalEntries = MathUtils.min(sourceColorPaletteEntries.length, sourcePaletteSize);
                int destinationTotalEntries = MathUtils.min(destinationColorPaletteEntries.length, destinationPaletteSize);
                // The destination must cover every usable source index, or some source pixels
                // would index past its usable entries.
                if (destinationTotalEntries < sourceTotalEntries) {
                    isEqual = false;
                } else {
                    // The destination has at least as many entries at this point, so this equals
                    // sourceTotalEntries.
                    int partialEntries = MathUtils.min(sourceTotalEntries, destinationTotalEntries);
                    // The nearest-color lookup runs against the destination palette. The first
                    // source index whose color maps to a different destination index ends the loop
                    // with false. Example: if source entry 3 is nearest to destination entry 5, a
                    // plain copy is refused.
                    CachedColorPalette cache = new CachedColorPalette(destinationColorPalette);
                    for (int i = 0; i < partialEntries; ++i) {
                        int value32 = sourceColorPaletteEntries[i];
                        if (cache.getNearestColorIndex(value32) != i) {
                            isEqual = false;
                            break;
                        }
                    }
                }
            }
        }
        return isEqual;
    }

    /**
     * Returns the bucket for a code pair, creating and storing an empty list the first time, so
     * later add calls append to that same list. The source code goes in the high 32 bits and the
     * destination code in the low 32; for example, 1 and 4 give 0x0000000100000004.
     */
    private static List<ConverterEntry> getEntries(int formatFrom, int formatTo) {
        List<ConverterEntry> entries;
        long key = ((long) formatFrom << 32) | formatTo;
        if (entriesByKey.containsKey(key)) {
            entries = entriesByKey.get(key);
        } else {
            entries = new List<ConverterEntry>();
            entriesByKey.put(key, entries);
        }
        return entries;
    }

    /**
     * Adds a catch-all rule for the pair. It stores formatTo as the code to match, and every
     * destination in this bucket already has that code.
     */
    private static <T extends PixelRowConverter> void addPixelFormatEntry(Class<T> converterType, int formatFrom, int formatTo) {
        List<ConverterEntry> entries = getEntries(formatFrom, formatTo);
        entries.addItem(new PixelFormatEntry<T>(converterType, formatTo));
    }

    /**
     * Adds a rule for the pair that accepts only destinations with the given bits per pixel, for
     * any source with code formatFrom.
     */
    private static <T extends PixelRowConverter> void addBitsPerPixelEntry(Class<T> converterType, int formatFrom, int formatTo, int bitsPerPixel) {
        List<ConverterEntry> entries = getEntries(formatFrom, formatTo);
        entries.addItem(new BitsPerPixelEntry<T>(converterType, bitsPerPixel));
    }

    /**
     * Files the rule under the reference format's code, then accepts destinations equal to it in
     * code and bits per pixel, for any source with code formatFrom.
     */
    private static <T extends PixelRowConverter> void addFormatEntry(Class<T> converterType, int formatFrom, PixelDataFormat formatTo) {
        List<ConverterEntry> entries = getEntries(formatFrom, formatTo.getPixelFormat());
        entries.addItem(new PixelFormatBppEntry<T>(converterType, formatTo));
    }

    /**
     * Files the rule under formatTo's code. It also requires the source's channel layout to equal
     * channelBits exactly, element by element.
     */
    private static <T extends PixelRowConverter> void addChannelBitsEntry(Class<T> converterType, int formatFrom, int[] channelBits, PixelDataFormat formatTo) {
        List<ConverterEntry> entries = getEntries(formatFrom, formatTo.getPixelFormat());
        entries.addItem(new ChannelBitsEntry<T>(converterType, formatTo, channelBits));
    }

    static {
        // Registration order matters: within one bucket, findConverter takes the first rule that
        // matches. These three rules accept 12-bit-per-channel sources, so a source must total 12
        // or 36 bits to reach them.
        addChannelBitsEntry(GrayToRgb.class, 0, new int[]{12}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(YCbCrToRgbConverter.class, 3, new int[]{12, 12, 12}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(CopyConverter.class, 2, new int[]{12, 12, 12}, PixelDataFormat.getRgb24BppPng());

        // from Gray to ...
        addChannelBitsEntry(RgbToCmyk.class, 0, new int[]{8}, PixelDataFormat.getCmyk());
        // Each rule in this group needs a source with exactly one 8-bit channel and 8 bits in
        // total.
        addChannelBitsEntry(GrayToGrayAlpha.class, 0, new int[]{8}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(ByteToFloat.class, 0, new int[]{8}, PixelDataFormat.getGrayscaleFloat32Bpp());
        addChannelBitsEntry(GrayToYCbCr.class, 0, new int[]{8}, PixelDataFormat.getYCbCr());
        addChannelBitsEntry(GrayToRgb.class, 0, new int[]{8}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(GrayToRgb.class, 0, new int[]{8}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(GrayToRgba.class, 0, new int[]{8}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(GrayToRgbOpaque.class, 0, new int[]{8}, PixelDataFormat.getRgba32Bpp());

        // from Gray Alpha ...
        addChannelBitsEntry(Gray16ToYCbCr.class, 0, new int[]{8, 8}, PixelDataFormat.getYCbCr());
        // This group needs a source with two 8-bit channels and 16 bits in total.
        addChannelBitsEntry(GrayToRgbConverter.class, 0, new int[]{8, 8}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(GrayAlphaToRgbaConverter.class, 0, new int[]{8, 8}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(GrayToRgb16Converter.class, 0, new int[]{8, 8}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(GrayToRgbaConverter.class, 0, new int[]{8, 8}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(GrayAlphaToRgb.class, 0, new int[]{8, 8}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(ShortToByteConverter.class, 0, new int[]{8, 8}, PixelDataFormat.getGrayscale());

        // from Floating Point ...
        addChannelBitsEntry(FloatToByteConverter.class, 0, new int[]{32}, PixelDataFormat.getGrayscale());
        // This group needs a single 32-bit source channel.
        addChannelBitsEntry(FloatToRgbConverter.class, 0, new int[]{32}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(FloatToRgbConverter.class, 0, new int[]{32}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(FloatToRgbaConverter.class, 0, new int[]{32}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(FloatToRgbaConverter.class, 0, new int[]{32}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(FloatToGrayConverter.class, 0, new int[]{32}, PixelDataFormat.getCmyk());
        addChannelBitsEntry(FloatToChromaConverter.class, 0, new int[]{32}, PixelDataFormat.getYCbCr());

        // Format rules for source code 3 accept any source layout with that code. They come after
        // the 12/12/12 rule, so that rule is tried first in the bucket they share for Rgb24BppPng.
        addFormatEntry(YCbCrToRgbConverter.class, 3, PixelDataFormat.getRgb24BppPng());
        addFormatEntry(Rgba32IndexedConverter.class, 3, PixelDataFormat.getRgba32Bpp());
        addFormatEntry(BgrLookupConverter.class, 3, PixelDataFormat.getRgb24Bpp());
        addFormatEntry(YccToRgb555Converter.class, 3, PixelDataFormat.getRgb16Bpp555());
        addFormatEntry(Rgb32IndexedConverter.class, 3, PixelDataFormat.getRgb32Bpp());
        addFormatEntry(CmykIndexedConverter.class, 3, PixelDataFormat.getCmyk());
        addFormatEntry(ChannelExtractConverter.class, 3, PixelDataFormat.getGrayscale());
        addFormatEntry(GrayAlphaPadConverter.class, 3, PixelDataFormat.getGrayscaleAlpha());
        // Six bits-per-pixel rules give source code 3 one converter for destination codes 0 to 5,
        // provided the destination is 8 bits per pixel. In any bucket that also holds a format
        // rule registered above, the format rule is tried first.
        addBitsPerPixelEntry(YccIndexedConverter.class, 3, 2, 8);
        addBitsPerPixelEntry(YccIndexedConverter.class, 3, 1, 8);
        addBitsPerPixelEntry(YccIndexedConverter.class, 3, 4, 8);
        addBitsPerPixelEntry(YccIndexedConverter.class, 3, 0, 8);
        addBitsPerPixelEntry(YccIndexedConverter.class, 3, 3, 8);
        addBitsPerPixelEntry(YccIndexedConverter.class, 3, 5, 8);

        // Each rule in this group needs a source with code 4, four 8-bit channels and 32 bits in
        // total.
        addChannelBitsEntry(CmykToBgrConverter.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(CmykToRgb565Converter.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(CmykToBgraConverter.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(CmykToRgbaConverter2.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(CmykToRgbConverter2.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(GrayscaleAlphaQuadConverter.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(CmykToGrayscaleConverter.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getGrayscale());
        addChannelBitsEntry(CmykLookupConverter.class, 4, new int[]{8, 8, 8, 8}, PixelDataFormat.getYCbCr());
        // The only catch-all rule: any source with code 5 and any destination with code 4 map to
        // IndexedLevelConverter, with no bit checks.
        addPixelFormatEntry(IndexedLevelConverter.class, 5, 4);
        addChannelBitsEntry(Rgb24ToRgb565Converter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getRgb16Bpp555());
        // The 5/5/5/1 and 5/6/5 layouts, both 16 bits, are listed as separate rules because
        // channelsMatch compares widths one by one.
        addChannelBitsEntry(Rgb16ToBgrConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(Rgb16ToBgrConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(BgrSwapConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(Rgb32ByteConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(Rgba32ByteConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(CmykToRgbaConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getCmyk());
        addChannelBitsEntry(RgbToGrayConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getGrayscale());
        addChannelBitsEntry(RgbToGrayAlphaConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(GrayFloatToRgbaConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getGrayscaleFloat32Bpp());
        addChannelBitsEntry(YCbCrByteConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getYCbCr());
        addChannelBitsEntry(PackedIndexConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(Rgb555Converter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(BgrConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(BgraSwapConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(RgbConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(CmykToRgbConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getCmyk());
        addChannelBitsEntry(GrayConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getGrayscale());
        addChannelBitsEntry(GrayAlphaConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(Luma32Converter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getGrayscaleFloat32Bpp());
        addChannelBitsEntry(YccToRgbConverter.class, 2, new int[]{8, 8, 8, 8}, PixelDataFormat.getYCbCr());
        // Each destination format is matched on its own code and bits per pixel, so every indexed
        // output, crossed with both 16-bit layouts, needs its own entry.
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgbIndexed1Bpp());
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getRgbIndexed1Bpp());
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(Rgb16ToIndexedConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(Rgb16ToRgbConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(Rgb16ToRgbConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(Rgb16ToBgraConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(Rgb16ToBgraConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(Rgb16ToCmykConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getCmyk());
        addChannelBitsEntry(Rgb16ToCmykConverter.class, 1, new int[]{5, 6, 5}, PixelDataFormat.getCmyk());
        addChannelBitsEntry(IndexedRgbConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgbIndexed1Bpp());
        addChannelBitsEntry(IndexedRgbConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(IndexedRgbConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(IndexedRgbConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(Rgb16Bpp555ByteConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(Rgb32TripleConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(YCbCrTripleConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getYCbCr());
        addChannelBitsEntry(Bgr24ToCmykConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getCmyk());
        addChannelBitsEntry(GrayscaleTripleConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getGrayscale());
        addChannelBitsEntry(DefaultTripleConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getGrayscaleFloat32Bpp());
        addChannelBitsEntry(Rgb24PngTripleConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(Rgba32TripleConverter.class, 1, new int[]{8, 8, 8}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(Rgba32ToPackedIndexedConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgbIndexed1Bpp());
        addChannelBitsEntry(Rgba32ToPackedIndexedConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(Rgba32ToPackedIndexedConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(Rgba32ToPackedIndexedConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(Bgra32ToRgb16Converter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(Bgra32ToBgr24Converter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(Bgra32ToRgb24TableConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getYCbCr());
        addChannelBitsEntry(Bgr24ToCmykConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getCmyk());
        addChannelBitsEntry(Bgra32ToGrayConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getGrayscale());
        addChannelBitsEntry(DefaultQuadTwoConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getGrayscaleFloat32Bpp());
        addChannelBitsEntry(BgrConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(BgraSwapConverter.class, 1, new int[]{8, 8, 8, 8}, PixelDataFormat.getRgba32Bpp());
        // One rule per single-channel index width of 8, 4, 2 and 1 bits, each paired with the
        // indexed destination named for the same width.
        addChannelBitsEntry(PaletteRemapper.class, 1, new int[]{8}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(PaletteRemapper.class, 1, new int[]{4}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(PaletteRemapper.class, 1, new int[]{2}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(PaletteRemapper.class, 1, new int[]{1}, PixelDataFormat.getRgbIndexed1Bpp());

        // Each rule here pairs a single-channel source of 8, 4 or 2 bits with an indexed
        // destination named for fewer bits.
        addChannelBitsEntry(IndexedPackedConverter.class, 1, new int[]{8}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(IndexedPackedConverter.class, 1, new int[]{8}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(IndexedPackedConverter.class, 1, new int[]{8}, PixelDataFormat.getRgbIndexed1Bpp());
        addChannelBitsEntry(IndexedPackedConverter.class, 1, new int[]{4}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(IndexedPackedConverter.class, 1, new int[]{4}, PixelDataFormat.getRgbIndexed1Bpp());
        addChannelBitsEntry(IndexedPackedConverter.class, 1, new int[]{2}, PixelDataFormat.getRgbIndexed1Bpp());

        // Each rule here pairs a 1, 2 or 4-bit source with an indexed destination named for more
        // bits.
        addChannelBitsEntry(IndexedPaletteConverter.class, 1, new int[]{1}, PixelDataFormat.getRgbIndexed2Bpp());
        addChannelBitsEntry(IndexedPaletteConverter.class, 1, new int[]{1}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(IndexedPaletteConverter.class, 1, new int[]{1}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(IndexedPaletteConverter.class, 1, new int[]{2}, PixelDataFormat.getRgbIndexed4Bpp());
        addChannelBitsEntry(IndexedPaletteConverter.class, 1, new int[]{2}, PixelDataFormat.getRgbIndexed8Bpp());
        addChannelBitsEntry(IndexedPaletteConverter.class, 1, new int[]{4}, PixelDataFormat.getRgbIndexed8Bpp());

        // Each palette-expanding converter is listed once for each of the 1, 2, 4 and 8-bit
        // single-channel sources, since the total bit count must match exactly.
        addChannelBitsEntry(PaletteToGrayRgb.class, 1, new int[]{1}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(PaletteToGrayRgb.class, 1, new int[]{2}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(PaletteToGrayRgb.class, 1, new int[]{4}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(PaletteToGrayRgb.class, 1, new int[]{8}, PixelDataFormat.getGrayscaleAlpha());
        addChannelBitsEntry(PaletteToRgb555.class, 1, new int[]{1}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(PaletteToRgb555.class, 1, new int[]{2}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(PaletteToRgb555.class, 1, new int[]{4}, PixelDataFormat.getRgb16Bpp555());
        addChannelBitsEntry(PaletteToRgb555.class, 1, new int[]{8}, PixelDataFormat.getRgb16Bpp555());

        addChannelBitsEntry(PaletteToBgr.class, 1, new int[]{1}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(PaletteToBgr.class, 1, new int[]{2}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(PaletteToBgr.class, 1, new int[]{4}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(PaletteToBgr.class, 1, new int[]{8}, PixelDataFormat.getRgb24Bpp());

        addChannelBitsEntry(PaletteToRgb.class, 1, new int[]{1}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(PaletteToRgb.class, 1, new int[]{2}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(PaletteToRgb.class, 1, new int[]{4}, PixelDataFormat.getRgb24BppPng());
        addChannelBitsEntry(PaletteToRgb.class, 1, new int[]{8}, PixelDataFormat.getRgb24BppPng());

        addChannelBitsEntry(PaletteToBgra.class, 1, new int[]{1}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(PaletteToBgra.class, 1, new int[]{2}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(PaletteToBgra.class, 1, new int[]{4}, PixelDataFormat.getRgb32Bpp());
        addChannelBitsEntry(PaletteToBgra.class, 1, new int[]{8}, PixelDataFormat.getRgb32Bpp());

        addChannelBitsEntry(PaletteToRgba.class, 1, new int[]{1}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(PaletteToRgba.class, 1, new int[]{2}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(PaletteToRgba.class, 1, new int[]{4}, PixelDataFormat.getRgba32Bpp());
        addChannelBitsEntry(PaletteToRgba.class, 1, new int[]{8}, PixelDataFormat.getRgba32Bpp());

        addChannelBitsEntry(CopyConverter.class, 2, new int[]{8, 8, 8}, PixelDataFormat.getRgb24Bpp());
        addChannelBitsEntry(Rgb555ToArgbConverter.class, 1, new int[]{5, 5, 5, 1}, PixelDataFormat.getRgba32Bpp());
    }

    /**
     * Looks up the bucket for the two pixel-format codes and returns a new converter from the
     * first matching rule. It returns null when the bucket is missing or no rule matches.
     */
    private static PixelRowConverter findConverter(PixelDataFormat pixelFormat, PixelDataFormat pixelFormatTo) {
        PixelRowConverter pc = null;
        // Uses the same key layout as getEntries, so lookups land in the buckets that the static
        // initializer filled.
        long key = ((long) pixelFormat.getPixelFormat() << 32) | pixelFormatTo.getPixelFormat();
        if (entriesByKey.containsKey(key)) {
            for (ConverterEntry entry : entriesByKey.get(key)) {
                if (entry.matches(pixelFormat, pixelFormatTo)) {
                    pc = entry.createConverter();
                    // Stopping at the first match is what makes registration order significant.
                    break;
                }
            }
        }
        return pc;
    }
}
