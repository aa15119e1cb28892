/*
 * Declares the inherited "text-underline-position" property with the keywords auto, alphabetic,
 * below, left and right. These are mapped in the static table and handed to the base identifier
 * parser through getValueMap. The initial value is AUTO. left and right map to the same LEFT and
 * RIGHT constants that the azimuth table uses.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class TextUnderlinePositionProperty extends IdentifierParser
{

	/**
	 * One table per class, filled during class initialization.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("auto", ColorConstants.CssKeywords.AUTO);
		keywords.put("alphabetic", ColorConstants.CssKeywords.ALPHABETIC);
		keywords.put("below", ColorConstants.CssKeywords.BELOW);
		keywords.put("left", ColorConstants.CssKeywords.LEFT);
		keywords.put("right", ColorConstants.CssKeywords.RIGHT);
	}

	@Override
	public String getName(){return "text-underline-position";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TEXT_UNDERLINE_POSITION;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.AUTO;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return TextUnderlinePositionProperty.keywords;}
}
