/*
 * FontMetrics2 wraps a FontData with a point size and style, caches ascent, descent and line
 * spacing scaled to that size at construction, and measures characters and strings according to a
 * mode. Mode 1, the default, measures whole strings through FontData; mode 2 measures lower-case
 * text upper-cased and multiplied by a scale factor computed once in the constructor; other modes
 * sum token widths unchanged. setSize changes the size that widths are measured at, but not the
 * cached vertical metrics, which keep the size given to the constructor.
 */
package com.aspose.imaging.internal.drawing4;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.fonts2.FontData;
import com.aspose.imaging.internal.fonts.FontMeasure;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.internal.lang.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.SizeF2;

public class FontMetrics2
{
	private FontData font;
	private float size;
	private int style;
	private float ascent;
	private float descent;
	private float lineSpacing;
	private final int mode;
	private short weight;
	private float scale;

	public FontMetrics2(float size, int style, FontData font, int mode)
	{
		// A null font throws ArgumentNullException before any metric is read.
		if(font == null)
			throw new ArgumentNullException("trueTypeFont");
			
		this.font = font;
		this.size = size;
		this.style = style;
		this.ascent = this.font.scale(font.getAscent(), this.size);
		this.descent = this.font.scale(font.getDescent(), this.size);
		this.lineSpacing = this.font.scale(font.getLineSpacing(), this.size);
		this.mode = mode;

		// Only mode 2 sets scale; the 1000 factors cancel, so scale = 1.1 * line spacing / char
		// width, e.g. spacing 1.2 and width 0.5 give (1200 + 120) / 500 = 2.64. In other modes
		// scale stays 0.
		if (mode == 2)
		{
			float width =  1000f * FontMeasure.getCharWidth(this.font);
			float lineSpacingMono = 1000f * FontMeasure.getLineSpacing(this.font);
			this.scale = (lineSpacingMono + lineSpacingMono * 0.1f) / width;
		}
	}

	public FontMetrics2(float size, int style, FontData font)
	{
		this(size, style, font, 1);
	}

	/**
	 * Copies font, size, style and the cached vertical metrics, but not mode, scale or weight,
	 * which keep this object's values.
	 */
	public void copyFrom(FontMetrics2 source)
	{
		this.font = source.font;
		this.size = source.size;
		this.style = source.style;
		this.ascent = source.ascent;
		this.descent = source.descent;
		this.lineSpacing = source.lineSpacing;
	}
	
	public FontData getFont() { return this.font; }

	public int getStyle() {	return this.style; }

	/**
	 * Style is a bit set: bit 1 marks bold and bit 2 marks italic, so style 3 is both.
	 */
	public boolean isBold() { return (this.style & 1) != 0; }

	public boolean isItalic() { return (this.style & 2) != 0; }
		
	public int getMode() { return this.mode; }
		
	public float getScale() { return this.scale; }

	public String getFontName() { return this.font.getName(); }

	public float getSize() { return this.size; }
	
	public void setSize(float value) { this.size = value; }

	public float getAscent() { return this.ascent; }

	public float getDescent() {	return this.descent; }

	public float getAscentPlusDescent() { return this.ascent + this.descent; }

	public int getRoundedAscent() {	return UnitConverter.roundToInt(this.ascent); }

	public int getRoundedDescent() { return UnitConverter.roundToInt(this.descent); }

	public int getRoundedHeight() {	return getRoundedAscent() + getRoundedDescent(); }

	/**
	 * Difference of separately rounded values: ascent 10.4, descent 2.4 and spacing 13.6 give 14 -
	 * (10 + 2) = 2.
	 */
	public int getRoundedLineGap() { return this.getRoundedLineSpacing() - getRoundedHeight(); }

	public int getRoundedLineSpacing() { return UnitConverter.roundToInt(this.lineSpacing); }

	public float getLineSpacing() {	return this.lineSpacing; }

	/**
	 * In mode 2 a lower-case character is measured as its upper-case form times scale, since the
	 * 1000 factors cancel; every other case uses the raw character width at the current size.
	 */
	public float measureChar(char c)
	{
		if (this.mode == 2 && CharUtils.isLowerCase(c))
		{
			char v = CharUtils.toUpperCase(c);
			return this.font.getCharWidth(v, this.size) * 1000f * this.scale / 1000f;
		}

		return this.font.getCharWidth(c, this.size);
	}

	public float measureString(String s)
	{
		// Mode 1 returns straight from FontData, so the token loop in the three-argument overload
		// runs only for other modes.
		if (this.mode == 1)
			return this.font.getStringWidth(s, size);

		return this.measureString(s, 0, s.length());
	}

	/**
	 * Outside mode 1 the width is summed token by token. In mode 2 lower-case tokens are measured
	 * upper-cased and multiplied by scale, and the running total is kept in thousandths, then
	 * divided by EmSize at the end.
	 */
	public float measureString(String s, int startIndex, int count)
	{
		final int EmSize = 1000;
		
		if (this.mode == 1)
			return this.font.getStringWidth(s, startIndex, count, size);

		float width = 0;
		WordEnumerator tokens = new WordEnumerator(StringUtils2.substring(s, startIndex, count));
		while (tokens.hasNext())
		{
			WordEnumerator.Token token = tokens.nextToken();
			if (this.mode != 2 || !token.isLowerCase())
				width += this.font.getStringWidth(token.getText(), this.size) * 1000f;
			else
				width += this.font.getStringWidth(StringUtils2.toUpperCase(token.getText()), this.size) * 1000f * this.scale;
		}

		return width / (float) EmSize;

	}

	/**
	 * Height is ascent plus descent, without the line gap.
	 */
	public SizeF2 measureStringSize(String s) {
		return new SizeF2(this.measureString(s), this.getAscentPlusDescent());
	}

	public int measureCharRounded(char c) { return UnitConverter.roundToInt(measureChar(c)); }

	public int measureStringRounded(String s) { return UnitConverter.roundToInt(this.measureString(s)); }

	public static boolean isMicrosoftSansSerif(String fontName) {
	    return StringHelper.equalsIgnoreCase(fontName, "Microsoft Sans Serif");
	}

	/**
	 * Weight is set only through setWeight and is 0 until then.
	 */
	public short getWeight() { return this.weight; }

	public void setWeight(short value) { this.weight = value; }
}
