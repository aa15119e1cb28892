/*
 * Converts a public Font to a java.awt.Font through FontConverter, either with the default unit or
 * with an explicitly given unit.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.internal.convert.FontConverter;

public final class FontExtensions
{
	private FontExtensions()
	{
	}
	
	public static java.awt.Font toGdiFont(com.aspose.imaging.Font font)
	{
		return FontConverter.toFontDataDefaultUnit(font).toAwtFont();
	}
	
	/**
	 * gdiUnit is passed straight to FontConverter, which decides how the font size is interpreted.
	 */
	public static java.awt.Font toGdiFont(com.aspose.imaging.Font font, int gdiUnit)
	{
		return FontConverter.toFontDataWithUnit(font, gdiUnit).toAwtFont();
	}
}
