/*
 * Matches when the parsed reference length is at most the viewport width, so a reference of 800
 * matches widths of 800 and above.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;

public class MaxWidthFilter extends WidthEqualFilter
{
	public MaxWidthFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return getReference().getValue() <= state.getViewportSize().getWidth();
	}
}
