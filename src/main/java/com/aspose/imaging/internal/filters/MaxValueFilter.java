/*
 * Matches when the width of the state's dimensions is at most the integer from IntValueFilter, so
 * 600 accepts widths up to 600.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;

public class MaxValueFilter extends IntValueFilter
{
	public MaxValueFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return state.getDimensions().getWidth() <= getValue();
	}
}
