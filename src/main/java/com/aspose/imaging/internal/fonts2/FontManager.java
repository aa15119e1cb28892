/*
 * Builds a sorted, keyed list of font entries from the given sources once, at construction, then
 * answers lookups by family name and em size through a cache of families created on first request.
 * loadFontEntries reads each source with FontReader, and a source that throws is logged and
 * skipped. getFont, getDefaultFont and getAnyFont all go through getCachedFont, which builds a
 * FontFamily from the entries whose family name matches and stores it under the requested name.
 * getFont tries a second lookup under a substitute name when the first one fails.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.io.StringKeyedSortedList;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.util.MapFactory;
import com.aspose.imaging.internal.raster.StringCompareUtils;

import java.util.Iterator;

/**
 * Manages access to the fonts provided by the supplied font sources.
 * 
 */
public class FontManager {
    /**
     * Guards family creation in getCachedFont.
     */
    private final Object lockObject = new Object();
    private final StringKeyedSortedList fontEntries;
    private final IndexMap fontCache = MapFactory.create();
    static final String defaultFontFamily = "Times New Roman";
    /**
     * The position of a name in this list selects the case in getFont: index 0 gives Arial, 1
     * gives Khmer UI, and so on, so reordering the list changes the substitutes.
     */
    private static final StringIndexMap fallbackFamilyNames = new StringIndexMap(
        "Helvetica",
        "Khmer",
        "Lao",
        "Meiryo",
        "Segoe");

    FontManager(FontSource2[] sources) {
        fontEntries = loadFontEntries(sources);
    }

    private static StringKeyedSortedList loadFontEntries(FontSource2[] sources) {
        StringKeyedSortedList result = new StringKeyedSortedList(false);
        FontReader reader = new FontReader();
        for (FontSource2 source : sources) {
            try {
                FontEntry[] entries = reader.readEntries(source);
                if (entries != null) {
                    for (FontEntry entry : entries) {
                        // The first entry for a key wins, but a replaceable entry overwrites
                        // whatever is stored, so among several replaceable entries for one key the
                        // last one read wins.
                        if (result.get(entry.getKey()) == null ||
                            entry.isReplaceable()) {
                            result.put(entry.getKey(), entry);
                        }
                    }
                }
            }
            catch (Exception e)
                {
                // Both Exception and Error are caught, so one unreadable source is logged and the
                // remaining sources are still scanned.
                TraceWriter.writeException(e);
            }
            catch (Error e)
                {
                TraceWriter.writeException(e);
            }
        }
        return result;
    }

    /**
     * The substitute is chosen only after the requested name misses. Names in fallbackFamilyNames
     * get their fixed substitute even when useFallback is false; any other name is resolved
     * through FontFamily2 only when useFallback is true. Example: getFont("Segoe", 12, false)
     * misses, index 4 gives "Segoe UI", and that family is asked for size 12. The result is null
     * when both lookups fail.
     */
    public final FontData getFont(String familyName, int emSize, boolean useFallback) {
        FontData font = getCachedFont(familyName, emSize);
        String fallbackFamilyName = null;

        if (font == null) {
            int fontIndex = fallbackFamilyNames.indexOf(familyName);

            switch (fontIndex) {
                case 0:
                    fallbackFamilyName = "Arial";
                    break;
                case 1:
                    fallbackFamilyName = "Khmer UI";
                    break;
                case 2:
                    fallbackFamilyName = "Lao UI";
                    break;
                case 3:
                    fallbackFamilyName = "Meiryo UI";
                    break;
                case 4:
                    fallbackFamilyName = "Segoe UI";
                    break;
                default:
                    if (useFallback) {
                        // A one-element array serves as an out parameter for resolveFamilyName.
                        String[] fallbackFamilyNameRef = new String[] {fallbackFamilyName};
                        resolveFamilyName(familyName, fallbackFamilyNameRef);
                        fallbackFamilyName = fallbackFamilyNameRef[0];
                    }
                    break;
            }
            // Without a usable substitute name the first miss stands and null is returned.
            if (StringHelper.hasText(fallbackFamilyName)) {
                font = getCachedFont(fallbackFamilyName, emSize);
            }
        }

        return font;
    }

    /**
     * Stores the name reported by FontFamily2 in slot 0; any RuntimeException from that lookup
     * leaves null there instead of reaching getFont.
     */
    private static void resolveFamilyName(String familyName, String[] fallbackFamilyName) {
        try {
            fallbackFamilyName[0] = new FontFamily2(familyName).getName3();
        }
        catch (RuntimeException ex) {
            fallbackFamilyName[0] = null;
        }
    }


    /**
     * Gets a default font.
     *
     * @param emSize The em size.
     */
    public FontData getDefaultFont(int emSize) {
        // Returns null when creating the default family throws.
        return getCachedFont(defaultFontFamily, emSize);
    }

    /**
     * Gets the first font that can be loaded.
     *
     */
    public FontData getAnyFont() {
        // Walks the entries in the list's order and returns the first family that yields a font at
        // em size 0; every probe goes through the cache, so the families created here are reused
        // later.
        Iterator<FontEntry> iterator = fontEntries.values().iterator();
        while (iterator.hasNext()) {
            String familyName = iterator.next().getFamilyName();
            FontData font = getCachedFont(familyName, 0);
            if (font != null) {
                return font;
            }
        }
        return null;
    }

    /**
     * Double-checked creation: the unlocked read serves the common hit, and the second read under
     * lockObject stops two threads from building the same family.
     */
    private FontData getCachedFont(String familyName, int emSize) {
        FontFamily family = (FontFamily) fontCache.get(familyName);
        if (family == null) {
            synchronized (lockObject) {
                family = (FontFamily) fontCache.get(familyName);
                if (family == null) {
                    try {
                        family = createFamily(familyName);
                        fontCache.put(familyName, family);
                    }
                    catch (RuntimeException ex) {
                        // A failure returns null without caching anything, so a later call for the
                        // same name tries again.
                        return null;
                    }
                }
            }
        }
        // A family with no matching fonts is cached as well, so later requests for that name skip
        // the entry scan.
        return family.getFont(emSize, false);
    }

    /**
     * Scans every entry and reads the font of each one whose family name matches ignoring case; a
     * RuntimeException from readFont reaches getCachedFont, which turns it into a null result.
     */
    private FontFamily createFamily(String familyName) {
        FontFamily family = new FontFamily(familyName);
        for (FontEntry entry : (Iterable<FontEntry>) fontEntries.values()) {
            if (!StringCompareUtils.equalsIgnoreCase(familyName, entry.getFamilyName())) {
                continue;
            }
            FontReader reader = new FontReader();
            FontData font = reader.readFont(entry.getSource(), entry.getKey());
            // Only fonts whose matchesFamilyName accepts the requested name join the family.
            if (font.matchesFamilyName(familyName)) {
                family.add(font);
            }
        }
        return family;
    }
}
