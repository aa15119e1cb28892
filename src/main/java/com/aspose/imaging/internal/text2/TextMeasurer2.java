/*
 * Measures strings with a renderer on a one-pixel bitmap and splits text into pieces for a given
 * width. Subclasses decide how to fit and lay out text. wrapText gives them a plain
 * character-by-character split that they can use.
 */
package com.aspose.imaging.internal.text2;

import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.raster.FontConverter;
import com.aspose.imaging.internal.raster.SignedDataCache;
import com.aspose.imaging.system.collections.Generic.List;

public abstract class TextMeasurer2
{
	private final GraphicsRenderer graphics;

	protected TextMeasurer2()
	{
		// Text is only measured and never drawn, so a 1x1 bitmap is enough as a surface.
		graphics = GraphicsRenderer.createPrimary(new Bitmap(1, 1));
		graphics.applyState(ArgbColor.defaultState());
	}

	public SizeF2 measure(String text, ImagingFont font)
	{
		graphics.setTextMode(3);
		graphics.setStrokeCap(4);
		return graphics.measureStringNFormat(text, font, 1000, StringFormat2.createGenericTypographic());
	}

	/**
	 * The font built from the metrics depends on a temporary cache, which is disposed once
	 * measuring ends, even if it throws.
	 */
	public SizeF2 measure(String text, FontMetrics2 fontMetrics)
	{
		SignedDataCache signedDataCache = new SignedDataCache();
		try
		{
			return measure(text, FontConverter.toFont(fontMetrics, signedDataCache));
		}
		finally
		{
		    signedDataCache.dispose();
		}
	}

	/**
	 * Builds each piece greedily. The loop checks the width of the piece so far and then adds one
	 * more character, so a piece can go past maxWidth by one character. With characters 4 wide and
	 * maxWidth 10, the widths go 4, 8, 12, and the piece stops at 3 characters. The i == 0 check
	 * always takes at least one character, so the loop ends even when one character is wider than
	 * maxWidth.
	 */
	protected TextPortion[] wrapText(String text, float maxWidth, Color2 color, FontMetrics2 fontMetrics)
	{
		List<TextPortion> textPortions = new List<TextPortion>();
		while (text.length() > 0)
		{
			int i = 0;
			String str = StringUtils2.EMPTY;
			while ((i == 0 || measure(str, fontMetrics).getWidth() < maxWidth) && i != text.length())
			{
				str = StringUtils2.concat(str, CharUtils.toString(text.charAt(i++)));
			}

			// Trimming happens after measuring, and i counts the untrimmed characters, so spaces
			// at the edges of a piece are removed from the text and dropped.
			textPortions.addItem(new TextPortion(color, fontMetrics, StringUtils2.trim(str), this));
			text = StringUtils2.remove(text, 0, i);
		}

		return textPortions.toArray(new TextPortion[0]);
	}

	public abstract String fitText(TextPortion textPortion, float maxWidth);
	public abstract TextPortion[] layoutText(String text, float maxWidth, Color2 color, FontMetrics2 fontMetrics);
}
