package com.aspose.imaging.internal.font3;

import com.aspose.imaging.internal.conversion.EqualityComparerProvider;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.system.collections.Generic.List;

import java.awt.Font;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Font family registry (JVM side of AWT FontFamily factory).
 */
public final class FontFamilies
{
    // maps requested font-family names to the resolved JRE family names
    private static final HashMap<String, String> fontNameCache = new HashMap<>();
    // default logical font family (use it for unknown fonts)
    private static final String defaultFamily = new Font("", Font.PLAIN, 1).getFamily(Locale.ROOT);

    /**
     * Builds one family object per map key; a family whose construction throws is traced and
     * skipped, so the result can be shorter than the map and is empty for an empty map.
     */
    public static FontFamily2[] createFontFamilies(Map<String, Font[]> fontStyles,
                                                  final com.aspose.imaging.internal.font.FontResourceHolder cache)
    {
        List<FontFamily2> familyList = new List<>();
        int length = fontStyles.size();
        // Keys are copied up front so the loop works on a fixed array rather than iterating the
        // live key set.
        final String[] families = fontStyles.keySet().toArray(new String[length]);

        for (int i = 0; i < length; i++)
        {
            try
            {
                familyList.add(new FontFamily2(families[i], cache));
            }
            catch (RuntimeException e)
            {
                com.aspose.imaging.internal.support.TraceWriter.writeText(
                        "Unable to crate FontFamily for :" + families[i] +
                                SystemEnvironment.lineSeparator + e.getMessage());
            }
        }

        return familyList.toArray(new FontFamily2[0]);
    }

    public static Map<String, Font[]> loadFontsByName(String[] families)
    {
        // The map uses the shared comparer, so lookups follow that comparer rather than
        // String.equals.
        TreeMap<String, Font[]> fontStyles = createFontMap();
        for (final String family : families)
        {
            // A duplicate family name overwrites the earlier entry; only the last set of style
            // fonts is kept.
            fontStyles.put(family, createStyleFonts(family));
        }

        return fontStyles;
    }

    public static TreeMap<String, Font[]> createFontMap()
    {
        return new TreeMap<>(EqualityComparerProvider.getComparer());
    }


    /**
     * Returns four fonts indexed by AWT style value: 0 plain, 1 bold, 2 italic, 3 bold italic, all
     * at size 1.
     */
    static Font[] createStyleFonts(String name)
    {
        // get all 4 style fonts using JRE factory
        Font[] styles = new Font[4];
        for (int i = 0; i <= 3; i++)
        {
            styles[i] = new Font(name, i, 1);
        }

        // find the first style font whose JRE family matches the name
        Font base = null;
        for (int i = 0; i <= 3; i++)
        {
            // A style whose family comes back different from the name was substituted by the JRE;
            // the first one that matches is used as the base.
            if (name.equals(styles[i].getFamily(Locale.ROOT)))
            {
                base = styles[i];
                break;
            }
        }

        // When no style matches, the substituted fonts are returned unchanged.
        if (base == null)
        {
            // font is missing
            return styles;
        }

        for (int i = 0; i <= 3; i++)
        {
            // Only the substituted slots are replaced, so real style faces are kept and the rest
            // are synthesized from the base.
            if (!name.equals(styles[i].getFamily(Locale.ROOT)))
            {
                // create missing font from the base
                styles[i] = base.deriveFont(i);
            }
        }

        return styles;
    }

    private static String appendStyleSuffix(final String family, int style)
    {
        StringBuilder sb = new StringBuilder(family);
        sb.append(styleSuffix(style));
        return sb.toString();
    }

    private static String styleSuffix(int style)
    {
        // Bits other than bold and italic are masked off, so only the four combinations decide the
        // suffix.
        switch (style & (Font.BOLD | Font.ITALIC))
        {
            case Font.BOLD:
                return " Bold";
            case Font.ITALIC:
                return " Italic";
            case Font.BOLD | Font.ITALIC:
                return " Bold Italic";
            default:
                return StringUtils2.EMPTY;
        }
    }

    // Resolves the JRE family for a requested name; names that resolve to
    // themselves or to the default family are returned unchanged.
    public static String resolveFamilyName(String requested)
    {
        synchronized (fontNameCache)
        {
            // Only names that resolve to something other than themselves and the default family
            // are cached, so other names are resolved again on every call.
            String resolved = fontNameCache.get(requested);
            if (resolved == null)
            {
                resolved = (new Font(requested, 0, 1)).getFamily(Locale.ROOT);
            }
            // Falling back to the default family is treated as unresolved so the caller keeps the
            // requested name.
            if (resolved.equals(requested) || resolved.equals(defaultFamily))
            {
                return requested;
            }

            // store result to speed up following calls
            fontNameCache.put(requested, resolved);
            return resolved;
        }
    }
}
