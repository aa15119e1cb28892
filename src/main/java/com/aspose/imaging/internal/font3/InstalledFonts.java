/*
 * Builds, once at class load, a map from every installed family name to its four style fonts and
 * hands out that single map instance.
 */
package com.aspose.imaging.internal.font3;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Locale;
import java.util.Map;

/**
 * Installed fonts holder (JVM side of AWT FontFamily factory).
 */
public final class InstalledFonts
{
    private static Map<String, Font[]> installedFonts = null;

    static
    {
        final GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Root-locale names match the root-locale family checks in FontFamilies.createStyleFonts.
        final String[] fontFamilies = environment.getAvailableFontFamilyNames(Locale.ROOT);
        installedFonts = FontFamilies.loadFontsByName(fontFamilies);
    }

    public static Map<String, Font[]> getInstalledFonts()
    {
        return installedFonts;
    }
}
