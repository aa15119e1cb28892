/*
 * Turns public-API font descriptions into internal ImagingFont objects and derives pixel measures
 * from them. The conversions return null for a null font, while the two measuring methods throw
 * ArgumentNullException instead. The measuring methods build a temporary ImagingFont and dispose
 * it in a finally block once the value is read.
 */
package com.aspose.imaging.internal.convert;

import com.aspose.imaging.Font;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.graphics.FontDefaults;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.ImagingFont;

/**
 * Converts API {@link Font} to internal {@link ImagingFont} structure
 */
public final class FontConverter
{
	public static ImagingFont toFontData(Font font)
	{
		ImagingFont fontData = null; 
		if (font != null)
		{
            fontData = new ImagingFont(
                font.getName(), 
				font.getSize(),
				font.getStyle(),
				font.getUnit(),
                (byte)font.getCharacterSet());
		}
		return fontData; 
	}

	/**
	 * Delegates with the font's own unit, so unlike toFontData an ArgumentException from the
	 * constructor yields the default font rather than propagating.
	 */
	public static ImagingFont toFontDataDefaultUnit(Font font)
	{
		ImagingFont fontData = null; 
		if (font != null)
		{
			fontData = toFontDataWithUnit(font, font.getUnit());
		}
		return fontData; 
	}

	/**
	 * Uses the caller's unit instead of the font's own; if the ImagingFont constructor rejects the
	 * arguments with ArgumentException, the font from FontDefaults.getDefaultFont() is returned.
	 */
	public static ImagingFont toFontDataWithUnit(Font font, int unit)
	{
		ImagingFont fontData = null;
		if (font != null)
		{
			try 
			{
				fontData = new ImagingFont(
						font.getName(), 
						font.getSize(),
						font.getStyle(),
						unit, 
					    (byte)font.getCharacterSet());
			}
			catch (ArgumentException e) 
			{
				return FontDefaults.getDefaultFont();
			}
		}
		return fontData; 
	}

	public static float getLineSpacingFactor(Font font)
	{
        ImagingFont fontData = toFontData(font);
		if (fontData == null)
		{
			throw new ArgumentNullException("font");
		}

		try
		{
			FontFamily2 fontFamily = fontData.getFamily();
			float linesInEm = fontFamily.getLineHeight(fontData.getStyleFlags());
			float em = fontFamily.getAscent2(fontData.getStyleFlags());
			// Scales the pixel height by the ratio of ascent to line height for the style; e.g. 20
			// px height, ascent 1638 and line height 2048 give 20 * 1638 / 2048 = 16.0.
			return fontData.getHeightInPixels() * em / linesInEm;
		}
		finally
		{
			fontData.dispose(); 
		}
	}

	public static float getSizeInUnit(Font font)
	{
		// Goes through toFontDataDefaultUnit, so a font the constructor rejects is measured as the
		// default font instead of failing.
		ImagingFont fontData = toFontDataDefaultUnit(font);
		if (fontData == null)
		{
			throw new ArgumentNullException("font");
		}

		try
		{
			return fontData.getHeightInPixels();
		}
		finally
		{
			fontData.dispose();
		}
	}

	private FontConverter() { }
}
