/*
 * Defines background-color on top of the colour parser and adjusts three inputs before the parent
 * resolves them. A missing value or inherit becomes transparent and then goes to the parent, while
 * currentColor is answered directly from the element's computed color property.
 */
package com.aspose.imaging.internal.css3;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.cssom.CssValue;
import com.aspose.imaging.internal.core.Node2;
import com.aspose.imaging.internal.css7.CssDeclarations;
import com.aspose.imaging.internal.css4.CssColorParser;
import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css2.StyleResolver;

/// <summary>
/// The 'background-color' CSS property.
/// </summary>
public class BackgroundColorProperty
	extends CssColorParser
{
	@Override
	public String getName() {
		return "background-color";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BACKGROUND_COLOR;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.TRANSPARENT;
	}
	
	@Override
	public CssValue resolveValue(Node2 node, StyleResolver context, String pseudoElement, CssDeclarations style, CssValue value, int paramIndex)
	{
		// Inherit is not taken from the parent element here: like a missing value, it falls back
		// to transparent, which is also the initial value.
		if ((value == null) ||
			(ColorConstants.CssKeywords.INHERIT == value))
		{
			value = ColorConstants.CssKeywords.TRANSPARENT;
		}
		else if (ColorConstants.CssKeywords.CURRENT_COLOR == value)
		{
			// Reads the computed color of the same node and pseudo-element, so the parent resolver
			// never sees currentColor.
			return context.getComputedValue(node, pseudoElement, context.getIndexOfProperty(CssPropertyId.COLOR));
		}
		
		return super.resolveValue(node, context, pseudoElement, style, value, paramIndex);
	}
}
