/*
 * Declares the inherited "text-justify" property, which accepts auto, none, inter-word and
 * distribute. The static table maps each keyword to a shared keyword constant, and getValueMap
 * returns that table to the base identifier parser. The initial value is AUTO, which is also a key
 * in the table.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class TextJustifyProperty extends IdentifierParser
{

	/**
	 * Built once when the class loads and shared by all instances.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("auto", ColorConstants.CssKeywords.AUTO);
		keywords.put("none", ColorConstants.CssKeywords.NONE);
		keywords.put("inter-word", ColorConstants.CssKeywords.INTER_WORD);
		keywords.put("distribute", ColorConstants.CssKeywords.DISTRIBUTE);
	}

	@Override
	public String getName(){return "text-justify";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TEXT_JUSTIFY;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.AUTO;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return TextJustifyProperty.keywords;}
}
