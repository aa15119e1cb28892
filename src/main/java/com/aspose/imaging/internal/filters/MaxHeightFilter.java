/*
 * Matches when the parsed reference length is at most the device width, so a reference of 600
 * matches widths of 600 and above.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;

public class MaxHeightFilter extends HeightEqualFilter
{
	public MaxHeightFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return getReference().getValue() <= state.getDeviceSize().getWidth();
	}
}
