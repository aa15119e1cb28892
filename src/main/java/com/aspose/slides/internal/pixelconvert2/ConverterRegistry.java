/*
 * Picks a ColorConverter for turning pixel rows of one PixelFormat2 into another, then initializes
 * it with the caller's geometry, palettes and compositing settings. createConverter first tries
 * fixed choices. It uses an IndexMapConverter when compositing mode 2 comes with an index table,
 * and a PackedRowCopier when both formats share a color model and canConvertDirectly allows a
 * plain copy. Otherwise findConverter searches a static table keyed by the source and destination
 * color models, and the first registered entry whose matches test accepts both formats wins. The
 * static initializer fills the table once and later calls only read it, so registration order
 * decides which converter is used.
 */
package com.aspose.slides.internal.pixelconvert2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging3.CachedPalette;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.render4.IndexMap;
import com.aspose.slides.internal.render4.PaletteIndexTable;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class ConverterRegistry {
    /**
     * Maps the packed source/destination color-model key to its entries in registration order;
     * only getEntryList adds to it, and findConverter reads it.
     */
    private static final Dictionary<Long, List<ConverterEntry>> converterTable = new Dictionary<Long,
            List<ConverterEntry>>();

    public static ColorConverter createConverter(int lineSize, int height, int sourceLineSign,
                                                 ColorPalette2 sourcePalette, PixelFormat2 sourceFormat,
                                                 IntRectangle lineRectangle, ColorPalette2 destinationColorPalette,
                                                 PixelFormat2 destinationPixelFormat, int fallbackIndex,
                                                 int compositingMode, IndexMap indexMap, PaletteIndexTable idxTable,
                                                 int compositingQuality, Object backgroundColor) {
        int sourceBitsCount = sourceFormat.getBitsPerPixel();
        int destinationBitsCount = destinationPixelFormat.getBitsPerPixel();

        ColorConverter converter = null;

        // Mode 2 with an index table skips format checks and the table lookup entirely; mode 2
        // without one falls through, and canConvertDirectly then refuses the direct copy for it.
        if (compositingMode == 2 && idxTable != null) {
            converter = new IndexMapConverter();
        } else if (sourceFormat.getColorModel() == destinationPixelFormat.getColorModel()
                && canConvertDirectly(sourcePalette, destinationColorPalette, compositingMode,
                sourceBitsCount, destinationBitsCount)) {
            // A direct copy is chosen before any table lookup, so a registered converter for two
            // formats with the same color model is only consulted when canConvertDirectly returns
            // false.
            converter = new PackedRowCopier();
        } else if (sourceFormat.getColorModel() == 1) {
            if (destinationPixelFormat.getColorModel() == 1 && canConvertDirectly(sourcePalette, destinationColorPalette, compositingMode, sourceBitsCount, destinationBitsCount)) {
                converter = new PackedRowCopier();
            } else if (compositingMode != 2 && destinationBitsCount <= 8) {
                // A destination of n bits (n ≤ 8) holds 2^n indices, so fallbackIndex must be
                // below that count: with 4 bits the limit is 16, so 15 passes and 16 throws.
                if (fallbackIndex >= TypeChecks.toFixed(MathHelper.pow(2.0, destinationBitsCount), 14)) {
                    throw new ArgumentOutOfRangeException("fallbackIndex",
                            StringUtil.concat(
                                    "Cannot use fallback index since the index value is out of range for the ",
                                    destinationPixelFormat, " format."));
                }
            }
        }

        // Reached when no fixed choice applied; findConverter yields null if the model pair has no
        // list or no entry in it matches.
        if (converter == null) {
            converter = findConverter(sourceFormat, destinationPixelFormat);
        }
        if (converter == null) {
            // A missing converter is an error rather than a null result, so callers always get an
            // initialized converter or an exception.
            throw new NotImplementedException(StringUtil.format("Cannot perform conversion from{0} to {1} format.",
                    sourceFormat, destinationPixelFormat));
        }

        // Every path initializes the chosen converter here, after selection, passing all caller
        // parameters through except the rectangle, which goes in as lineRectangle.copy().
        converter.initialize(lineSize, height, sourceLineSign, sourcePalette, sourceFormat, lineRectangle.copy(),
                destinationColorPalette, destinationPixelFormat, fallbackIndex, compositingMode, indexMap, idxTable,
                compositingQuality, backgroundColor);
        return converter;
    }

    /**
     * Decides whether pixel data can be copied without per-pixel conversion. Mode 1 first demands
     * a palette on each side whose depth is at most 8 bits, throwing ArgumentNullException
     * otherwise, and then defers to isPaletteCompatible. Any other mode only needs equal bit
     * depths, and mode 2 never qualifies.
     */
    private static boolean canConvertDirectly(ColorPalette2 sourcePalette, ColorPalette2 destinationPalette,
                                              int compositingMode, int sourceBitsCount, int destinationBitsCount) {
        boolean result;
        if (compositingMode == 1) {
            if (sourceBitsCount <= 8 && sourcePalette == null) {
                throw new ArgumentNullException("sourcePalette", "The source palette must exist for bits count <= 8.");
            }
            if (destinationBitsCount <= 8 && destinationPalette == null) {
                throw new ArgumentNullException("destinationColorPalette",
                        "The destination palette must exist for bits count <= 8.");
            }

            result = isPaletteCompatible(sourcePalette, destinationPalette, sourceBitsCount, destinationBitsCount);
        } else {
            result = sourceBitsCount == destinationBitsCount && compositingMode != 2;
        }
        return result;
    }

    /**
     * Requires equal depths; above 8 bits that alone is enough. At 8 bits or less, either the
     * palettes are equal or, for each usable index i, a CachedPalette built over the destination
     * must return i for source entry i.
     */
    private static boolean isPaletteCompatible(ColorPalette2 sourcePalette, ColorPalette2 destinationPalette,
                                               int sourceBitsCount, int destinationBitsCount) {
        boolean result = sourceBitsCount == destinationBitsCount;
        if (result && sourceBitsCount <= 8) {
            // Palettes that ObjectHelper.areEqual reports as equal skip the entry-by-entry check.
            result = ObjectHelper.areEqual(sourcePalette, destinationPalette);
            if (!result) {
                result = true;
                // Both palettes are non-null here, because canConvertDirectly, the only caller,
                // throws for a missing palette at these depths.
                int[] srcEntries = sourcePalette.getEntries();
                int[] dstEntries = destinationPalette.getEntries();
                // Only the first 2^bits entries are usable indices, so longer arrays are capped:
                // an 8-bit palette with 300 entries counts as 256, while a 2-bit palette with 3
                // entries counts as 3.
                int srcColorCount = TypeChecks.toFixed(MathHelper.pow(2.0, sourceBitsCount), 14);
                int dstColorCount = TypeChecks.toFixed(MathHelper.pow(2.0, destinationBitsCount), 14);
                int srcCount = MathHelper.min(srcEntries.length, srcColorCount);
                int dstCount = MathHelper.min(dstEntries.length, dstColorCount);
                // Depths are equal here, so both caps are the same and this fails only when the
                // destination array is shorter. Example: a 4-bit source with 16 entries against a
                // destination with 12 gives 16 > 12, so the copy is rejected.
                if (dstCount >= srcCount) {
                    // Since dstCount >= srcCount, min equals srcCount, so every usable source
                    // index is checked.
                    int min = MathHelper.min(srcCount, dstCount);
                    CachedPalette cachedPalette = new CachedPalette(destinationPalette);
                    for (int i = 0; i < min; i++) {
                        // A raw copy keeps index values unchanged, so each source index must
                        // resolve to the same index in the destination; the first mismatch rejects
                        // the copy.
                        if (cachedPalette.source(srcEntries[i]) != i) {
                            result = false;
                            break;
                        }
                    }
                } else {
                    result = false;
                }
            }
        }

        return result;
    }

    // The key packs the source color model into the high 32 bits and the destination value into the low ones.
    private static List<ConverterEntry> getEntryList(int keyColorModel, int keyValue) {
        // keyValue is sign-extended to long before the OR, so it must be non-negative to leave the
        // source model alone in the high half; findConverter builds its lookup key the same way,
        // and the two must stay in step.
        long key = (long) keyColorModel << 32 | keyValue;
        List<ConverterEntry> result;
        // A list is created and stored on first use, so repeated registrations for one model pair
        // append to a single list in call order.
        if (converterTable.containsKey(key)) {
            result = converterTable.get_Item(key);
        } else {
            result = new List<ConverterEntry>();
            converterTable.set_Item(key, result);
        }
        return result;
    }

    /**
     * Adds an entry that accepts any destination reaching this list: the list key already fixes
     * the destination color model, the entry tests only that same model, and both bit depths are
     * ignored.
     */
    private static <T extends ColorConverter> void registerSimple(Class<T> converter, int sourceColorModel,
                                                                  int destColorModel) {
        getEntryList(sourceColorModel, destColorModel).addItem(new DestClassMatchEntry(converter, destColorModel));
    }

    /**
     * Adds an entry that accepts a destination with exactly destPixelDepth bits per pixel within
     * this model pair, for any source depth.
     */
    private static <T extends ColorConverter> void registerWithMask(Class<T> converter, int sourceColorModel,
                                                                    int destColorModel, int destPixelDepth) {
        getEntryList(sourceColorModel, destColorModel).addItem(new DestDepthMatchEntry(converter, destPixelDepth));
    }

    /**
     * Adds an entry that requires the destination's color model and bits per pixel to equal those
     * of destPixelFormat, for any source depth; the format object itself is not compared.
     */
    private static <T extends ColorConverter> void registerByClass(Class<T> converter, int sourceColorModel,
                                                                   PixelFormat2 destPixelFormat) {
        getEntryList(sourceColorModel, destPixelFormat.getColorModel())
                .addItem(new SourceClassMatchEntry(converter, destPixelFormat));
    }

    /**
     * Adds the narrowest entry: the destination model and bits per pixel must equal those of
     * destPixelFormat, and the source must have exactly sourceBitsCount bits per pixel.
     */
    private static <T extends ColorConverter> void registerWithDepth(Class<T> converter, int sourceColorModel,
                                                                     int sourceBitsCount,
                                                                     PixelFormat2 destPixelFormat) {
        getEntryList(sourceColorModel, destPixelFormat.getColorModel())
                .addItem(new ExactMatchEntry(converter, destPixelFormat, sourceBitsCount));
    }

    /**
     * Searches only the list for the exact pair of color models and returns a converter from the
     * first entry that matches, so an earlier, looser entry shadows later ones for the formats it
     * accepts. Returns null when the pair has no list or nothing matches.
     */
    private static ColorConverter findConverter(PixelFormat2 sourceFormat, PixelFormat2 pixelFormat) {
        long key = (long) sourceFormat.getColorModel() << 32 | pixelFormat.getColorModel();
        ColorConverter result = null;
        if (converterTable.containsKey(key)) {
            List<ConverterEntry> entries = converterTable.get_Item(key);
            Iterator<ConverterEntry> iterator = entries.iterator();
            try {
                while (iterator.hasNext()) {
                    ConverterEntry element = iterator.next();
                    if (element.matches(sourceFormat, pixelFormat)) {
                        result = element.createInstance();
                        break;
                    }
                }
            } finally {
                // Runs even if matches or createInstance throws; the iterator is disposed only
                // when it implements IDisposable.
                if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }
        return result;
    }

    static {
        // Registration order is search order within each model pair. For example, for source model
        // 3 into getRgb24, the depth-36 entry registered here is tested before the any-depth entry
        // for the same class further down.
        registerWithDepth(GrayToRgbConverter.class, 0, 12, PixelFormat2.getRgb24());
        registerWithDepth(YccToRgbFixedPoint.class, 3, 36, PixelFormat2.getRgb24());
        registerWithDepth(PlanarToPacked.class, 2, 36, PixelFormat2.getRgb24());
        // With a model-4 destination, this entry accepts every lookup made in the (0, 4) list,
        // whatever either depth is.
        registerSimple(RgbToCmyk.class, 0, 4);
        registerByClass(GrayAlpha16Converter.class, 0, PixelFormat2.getGrayscaleAlpha16());
        registerWithDepth(YCbCrConverter.class, 0, 8, PixelFormat2.getYCbCr());
        registerWithDepth(GrayToRgbConverter.class, 0, 8, PixelFormat2.getRgb24Packed());
        registerWithDepth(GrayToRgbConverter.class, 0, 8, PixelFormat2.getRgb24());
        registerWithDepth(Rgb32Converter.class, 0, 8, PixelFormat2.getRgb32());
        registerWithDepth(TriangleMesh.class, 0, 8, PixelFormat2.getRgba32());
        registerWithDepth(YCbCr16Converter.class, 0, 16, PixelFormat2.getYCbCr());
        registerWithDepth(Gray16ToRgbConverter.class, 0, 16, PixelFormat2.getRgb24Packed());
        registerWithDepth(GrayToRgbaConverter.class, 0, 16, PixelFormat2.getRgb32());
        registerWithDepth(Rgb555Converter.class, 0, 16, PixelFormat2.getRgb16_555());
        registerWithDepth(Rgba16Converter.class, 0, 16, PixelFormat2.getRgba32());
        registerWithDepth(GrayExpandConverter.class, 0, 16, PixelFormat2.getRgb24());
        registerWithDepth(Grayscale16Converter.class, 0, 16, PixelFormat2.getGrayscale());
        registerByClass(YccToRgbFixedPoint.class, 3, PixelFormat2.getRgb24());
        registerByClass(YccToRgbaFast.class, 3, PixelFormat2.getRgba32());
        registerByClass(YccToRgbLookup.class, 3, PixelFormat2.getRgb24Packed());
        registerByClass(YCbCrToRgb16Converter.class, 3, PixelFormat2.getRgb16_555());
        registerByClass(YccToRgbaLookup.class, 3, PixelFormat2.getRgb32());
        registerByClass(YccToCmyk.class, 3, PixelFormat2.getCmyk());
        registerByClass(YccToGrayConverter.class, 3, PixelFormat2.getGrayscale());
        registerByClass(YccToGrayAlphaConverter.class, 3, PixelFormat2.getGrayscaleAlpha16());
        // These six calls add one depth-8 entry to each (3, m) list for m from 0 to 5, after any
        // entries already registered for those pairs; other destination depths are not accepted by
        // them.
        registerWithMask(PaletteConverter.class, 3, 2, 8);
        registerWithMask(PaletteConverter.class, 3, 1, 8);
        registerWithMask(PaletteConverter.class, 3, 4, 8);
        registerWithMask(PaletteConverter.class, 3, 0, 8);
        registerWithMask(PaletteConverter.class, 3, 3, 8);
        registerWithMask(PaletteConverter.class, 3, 5, 8);
        // Source model 4 entries choose only by destination model and depth: for destination model
        // 1, depths 24, 16 and 32 select three different classes.
        registerWithMask(PackedRgbConverter.class, 4, 1, 24);
        registerWithMask(PackedRgb16Converter.class, 4, 1, 16);
        registerWithMask(CmykToArgb.class, 4, 1, 32);
        registerWithMask(CmykToRgbaConverter.class, 4, 2, 32);
        registerWithMask(IndexedRgb24Converter.class, 4, 2, 24);
        registerWithMask(CmykToGrayConverter.class, 4, 0, 16);
        registerWithMask(Packed8Converter.class, 4, 0, 8);
        // CmykToYccConverter and YcckToRgb each accept every destination of model 3 and model 4
        // respectively, for their source model, at any depth.
        registerSimple(CmykToYccConverter.class, 4, 3);
        registerSimple(YcckToRgb.class, 5, 4);
        registerWithDepth(Rgb24ToRgb16Converter.class, 2, 24, PixelFormat2.getRgb16_555());
        registerWithDepth(Rgb16Converter.class, 1, 16, PixelFormat2.getRgb24());
        registerWithDepth(BgrSwap.class, 2, 24, PixelFormat2.getRgb24Packed());
        registerWithDepth(BgrToRgbaConverter.class, 2, 24, PixelFormat2.getRgb32());
        registerWithDepth(RgbToRgbaConverter.class, 2, 24, PixelFormat2.getRgba32());
        registerWithDepth(Type3Font.class, 2, 24, PixelFormat2.getCmyk());
        registerWithDepth(RgbToGrayConverter.class, 2, 24, PixelFormat2.getGrayscale());
        registerWithDepth(GrayAlphaToRgbConverter.class, 2, 24, PixelFormat2.getGrayscaleAlpha16());
        registerWithDepth(RgbToYccConverter.class, 2, 24, PixelFormat2.getYCbCr());
        registerWithDepth(RgbBitPacker.class, 2, 32, PixelFormat2.getIndexed8());
        registerWithDepth(RgbToRgb555.class, 2, 32, PixelFormat2.getRgb16_555());
        registerWithDepth(BgraToRgb.class, 2, 32, PixelFormat2.getRgb24Packed());
        registerWithDepth(SwapChannelsConverter.class, 2, 32, PixelFormat2.getRgb32());
        registerWithDepth(RgbaToRgb.class, 2, 32, PixelFormat2.getRgb24());
        registerWithDepth(RgbToCmykConverter.class, 2, 32, PixelFormat2.getCmyk());
        registerWithDepth(RgbToGray.class, 2, 32, PixelFormat2.getGrayscale());
        registerWithDepth(RgbaToGrayAlpha.class, 2, 32, PixelFormat2.getGrayscaleAlpha16());
        registerWithDepth(YCbCrToRgb24Converter.class, 2, 32, PixelFormat2.getYCbCr());
        // The same class is registered once per destination format, because an ExactMatchEntry
        // compares a single destination model and depth.
        registerWithDepth(Rgb16BitPacker.class, 1, 16, PixelFormat2.getIndexed1());
        registerWithDepth(Rgb16BitPacker.class, 1, 16, PixelFormat2.getIndexed2());
        registerWithDepth(Rgb16BitPacker.class, 1, 16, PixelFormat2.getIndexed4());
        registerWithDepth(Rgb16BitPacker.class, 1, 16, PixelFormat2.getIndexed8());
        registerWithDepth(EffectEntry.class, 1, 16, PixelFormat2.getRgb24Packed());
        registerWithDepth(Rgb16ToRgba.class, 1, 16, PixelFormat2.getRgb32());
        registerWithDepth(Rgb555ToCmykConverter.class, 1, 16, PixelFormat2.getCmyk());
        registerWithDepth(PackedIndexedConverter.class, 1, 24, PixelFormat2.getIndexed1());
        registerWithDepth(PackedIndexedConverter.class, 1, 24, PixelFormat2.getIndexed2());
        registerWithDepth(PackedIndexedConverter.class, 1, 24, PixelFormat2.getIndexed4());
        registerWithDepth(PackedIndexedConverter.class, 1, 24, PixelFormat2.getIndexed8());
        registerWithDepth(Rgb24ToRgb555Converter.class, 1, 24, PixelFormat2.getRgb16_555());
        registerWithDepth(Vector2.class, 1, 24, PixelFormat2.getRgb32());
        registerWithDepth(Vector3.class, 1, 24, PixelFormat2.getYCbCr());
        registerWithDepth(RgbToCmykEdgeConverter.class, 1, 24, PixelFormat2.getCmyk());
        registerWithDepth(GrayscaleConverter.class, 1, 24, PixelFormat2.getGrayscale());
        registerWithDepth(Rgb24Converter.class, 1, 24, PixelFormat2.getRgb24());
        registerWithDepth(Rgba32Converter.class, 1, 24, PixelFormat2.getRgba32());
        registerWithDepth(IntPoint.class, 1, 32, PixelFormat2.getIndexed1());
        registerWithDepth(IntPoint.class, 1, 32, PixelFormat2.getIndexed2());
        registerWithDepth(IntPoint.class, 1, 32, PixelFormat2.getIndexed4());
        registerWithDepth(IntPoint.class, 1, 32, PixelFormat2.getIndexed8());
        registerWithDepth(Rgb555PackedConverter.class, 1, 32, PixelFormat2.getRgb16_555());
        registerWithDepth(Rgb24PackedConverter.class, 1, 32, PixelFormat2.getRgb24Packed());
        registerWithDepth(LookupRgbConverter.class, 1, 32, PixelFormat2.getYCbCr());
        registerWithDepth(RgbToCmykEdgeConverter.class, 1, 32, PixelFormat2.getCmyk());
        registerWithDepth(GrayscaleLookupConverter.class, 1, 32, PixelFormat2.getGrayscale());
        registerWithDepth(BgraToRgb.class, 1, 32, PixelFormat2.getRgb24());
        registerWithDepth(SwapChannelsConverter.class, 1, 32, PixelFormat2.getRgba32());
        // IndexedPackedConverter pairs source depths 8, 4, 2 and 1 with getIndexed8, getIndexed4,
        // getIndexed2 and getIndexed1 in turn. The following IndexedBitPacker and
        // BitPackingConverter entries cover other pairings, such as source depth 4 with
        // getIndexed2, which goes to IndexedBitPacker.
        registerWithDepth(IndexedPackedConverter.class, 1, 8, PixelFormat2.getIndexed8());
        registerWithDepth(IndexedPackedConverter.class, 1, 4, PixelFormat2.getIndexed4());
        registerWithDepth(IndexedPackedConverter.class, 1, 2, PixelFormat2.getIndexed2());
        registerWithDepth(IndexedPackedConverter.class, 1, 1, PixelFormat2.getIndexed1());
        registerWithDepth(IndexedBitPacker.class, 1, 8, PixelFormat2.getIndexed4());
        registerWithDepth(IndexedBitPacker.class, 1, 8, PixelFormat2.getIndexed2());
        registerWithDepth(IndexedBitPacker.class, 1, 8, PixelFormat2.getIndexed1());
        registerWithDepth(IndexedBitPacker.class, 1, 4, PixelFormat2.getIndexed2());
        registerWithDepth(IndexedBitPacker.class, 1, 4, PixelFormat2.getIndexed1());
        registerWithDepth(IndexedBitPacker.class, 1, 2, PixelFormat2.getIndexed1());
        registerWithDepth(BitPackingConverter.class, 1, 1, PixelFormat2.getIndexed2());
        registerWithDepth(BitPackingConverter.class, 1, 1, PixelFormat2.getIndexed4());
        registerWithDepth(BitPackingConverter.class, 1, 1, PixelFormat2.getIndexed8());
        registerWithDepth(BitPackingConverter.class, 1, 2, PixelFormat2.getIndexed4());
        registerWithDepth(BitPackingConverter.class, 1, 2, PixelFormat2.getIndexed8());
        registerWithDepth(BitPackingConverter.class, 1, 4, PixelFormat2.getIndexed8());
        // Four entries per class give one converter for source model 1 at depths 1, 2, 4 and 8
        // into each listed destination format; other source depths find no entry here.
        registerWithDepth(GrayscalePaletteBuilder.class, 1, 1, PixelFormat2.getGrayscaleAlpha16());
        registerWithDepth(GrayscalePaletteBuilder.class, 1, 2, PixelFormat2.getGrayscaleAlpha16());
        registerWithDepth(GrayscalePaletteBuilder.class, 1, 4, PixelFormat2.getGrayscaleAlpha16());
        registerWithDepth(GrayscalePaletteBuilder.class, 1, 8, PixelFormat2.getGrayscaleAlpha16());
        registerWithDepth(Rgb555PaletteBuilder.class, 1, 1, PixelFormat2.getRgb16_555());
        registerWithDepth(Rgb555PaletteBuilder.class, 1, 2, PixelFormat2.getRgb16_555());
        registerWithDepth(Rgb555PaletteBuilder.class, 1, 4, PixelFormat2.getRgb16_555());
        registerWithDepth(Rgb555PaletteBuilder.class, 1, 8, PixelFormat2.getRgb16_555());
        registerWithDepth(PaletteExpander.class, 1, 1, PixelFormat2.getRgb24Packed());
        registerWithDepth(PaletteExpander.class, 1, 2, PixelFormat2.getRgb24Packed());
        registerWithDepth(PaletteExpander.class, 1, 4, PixelFormat2.getRgb24Packed());
        registerWithDepth(PaletteExpander.class, 1, 8, PixelFormat2.getRgb24Packed());
        registerWithDepth(PaletteTableBuilder.class, 1, 1, PixelFormat2.getRgb24());
        registerWithDepth(PaletteTableBuilder.class, 1, 2, PixelFormat2.getRgb24());
        registerWithDepth(PaletteTableBuilder.class, 1, 4, PixelFormat2.getRgb24());
        registerWithDepth(PaletteTableBuilder.class, 1, 8, PixelFormat2.getRgb24());
        registerWithDepth(IntPaletteTable.class, 1, 1, PixelFormat2.getRgb32());
        registerWithDepth(IntPaletteTable.class, 1, 2, PixelFormat2.getRgb32());
        registerWithDepth(IntPaletteTable.class, 1, 4, PixelFormat2.getRgb32());
        registerWithDepth(IntPaletteTable.class, 1, 8, PixelFormat2.getRgb32());
        registerWithDepth(PaletteTableBuilder2.class, 1, 1, PixelFormat2.getRgba32());
        registerWithDepth(PaletteTableBuilder2.class, 1, 2, PixelFormat2.getRgba32());
        registerWithDepth(PaletteTableBuilder2.class, 1, 4, PixelFormat2.getRgba32());
        registerWithDepth(PaletteTableBuilder2.class, 1, 8, PixelFormat2.getRgba32());
        // This entry goes last in its model-pair list, so any earlier entry there that also
        // accepts the formats is chosen instead.
        registerWithDepth(PlanarToPacked.class, 2, 24, PixelFormat2.getRgb24Packed());
    }

    /**
     * Entry matching on destination color model, destination bits per pixel and exact source bits
     * per pixel; it is the only entry kind here that reads the source format.
     */
    private static class ExactMatchEntry<T extends ColorConverter> extends ConverterEntry {
        /**
         * Class instantiated through TypeChecks.newInstance each time findConverter selects this
         * entry.
         */
        private Class<T> targetClass;
        private final PixelFormat2 destFormat;
        private final int sourceBits;

        public ExactMatchEntry(Class<T> targetClass, PixelFormat2 destFormat, int sourceBits) {
            this.targetClass = targetClass;
            this.destFormat = destFormat;
            this.sourceBits = sourceBits;
        }

        @Override
        public boolean matches(PixelFormat2 srcFormat, PixelFormat2 destFormat) {
            // Compares model and depth rather than the object, so any PixelFormat2 with the same
            // two values matches; the parameter shadows the field, hence this.destFormat.
            return destFormat.getColorModel() == this.destFormat.getColorModel()
                    && destFormat.getBitsPerPixel() == this.destFormat.getBitsPerPixel()
                    && sourceBits == srcFormat.getBitsPerPixel();
        }

        @Override
        public ColorConverter createInstance() {
            return TypeChecks.newInstance(targetClass);
        }
    }

    /**
     * Entry matching on destination color model and bits per pixel while ignoring the source
     * format, so one entry serves every source depth within its model pair.
     */
    private static class SourceClassMatchEntry<T extends ColorConverter> extends ConverterEntry {
        private Class<T> targetClass;
        private final PixelFormat2 destFormat;

        public SourceClassMatchEntry(Class<T> targetClass, PixelFormat2 destFormat) {
            this.targetClass = targetClass;
            this.destFormat = destFormat;
        }

        @Override
        public boolean matches(PixelFormat2 srcFormat, PixelFormat2 destFormat) {
            return destFormat.getColorModel() == this.destFormat.getColorModel()
                    && destFormat.getBitsPerPixel() == this.destFormat.getBitsPerPixel();
        }

        @Override
        public ColorConverter createInstance() {
            return TypeChecks.newInstance(targetClass);
        }
    }

    /**
     * Entry matching on destination bits per pixel alone; the list it sits in already fixes both
     * color models.
     */
    private static class DestDepthMatchEntry<T extends ColorConverter> extends ConverterEntry {
        private Class<T> targetClass;
        private final int destBits;

        public DestDepthMatchEntry(Class<T> targetClass, int destBits) {
            this.targetClass = targetClass;
            this.destBits = destBits;
        }

        @Override
        public boolean matches(PixelFormat2 srcFormat, PixelFormat2 destFormat) {
            return destFormat.getBitsPerPixel() == destBits;
        }

        @Override
        public ColorConverter createInstance() {
            return TypeChecks.newInstance(targetClass);
        }
    }

    /**
     * Entry matching on destination color model alone, which the list key already guarantees, so
     * it accepts every lookup that reaches it.
     */
    private static class DestClassMatchEntry<T extends ColorConverter> extends ConverterEntry {
        private Class<T> targetClass;
        private final int destColorModel;

        public DestClassMatchEntry(Class<T> targetClass, int destColorModel) {
            this.targetClass = targetClass;
            this.destColorModel = destColorModel;
        }

        @Override
        public boolean matches(PixelFormat2 srcFormat, PixelFormat2 destFormat) {
            return destFormat.getColorModel() == destColorModel;
        }

        @Override
        public ColorConverter createInstance() {
            return TypeChecks.newInstance(targetClass);
        }
    }

    /**
     * Base type for table entries: findConverter calls matches with the requested formats and, on
     * the first true result, calls createInstance for the converter that createConverter then
     * initializes.
     */
    private static abstract class ConverterEntry {
        public abstract boolean matches(PixelFormat2 srcFormat, PixelFormat2 destFormat);

        public abstract ColorConverter createInstance();
    }
}
