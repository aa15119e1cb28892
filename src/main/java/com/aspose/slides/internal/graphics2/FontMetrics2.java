/*
 * Wraps a FontRecord at a given size and measures characters and strings in one of two modes
 * chosen by kind. Kind 1 hands widths straight to the font. Kind 2 draws lowercase text at a
 * reduced scale: it measures the uppercase form and multiplies by a factor fixed in the
 * constructor. For kinds other than 1, strings are split by TextElementEnumerator into lowercase
 * and non-lowercase runs, and each run is measured on its own.
 */
package com.aspose.slides.internal.graphics2;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.fonts2.FontMeasures;
import com.aspose.slides.internal.fonts2.FontRecord;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.StringUtil;

public class FontMetrics2
{
	/**
	 * Rejects a null font, then scales ascent, descent and units-per-em to size once; later
	 * setSize calls change measuring widths but do not rescale these stored values.
	 */
	public FontMetrics2(float size, int style, FontRecord trueTypeFont, int kind)
	{
		if (trueTypeFont == null)
			throw new ArgumentNullException("trueTypeFont");

		font = trueTypeFont;
		this.size = size;
		this.style = style;
		ascender = this.font.scaleToSize(this.font.getAscent(), this.size);
		descender = this.font.scaleToSize(this.font.getDescent(), this.size);
		lineGap = this.font.scaleToSize(this.font.getUnitsPerEm(), this.size);

		this.kind = kind;
		// Kind 2 measures lowercase characters as scaled-down capitals.
		if (kind == 2)
		{
			// scale is 1.1 times the x-height over the cap height: if those measure 0.5 and 0.7,
			// scale = (500 + 50) / 700 ≈ 0.786. For any other kind, scale stays 0.
			float capHeight = FontMeasures.measureCapHeight(font) * 1000;
			float xHeight = FontMeasures.measureXHeight(font) * 1000;
			scale = (xHeight + xHeight * 0.1f) / capHeight;
		}
	}

	public FontMetrics2(float size, int style, FontRecord trueTypeFont)
	{
		this(size, style, trueTypeFont, 1);
	}

	private FontRecord font;
	private float size;
	private int style;
	private float ascender;
	private float descender;
	private float lineGap;
	private int kind;
	private float scale;

	public final FontRecord getFont()
	{
		return font;
	}

	public final int getStyle()
	{
		return style;
	}

	/**
	 * style is a bit set in which bit 1 means bold and bit 2 means italic, so style 3 is both.
	 */
	public final boolean isBold()
	{
		return (style & 1) != 0;
	}

	public final boolean isItalic()
	{
		return (style & 2) != 0;
	}

	public final int getKind()
	{
		return kind;
	}

	public final float getScale()
	{
		return scale;
	}

	public final String getFontName()
	{
		return font.getFontDescriptor();
	}

	public final float getSize()
	{
		return size;
	}

	public final void setSize(float value)
	{
		size = value;
	}

	public final float getAscender()
	{
		return ascender;
	}

	public final float getDescender()
	{
		return descender;
	}

	public final float getHeight()
	{
		return ascender + descender;
	}

	public final float measureChar(char ch)
	{
		if (kind == 2 && CharUtil.isLower(ch))
		{
			ch = CharUtil.toUpper(ch);
			// The uppercase width is multiplied by 1000 before applying scale and divided by 1000
			// afterwards.
			return (float)(font.measureChar(ch, size) * 1000 * scale) / 1000;
		}
		return font.measureChar(ch, size);
	}

	public final float measureString(String str)
	{
		if (kind == 1)
			return font.measureString(str, size);

		return measureSubstring(str, 0, str.length());
	}

	public final float measureSubstring(String text, int startIndex, int length)
	{
		if (kind == 1)
			return font.measureStringRange(text, startIndex, length, size);

		// Widths accumulate in thousandths and are divided by 1000 once at the end. Non-lowercase
		// runs add their plain width, and lowercase runs add their uppercase width times scale.
		float width = 0;
		TextElementEnumerator measureEnum = new TextElementEnumerator(StringUtil.substring(text, startIndex, length));
		while (measureEnum.hasNext())
		{
			if (!measureEnum.getCurrent().isLowerCase())
			{
				width += font.measureString(measureEnum.getCurrent().getText(), size) * 1000;
			}
			else
			{
				width += (font.measureString(StringUtil.toUpper(measureEnum.getCurrent().getText()), size) * 1000 * scale);
			}
		}
		return width / 1000;
	}

	public final SizeF2 measureBounds(String str)
	{
		return new SizeF2(measureString(str), getHeight());
	}
}
