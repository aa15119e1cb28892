/*
 * Declares the inherited "text-indent" property with ZERO as its initial value, leaving all
 * parsing and resolution to the base InitialParser.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.InitialParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class TextIndentProperty extends InitialParser
{

	@Override
	public String getName(){return "text-indent";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.TEXT_INDENT;}

	@Override
	public boolean isInherited(){return true;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.ZERO;}
}
