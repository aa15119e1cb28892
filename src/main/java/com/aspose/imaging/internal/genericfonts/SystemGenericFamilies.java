/*
 * Chooses installed families for the three generic slots from each family's PANOSE data, read
 * through DefaultFontHolder. getFamily fills the map on the first miss. populate always leaves
 * keys 0, 1 and 2 present, null where nothing qualified, so those keys never cause a second scan.
 */
package com.aspose.imaging.internal.genericfonts;

import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.font.DefaultFontHolder;
import com.aspose.imaging.internal.panose.Panose;
import com.aspose.imaging.internal.typeface.FontFace;

import java.util.HashMap;

public class SystemGenericFamilies {
    private static final HashMap<Integer, FontFamily2> familiesByType = new HashMap<>(3);

    public static FontFamily2 getFamily(Integer family) {
        // A key outside 0 to 2 is never stored, so asking for one rescans on every call and
        // returns null.
        if (!familiesByType.containsKey(family)) {
            populate();
        }
        return familiesByType.get(family);
    }

    // Picks the first installed families whose PANOSE data marks them as monospace (2), sans-serif (1) or serif (0).
    private static void populate() {
        final DefaultFontHolder fontHolder = new DefaultFontHolder();
        int familiesResolved = 0;
        for (FontFamily2 entry : fontHolder.getEntries()) {
            FontFace face = fontHolder.getCache().findFace(entry.getName3(), 0);
            if (face == null) continue;
            Panose panose = new Panose(face.getPanose());
            // One family can fill the monospace slot and one of the other two slots in the same
            // pass; the count reaching 3 ends the scan early.
            if ((panose.getProportion() == 9) && (!familiesByType.containsKey(2))) {
                familiesByType.put(2, entry);
                familiesResolved++;
            }

            if ((panose.getSerifStyle() == 11) || (panose.getSerifStyle() == 12) || (panose.getSerifStyle() == 13)) {
                if (!familiesByType.containsKey(1)) {
                    familiesByType.put(1, entry);
                    familiesResolved++;
                }
            } else if ((panose.getSerifStyle() != 1) && (!familiesByType.containsKey(0))) {
                familiesByType.put(0, entry);
                familiesResolved++;
            }
            if (familiesResolved >= 3) {
                break;
            }
        }
        if (familiesResolved < 3) {
            if (!familiesByType.containsKey(2)) {
                familiesByType.put(2, null);
            }
            if (!familiesByType.containsKey(1)) {
                familiesByType.put(1, null);
            }
            if (!familiesByType.containsKey(0)) {
                familiesByType.put(0, null);
            }
        }
    }
}
