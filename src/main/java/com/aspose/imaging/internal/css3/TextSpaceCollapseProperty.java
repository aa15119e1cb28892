/*
 * Declares the inherited "text-space-collapse" property with the keywords collapse, preserve and
 * preserve-breaks. The static table maps them to shared constants, which getValueMap supplies to
 * the base identifier parser. The initial value is COLLAPSE.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class TextSpaceCollapseProperty extends IdentifierParser
{

	/**
	 * Filled once in the static initializer; all instances share it.
	 */
	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("collapse", ColorConstants.CssKeywords.COLLAPSE);
		keywords.put("preserve", ColorConstants.CssKeywords.PRESERVE);
		keywords.put("preserve-breaks", ColorConstants.CssKeywords.PRESERVE_BREAKS);
	}

	@Override
	public String getName(){return "text-space-collapse";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TEXT_SPACE_COLLAPSE;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.COLLAPSE;}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return TextSpaceCollapseProperty.keywords;}
}
