/*
 * Turns a requested font into a FontInfo. An unsupported font gets a fallback family, and a name
 * that cannot be built is looked up among installed families. resolve first asks the fallback
 * selector and swallows its runtime errors; otherwise it hands the name, size and style to
 * createFallback. Both paths adjust the style to one the chosen family actually has. The installed
 * families are read once, at class load, into a static name-keyed dictionary shared by all
 * lookups.
 */
package com.aspose.slides.internal.compression;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fonts4.DefaultFontProvider;
import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.internal.opentype.FontSupportChecker;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 Resolves fonts by name, falling back to an installed family and style.
 */
public class FontResolver {
    private static final Dictionary<String, FontFamily2> fontsByName = new Dictionary<String, FontFamily2>();

    static {
        for (FontFamily2 fontFamily : new DefaultFontProvider().getFonts()) {
            // set_Item overwrites, so when two families share a name the later one wins.
            fontsByName.set_Item(fontFamily.getName(), fontFamily);
        }
    }

    public static FontInfo resolve(FontMetrics2 font, FontSelector fallbackFontSelector) {
        if (!FontSupportChecker.getInstance().isSupported(font)) {
            try {
                FontFamily2 family = fallbackFontSelector.select(font);

                if (family != null) {
                    // A null family from the selector, or an exception it throws, falls through to
                    // createFallback with the original name, size and style.
                    return new FontInfo(family, font.getSize(), pickAvailableStyle(family, font.getStyle()), 3);
                }
            } catch (RuntimeException obj) {
            }
        }

        return createFallback(font.getFontName(), font.getSize(), font.getStyle());
    }

    public static FontInfo createFallback(String fontName, float size, int style) {
        try {
            // If building by name throws a RuntimeException, the name is resolved against the
            // installed families instead.
            return new FontInfo(fontName, size, style, 3);
        } catch (RuntimeException obj) {
        }

        FontFamily2 fontFamily = findFontOrDefault(fontName);
        style = pickAvailableStyle(fontFamily, style);

        return new FontInfo(fontFamily.getName(), size, style, 3);
    }

    /**
     * Search order is the requested name, then Times New Roman, then the first installed family;
     * an empty dictionary raises InvalidOperationException.
     */
    private static FontFamily2 findFontOrDefault(String fontName) {
        FontFamily2 fontFamily = findByName(fontName);
        if (fontFamily == null) {
            fontFamily = findByName("Times New Roman");
        }
        if (fontFamily == null) {
            fontFamily = anyFont();
        }

        if (fontFamily == null) {
            throw new InvalidOperationException("No fonts are installed on the system.");
        }

        return fontFamily;
    }

    // Returns the requested style if the family has it, otherwise the closest available one.
    private static int pickAvailableStyle(FontFamily2 fontFamily, int style) {
        if (fontFamily.hasStyle(style)) {
            return style;
        }

        // Styles 1 and 2 try 3 next; style 3 tries 2, then 1. For example, asking for 1 from a
        // family holding only 0 and 3 returns 3, not 0. Any other style, or a preference the
        // family lacks, falls to the fixed order 0, 1, 2, 3 below.
        switch (style) {
            case 1:
            case 2:
                if (fontFamily.hasStyle(3)) {
                    return 3;
                }
                break;
            case 3:
                if (fontFamily.hasStyle(2)) {
                    return 2;
                }
                if (fontFamily.hasStyle(1)) {
                    return 1;
                }
                break;
        }

        if (fontFamily.hasStyle(0)) {
            return 0;
        }
        if (fontFamily.hasStyle(1)) {
            return 1;
        }
        if (fontFamily.hasStyle(2)) {
            return 2;
        }
        if (fontFamily.hasStyle(3)) {
            return 3;
        }

        throw new InvalidOperationException("No fonts of this family are available.");
    }

    private static FontFamily2 findByName(String name) {
        FontFamily2[] holder = new FontFamily2[1];

        // holder[0] is null when the name is absent, which findFontOrDefault treats as not found.
        fontsByName.tryGetValue(name, holder);

        return holder[0];
    }

    private static FontFamily2 anyFont() {
        Iterator iter = fontsByName.getValues().iterator();
        try {
            if (!iter.hasNext()) {
                return null;
            }
            return (FontFamily2) iter.next();
        } finally {
            if(TypeChecks.isInstanceOf(iter, IDisposable.class)) {
                ((IDisposable)iter).dispose();
            }
        }
    }
}
