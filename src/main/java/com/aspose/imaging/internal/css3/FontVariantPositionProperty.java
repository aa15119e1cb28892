/*
 * Gives the identifier base a three-keyword table for font-variant-position, marks it inherited,
 * and starts it at normal.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class FontVariantPositionProperty extends IdentifierParser
{
	/**
	 * Filled once by the static block; normal here and the initial value are the same shared
	 * object.
	 */
	private static NamedDictionary<CssValue> fontVariantPositions = new NamedDictionary<CssValue>();

	static
	{
		fontVariantPositions.add("normal", CssKeywords.NORMAL);
		fontVariantPositions.add("sub", CssKeywords.SUB);
		fontVariantPositions.add("super", CssKeywords.SUPER);
	}

	@Override
	public String getName()
	{
		return "font-variant-position";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.FONT_VARIANT_POSITION;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.NORMAL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return FontVariantPositionProperty.fontVariantPositions;
	}
}
