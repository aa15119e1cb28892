/*
 * Picks a substitute font when a font cannot render a string, and converts glyph metrics from
 * design units to the font's point size. findFallbackFont does the main work. It returns the given
 * font unchanged if that font is on the Unicode font list or can display the whole text. Otherwise
 * it sorts the characters it cannot display by script, walks the per-script fallback tables from
 * FontFallback2, and builds a resized FontInfo for the chosen candidate, comparing bearing sums of
 * the original and the fallback. Other helpers handle symbol fonts, ellipsis replacement and font
 * creation that catches exceptions.
 */
package com.aspose.slides.internal.fontfallback;

import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fonts.FontCollection;
import com.aspose.slides.internal.pathsnap.CombiningMarks;
import com.aspose.slides.internal.units.UnitConverter;

import java.awt.Font;

public class FontFallback
{
	private static FontCollection defaultFallback = null;

	public static FontCollection getDefaultFallback()
	{
		return defaultFallback;
	}

	/**
	 * Scales the family's cell ascent for glyphIndex by point size over em height;
	 * findFallbackFont adds this to getRightBearing to compare the extents of two fonts.
	 */
	public static float getLeftBearing(FontInfo font, int glyphIndex)
	{
		FontFamily2 family = font.getFamily();
		return scaleToEm(family, font, glyphIndex, family.getCellAscent(glyphIndex));
	}

	/**
	 * Same scaling as getLeftBearing, applied to the family's cell descent.
	 */
	public static float getRightBearing(FontInfo font, int glyphIndex)
	{
		FontFamily2 family = font.getFamily();
		return scaleToEm(family, font, glyphIndex, family.getCellDescent(glyphIndex));
	}

	public static float getAdvance(FontInfo font, int glyphIndex)
	{
		FontFamily2 family = font.getFamily();
		return scaleToEm(family, font, glyphIndex, family.getLineSpacing(glyphIndex));
	}

	/**
	 * Line spacing minus ascent and descent, scaled; the result is negative when ascent plus
	 * descent exceed the line spacing.
	 */
	public static float getInnerWidth(FontInfo font, int glyphIndex)
	{
		FontFamily2 family = font.getFamily();
		return scaleToEm(family, font, glyphIndex,
			family.getLineSpacing(glyphIndex) - family.getCellAscent(glyphIndex) - family.getCellDescent(glyphIndex));
	}

	/**
	 * Uses the point size from getSize2D as the size and the family's em height for the glyph as
	 * units per em.
	 */
	public static float scaleToEm(FontFamily2 family, FontInfo font, int glyphIndex, int metric)
	{
		return scale(font.getFont().getSize2D(), family.getEmHeight(glyphIndex), metric);
	}

	/**
	 * Example: size 12, metric 1024 and unitsPerEm 2048 give 6. A unitsPerEm of zero yields an
	 * infinite or NaN float rather than an exception.
	 */
	public static float scale(float size, float unitsPerEm, int metric)
	{
		return size * (float)metric / unitsPerEm;
	}

	public static boolean isBoldNotItalic(FontFamily2 family)
	{
		return family.isStyleAvailable(2) && !family.isStyleAvailable(0);
	}

	/**
	 * A null graphics context makes the conversion use page unit 1.
	 */
	public static float getSpacing(float emSize, int lineSpacing, GraphicsContext gc)
	{
		return (float) UnitConverter.convert(lineSpacing, gc == null ? 1 : gc.getPageUnit(), emSize) / 1.0F;
	}

	/**
	 * Swaps U+2026 for three periods only when the font cannot display the original text but can
	 * display the rewritten text in full; otherwise the input comes back as is.
	 */
	public static String replaceEllipsis(FontInfo font, String value)
	{
		if (value.contains("\u2026") && font.getFont().canDisplayUpTo(value) != -1)
		{
			String fixedValue = value.replaceAll("\u2026", "...");
			if (font.getFont().canDisplayUpTo(fixedValue) == -1)
				value = fixedValue;
		}
		return value;
	}

	public static FontInfo tryFallback(FontInfo font, String text)
	{
		FontInfo fallback = findFallbackFont(font, text, 0);
		return fallback;
	}

