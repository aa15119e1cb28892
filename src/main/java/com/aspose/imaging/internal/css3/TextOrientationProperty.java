/*
 * Declares the inherited "text-orientation" property with six keywords, from mixed to
 * use-glyph-orientation. Each keyword maps to a shared constant in the static table, which
 * getValueMap exposes to the base identifier parser. The initial value is MIXED. sideways,
 * sideways-left and sideways-right are separate keys, each bound to its own constant.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class TextOrientationProperty extends IdentifierParser
{

	/**
	 * Built once during class initialization and returned as is by getValueMap.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("mixed", ColorConstants.CssKeywords.MIXED);
		keywords.put("upright", ColorConstants.CssKeywords.UPRIGHT);
		keywords.put("sideways-right", ColorConstants.CssKeywords.SIDEWAYS_RIGHT);
		keywords.put("sideways-left", ColorConstants.CssKeywords.SIDEWAYS_LEFT);
		keywords.put("sideways", ColorConstants.CssKeywords.SIDEWAYS);
		keywords.put("use-glyph-orientation", ColorConstants.CssKeywords.USE_GLYPH_ORIENTATION);
	}

	@Override
	public String getName(){return "text-orientation";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TEXT_ORIENTATION;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.MIXED;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return TextOrientationProperty.keywords;}
}
