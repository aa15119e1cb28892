/*
 * Matches when the state's opacity value is at least a limit that the constructor reads once. Here
 * the value is cast to PrimitiveValue rather than CssResolution.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.PrimitiveValue;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

public class MinOpacityFilter extends MediaFeatureCriteria
{
	private float opacityLimit;

	public MinOpacityFilter(String description, CssValue dom)
	{
		super(description, dom);
		// A value that is not a PrimitiveValue makes this cast throw ClassCastException.
		opacityLimit = ((PrimitiveValue) dom).getFloatValue((short) 28);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return state.getOpacity().getValue() >= opacityLimit;
	}
}
