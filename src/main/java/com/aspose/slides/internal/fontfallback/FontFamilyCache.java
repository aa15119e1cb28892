/*
 * Finds, once per family type, the first installed family from a fixed list of names and remembers
 * the answer. getFontFamily checks a static map and calls findFamily only on a miss. findFamily
 * tries each name in order through FontFallback.tryCreateFont and returns the first non-null
 * result. Type 0 walks serifNames, type 1 walks sansSerifNames, and any other value walks
 * monospaceNames.
 */
package com.aspose.slides.internal.fontfallback;

import com.aspose.slides.internal.fs.FontFamily2;

import java.util.HashMap;

public class FontFamilyCache {
    /**
     * Keyed by family type. A null result is stored as well, so a type with no installed candidate
     * is not searched again.
     */
    private static HashMap<Integer, FontFamily2> familyCache = new HashMap<Integer, FontFamily2>(3);
    /**
     * Order sets priority: findFamily returns the first name that resolves, so earlier entries win
     * over later ones.
     */
    private static String[] sansSerifNames = new String[] {
            "Helvetica",
            "Helv",
            "Arial",
            "MS Sans Serif",
            "Microsoft Sans Serif",
            "Pragmatica",
            "Swiss 721",
            "Nimbus Sans",
            "Nimbus Sans L",
            "CNN Sans",
            "FreeSans",
            "CG Triumvirate",
            "Liberation Sans",
            "Europa Grotesk",
            "Arial Narrow",
            "Arial Black"
    };
    private static String[] serifNames = new String[] {
            "Times New Roman",
            "Times",
            "Georgia",
            "Nimbus Roman",
            "Times Roman"
    };
    private static String[] monospaceNames = new String[] {
            "Courier New",
            "Courier",
            "Courier New Baltic",
            "Courier New CE",
            "Courier New Cyr",
            "Courier New Greek",
            "Courier New Tur",
            "Courier Final Draft",
            "Dark Courier",
            "Courier 10 Pitch BT",
            "Courier Prime",
            "Nimbus Mono L",
            "Nimbus Mono",
            "FreeMono",
            "Liberation Mono"
    };

    public static FontFamily2 getFontFamily(int familyType) {
        // The test uses containsKey rather than a null check, so a cached null still counts as a
        // hit and skips the search.
        if (!familyCache.containsKey(familyType)) {
            FontFamily2 result = findFamily(familyType);
            familyCache.put(familyType, result);
        }
        return familyCache.get(familyType);
    }

    private static FontFamily2 findFamily(int familyType) {
        // Any value other than 0 or 1, including negatives, takes the monospace list.
        switch (familyType) {
            case 0:
                for (String name : serifNames) {
                    FontFamily2 font = FontFallback.tryCreateFont(name);
                    if (font != null) {
                        return font;
                    }
                }
                break;
            case 1:
                for (String name : sansSerifNames) {
                    FontFamily2 font = FontFallback.tryCreateFont(name);
                    if (font != null) {
                        return font;
                    }
                }
                break;
            default:
                for (String name : monospaceNames) {
                    FontFamily2 font = FontFallback.tryCreateFont(name);
                    if (font != null) {
                        return font;
                    }
                }
                break;
        }
        // Reached when no name in the chosen list yields a family; the caller caches this null.
        return null;
    }
}
