/*
 * Wraps a CSS value in one of two ways. The NONE keyword, matched by reference, sets the flag read
 * by isInherit and leaves the length null. Any other value is parsed by AutoLength into the
 * length, and create is the only way to build one.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.CssValue;

public class KeywordOrValue extends SvgValue
{
	private boolean __inherit;
	public boolean isInherit()
	{
		return this.__inherit;
	}

	private AutoLength __length;
	public AutoLength getLength()
	{
		return this.__length;
	}

	private KeywordOrValue(CssValue source)
	{
		super(source);

		if (source == com.aspose.imaging.internal.core.ColorConstants.CssKeywords.NONE)
		{
			this.__inherit = true;
		}
		else
		{
			this.__length = AutoLength.parse(source);
		}
	}

	/** 
	 Creates a KeywordOrValue object.
	 @param source The source value.

	*/
	public static KeywordOrValue create(CssValue source)
	{
		return new KeywordOrValue(source);
	}

}
