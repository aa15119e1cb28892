/*
 * Tracks the named resources one page uses: fonts, patterns, extended graphics states and image
 * XObjects. writeAll emits the page's resource dictionary with one name-to-reference entry per
 * resource, and writeDeferred writes the resource objects themselves. Fonts are reused on the page
 * by name, style and font type. Patterns are cached per brush when ResultCache accepts the brush
 * as a key. Images are cached document-wide by content hash in the PdfContext cache, so one image
 * object can sit in the maps of several pages.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.io.StringKeyedSortedList;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.tiff.ColorRange;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.io.Stream;

class PageResources {

    private final PdfContext document;
    /**
     * Map iteration order sets the order in which entries and objects are written. The font,
     * pattern and graphics-state maps are keyed by string, the XObject map by integer hash.
     */
    private final com.aspose.imaging.internal.collections.OrderedMap fontMap = new StringKeyedSortedList();
    private final com.aspose.imaging.internal.collections.OrderedMap patternMap = new StringKeyedSortedList();
    private final com.aspose.imaging.internal.collections.OrderedMap extGStateMap = new StringKeyedSortedList();
    private final com.aspose.imaging.internal.collections.OrderedMap xObjectMap = new com.aspose.imaging.internal.collections.OrderedMap();
    private final ResultCache imageCache = new ResultCache();
    /**
     * Static lookup from ResourceType to dictionary name and prefix; only the four non-none types
     * have entries.
     */
    private static final com.aspose.imaging.internal.collections.Dictionary resourceTypeInfo = new com.aspose.imaging.internal.collections.Dictionary();

    static {
        resourceTypeInfo.add(ResourceType.font, new ResourceTypeInfo("Font", "F"));
        resourceTypeInfo.add(ResourceType.pattern, new ResourceTypeInfo("Pattern", "P"));
        resourceTypeInfo.add(ResourceType.extGState, new ResourceTypeInfo("ExtGState", "GS"));
        resourceTypeInfo.add(ResourceType.xObject, new ResourceTypeInfo("XObject", "X"));
    }

    PageResources(PdfContext document) {
        this.document = document;
    }

    int getResourceCount(int resourceType) {
        return getResourceMap(resourceType).size();
    }

    FontBase findFont(String key) {
        return (FontBase) this.fontMap.get(key);
    }

    /**
     * A font with CFF outlines becomes CID Type 0 whatever type0 says. Otherwise type0 selects CID
     * Type 2 over a simple TrueType font.
     */
    FontBase getOrCreateFont(FontMetrics2 fontMetrics, boolean type0, int encoding) {
        int fontType;
        if (fontMetrics.getFont().hasCffOutlines()) {
            if (fontMetrics.getFont().usesTopDict()) {
                fontType = PdfFontType.type0CompositeCidFontType0TopDict;
            } else {
                fontType = PdfFontType.type0CompositeCidFontType0OpenType;
            }
        } else {
            if (type0) {
                fontType = PdfFontType.type0CompositeCidFontType2;
            } else {
                fontType = PdfFontType.simpleTrueType;
            }
        }

        // The encoding is not part of the key, so a later request with another encoding gets the
        // font created first. For example, name Arial, style 1 and a simple TrueType font give the
        // key Arial-1-3.
        String key = buildFontKey(fontMetrics.getFontName(), fontMetrics.getStyle(), fontType);
        FontBase font = (FontBase) this.fontMap.get(key);
        if (font == null) {
            font = FontBase.create(this.document, fontMetrics.getStyle(), fontMetrics.getFont(), fontType, encoding);
            this.fontMap.put(key, font);
        }
        return font;
    }

    private static String buildFontKey(String name, int style, int fontType) {
        return StringUtils2.format("{0}-{1}-{2}",
                new Object[]{name, Integer.valueOf(style), Integer.valueOf(fontType)});
    }

    PatternResource getOrCreateImage(Brush2 brush, Matrix2 matrix) {
        PatternResource pattern;
        // A brush that ResultCache cannot use as a key creates a new pattern on every call, each
        // stored under its own name.
        if (ResultCache.isSupportedKey(brush)) {
            if (!this.imageCache.containsKey(brush)) {
                pattern = PatternResource.create(brush, this.document, matrix);
                this.patternMap.put(pattern.getName(), pattern);
                this.imageCache.add(brush, pattern);
            } else {
                pattern = this.imageCache.get(brush);
            }
        } else {
            pattern = PatternResource.create(brush, this.document, matrix);
            this.patternMap.put(pattern.getName(), pattern);
        }

        return pattern;
    }

    ImageXObject getOrCreateContent(byte[] data, TiffMargins mask, ColorRange range, RasterPage originalRasterPage) {
        // The hash covers data, mask and color range. A hit in the document cache is reused, and
        // the object is still put in this page's map so the page lists it even when another page
        // created it.
        int hash = TiffMargins.computeKeyHash(data, mask, range);

        ImageXObject imageXObject = (ImageXObject) document.getCache().images.get(hash);
        if (imageXObject == null) {
            imageXObject = new ImageXObject(this.document, data, mask, range, originalRasterPage);
            document.getCache().images.put(hash, imageXObject);
        }

        // Putting the same hash twice leaves a single entry.
        xObjectMap.put(hash, imageXObject);
        return imageXObject;
    }

    final MaskedImageXObject getOrCreateImageXObject(int hash, Size2 imageSize, Action<Stream> imageDataProvider,
                                                     Action<Stream> maskDataProvider) {
        // Same caching as getOrCreateContent, but the caller supplies the hash and the data
        // providers, and the cached entry is cast to MaskedImageXObject.
        MaskedImageXObject imageXObject = (MaskedImageXObject) document.getCache().images.get(hash);
        if (imageXObject == null) {
            imageXObject =
                    new MaskedImageXObject(imageSize, imageDataProvider, maskDataProvider, this.document);
            document.getCache().images.put(hash, imageXObject);
        }

        xObjectMap.put(hash, imageXObject);
        return imageXObject;
    }

    ExtendedGraphicsState createForm() {
        // Always creates a new state and registers it under its own name; nothing is reused.
        ExtendedGraphicsState graphicsState = new ExtendedGraphicsState(this.document);
        this.extGStateMap.put(graphicsState.getName(), graphicsState);
        return graphicsState;
    }

    void writeAll(PdfDictionary dictionary) {
        // Fixed order: Font, Pattern, ExtGState, XObject; an empty category is left out.
        writeResourceMap(ResourceType.font, dictionary);
        writeResourceMap(ResourceType.pattern, dictionary);
        writeResourceMap(ResourceType.extGState, dictionary);
        writeResourceMap(ResourceType.xObject, dictionary);
    }

    void writeDeferred(PdfDictionary dictionary) {
        // Writes the objects that the dictionary from writeAll refers to, in the same category
        // order.
        writeObjects(this.fontMap, dictionary);
        writeObjects(this.patternMap, dictionary);
        writeObjects(this.extGStateMap, dictionary);
        writeObjects(this.xObjectMap, dictionary);
    }

    private void writeResourceMap(int resourceType, PdfDictionary dictionary) {
        com.aspose.imaging.internal.collections.OrderedMap map = getResourceMap(resourceType);
        if (map.size() == 0) {
            return;
        }

        // Produces /Font << /name reference ... >> style output, with one entry per resource in
        // map order.
        dictionary.writeFormatted("/{0}", getResourceName(resourceType));
        dictionary.beginDictionary();
        for (Object value : map.values()) {
            PdfObject resource = (PdfObject) value;
            dictionary.writeEntry(StringUtils2.format("/{0}", new Object[]{resource.getName()}), resource.getReference());
        }
        dictionary.endDictionary();
    }

    private static void writeObjects(com.aspose.imaging.internal.collections.OrderedMap map, PdfDictionary dictionary) {
        if (map.size() == 0) {
            return;
        }

        for (Object value : map.values()) {
            ((PdfObject) value).write(dictionary);
        }
    }

    static String getResourceName(int resourceType) {
        return ((ResourceTypeInfo) resourceTypeInfo.get(resourceType)).name;
    }

    static String getResourcePrefix(int resourceType) {
        return ((ResourceTypeInfo) resourceTypeInfo.get(resourceType)).prefix;
    }

    /**
     * ResourceType.none, or any value outside the four types, throws.
     */
    private com.aspose.imaging.internal.collections.OrderedMap getResourceMap(int resourceType) {
        switch (resourceType) {
            case ResourceType.font:
                return this.fontMap;
            case ResourceType.pattern:
                return this.patternMap;
            case ResourceType.extGState:
                return this.extGStateMap;
            case ResourceType.xObject:
                return this.xObjectMap;
            default:
                throw new InvalidOperationException("Unknown resource type.");
        }
    }
}
