/*
 * Matches a state whose device-size width-to-height quotient exactly equals a ratio read from a
 * CSS value list. The constructor keeps the list's first and third items.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

public class DimensionRatioFilter extends MediaFeatureCriteria
{
	private float numerator;
	private float denominator;

	public DimensionRatioFilter(String description, CssValue dom)
	{
		super(description, dom);
		CssValueList list = ValueConverter.tryCast(dom, CssValueList.class);
		// If dom is not a list, both fields stay 0f, and 0f/0f is NaN, so matches returns false
		// for every state.
		if (list != null)
		{
			numerator = ((PrimitiveValue) list.item(0)).getFloatValue((short) 1);
			denominator = ((PrimitiveValue) list.item(2)).getFloatValue((short) 1);
		}
	}

	@Override
	public boolean matches(DrawingState state)
	{
		// The cast forces floating-point division. For example, 4 and 3 give 1.3333334f, which a
		// 1024 by 768 device also gives.
		return (numerator / denominator == (float) state.getDeviceSize().getWidth() / state.getDeviceSize().getHeight());
	}
}
