package com.aspose.imaging.internal.font4;

/**
 * Resolves fonts from the fonts passed to the constructor first and falls back to the shared
 * FontConfigurationRoot for every lookup that finds nothing here.
 */
public class FallbackFontLookup extends FontResolver {
    private final FontRegistry registry;

    public FallbackFontLookup(FontSource[] fonts)  {
        registry = new FontRegistry(fonts);
    }

    @Override
    public FontFace findByName(String name,  int size) {

        // The local registry wins over the configured folders, so a font passed in overrides an
        // installed one of the same name.
        FontFace font = registry.findFont(name, size);
        if (font == null) {
            font = FontConfigurationRoot.getInstance().findByName(name, size);
        }

        return font;
    }

    @Override
    public FontFaceInfo findFamily(String familyName) {

        FontFaceInfo info = registry.getFamily(familyName);
        if (info == null) {
            info = FontConfigurationRoot.getInstance().findFamily(familyName);
        }

        return info;
    }

    /**
     * Finds any font with the specified design size.
     *
     * @param size
     * the size.
     * @return the font, or null if none is found
     */

    @Override
    public FontFace findBySize(int size) {

        // Only the DEFAULT_FAMILY face of this size is tried locally before the global fallback.
        FontFace font = registry.findDefaultFont(size);
        if (font == null) {
            font = FontConfigurationRoot.getInstance().findBySize(size);
        }

        return font;
    }

    /**
     * Finds any installed font.
     *
     * @return the font, or null if none is found
     */

    @Override
    public FontFace findAny() {

        FontFace result = registry.findAnyFont();
        if (result == null) {
            result = FontConfigurationRoot.getInstance().findAny();
        }

        return result;
    }
}
