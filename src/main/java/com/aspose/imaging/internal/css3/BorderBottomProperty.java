/*
 * Expands the border-bottom shorthand into its color, style and width longhands. applyProperty
 * unlinks the token chain and sorts each token into one or more of three candidate lists, by token
 * type and by keyword lookup. It fills any list left empty with an initial identifier. It then
 * hands each list to setPropertyList with the same important flag. The keyword sets come from the
 * resolver's registered color, style and width parser entries, so those entries must exist before
 * this shorthand is applied.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css4.ShorthandParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css6.CssToken;
import com.aspose.imaging.internal.css6.CssTokenUtils;
import com.aspose.imaging.internal.css6.IPropertyBuilder;
import com.aspose.imaging.system.collections.Generic.List;

public class BorderBottomProperty extends ShorthandParser
{

	@Override
	public String getName()
	{
		return "border-bottom"; //$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_BOTTOM;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public void applyProperty(StyleResolver resolver, IPropertyBuilder builder, CssToken token, boolean important)
	{
		// Each cast fails at run time if the registered entry is not of the expected parser type.
		final NamedDictionary<CssValue> colorMap = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.BORDER_TOP_COLOR)).getValueMap();
		final NamedDictionary<CssValue> styleMap = ((IdentifierParser) resolver.getEntryOf(CssPropertyId.BORDER_TOP_STYLE)).getValueMap();
		final NamedDictionary<CssValue> widthMap = ((NumericKeywordParser) resolver.getEntryOf(CssPropertyId.BORDER_TOP_WIDTH)).getValueMap();

		final List<CssToken> colors = new List<CssToken>();
		final List<CssToken> styles = new List<CssToken>();
		final List<CssToken> widths = new List<CssToken>();
		for (Object tempCss_theK : CssTokenUtils.unlinkAll(token))
		{
			CssToken k = (CssToken) tempCss_theK;
			switch (k.getTokenType())
			{
				// A type 12 token is added to all three lists, so one such token sets every
				// longhand.
				case 12:
					colors.addItem(k);
					styles.addItem(k);
					widths.addItem(k);
					break;
				// Types 13 through 23 count only as widths. Any type not listed falls to default
				// and is dropped without error.
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
					widths.addItem(k);
					break;
				case 27:
					colors.addItem(k);
					break;
				case 35:
				{
					// The normalized text is checked against each map in turn. A keyword known to
					// several maps lands in each of their lists.
					String name = StringUtils2.normalize(k.getText());
					if (colorMap.get(name) != null)
					{
						colors.addItem(k);
					}

					if (styleMap.get(name) != null)
					{
						styles.addItem(k);
					}

					if (widthMap.get(name) != null)
					{
						widths.addItem(k);
					}
					break;
				}
				default:
					break;
			}
		}

		// For 'border-bottom: solid' only styles gets a token, so colors and widths each receive a
		// fresh initial identifier and all three longhands are still written.
		if (colors.isEmpty())
		{
			colors.addItem(CssTokenUtils.createIdentifier(null, "initial"));
		}

		if (styles.isEmpty())
		{
			styles.addItem(CssTokenUtils.createIdentifier(null, "initial"));
		}

		if (widths.isEmpty())
		{
			widths.addItem(CssTokenUtils.createIdentifier(null, "initial"));
		}

		setPropertyList(builder, "border-bottom-color", colors, important);
		setPropertyList(builder, "border-bottom-style", styles, important);
		setPropertyList(builder, "border-bottom-width", widths, important);
	}
}
