/*
 * Matches when the width of the state's dimensions is at least the integer from IntValueFilter, so
 * 600 accepts widths of 600 and above.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;

public class MinValueFilter extends IntValueFilter
{
	public MinValueFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return state.getDimensions().getWidth() >= getValue();
	}
}
