/*
 * Holds a mutable map from family name to four style fonts, plus the family array and resolver set
 * by initialize. getFonts and registerFont both pass names through FontFamilies.resolveFamilyName
 * first, so an alias and its resolved JRE family land on the same key. resolveFont and resolveFace
 * delegate to the resolver and therefore need initialize to have run.
 */
package com.aspose.imaging.internal.font3;

import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.fontsources.FontFace;
import com.aspose.imaging.internal.fontsources.FontFaceInfo;
import com.aspose.imaging.internal.fontsources.FontResolver;

import java.awt.Font;
import java.util.Locale;
import java.util.Map;

/**
 * Font registry (JVM font API facade).
 */
public final class FontRegistry
{
    /**
     * The map is the caller's instance, not a copy, and registerFont changes it in place.
     */
    private final Map<String, Font[]> fontMap;
    private FontFamily2[] families;
    private FontResolver manager;

    public FontRegistry(Map<String, Font[]> fontMap)
    {
        this.fontMap = fontMap;
    }

    /**
     * Resolves a font face through the font resolver.
     *
     * @param family family name which you use to reference the font
     * @param style  default style
     * @return font
     */
    public FontFace resolveFont(String family, int style)
    {
        // manager stays null until initialize runs.
        return manager.getFontFace(family, style);
    }

    public FontFaceInfo resolveFace(String family)
    {
        return manager.getFontFaceInfo(family);
    }

    public Font[] getFonts(String fontName)
    {
        if (null == fontName)
        {
            return null;
        }

        // A null name returns null above; any other name is resolved first, so an alias finds the
        // entry stored under its JRE family.
        fontName = FontFamilies.resolveFamilyName(fontName);
        return this.fontMap.get(fontName);
    }

    public Map<String, Font[]> getFontMap()
    {
        return this.fontMap;
    }

    public FontFamily2[] getFamilies()
    {
        return families;
    }

    public FontResolver getManager()
    {
        return manager;
    }

    public void registerFont(final Font font)
    {
        final String familyName = FontFamilies.resolveFamilyName(font.getFamily(Locale.ROOT));
        // The four style fonts are rebuilt from the resolved name, and a repeated registration
        // simply overwrites the earlier entry.
        this.fontMap.put(familyName, FontFamilies.createStyleFonts(familyName));
    }

    public void initialize(final FontFamily2[] families, final FontResolver manager)
    {
        this.manager = manager;
        this.families = families;
    }
}
