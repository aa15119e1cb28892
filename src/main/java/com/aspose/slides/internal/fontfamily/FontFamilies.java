/*
 * Builds case-insensitive maps from family names to four style variants of java.awt.Font, turns
 * the names in such maps into FontFamily2 objects, and resolves a requested name to the family the
 * JDK actually reports for it. buildFontMap calls deriveStyleFonts once per name. toFontFamilies
 * reads only the map's keys and skips any name whose FontFamily2 construction throws.
 * resolveFamily keeps a static cache, guarded by its own lock, of names that resolve to some
 * other, non-default family.
 */
package com.aspose.slides.internal.fontfamily;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fonts.FontScript;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.StringComparer;

import java.awt.Font;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class FontFamilies
{
    private static final HashMap<String, String> cache = new HashMap<String, String>();
    /**
     * Whatever family the JDK reports for a plain size-1 Font built from an empty name;
     * resolveFamily treats a match with it as "name not found".
     */
    private static final String defaultFamily = new Font("", 0, 1).getFamily(Locale.ROOT);

    public static FontFamily2[] toFontFamilies(Map<String, Font[]> fonts, FontScript scripts)
    {
        List<FontFamily2> fontFamilies = new List();
        // Keys follow the map's iteration order, so a map from newSortedFontMap yields families in
        // case-insensitive order; the Font arrays in the values are not read here.
        String[] fontNames = fonts.keySet().toArray(new String[fonts.size()]);
        for (int i = 0; i < fonts.size(); i++)
        {
            try
            {
                fontFamilies.add(new FontFamily2(fontNames[i], scripts));
            }
            catch (RuntimeException e)
            {
                // A failing name is logged and skipped, so the result can be shorter than the map.
                DebugLog.write("Unable to crate FontFamily for :" + fontNames[i] + Environment.newLine + e.getMessage());
            }

        }
        return fontFamilies.toArray(new FontFamily2[0]);
    }

    public static Map<String, Font[]> buildFontMap(String[] names)
    {
        // Names that differ only in case share one key, and the last such name in the array wins.
        final TreeMap<String, Font[]> fontMap = newSortedFontMap();
        for(final String name : names)
            fontMap.put(name, deriveStyleFonts(name));
        return fontMap;
    }

    public static TreeMap<String, Font[]> newSortedFontMap()
    {
        return new TreeMap<String, Font[]>(StringComparer.ordinalIgnoreCase());
    }

    static Font[] deriveStyleFonts(final String fontFamily)
    {
        // The array index is the AWT style constant: 0 plain, 1 bold, 2 italic, 3 bold italic,
        // each at size 1.
        final Font[] styleFonts = new Font[4];
        for(int i = 0; i <= 3; i++)
            styleFonts[i] = new Font(fontFamily, i, 1);
        Font source = null;
        for(int i = 0; i <= 3; i++)
        {
            final String fontFamilyForStyle = styleFonts[i].getFamily(Locale.ROOT);
            // The comparison is exact and case-sensitive; the first style whose reported family
            // equals the requested name becomes the source.
            if(fontFamily.equals(fontFamilyForStyle))
            {
                source = styleFonts[i];
                break;
            }
        }
        if(source == null)
            return styleFonts;
        for(int i = 0; i <= 3; i++)
        {
            final String fontFamilyForStyle = styleFonts[i].getFamily(Locale.ROOT);
            if (!fontFamily.equals(fontFamilyForStyle))
            {
                // For example, if plain "X" reports family "X" but bold "X" does not, index 1
                // becomes the plain "X" font derived to bold.
                styleFonts[i] = source.deriveFont(i);
            }
        }
        return styleFonts;
    }

    public static String resolveFamily(String fontFamily)
    {
        synchronized (cache)
        {
            String result = cache.get(fontFamily);
            if (result == null)
            {
                // On a cache miss, a plain size-1 font is created only to read its root-locale
                // family name.
                result = new Font(fontFamily, 0, 1).getFamily(Locale.ROOT);
            }
            if (result.equals(fontFamily) || result.equals(defaultFamily))
            {
                // Results equal to the input or to the default family are not cached, so such
                // names are resolved again on every call; an unknown name comes back unchanged.
                return fontFamily;
            }
            cache.put(fontFamily, result);
            return result;
        }
    }
}
