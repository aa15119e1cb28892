/*
 * Describes visibility for the identifier parser. Tokens are matched against visible, hidden and
 * collapse, the property is inherited, and its initial value is visible.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class VisibilityProperty extends IdentifierParser
{
	/**
	 * Built once when the class loads; getValueMap returns this field directly, so any change made
	 * through the returned map is seen by every instance.
	 */
	private static NamedDictionary<CssValue> keywords;

	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.put("visible", ColorConstants.CssKeywords.VISIBLE);
		keywords.put("hidden", ColorConstants.CssKeywords.HIDDEN);
		keywords.put("collapse", ColorConstants.CssKeywords.COLLAPSE);
	}

	@Override
	public String getName()
	{
		return "visibility";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.VISIBILITY;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.VISIBLE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
