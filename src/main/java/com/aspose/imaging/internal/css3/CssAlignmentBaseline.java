/*
 * Defines the alignment-baseline property as a keyword-only parser. It gives the IdentifierParser
 * base a fixed map of twelve keyword strings, each tied to a shared CssKeywords constant, along
 * with the property name and id. The property is not inherited and starts at baseline.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants.CssKeywords;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class CssAlignmentBaseline extends IdentifierParser
{
	/**
	 * Filled once by the static block when the class loads and shared by every instance. The
	 * reference is final, but entries are still added to it after construction.
	 */
	private final static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.add("baseline", CssKeywords.BASELINE);
		keywords.add("use-script", CssKeywords.USE_SCRIPT);
		keywords.add("before-edge", CssKeywords.BEFORE_EDGE);
		keywords.add("text-before-edge", CssKeywords.TEXT_BEFORE_EDGE);
		keywords.add("after-edge", CssKeywords.AFTER_EDGE);
		keywords.add("text-after-edge", CssKeywords.TEXT_AFTER_EDGE);
		keywords.add("central", CssKeywords.CENTRAL);
		keywords.add("middle", CssKeywords.MIDDLE);
		keywords.add("ideographic", CssKeywords.IDEOGRAPHIC);
		keywords.add("alphabetic", CssKeywords.ALPHABETIC);
		keywords.add("hanging", CssKeywords.HANGING);
		keywords.add("mathematical", CssKeywords.MATHEMATICAL);
	}

	@Override
	public String getName()
	{
		return "alignment-baseline";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.ALIGNMENT_BASELINE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		// This is the same constant the "baseline" key maps to, so the initial value and a parsed
		// "baseline" are one object.
		return CssKeywords.BASELINE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
