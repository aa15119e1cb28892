/*
 * Parses the non-inherited "pause-before" value from a single token into a CssLength, choosing the
 * unit code by token type: type 23 gives unit 2, 31 gives 14 and 32 gives 15. Any other token type
 * raises an unsupported-lexical-unit error. Only the first token is read, and following tokens are
 * not examined here. The initial value is the shared ZERO keyword.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.ValueParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssErrors;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssLength;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;

public class PauseBeforeProperty extends ValueParser
{

	@Override
	public String getName(){return "pause-before";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.PAUSE_BEFORE;}

	@Override
	public boolean isInherited(){return false;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.ZERO;}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver)
	{
		switch (token.getTokenType())
		{
			case 23 :
				return new CssLength(token.getNumber(), (short) 2);
			case 31 :
				return new CssLength(token.getNumber(), (short) 14);
			case 32 :
				return new CssLength(token.getNumber(), (short) 15);
			default:
				throw CssErrors.unsupportedLexicalUnit(token.getTokenType());
		}
	}
}
