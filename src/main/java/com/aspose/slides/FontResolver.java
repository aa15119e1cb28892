/*
 * Holds one font-table entry with optional substitute and fallback fonts and decides which one is
 * used. getFont picks the fallback first, depending on the mode, then the substitute, then the
 * original font. The table's font lookup is consulted only in mode 0.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.ValueHolder;

class FontResolver {

	private final FontTable fontTable;
	private final int index;
	private final IFontData originalFont;
	/**
	 * A holder owned by this resolver; the constructor fills it from the caller's holder through
	 * copyTo, so the two holder objects stay distinct.
	 */
	private final ValueHolder<Integer> idHolder = new ValueHolder<Integer>();
	private IFontData substituteFont;
	private boolean substitutionAllowed;
	private IFontData fallbackFont;
	// 1: always use the fallback font; 0: use it only when the original font is not found
	private int mode = 1;

	public FontResolver(FontTable indexTable, int index, IFontData original, ValueHolder<Integer> originalIdHolder,
						boolean substitutionAllowed) {
		fontTable = indexTable;
		this.index = index;
		originalFont = original;
		originalIdHolder.copyTo(idHolder);
		this.substitutionAllowed = substitutionAllowed;
	}

	public final int getIndex() {
		return index;
	}

	public final IFontData getFont() {
		if (hasFallback()) {
			if (mode == 1) {
				return fallbackFont;
			}

			// In mode 0 with no font lookup on the table the fallback is skipped, and any mode
			// other than 0 or 1 also ignores it.
			if (mode == 0 && fontTable.getFontLookup() != null
					&& !fontTable.getFontLookup().find((FontData) originalFont).isFound()) {
				return fallbackFont;
			}
		}

		if (hasSubstitute()) {
			return substituteFont;
		}

		return originalFont;
	}

	public final ValueHolder<Integer> getIdHolder() {
		return idHolder;
	}

	public final boolean hasSubstitute() {
		return substituteFont != null;
	}

	public final boolean hasFallback() {
		return fallbackFont != null;
	}

	public final void setSubstituteFont(IFontData substitute) {
		substituteFont = substitute;
	}

	public final void setFallbackFont(IFontData fallback) {
		fallbackFont = fallback;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void clearSubstitute() {
		substituteFont = null;
	}

	/**
	 * True when the original font name contains the "+m" substring.
	 */
	public final boolean isMathFontName() {
		return com.aspose.slides.ms.System.StringHelper.containsString(originalFont.getFontName(), "+m");
	}

	public final boolean isSubstitutionAllowed() {
		return substitutionAllowed;
	}

	public final void setSubstitutionAllowed(boolean value) {
		substitutionAllowed = value;
	}
}
