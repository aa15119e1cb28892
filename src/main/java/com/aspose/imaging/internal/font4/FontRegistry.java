/*
 * Indexes font records read from a set of sources by lookup key and builds font families from them
 * on demand. The constructor reads every source once into fontsByName. getFamily then gathers the
 * matching records into a FontFaceInfo and caches it under the requested name, so later lookups
 * skip loading. findFont adds a fixed substitution step, and registerSource adds records later and
 * drops the cache entries they may affect. A private lock serialises cache builds and
 * registration.
 */
package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.collections.AttributeEntry;
import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.common.FamilyNameMatcher;
import com.aspose.imaging.internal.common.MapFactory;
import com.aspose.imaging.internal.common.StringHelper;
import com.aspose.imaging.internal.conversion.EqualityComparerProvider;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.StringIndexMap;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;

import java.util.HashSet;
import java.util.Iterator;

public class FontRegistry {

    private final Object lock = new Object();

    /**
     * Keyed by each record's lookup key using the comparer from EqualityComparerProvider; filled
     * in the constructor and grown by registerSource.
     */
    private final Dictionary<String, FontRecord> fontsByName;

    /**
     * Maps a requested family name to its FontFaceInfo; it can also hold families with no faces,
     * which stops repeated scans for unknown names.
     */
    private final IndexMap cache = MapFactory.newFamilyCache();

    public static final String DEFAULT_FAMILY = "Times New Roman";

    public FontRegistry(FontSource[] sources) {

        fontsByName = buildIndex(sources);
    }

    private static Dictionary<String, FontRecord> buildIndex(FontSource[] sources) {

        Dictionary<String, FontRecord> fontsByName = new Dictionary<>(EqualityComparerProvider.getStringComparer());

        FontFileReader fontReader = new FontFileReader();
        // A record is stored if its key is new or it is preferred; for example, three records with
        // key K in the order non-preferred, preferred, non-preferred leave the second one stored.
        // A source whose reading throws is skipped, and a null result is ignored.
        for (FontSource font : sources) {
            try {
                FontRecord[] fs = fontReader.readRecords(font);
                if (fs == null)
                    continue;

                for (FontRecord f : fs) {
                    FontRecord[] storedRef = new FontRecord[1];
                    fontsByName.tryGetValue(f.getLookupKey(), storedRef);
                    FontRecord stored = storedRef[0];
                    if (stored == null || f.isPreferred()) {
                        fontsByName.set_Item(f.getLookupKey(), f);
                    }
                }
            } catch (RuntimeException ex) {
            }
        }

        return fontsByName;
    }

