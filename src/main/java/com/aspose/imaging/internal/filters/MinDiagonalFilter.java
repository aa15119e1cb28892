/*
 * Matches when the viewport width does not exceed the parsed reference length, so a reference of
 * 800 matches widths up to 800.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;

public class MinDiagonalFilter extends DiagonalEqualFilter
{
	public MinDiagonalFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return getReference().getValue() >= state.getViewportSize().getWidth();
	}
}
