/*
 * Expands the "pause" shorthand into its "pause-before" and "pause-after" longhands. applyProperty
 * unlinks the token chain into a list and rejects a third token. It then assigns the first token
 * to pause-before and the second to pause-after, passing the important flag to both.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.csssyntax.CssTokens;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public class PauseProperty extends ShorthandParser
{

	@Override
	public String getName(){return "pause";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.PAUSE;}

	@Override
	public boolean isInherited(){return false;}

	@Override
	public CssValue getInitialValue(){return ColorConstants.CssKeywords.ZERO;}

	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder properties, CssToken token, boolean important)
	{
		IGenericList<CssToken> list = CssTokens.unlinkAll(token);
		// The error names the first surplus token, the one at index 2.
		if (list.size() > 2)
			throw invalidToken(list.get_Item(2));

		// A single value applies to both sides: "pause 2" sets pause-before and pause-after to the
		// same token.
		if (list.size() == 1)
			list.addItem(list.get_Item(0));

		setProperty(properties, "pause-before", list.get_Item(0), important);
		setProperty(properties, "pause-after", list.get_Item(1), important);
	}
}
