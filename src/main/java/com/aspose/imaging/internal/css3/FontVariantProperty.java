/*
 * Expands the font-variant shorthand into its six sub-properties. It fetches each sub-property's
 * parser from the style resolver, uses their keyword maps to decide which sub-property each
 * keyword belongs to, and builds one token list per sub-property. Each list is then handed to
 * setPropertyList under the sub-property's name, in a fixed order from alternates to position.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.dom.CssValue;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.tokens.CssTokens;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.collections.Generic.List;

public class FontVariantProperty extends ShorthandParser
{
	@Override
	public String getName()
	{
		return "font-variant";
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.FONT_VARIANT;
	}

	@Override
	public boolean isInherited()
	{
		return true;
	}

	@Override
	public void applyProperty(StyleResolver style, IPropertyBuilder value, CssToken token, boolean isInitial)
	{
		// Each entry is cast to IdentifierParser; a ClassCastException follows if the resolver
		// returns another kind of parser for any of these six ids.
		IdentifierParser parser = (IdentifierParser)style.getEntryOf(CssPropertyId.FONT_VARIANT_ALTERNATES);
		NamedDictionary<CssValue> vpAlternates = parser.getValueMap();
		IdentifierParser parser1 = (IdentifierParser)style.getEntryOf(CssPropertyId.FONT_VARIANT_CAPS);
		NamedDictionary<CssValue> vpCaps = parser1.getValueMap();
		IdentifierParser parser2 = (IdentifierParser)style.getEntryOf(CssPropertyId.FONT_VARIANT_EAST_ASIAN);
		NamedDictionary<CssValue> vpEastAsian = parser2.getValueMap();
		IdentifierParser parser3 = (IdentifierParser)style.getEntryOf(CssPropertyId.FONT_VARIANT_LIGATURES);
		NamedDictionary<CssValue> vpLigatures = parser3.getValueMap();
		IdentifierParser parser4 = (IdentifierParser)style.getEntryOf(CssPropertyId.FONT_VARIANT_NUMERIC);
		NamedDictionary<CssValue> vpNumeric = parser4.getValueMap();
		IdentifierParser parser5 = (IdentifierParser)style.getEntryOf(CssPropertyId.FONT_VARIANT_POSITION);
		NamedDictionary<CssValue> vpPosition = parser5.getValueMap();

		// expandedList collects tokens for font-variant-alternates; the other five lists match the
		// sub-property their names suggest.
		List<CssToken> expandedList = new List<CssToken>();
		List<CssToken> capsList = new List<CssToken>();
		List<CssToken> eastAsianList = new List<CssToken>();
		List<CssToken> ligaturesList = new List<CssToken>();
		List<CssToken> numericList = new List<CssToken>();
		List<CssToken> positionList = new List<CssToken>();

		// The token chain is split into separate tokens and each is routed on its own, so the
		// order of keywords in the shorthand does not matter.
		for (CssToken t : CssTokens.unlinkAll(token))
		{
			switch (t.getTokenType())
			{
				// a token of this type applies to every sub-property
				case 12:
					expandedList.addItem(t);
					capsList.addItem(t);
					eastAsianList.addItem(t);
					ligaturesList.addItem(t);
					numericList.addItem(t);
					positionList.addItem(t);
					continue;

				case 35:
				{
					// Lowercased once so that every map lookup and the normal/initial test use the
					// same text, while the original token is what gets stored.
					String asString = StringUtils2.toLower(t.getStringValue());

					// "normal" and "initial" reset every sub-property to "normal"
					if ("normal".equals(asString) || "initial".equals(asString))
					{
						// A newly created normal identifier is shared by all six lists, so initial
						// and normal expand to the same thing.
						CssToken replacement = CssTokens.createIdentifier(null, "normal");
						expandedList.addItem(replacement);
						capsList.addItem(replacement);
						eastAsianList.addItem(replacement);
						ligaturesList.addItem(replacement);
						numericList.addItem(replacement);
						positionList.addItem(replacement);
						continue;
					}

					// Maps are tried in a fixed order and the first match wins, so a keyword found
					// in both the alternates and caps maps goes to alternates only.
					if (vpAlternates.get(asString) != null)
					{
						expandedList.addItem(t);
					}
					else if (vpCaps.get(asString) != null)
					{
						capsList.addItem(t);
					}
					else if (vpEastAsian.get(asString) != null)
					{
						eastAsianList.addItem(t);
					}
					else if (vpLigatures.get(asString) != null)
					{
						ligaturesList.addItem(t);
					}
					else if (vpNumeric.get(asString) != null)
					{
						numericList.addItem(t);
					}
					else if (vpPosition.get(asString) != null)
					{
						positionList.addItem(t);
					}
					else
					{
						// A keyword no sub-property recognizes aborts the whole shorthand before
						// any sub-property is set.
						throw invalidTokenText(asString);
					}

					continue;
				}

				default:
					// Any token type other than 12 and 35 is rejected with its type code.
					throw invalidCode(t.getTokenType());
			}
		}

		// Runs only after every token was routed without error; a list that received no token is
		// still passed on.
		setPropertyList(value, "font-variant-alternates", expandedList, isInitial);
		setPropertyList(value, "font-variant-caps", capsList, isInitial);
		setPropertyList(value, "font-variant-east-asian", eastAsianList, isInitial);
		setPropertyList(value, "font-variant-ligatures", ligaturesList, isInitial);
		setPropertyList(value, "font-variant-numeric", numericList, isInitial);
		setPropertyList(value, "font-variant-position", positionList, isInitial);
	}
}
