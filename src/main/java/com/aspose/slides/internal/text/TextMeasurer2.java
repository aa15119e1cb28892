/*
 * Precomputes cumulative character widths for a string so range widths and break positions come
 * from table lookups rather than repeated measurement. The end font, when given, takes priority
 * over the start font for each character's width.
 */
package com.aspose.slides.internal.text;

import com.aspose.slides.internal.font2.CharMap;
import com.aspose.slides.internal.font2.CharMapping;
import com.aspose.slides.internal.font2.FontDescriptor;
import com.aspose.slides.internal.fontfallback.FontFallback;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.ms.System.CharUtil;

public class TextMeasurer2 implements FontSource {

	private final String text;
	private final FontSlot startFont;
	private final FontSlot endFont;
	// offsets[i] holds the accumulated width of the first i characters
	private final float[] offsets;

	public TextMeasurer2(String text, FontInfo startFont, FontInfo endFont) {
		this.text = text;
		this.startFont = new FontSlot(startFont);
		this.endFont = endFont != null ? new FontSlot(endFont) : null;
		this.offsets = new float[text.length() + 1];

		float advance = 0;
		// Extra per-character amount: ascent 1024 gives 20, halved to 10 for one font name, then
		// scaled by size and ascent.
		int smallShift = (int) (this.startFont.ascent / 512 * 10);
		if (startFont.getName().equals("Gulim")) {
			smallShift /= 2;
		}
		float smallScale = FontFallback.scale(this.startFont.size, this.startFont.ascent, smallShift);

		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			float w = getCharWidth(ch);
			// Added only when the style's bit 1 is set and the style's descriptor has the family
			// name "Regular".
			if ((startFont.getStyle() & 1) == 1
					&& startFont.getFamily().getDescriptor(startFont.getStyle()).getFamilyName().equals("Regular")) {
				w += smallScale;
			}
			advance += w;
			this.offsets[i + 1] = advance;
		}
	}

	@Override
	public float getWidth(int startIndex, int endIndex) {
		// Requires 0 <= start <= end <= text length; offsets 0,5,10,15 give getWidth(1,3) = 10.
		return offsets[endIndex] - offsets[startIndex];
	}

	@Override
	public int getBreakIndex(int startIndex, float width) {
		int length = this.text.length();
		for (int i = startIndex; i < length; i++) {
			if (offsets[i + 1] - offsets[startIndex] > width)
				return i;
		}
		return length;
	}

	private float getCharWidth(char ch) {
		if (ch == '\t' || Character.isIdentifierIgnorable(ch))
			return 0;

		Object cached = null;

		if (endFont != null && endFont.glyphs != null) {
			CharMapping glyph = endFont.glyphs.lookup(ch);
			if (glyph != null) {
				return scaleWidth(endFont.size, endFont.ascent, glyph);
			}
		}

		if (startFont.glyphs != null) {
			CharMapping glyph = startFont.glyphs.lookup(ch);
			if (glyph != null) {
				return scaleWidth(startFont.size, startFont.ascent, glyph);
			}
		}

		// With no glyph found, the end font's fallback width wins; otherwise full-width characters
		// take half the start font's.
		return endFont != null ? endFont.width : CharUtil.isFullWidth(ch) ? startFont.width / 2 : startFont.width;
	}

	private float scaleWidth(float emSize, float ascent, CharMapping glyph) {
		return FontFallback.scale(emSize, ascent, glyph.getRangeEnd());
	}

	private class FontSlot {

		private final float size;
		private final float ascent;
		private final CharMap glyphs;
		private final float width;

		public FontSlot(FontInfo font) {
			size = font.getFont().getSize2D();
			FontDescriptor descriptor = font.getFamily().getDescriptor(font.getStyle());
			this.ascent = descriptor.getAscent();
			this.glyphs = descriptor.getClassification();
			this.width = scaleWidth(this.size, this.ascent, glyphs.getFallback());
		}
	}
}
