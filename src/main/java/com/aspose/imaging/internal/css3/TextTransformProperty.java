/*
 * Declares the inherited "text-transform" property with the keywords capitalize, uppercase,
 * lowercase, none and full-width. Each keyword is bound in the static table to a shared keyword
 * constant, and getValueMap returns that table to the base identifier parser. The initial value is
 * NONE, which is a key of the same table.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class TextTransformProperty extends IdentifierParser
{

	/**
	 * Shared across instances and populated once when the class loads.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("capitalize", ColorConstants.CssKeywords.CAPITALIZE);
		keywords.put("uppercase", ColorConstants.CssKeywords.UPPERCASE);
		keywords.put("lowercase", ColorConstants.CssKeywords.LOWERCASE);
		keywords.put("none", ColorConstants.CssKeywords.NONE);
		keywords.put("full-width", ColorConstants.CssKeywords.FULL_WIDTH);
	}

	@Override
	public String getName(){return "text-transform";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TEXT_TRANSFORM;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.NONE;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return TextTransformProperty.keywords;}
}
