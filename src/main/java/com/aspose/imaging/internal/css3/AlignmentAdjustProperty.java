/*
 * Describes the alignment-adjust property to the numeric-keyword parsing base: its name, its
 * property id, no inheritance, and an initial value of auto. The base parser reads the keyword
 * table through getValueMap, so this class holds no parsing logic of its own.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssConstants.CssKeywords;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class AlignmentAdjustProperty extends NumericKeywordParser
{
	/**
	 * Twelve keywords, filled once when the class is initialized and shared by every instance; the
	 * map key is the text matched in the stylesheet and the value is the shared keyword object
	 * returned for it.
	 */
	private static final NamedDictionary<CssValue> alignmentAdjustValues = new NamedDictionary<CssValue>();

	static
	{
		alignmentAdjustValues.add("auto", CssKeywords.AUTO);
		alignmentAdjustValues.add("baseline", CssKeywords.BASELINE);
		alignmentAdjustValues.add("before-edge", CssKeywords.BEFORE_EDGE);
		alignmentAdjustValues.add("text-before-edge", CssKeywords.TEXT_BEFORE_EDGE);
		alignmentAdjustValues.add("middle", CssKeywords.MIDDLE);
		alignmentAdjustValues.add("central", CssKeywords.CENTRAL);
		alignmentAdjustValues.add("after-edge", CssKeywords.AFTER_EDGE);
		alignmentAdjustValues.add("text-after-edge", CssKeywords.TEXT_AFTER_EDGE);
		alignmentAdjustValues.add("ideographic", CssKeywords.IDEOGRAPHIC);
		alignmentAdjustValues.add("alphabetic", CssKeywords.ALPHABETIC);
		alignmentAdjustValues.add("hanging", CssKeywords.HANGING);
		alignmentAdjustValues.add("mathematical", CssKeywords.MATHEMATICAL);
	}

	@Override
	public String getName()
	{
		return "alignment-adjust";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.ALIGNMENT_ADJUST;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return CssKeywords.AUTO;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		// Hands back the shared static map itself rather than a copy, so any change made through
		// it is seen by every instance.
		return AlignmentAdjustProperty.alignmentAdjustValues;
	}
}
