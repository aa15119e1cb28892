/*
 * Defines border-bottom-style as a keyword property whose ten allowed words map to shared keyword
 * constants. Shorthands and the base parser reach the map through getValueMap. resolveValue turns
 * the initial keyword into none before any other resolution. BorderBottomWidthProperty resolves
 * this property to decide whether a bottom border has any width.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.base.NamedDictionary;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css4.IdentifierParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css7.CssDeclarations;

public class BorderBottomStyleProperty extends IdentifierParser
{
	/**
	 * Static and shared by every instance; filled once when the class loads.
	 */
	private static final NamedDictionary<CssValue> keywords;
	
	static
	{
		keywords = new NamedDictionary<CssValue>();
		keywords.add("none", ColorConstants.CssKeywords.NONE);//$NON-NLS-1$
		keywords.add("hidden", ColorConstants.CssKeywords.HIDDEN);//$NON-NLS-1$
		keywords.add("dotted", ColorConstants.CssKeywords.DOTTED);//$NON-NLS-1$
		keywords.add("dashed", ColorConstants.CssKeywords.DASHED);//$NON-NLS-1$
		keywords.add("solid", ColorConstants.CssKeywords.SOLID);//$NON-NLS-1$
		keywords.add("double", ColorConstants.CssKeywords.DOUBLE);//$NON-NLS-1$
		keywords.add("groove", ColorConstants.CssKeywords.GROOVE);//$NON-NLS-1$
		keywords.add("ridge", ColorConstants.CssKeywords.RIDGE);//$NON-NLS-1$
		keywords.add("inset", ColorConstants.CssKeywords.INSET);//$NON-NLS-1$
		keywords.add("outset", ColorConstants.CssKeywords.OUTSET);//$NON-NLS-1$
	}
	@Override
	public String getName()
	{
		return "border-bottom-style";//$NON-NLS-1$
	}

	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_BOTTOM_STYLE;
	}

	@Override
	public boolean isInherited()
	{
		return false;
	}

	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.NONE;
	}
	
	@Override
	public NamedDictionary<CssValue> getValueMap()
	{
		return keywords;
	}

	@Override
	public CssValue resolveValue(Node2 element, StyleResolver resolver, String property, CssDeclarations style, CssValue source, int specificity)
	{
		// Compared by reference, so only the shared INITIAL constant matches, and returning NONE
		// keeps the result equal to getInitialValue. Every other value goes to the base class
		// unchanged.
		if (source == ColorConstants.CssKeywords.INITIAL)
		{
			return ColorConstants.CssKeywords.NONE;
		}

		return super.resolveValue(element, resolver, property, style, source, specificity);
	}
}
