/*
 * Parses voice-family into a list. The token chain is flattened, and each text token becomes
 * either a matching keyword constant or a string value. A type-12 token cuts the result short to a
 * list holding only NONE. Type-0 tokens are skipped, other types are rejected through invalidCode,
 * and the initial value is an empty list.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css7.CssString;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

public class VoiceFamilyProperty extends IdentifierParser
{
	/**
	 * Keys are male, female and child; a name missing from this map falls back to a string value
	 * in parseValue.
	 */
	private static final NamedDictionary<CssValue> keywords = new NamedDictionary<CssValue>();
	static
	{
		keywords.put("male", ColorConstants.CssKeywords.MALE);
		keywords.put("female", ColorConstants.CssKeywords.FEMALE);
		keywords.put("child", ColorConstants.CssKeywords.CHILD);
	}

	@Override
	public String getName()
	{
		return "voice-family";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.VOICE_FAMILY;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public CssValue parseValue(CssToken token, StyleResolver parser)
	{
		//The list of values comes in as a linked list
		IGenericList<CssToken> activeTokens = com.aspose.imaging.internal.css6.CssValue.unlinkAll(token);
		List<CssValue> values = new List<CssValue>();

		for (CssToken current : activeTokens)
		{
			switch (current.getType())
			{
				// Types 35 and 36 both go through the map first, so "male" yields the shared MALE
				// constant, while an unknown name such as "narrator" becomes a string value.
				case 35:
				case 36:
					CssValue value = keywords.get(current.getText());
					if (value == null)
					{
						value = CssString.ofString(current.getText());
					}
					values.addItem(value);
					break;
				// Names collected so far are dropped and the method returns at once, so later
				// tokens are never read; e.g. male, then this token, then female gives just NONE.
				case 12:
					if (!values.isEmpty())
					{
						values.clear();
					}
					values.addItem(ColorConstants.CssKeywords.NONE);
					return new CssValueList(values);
				// Type-0 tokens add nothing and leave the collected values as they are.
				case 0:
					break;
				default:
					throw invalidCode(current.getType());
			}
		}

		// With no accepted tokens the result is an empty list, the same as the initial value.
		return new CssValueList(values);
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}

	@Override
	public CssValue getInitialValue()
	{
		return new CssValueList();
	}
}
