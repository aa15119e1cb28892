/*
 * Reads a CssPair as a palette and an optional length. The first part is converted by toColorSpace
 * into the Palette kept in __fontData, and the second, when present, is parsed into an AutoLength.
 * getFont converts the palette again into an ArgbColor on each call.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Pair;
import com.aspose.imaging.internal.core.Palette;
import com.aspose.imaging.internal.css7.CssPair;
import com.aspose.imaging.internal.graphics.ArgbColor;

public class FontValue extends SvgValue
{
	private Palette __fontData;
	public ArgbColor getFont()
	{
		return this.getFontData().toColorSpace();
	}

	Palette getFontData()
	{
		return __fontData;
	}

	private AutoLength __length;
	public AutoLength getLength()
	{
		return this.__length;
	}

	private FontValue(CssValue source)
	{
		super(source);

		Pair pair = ((CssPair)source).getPair();
		__fontData = pair.getFirst().toColorSpace();
		// With no second part, getLength returns null.
		if (pair.getSecond() != null)
		{
			this.__length = AutoLength.parse(pair.getSecond());
		}
	}

	/** 
	 Creates a FontValue object.
	 @param source The source value.

	*/
	static FontValue create(CssValue source)
	{
		return new FontValue(source);
	}
}