    void registerSource(FontSource source) {

        // Collects the family names of records actually stored, which drives the cache
        // invalidation below.
        HashSet<String> addedFontFamiles = new HashSet<>();

        HashSet<String> variantsToRemove = new HashSet<>();

        FontFileReader fontReader = new FontFileReader();
        synchronized (lock) {
        // Any RuntimeException stops registration silently; records stored before it remain, and
        // the cache may be left only partly invalidated.
        try {
            FontRecord[] fs = fontReader.readRecords(source);
            if (fs != null) {
                for (FontRecord f : fs) {
                    FontRecord[] storedRef = new FontRecord[1];
                    fontsByName.tryGetValue(f.getLookupKey(), storedRef);
                    FontRecord stored = storedRef[0];
                    if (stored == null || f.isPreferred()) {
                        fontsByName.set_Item(f.getLookupKey(), f);
                        addedFontFamiles.add(f.getFamilyName());
                    }
                }
            }

            // Keys are gathered into a set and removed afterwards so the cache is not changed
            // while it is being iterated.
            Iterator entries = cache.iterator();

            while (entries.hasNext()) {
                AttributeEntry entry = (AttributeEntry) entries.next();
                Iterator families = addedFontFamiles.iterator();

                while (families.hasNext()) {
                    String familyName = (String) families.next();
                    String key = (String) entry.getKey();
                    // An entry keyed by an added family name is dropped so the next getFamily
                    // rebuilds it with the new faces.
                    if (StringUtils2.areEqual(key, familyName)) {
                        variantsToRemove.add(familyName);
                    } else {
                        // Otherwise the entry is dropped when its own key equals a variant name of
                        // its face for size 0; this check runs once per added family, so it runs
                        // only when at least one record was stored.
                        FontFaceInfo value = (FontFaceInfo) entry.getValue();
                        if (value.getCount() != 0) {
                            FontFace f = value.getFace(0, false);
                            if (f != null) {
                                for (String variant : f.getVariantNames()) {
                                    if (StringUtils2.areEqual(key, variant)) {
                                        variantsToRemove.add(variant);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Iterator keys = variantsToRemove.iterator();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                cache.remove(key);
            }
        } catch (RuntimeException ex) {
        }
        }
    }

    /**
     * Positions 0 to 4 select the substitute families in findFont's switch.
     */
    private static final StringIndexMap SUBSTITUTABLE_FAMILIES = new StringIndexMap("Helvetica", "Khmer", "Lao", "Meiryo", "Segoe");

    public final FontFace findFont(String familyName, int size) {

        FontFace result = findInFamily(familyName, size);

        // Example: findFont("Helvetica", 12) with no Helvetica faces retries with "Arial"; a name
        // outside the list is resolved through FontFamily2 instead, and only one substitution is
        // ever tried.
        if (result == null) {
            String fallback = null;
            switch (SUBSTITUTABLE_FAMILIES.indexOf(familyName)) {
                case 0:
                    fallback = "Arial";
                    break;
                case 1:
                    fallback = "Khmer UI";
                    break;
                case 2:
                    fallback = "Lao UI";
                    break;
                case 3:
                    fallback = "Meiryo UI";
                    break;
                case 4:
                    fallback = "Segoe UI";
                    break;
                default:
                    String familyName3 = null;
                    String[] outParam = new String[]{familyName3};
                    // The boolean result is ignored; on failure the out value is null, so the
                    // second lookup is skipped.
                    tryResolveFamily(familyName, outParam);
                    familyName3 = outParam[0];
                    fallback = familyName3;
            }

            if (StringHelper.isNotNullOrEmpty(fallback))
                result = findInFamily(fallback, size);
        }

        return result;
    }

    private static boolean tryResolveFamily(String familyName, String[] familyName3) {
        try {
            familyName3[0] = (new FontFamily2(familyName)).getName3();
            return true;
        } catch (RuntimeException ex) {
            familyName3[0] = null;
            return false;
        }
    }

    public final FontFace findDefaultFont(int size) {

        return findInFamily(DEFAULT_FAMILY, size);
    }

    public final FontFace findAnyFont() {

        // Walks the records in dictionary order and returns the first family that yields a face at
        // size 0; each miss still caches that family, and an empty registry returns null.
        Iterator iterator = fontsByName.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontRecord font = (FontRecord) iterator.next();
                FontFace result = findInFamily(font.getFamilyName(), 0);
                if (result != null)
                    return result;
            }

            return null;
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    private FontFace findInFamily(String familyName, int size) {

        FontFaceInfo family = getFamily(familyName);
        return family == null ? null : family.getFace(size, false);
    }

    public FontFaceInfo getFamily(String familyName) {

        // Unlocked read first, then a recheck under the lock, so each family is built by only one
        // thread.
        FontFaceInfo result = (FontFaceInfo) cache.get(familyName);
        if (result == null) {
            synchronized (lock) {
                result = (FontFaceInfo) cache.get(familyName);
                if (result == null) {
                    try {
                        // If building throws, nothing is cached and null is returned, so the next
                        // call tries again.
                        result = buildFamily(familyName);
                        cache.put(familyName, result);
                    } catch (RuntimeException ex) {
                    }
                }
            }
        }

        return result;
    }

    private FontFaceInfo buildFamily(String familyName) {

        FontFaceInfo result = new FontFaceInfo(familyName);

        Iterator iterator = fontsByName.getValues().iterator();
        try {
            while (iterator.hasNext()) {
                FontRecord font = (FontRecord) iterator.next();
                // A name filter on the record runs before the face is loaded; the loaded face is
                // checked again with hasFamilyName before it is added.
                if (!FamilyNameMatcher.matches(familyName, font.getFamilyName())) {
                    continue;
                }

                // A fresh reader is used for each record; an exception here propagates to
                // getFamily, which discards the partly built family.
                FontFace p = (new FontFileReader()).loadFace(font.getSource(), font.getLookupKey());
                if (p.hasFamilyName(familyName)) {
                    result.addFace(p);
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        return result;
    }

    public Dictionary<String, FontRecord> getFontsByName() {
        // Returns the live index itself, so changes the caller makes affect later lookups.
        return fontsByName;
    }
}
