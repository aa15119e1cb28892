/*
 * Defines border-bottom-color on the colour parser; its initial value is currentColor and it is
 * not inherited. In resolveValue, a missing value, currentColor or inherit all resolve to the
 * computed color property of the same node and pseudo-element. Only other values reach the parent
 * resolver.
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
/// The 'border-bottom-color' CSS property.
/// </summary>
public class BorderBottomColorProperty
	extends CssColorParser
{
	@Override
	public String getName() {
		return "border-bottom-color";
	}
	
	@Override
	public CssPropertyId getType()
	{
		return CssPropertyId.BORDER_BOTTOM_COLOR;
	}
	
	@Override
	public boolean isInherited()
	{
		return false;
	}
	
	@Override
	public CssValue getInitialValue()
	{
		return ColorConstants.CssKeywords.CURRENT_COLOR;
	}
	
	@Override
	public CssValue resolveValue(Node2 node, StyleResolver context, String pseudoElement, CssDeclarations style, CssValue value, int paramIndex)
	{
		if ((value == null) ||
			(ColorConstants.CssKeywords.CURRENT_COLOR == value) ||
			(ColorConstants.CssKeywords.INHERIT == value))
		{
			// Because the initial value is currentColor, an unset border colour follows the
			// element's color property; inherit also reads this node, not its parent.
			return context.getComputedValue(node, pseudoElement, context.getIndexOfProperty(CssPropertyId.COLOR));
		}
		
		return super.resolveValue(node, context, pseudoElement, style, value, paramIndex);
	}
}
