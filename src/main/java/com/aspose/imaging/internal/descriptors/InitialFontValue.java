/*
 * Keeps the palette from getDefinition, read during field initialization after super(source)
 * returns. Each getFont call converts it into an ArgbColor, and create is the only way to build
 * one.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Palette;
import com.aspose.imaging.internal.graphics.ArgbColor;

public class InitialFontValue extends SvgValue
{
	private Palette __fontData = this.getDefinition();
	public ArgbColor getFont()
	{
		return this.getFontData().toColorSpace();
	}

	Palette getFontData()
	{
		return __fontData;
	}

	private InitialFontValue(CssValue source)
	{
		super(source);
	}

	static InitialFontValue create(CssValue source)
	{
		return new InitialFontValue(source);
	}
}
