/*
 * Font name and character helpers. A font counts as a symbol font when its name contains one of
 * four marker substrings. Five legacy font names are swapped for replacements. Characters in
 * 0xF020..0xF0FF are shifted down by 0xF000, either one at a time or across a whole string, and
 * toPrivateUseChar shifts back up by the same amount.
 */
package com.aspose.imaging.internal.common;

import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;

public class SymbolFontHelper
{
    /**
     * Matches substrings anywhere in the name, so a name that merely contains one of the markers
     * also counts.
     */
    public static boolean isSymbolFont(String fontName)
    {
		return (0 <= StringUtils2.indexOf(fontName, "Symbol") ||
				0 <= StringUtils2.indexOf(fontName, "Webdings") ||
				0 <= StringUtils2.indexOf(fontName, "Wingdings") ||
				0 <= StringUtils2.indexOf(fontName, "Dingbats"));
	}

	public static String mapFontName(final String fontName)
	{
		// Only exact matches are replaced; any other name, null included, is returned unchanged.
		if ("Helv".equals(fontName))
		{
			return "Arial";
		}

		if ("Tms Rmn".equals(fontName))
		{
			return "Times New Roman";
		}

		if ("MS Serif".equals(fontName))
		{
			return "Times New Roman";
		}
		if ("MS Sans Serif".equals(fontName))
		{
			return "Microsoft Sans Serif";
		}

		if ("Courier".equals(fontName))
		{
			return "Courier New";
		}

        return fontName;
    }

    public static char mapSymbolChar(char fontChar)
    {
		// Example: 0xF041 maps to 0x41, and a char outside the range comes back as it was.
		return isPrivateUseChar(fontChar) ? (char) (fontChar - 61440) : fontChar;
	}

	public static String mapSymbolString(final String text)
	{
		final int length = text.length();
		final TextBuilder sb = new TextBuilder(length);
		for (int i = 0; i < length; i++)
		{
			final char c = text.charAt(i);
			sb.append(mapSymbolChar(c));
		}
		return sb.toString();
	}

	public static boolean isPrivateUseChar(char value)
	{
		// 61472..61695 is 0xF020..0xF0FF, so mapped characters land in 0x20..0xFF.
		return value >= 61472 && value <= 61695;
    }

    public static char toPrivateUseChar(char ch)
    {
        // Adds 0xF000 with no range check, so it undoes mapSymbolChar only for inputs in
        // 0x20..0xFF; 'A' (0x41) gives 0xF041.
        return ((char)(ch + 0xf000));
    }
}
