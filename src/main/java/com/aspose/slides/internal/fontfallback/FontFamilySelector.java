/*
 * Resolves a family type to a FontFamily2 by trying several sources in a platform-dependent order,
 * with each chain stopping at the first non-null result. The type is 0 for serif, 1 for sans-serif
 * and anything else for monospace, as getSystemFamily shows. getFontFamily picks the chain from
 * Environment: Windows and unmatched platform values use resolvePrimaryFamily, platform value 4
 * uses resolveCjkFamily, and 6 or 7 use resolveGenericFamily. Every chain ends with
 * getSystemFamily, which asks for a Java logical family.
 */
package com.aspose.slides.internal.fontfallback;

import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fontconfig.FallbackFontCache;
import com.aspose.slides.internal.fontconfig.GenericFamilyFontCache;
import com.aspose.slides.internal.fontconfig.LinuxGenericFamilyHelper;
import com.aspose.slides.ms.System.Environment;

public class FontFamilySelector {

    public static FontFamily2 getFontFamily(int familyType) {
        Object sysFamily = null;
        FontFamily2 result;

        // isWindows is checked before the platform value, so Windows always takes the primary
        // chain whatever getPlatform reports.
        if (Environment.isWindows) {
            result = resolvePrimaryFamily(familyType);
        } else if (Environment.getOSVersion().getPlatform() == 4) {
            result = resolveCjkFamily(familyType);
        } else if (Environment.getOSVersion().getPlatform() == 6
                || Environment.getOSVersion().getPlatform() == 7) {
            result = resolveGenericFamily(familyType);
        } else {
            result = resolvePrimaryFamily(familyType);
        }

        return result;
    }

    private static FontFamily2 resolvePrimaryFamily(int familyType) {
        // This chain starts from FallbackFontCache, then tries FontFamilyCache's per-type lookup,
        // then GenericFamilyFontCache.
        FontFamily2 fallbackFamily = FallbackFontCache.getFallbackFont(familyType);
        if (fallbackFamily == null) {
            fallbackFamily = FontFamilyCache.getFontFamily(familyType);
        }
        if (fallbackFamily == null) {
            fallbackFamily = GenericFamilyFontCache.getFont(familyType);
        }
        if (fallbackFamily == null) {
            fallbackFamily = getSystemFamily(familyType);
        }

        return fallbackFamily;
    }

    /**
     * Same as resolvePrimaryFamily but without the FallbackFontCache step.
     */
    private static FontFamily2 resolveGenericFamily(int familyType) {
        FontFamily2 result = FontFamilyCache.getFontFamily(familyType);
        if (result == null) {
            result = GenericFamilyFontCache.getFont(familyType);
        }
        if (result == null) {
            result = getSystemFamily(familyType);
        }

        return result;
    }

    private static FontFamily2 resolveCjkFamily(int familyType) {
        // Asks LinuxGenericFamilyHelper first, then follows the same chain as
        // resolveGenericFamily.
        FontFamily2 result = LinuxGenericFamilyHelper.getGenericFont(familyType);
        if (result == null) {
            result = FontFamilyCache.getFontFamily(familyType);
        }
        if (result == null) {
            result = GenericFamilyFontCache.getFont(familyType);
        }
        if (result == null) {
            result = getSystemFamily(familyType);
        }

        return result;
    }

    private static FontFamily2 getSystemFamily(int familyType) {
        String name;
        // Uses the same numbering as FontFamilyCache: 0 gives Serif, 1 gives SansSerif, and
        // anything else gives Monospaced.
        switch (familyType) {
            case 0:
                name = "Serif";
                break;
            case 1:
                name = "SansSerif";
                break;
            default:
                name = "Monospaced";
                break;
        }
        // The result can still be null if tryCreateFont returns null, and getFontFamily passes
        // that null on to its caller.
        return FontFallback.tryCreateFont(name);
    }
}
