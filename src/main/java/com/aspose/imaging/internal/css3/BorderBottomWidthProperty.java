/*
 * Defines border-bottom-width as a number-or-keyword property with thin, medium and thick as
 * keywords and medium as its initial value. resolveValue first consults the resolved
 * border-bottom-style for the same element, so the width depends on that style being resolvable.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.NumericKeywordParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class BorderBottomWidthProperty extends NumericKeywordParser
{
	private static final NamedDictionary<CssValue> keywords;

	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.add("thin", ColorConstants.CssKeywords.THIN);//$NON-NLS-1$
		keywords.add("medium", ColorConstants.CssKeywords.MEDIUM);//$NON-NLS-1$
		keywords.add("thick", ColorConstants.CssKeywords.THICK);//$NON-NLS-1$
	}

	@Override
	public String getName()
	{
		return "border-bottom-width";//$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_BOTTOM_WIDTH;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.MEDIUM;
	}

	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}

	@Override
	public CssValue resolveValue(Node2 element, StyleResolver resolver, String property, CssDeclarations style, CssValue source, int specificity)
	{
		// A border without a visible style has no width.
		CssValue style2 = resolver.resolveProperty(element, property, resolver.getIndexOfProperty(CssPropertyId.BORDER_BOTTOM_STYLE));
		// This check runs before the initial check. As a result, 'initial' on an element whose
		// style is none or hidden resolves to zero, not medium.
		if (ColorConstants.CssKeywords.NONE == style2 || ColorConstants.CssKeywords.HIDDEN == style2)
		{
			return ColorConstants.CssKeywords.ZERO;
		}

		// Uses the same reference comparison as the style property. Other values, such as thin or
		// an explicit length, go to the base parser.
		if (source == ColorConstants.CssKeywords.INITIAL)
		{
			return ColorConstants.CssKeywords.MEDIUM;
		}

		return super.resolveValue(element, resolver, property, style, source, specificity);
	}
}
