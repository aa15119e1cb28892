/*
 * Declares word-wrap on the image parser base and supplies normal and break-word through
 * getValueMap; how that map is used is up to the inherited parser. The property is inherited and
 * starts at normal.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.ImageParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class WordWrapProperty extends ImageParser
{
	/**
	 * Two-entry static map filled during class initialization and shared by every instance.
	 */
	private static NamedDictionary<CssValue> keywords;
	static {
		keywords = new NamedDictionary<CssValue>();
		keywords.put("normal", ColorConstants.CssKeywords.NORMAL);
		keywords.put("break-word", ColorConstants.CssKeywords.BREAK_WORD);
	}

	@Override
	public String getName()
	{
		return "word-wrap";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.WORD_WRAP;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.NORMAL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
