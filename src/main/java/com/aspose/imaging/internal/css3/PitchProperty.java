/*
 * Declares the inherited "pitch" property, whose five keywords from x-low through x-high map to
 * shared keyword constants. Parsing comes from the base alignment keyword parser, and this class
 * supplies the table through getValueMap. The initial value is MEDIUM, which is one of the table's
 * own entries.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.AlignmentKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class PitchProperty extends AlignmentKeywordParser
{

	/**
	 * Filled once in the static block; every instance returns this same map.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("x-low", ColorConstants.CssKeywords.X_LOW);
		keywords.put("low", ColorConstants.CssKeywords.LOW);
		keywords.put("medium", ColorConstants.CssKeywords.MEDIUM);
		keywords.put("high", ColorConstants.CssKeywords.HIGH);
		keywords.put("x-high", ColorConstants.CssKeywords.X_HIGH);
	}

	@Override
	public String getName(){return "pitch";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.PITCH;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.MEDIUM;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return PitchProperty.keywords;}
}
