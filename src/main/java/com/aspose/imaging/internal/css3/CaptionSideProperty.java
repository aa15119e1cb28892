/*
 * Gives the identifier-parsing base a two-entry keyword table, plus the name, id, inheritance flag
 * and initial value it needs. Input outside the table is left to the base parser to reject.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

/**
 * Parser for caption-side; accepts only top or bottom, is inherited, and starts from top.
 */
public class CaptionSideProperty extends IdentifierParser
{
	/**
	 * Filled by the static block below; getValueMap returns this same instance, so all parsers of
	 * this class share it.
	 */
	private static NamedDictionary<CssValue> captionSideValues = new NamedDictionary<CssValue>();

	static
	{
		captionSideValues.add("top", CssKeywords.TOP);
		captionSideValues.add("bottom", CssKeywords.BOTTOM);
	}

	@Override
	public String getName()
	{
		return "caption-side";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.CAPTION_SIDE;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.TOP;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return CaptionSideProperty.captionSideValues;
	}
}
