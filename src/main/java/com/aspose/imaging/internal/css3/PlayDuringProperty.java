/*
 * Declares the non-inherited "play-during" property. Each token in the chain is parsed by the base
 * function parser, and the results are wrapped into one CssValueList. The static table maps mix,
 * repeat, auto and none to shared keyword constants and is handed out through getValueMap. The
 * initial value is a new list holding AUTO.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.css4.FunctionParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssvalues.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.system.collections.Generic.List;

public class PlayDuringProperty extends FunctionParser
{

	private static NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();

	static
	{
		keywords.put("mix", ColorConstants.CssKeywords.MIX);
		keywords.put("repeat", ColorConstants.CssKeywords.REPEAT);
		keywords.put("auto", ColorConstants.CssKeywords.AUTO);
		keywords.put("none", ColorConstants.CssKeywords.NONE);
	}

	@Override
	public String getName(){return "play-during";}

	@Override
	public CssPropertyId getType(){return CssPropertyId.PLAY_DURING;}

	@Override
	public boolean isInherited(){return false;}

	@Override
	public CssValue getInitialValue(){return new CssValueList(ColorConstants.CssKeywords.AUTO);}

	@Override
	public NamedDictionary<CssValue> getValueMap(){return PlayDuringProperty.keywords;}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver resolver)
	{
		// Entries keep source token order; the do-while parses the first token without a null
		// check, so a non-null start token is required.
		List list = new List();
		do
		{
			list.addItem(super.parseValue(token, resolver));
			token = token.getNext();
		}
		while (token != null);
		return new CssValueList(list);
	}
}
