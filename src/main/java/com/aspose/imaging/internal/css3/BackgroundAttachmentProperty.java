/*
 * Describes background-attachment for the identifier-based parser. The inherited parser matches a
 * token against the map from getValueMap, which holds fixed and scroll. The property is not
 * inherited and starts as scroll.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class BackgroundAttachmentProperty extends IdentifierParser
{
	/**
	 * Shared by every instance and filled once by the static block before any lookup can run;
	 * getValueMap hands out this same map.
	 */
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.put("fixed", ColorConstants.CssKeywords.FIXED);
		keywords.put("scroll", ColorConstants.CssKeywords.SCROLL);
	}

	@Override
	public String getName()
	{
		return "background-attachment";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_ATTACHMENT;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.SCROLL;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
