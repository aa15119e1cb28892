/*
 * Converts between Color and HTML text, and between Color and packed integers whose low byte is
 * red, next byte green and third byte blue. fromHtml reads #RRGGBB, #RGB and a LightGray special
 * case, while toHtml writes named colors by name and others as #RRGGBB. toHtml and toWin32 ignore
 * the alpha byte.
 */
package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.CharFormatter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;

public final class ColorTranslator {
	private ColorTranslator() {
	}

	public static Color fromHtml(String htmlColor) {
		// Stays empty for null or empty input and for text that matches neither hex form nor the
		// LightGray check.
		Color color = Color.getEmpty();
		if (!(htmlColor == null || htmlColor.length() == 0)) {
			if (htmlColor.charAt(0) == '#' && (htmlColor.length() == 7 || htmlColor.length() == 4)) {
				// For #RRGGBB, the two digits starting at offsets 1, 3 and 5 are parsed as hex, so
				// #FF8000 gives 255, 128 and 0.
				if (htmlColor.length() == 7) {
					// case of #RRGGBB
					Color.fromArgb(Base64Encoder.parseHex(StringUtils2.substring(htmlColor, 1, 2), 16),
							Base64Encoder.parseHex(StringUtils2.substring(htmlColor, 3, 2), 16),
							Base64Encoder.parseHex(StringUtils2.substring(htmlColor, 5, 2), 16)).CloneTo(color);
				} else {
					// case of #RGB
					String r = CharFormatter.charToString(htmlColor.charAt(1));
					// For #RGB, each digit is doubled before parsing, so #F80 expands to FF, 88
					// and 00 and gives 255, 136 and 0.
					String g = CharFormatter.charToString(htmlColor.charAt(2));
					String b = CharFormatter.charToString(htmlColor.charAt(3));
					Color.fromArgb(Base64Encoder.parseHex(StringUtils2.concat(new String[] { r, r }), 16),
							Base64Encoder.parseHex(StringUtils2.concat(new String[] { g, g }), 16),
							Base64Encoder.parseHex(StringUtils2.concat(new String[] { b, b }), 16)).CloneTo(color);
				}
			}
			// This is only a fallback for when no hex form has set the color, and it mirrors the
			// LightGray name that toHtml writes.
			if (color.isEmpty()
					&& StringUtils2.regionMatches(htmlColor, "LightGray", (short) 5)) {
				Color.getLightGray().CloneTo(color); // special case - LightGray
			}
		}
		return color.Clone();
	}

	public static Color fromOle(int oleColor) {
		// Bits 0 to 7 give red, 8 to 15 green and 16 to 23 blue, so 0x0080FF gives red 255, green
		// 128 and blue 0. The top byte is ignored.
		return Color.fromArgb((oleColor) & 0x00ff, (oleColor >> 8) & 0x00ff, (oleColor >> 16) & 0x00ff);
	}

	public static Color fromWin32(int win32Color) {
		return fromOle(win32Color);
	}

	public static String toHtml(Color c) {
		String colorString = StringUtils2.EMPTY;
		// An empty color produces the empty string.
		if (!c.isEmpty()) {
			if (c.isNamedColor()) {
				// special case for LightGray
				if (Color.op_Equality(c, Color.getLightGray())) {
					return "LightGray";
				}
				colorString = c.getName();
			} else {
				// Colors without a name are written as # followed by two hex digits each for red,
				// green and blue.
				int argb = c.toArgb();
				colorString = StringUtils2.concat(new String[] { "#", IntFormatter.format((argb >> 16) & 0xff, "X2", null),
						IntFormatter.format((argb >> 8) & 0xff, "X2", null), IntFormatter.format((argb) & 0xff, "X2", null) });
			}
		}
		return colorString;
	}

	public static int toOle(Color c) {
		return toWin32(c);
	}

	public static int toWin32(Color c) {
		int argb = c.toArgb();
		// Reverses the red and blue positions relative to ARGB, so ARGB 0xFF112233 becomes
		// 0x332211. This is the inverse of fromOle for the three color bytes.
		return ((argb >> 16) & 0xFF) | (((argb >> 8) & 0xFF) << 8) | (((argb) & 0xFF) << 16);
	}
}
