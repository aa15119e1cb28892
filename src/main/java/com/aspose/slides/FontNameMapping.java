/*
 * Holds a font's metrics together with the name it was requested under and an optional substitute
 * name, and derives from them the name to display and a readable "name => alternate" string.
 */
package com.aspose.slides;

import com.aspose.slides.internal.graphics2.FontMetrics2;
import com.aspose.slides.ms.System.StringUtil;

class FontNameMapping {
	public FontNameMapping(FontMetrics2 font, String fontName, String alternateName) {
		this.font = font;
		this.fontName = fontName;
		this.alternateName = alternateName;
	}

	public final FontMetrics2 getFont() {
		return font;
	}

	public final String getFontName() {
		return fontName;
	}

	public final String getAlternateName() {
		return alternateName;
	}

	/**
	 * Falls back to the font name only when the alternate name is null, so an empty alternate name
	 * is still returned as the display name.
	 */
	public final String getDisplayName() {
		return getAlternateName() == null ? getFontName() : getAlternateName();
	}

	@Override
	public String toString() {
		// Prints the bare font name when both names match; otherwise both names are joined with an
		// arrow.
		return StringUtil.areEqual(getFontName(), getAlternateName()) ? getFontName()
				: StringUtil.format("{0} => {1}", getFontName(), getAlternateName());
	}

	private final FontMetrics2 font;
	private final String fontName;
	private final String alternateName;
}
