/*
 * Declares the non-inherited "top" property, parsed by the base numeric-keyword parser. The static
 * table lists auto as its only keyword, and auto is also the initial value.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class TopProperty extends NumericKeywordParser
{

	/**
	 * Single-entry table shared by all instances.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("auto", ColorConstants.CssKeywords.AUTO);
	}

	@Override
	public String getName(){return "top";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TOP;}

	@Override
	public boolean isInherited(){return false;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.AUTO;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return TopProperty.keywords;}
}
