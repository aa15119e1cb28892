/*
 * Matches when the reference length from RationalValueFilter equals the viewport width. Subclasses
 * reuse this parsing and change only the comparison.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;

public class DiagonalEqualFilter extends RationalValueFilter
{
	public DiagonalEqualFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return getReference().getValue() == state.getViewportSize().getWidth();
	}
}
