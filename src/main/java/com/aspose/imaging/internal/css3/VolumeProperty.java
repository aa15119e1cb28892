/*
 * Defines volume for the number-or-keyword parser, with six loudness keywords and an initial value
 * of medium; the property is inherited. After the base class resolves a value for an element,
 * resolveValue checks the two length classes and replaces an out-of-range number with the MEDIUM
 * keyword. All other values pass through unchanged.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css7.CssIntLength;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.css2.StyleResolver;

public class VolumeProperty extends NumericKeywordParser
{
	/**
	 * Holds silent through x-loud; it is built once during class loading and returned as is by
	 * getValueMap.
	 */
	private static NamedDictionary<CssValue> keywords;
	static {
		keywords = new NamedDictionary<CssValue>();
		keywords.put("silent", ColorConstants.CssKeywords.SILENT);
		keywords.put("x-soft", ColorConstants.CssKeywords.X_SOFT);
		keywords.put("soft", ColorConstants.CssKeywords.SOFT);
		keywords.put("medium", ColorConstants.CssKeywords.MEDIUM);
		keywords.put("loud", ColorConstants.CssKeywords.LOUD);
		keywords.put("x-loud", ColorConstants.CssKeywords.X_LOUD);
	}

	@Override
	public String getName()
	{
		return "volume";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.VOLUME;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.MEDIUM;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}

	@Override
	public CssValue resolveValue(Node2 element, StyleResolver stylePool, String wsUrl, CssDeclarations style, CssValue baseValue, int iterationCount)
	{
		// The base class produces the value first, so the range check below sees its result rather
		// than the raw declaration.
		CssValue inheritedValue = super.resolveValue(element, stylePool, wsUrl, style, baseValue, iterationCount);

		com.aspose.imaging.internal.cssom.CssValue val = null;
		if(ValueConverter.isInstance2(inheritedValue, CssIntLength.class))
		{
			val = ValueConverter.tryCast(inheritedValue, CssIntLength.class);
		}
		// Both tests run in turn, and if the value matches both, this second cast replaces the
		// first. If neither matches, val stays null and the value is returned unchanged.
		if(ValueConverter.isInstance2(inheritedValue, CssLength.class))
		{
			val = ValueConverter.tryCast(inheritedValue, CssLength.class);
		}
		if (val != null)
		{
			// The number is read in unit 1 and both bounds are inclusive, so 100 is kept while
			// 100.5 or -1 becomes medium.
			float res = val.getFloatValue((short) 1);
			// values outside 0..100 fall back to medium
			if (res < 0 || res > 100)
			{
				return ColorConstants.CssKeywords.MEDIUM;
			}
		}
		return inheritedValue;
	}
}
