package com.aspose.imaging.internal.fontstyle;

import com.aspose.imaging.FontStyle;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.HashMap;

/**
 * Font style parser class
 */
public final class FontStyleParser {

	/* Map of font style names */
    private static final HashMap<String, Integer> STYLE_NAME_MAP = new HashMap<String, Integer>(10);
    static{
    	STYLE_NAME_MAP.put("Bold Italic", 3);
    	STYLE_NAME_MAP.put("Regular", 0);
    	STYLE_NAME_MAP.put("Bold", 1);
    	STYLE_NAME_MAP.put("Italic", 2);
    	STYLE_NAME_MAP.put("Normal", 0);
    	STYLE_NAME_MAP.put("Negreta", 1);
    	STYLE_NAME_MAP.put("Bol", 1);
    }

	/**
	 * Returns the shared map itself. Entries added through it also change what parseStyleName
	 * recognizes.
	 */
	public static HashMap<String, Integer> getStyleNameMap() {
		return STYLE_NAME_MAP;
	}

	private FontStyleParser() { }

    /**
     * Extract style info from string.
     *
     * @param fontStyle The string with font style info.
     * @return the font style
     */
	public static int parseStyle(String fontStyle) {
		// Styles are OR-ed bit flags starting from Regular (0), e.g. Bold 1 | Italic 2 = 3.
		int result = 0;
		// A null fontStyle throws here.
		StringBuilder sb = new StringBuilder(fontStyle.length());
		List<String> subStyleNames = new List<String>();
		int index = 0;

		// Split possible multiple font style names
		for (int length = fontStyle.length(); index < length; index++) {
			char c = fontStyle.charAt(index);
			// Splits before every upper-case letter except a leading one, e.g. "BoldItalic"
			// becomes "Bold" and "Italic".
			if ((CharUtils.isUpper(c)) && sb.length() > 0) {
				subStyleNames.addItem(sb.toString());
				sb = new StringBuilder(fontStyle.length());
			}
			sb.append(c);
		}
		// The last piece is always added, so an empty input still yields one empty name.
		subStyleNames.addItem(sb.toString());

		// parse each style name
		index = 0;
		for (int length = subStyleNames.size(); index < length; index++) {
			if (index == 0) {
				result = parseStyleName(subStyleNames.get_Item(index));
			} else {
				result |= parseStyleName(subStyleNames.get_Item(index));
			}
		}

		return result;
	}

    /**
     * Extract style info from string
     *
     * @param styleName The string with single font style name
     * @return the font style
     */
	public static int parseStyleName(String styleName) {
		// try to find string in the internal FontStyle names map
		if (STYLE_NAME_MAP.containsKey(styleName)) return STYLE_NAME_MAP.get(styleName);

		// try to parse default style name
		int parsedStyle;
		// Names missing from the map (the lookup is exact and case-sensitive) fall back to
		// FontStyle names. Any RuntimeException from that parse yields Regular, so unknown names
		// never throw.
		try {
			long rawParsedStyle = Enum.parse(FontStyle.class, styleName);
			// Narrows the parsed long to int.
			parsedStyle = Long.valueOf(rawParsedStyle).intValue();
		} catch (RuntimeException e) {
			parsedStyle = FontStyle.Regular;
		}

		return parsedStyle;
	}
}