	/**
	 * index picks which qualifying fallback to return: 0 takes the first, and larger values skip
	 * that many qualifying candidates.
	 */
	public static FontInfo findFallbackFont(FontInfo font, String text, int index)
	{
		String[] unicodeFonts = FontFallback2.getUnicodeFonts();

		FontScript[] types = FontScript.getAll();

		for (String p : unicodeFonts)
		{
			if (p.equalsIgnoreCase(font.getName()))
				return font;
		}

		// canDisplayUpTo gives the offset of the first character the font lacks, or -1 when all
		// are displayable; the script scan below starts at that offset.
		int first = FontInfo.unwrapFont(font).canDisplayUpTo(text);
		if (first == -1)
			return font;

		boolean[] map = new boolean[types.length];

		for (FontScript character : types)
		{
			map[character.ordinal()] = false;
		}

		int supported = 0;

		char[] chars = text.toCharArray();

		// Marks each script that has a character between first and char position 100, and a space
		// counts as Latin; the scan stops once every script is marked, and supported counts the
		// marked scripts.
		for (int j = first, length = Math.min(chars.length, 100); j < length && supported < map.length; j++)
		{
			for (FontScript type : types)
			{
				if (map[type.ordinal()]) continue;

				int[][] ranges = FontFallback2.getRanges(type);

				if (ranges == null)
				{
					continue;
				}

				for (int o = 0; o < ranges.length; o++)
				{
					int[] range = ranges[o];

					if (chars[j] >= range[0] && chars[j] <= range[1] || (chars[j] == ' ' && type == FontScript.LATIN))
					{
						map[type.ordinal()] = true;
						supported++;
						break;
					}
				}
			}
		}

		// Only its name is used, to skip fallback entries that resolve to the generic sans-serif
		// face.
		FontInfo substitute = new FontInfo(FontFamily2.getGenericSansSerif(), 10.0F);

		int x = 0;

		Font[][] css = FontFallback2.getInstance().getFallbackFonts();
		String[][] names = FontFallback2.getInstance().getFallbackNames();
		for (int i = 0; i < types.length; i++)
		{
			for (int y = 0; y < css[i].length; y++)
			{
				Font f = css[i][y];

				// Font rows are read in FontScript order; when a font row is longer than its name
				// row, the AWT family name is used instead of the configured name.
				String fond = css[i].length > names[i].length ? f.getFamily() : names[i][y];

				if (substitute.getName().equalsIgnoreCase(f.getName())
					&& !substitute.getName().equalsIgnoreCase(fond))
					continue;

				// Only fonts that can display the entire text qualify.
				if (f.canDisplayUpTo(text) != -1)
					continue;

				// Scripts not seen among the scanned characters are skipped.
				if (i >= types.length || !map[i])
				{
					if (i < types.length || supported <= 0)
						continue;
				}

				// Returns the index-th qualifying candidate, with x counting across rows, or the
				// candidate at or past the last configured name of its row.
				if (index <= x || y >= names[i].length - 1)
				{
					float scale = FontFallback2.getInstance().getScale(types[i]);

					FontInfo result = new FontInfo(fond, font.getEmSize() * scale, font.getStyle(), font.getUnit(), font.getCharSet(), font.isVertical());

					// A script scale other than 1 is applied as is, with no bearing adjustment.
					if (scale != 1)
						return result;

					float fa0 = getLeftBearing(font, font.getStyle()) + getRightBearing(font, font.getStyle());

					float fb1 = getLeftBearing(result, result.getStyle()) + getRightBearing(result, result.getStyle());

					// enlarge a smaller fallback font by at most 10%
					if (fb1 < fa0)
					{
						// Example: an original extent of 11 and a fallback extent of 10 give a
						// factor of 1.1; 10.5 and 10 give 1.05; 20 and 10 are capped at 1.1.
						result = new FontInfo(result.getFamily(), result.getEmSize() * Math.min(fa0 / fb1, 1.1f), result.getStyle(), result.getUnit(), result.getCharSet(), result.isVertical());
					}

					return result;
				}
				x++;
			}
		}

		// When no fallback qualifies, the original font is kept.
		return font;
	}

	/**
	 * For a symbol font name matched without regard to case, ORs 0xF000 into every char, so 'A'
	 * (0x41) becomes U+F041; for other names the string is returned unchanged.
	 */
	public static String shiftToPrivateUse(String fontName, String value)
	{
		String[] symbolFonts = FontFallback2.getSymbolFonts();

		for (String s : symbolFonts)
		{
			if (s.equalsIgnoreCase(fontName))
			{
				char[] u = value.toCharArray();
				for (int j = 0; j < u.length; j++)
					u[j] |= 0xf000;
				return new String(u);
			}
		}

		return value;
	}

	/**
	 * A null name returns false without consulting the list.
	 */
	public static boolean isSymbolFontName(String fontName)
	{
		if (fontName != null)
		{
			String[] symbolFonts = FontFallback2.getSymbolFonts();
			for (String s : symbolFonts)
			{
				if (s.equalsIgnoreCase(fontName)) return true;
			}
		}

		return false;
	}

	/**
	 * Any exception from the constructor yields the generic sans-serif family instead of
	 * propagating.
	 */
	public static FontFamily2 createFontOrDefault(String fontName)
	{
		try
		{
			return new FontFamily2(fontName, defaultFallback);
		}
		catch (Exception e)
		{
			return FontFamily2.getGenericSansSerif();
		}
	}

	/**
	 * Returns null rather than throwing when the family cannot be created.
	 */
	public static FontFamily2 tryCreateFont(String fontName)
	{
		try
		{
			return new FontFamily2(fontName);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * Returns false at the first position that holds a combining mark, so an empty string counts
	 * as plain.
	 */
	public static boolean isPlainText(FontInfo info, String value)
	{
		for (int i = 0; i < value.length(); i++)
		{
			if (CombiningMarks.isCombiningMark(value.codePointAt(i)))
				return false;
		}
		return true;
	}
}
