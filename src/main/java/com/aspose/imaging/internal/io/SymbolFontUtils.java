/*
 * Helpers for symbol fonts: spotting them by name, mapping a few legacy font names to
 * replacements, and moving characters between the 0xF020 to 0xF0FF private-use block and their low
 * codes by subtracting or adding 0xF000.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public final class SymbolFontUtils {

    /**
     * True when any of the four substrings is found within the name, not only on an exact match.
     */
    public static boolean isSymbolFontName(String fontName) {
        return 0 <= StringUtils2.indexOf(fontName, "Symbol") ||
                0 <= StringUtils2.indexOf(fontName, "Webdings") ||
                0 <= StringUtils2.indexOf(fontName, "Wingdings") ||
                0 <= StringUtils2.indexOf(fontName, "Dingbats");
    }

    /**
     * Exact, case-sensitive comparisons via String.equals; any other name, including null, is
     * returned unchanged.
     */
    public static String mapFontName(String fontName) {
        if ("Helv".equals(fontName))
            return "Arial";
        if ("Tms Rmn".equals(fontName))
            return "Times New Roman";
        if ("MS Serif".equals(fontName))
            return "Times New Roman";
        if ("MS Sans Serif".equals(fontName))
            return "Microsoft Sans Serif";
        if ("Courier".equals(fontName))
            return "Courier New";

        return fontName;
    }

    public static char fromPrivateUse(char c) {
        if (isPrivateUseChar(c)) {
            c -= (char)0xF000;
        }
        return c;
    }

    public static String decodeSymbolString(String customSymbolFontEncoding) {
        final int count = customSymbolFontEncoding.length();
        final TextBuilder builder = new TextBuilder(count);
        for (int i = 0; i < count; i++) {
            final char c = fromPrivateUse(customSymbolFontEncoding.charAt(i));
            builder.append(c);
        }

        return builder.toString();
    }

    public static boolean isPrivateUseChar(char c) {
        return c >= '\uF020' && c <= '\uF0FF';
    }

    public static char toPrivateUseChar(char c) {
        // Adds 0xF000 without a range check, the reverse of fromPrivateUse for codes 0x20 to 0xFF.
        return (char)(c + (char)0xF000);
    }

    private SymbolFontUtils() {
    }
}
