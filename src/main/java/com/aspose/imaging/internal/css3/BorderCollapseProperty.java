package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;

public class BorderCollapseProperty extends IdentifierParser
{
	private static NamedDictionary<CssValue> keywords;
	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.add("collapse", ColorConstants.CssKeywords.COLLAPSE);//$NON-NLS-1$
		keywords.add("separate", ColorConstants.CssKeywords.SEPARATE);//$NON-NLS-1$
	}
	@Override
	public String getName()
	{
		return "border-collapse";//$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_COLLAPSE;
	}

	@Override
	public boolean isInherited()
	{
		// This is the only border property in this group that reports itself as inherited; the
		// others shown return false.
		return true;
	}

	@Override
	public CssValue getInitialValue()
	{
		// SEPARATE is used whenever no border-collapse value is given.
		return ColorConstants.CssKeywords.SEPARATE;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}
}
