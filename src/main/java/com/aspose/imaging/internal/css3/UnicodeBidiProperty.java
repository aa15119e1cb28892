/*
 * Declares the non-inherited "unicode-bidi" property with the keywords normal, embed and
 * bidi-override. Each keyword maps in the static table to a shared constant, which getValueMap
 * gives to the base identifier parser. The initial value is NORMAL.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class UnicodeBidiProperty extends IdentifierParser
{

	/**
	 * Filled once at class load and returned unchanged by getValueMap.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("normal", ColorConstants.CssKeywords.NORMAL);
		keywords.put("embed", ColorConstants.CssKeywords.EMBED);
		keywords.put("bidi-override", ColorConstants.CssKeywords.BIDI_OVERRIDE);
	}

	@Override
	public String getName(){return "unicode-bidi";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.UNICODE_BIDI;}

	@Override
	public boolean isInherited(){return false;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.NORMAL;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return UnicodeBidiProperty.keywords;}
}
