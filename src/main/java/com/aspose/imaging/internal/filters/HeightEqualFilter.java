/*
 * Matches when the reference length from RationalValueFilter equals the device width.
 * MaxHeightFilter and MinHeightFilter inherit the parsing and override only this comparison.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;

public class HeightEqualFilter extends RationalValueFilter
{
	public HeightEqualFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return getReference().getValue() == state.getDeviceSize().getWidth();
	}
}
