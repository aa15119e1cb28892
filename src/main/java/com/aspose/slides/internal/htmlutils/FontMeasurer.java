/*
 * Measures text extents in points, using a shared 1×1 bitmap as the drawing surface. getInstance
 * creates one instance on first call and reuses it after that. Each measuring call creates a
 * GraphicsContext on that bitmap and a FontInfo for the family, size and style, takes the size
 * from loadFonts, and disposes both in nested finally blocks. The pixel results are then converted
 * with LengthParser.pixelsToPoints. measureText replaces the size with tight glyph bounds from
 * measureBounds when the text is not blank.
 */
package com.aspose.slides.internal.htmlutils;

import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntPoint;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.ms.System.StringExtensions;

public class FontMeasurer
{
	private final Bitmap bitmap;
	private static FontMeasurer instance;

	private FontMeasurer()
	{
		bitmap = new Bitmap(1, 1);
	}

	public static FontMeasurer getInstance()
	{
		if (instance == null)
			instance = new FontMeasurer();

		return instance;
	}

	public final SizeF2 measureText(String text, String familyName, float emSize, int style)
	{
		// Validates both strings before any graphics resources are created, so a bad argument
		// leaves nothing to dispose.
		Operators.checkString(text, "word");
		Operators.checkString(familyName, "familyName");

		SizeF2 result = new SizeF2();

		GraphicsContext graphics = GraphicsContext.create(bitmap);

		try
		{
			FontInfo font = FontInfo.fromName(familyName, emSize, style);

			try
			{
				// Gives the initial size; for text that is empty or only whitespace after
				// trimming, this stays the final size, because bounds measurement is skipped.
				graphics.loadFonts(text, font).copyTo(result);

				if (!StringExtensions.isNullOrEmpty(StringExtensions.trim(text)))
				{
					SizeF2 size = measureBounds(graphics, text, font);
					size.copyTo(result);
				}
			}
			finally
			{
				if (font != null)
					font.dispose();
			}
		}
		finally
		{
			if (graphics != null)
				graphics.dispose();
		}
		// Conversion happens after both resources are released; for example, 40 px wide becomes 30
		// pt.
		float w = LengthParser.pixelsToPoints(result.getWidth());
		float h = LengthParser.pixelsToPoints(result.getHeight());
		return new SizeF2(w, h);
	}

	public final SizeF2 measureCharWidth(String familyName, float emSize, int style)
	{
		Operators.checkString(familyName, "familyName");

		SizeF2 result = new SizeF2();

		// Twenty-six capital letters plus a space, 27 characters in all, so the average character
		// width is the total width divided by 27.
		final String ALPHABET = "QWERTYUIOPASDFGHJKLZXCVBNM ";

		GraphicsContext graphics = GraphicsContext.create(bitmap);

		try
		{
			FontInfo font = FontInfo.fromName(familyName, emSize, style);

			try
			{
				graphics.loadFonts(ALPHABET, font).copyTo(result);
			}
			finally
			{
				if (font != null)
					font.dispose();
			}
		}
		finally
		{
			if (graphics != null)
				graphics.dispose();
		}

		// For example, a total width of 270 px gives 10 px per character, which is 7.5 pt.
		float w = LengthParser.pixelsToPoints(result.getWidth() / ALPHABET.length());
		float h = LengthParser.pixelsToPoints(result.getHeight());
		return new SizeF2(w, h);
	}

	private static SizeF2 measureBounds(GraphicsContext graphics, String word, FontInfo font)
	{
		// Uses a generic typographic format with one measurable range covering the whole word,
		// laid out in a fixed 1000×1000 rectangle at the origin.
		StringFormat2 sf = new StringFormat2(StringFormat2.createGenericTypographic());

		FloatRectangle bounds = new FloatRectangle(0, 0, 1000, 1000);

		sf.setMeasurableCharacterRanges(new IntPoint[] { new IntPoint(0, word.length()) });

		FloatRectangle reg = graphics.loadBrushes(word, font, bounds.copy(), sf)[0].getBounds(graphics).copy();

		// The result is the region's width minus its x, and its height minus its y, taken from the
		// first region that loadBrushes returns.
		float w = reg.getX();
		float h = reg.getWidth();

		return new SizeF2(h - w, reg.getHeight() - reg.getY());
	}
}
