/*
 * Matches when the state's opacity value is at most a limit that the constructor reads once from
 * the CSS value.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css7.CssResolution;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

public class MaxOpacityFilter extends MediaFeatureCriteria
{
	private float opacityLimit;

	public MaxOpacityFilter(String description, CssValue dom)
	{
		super(description, dom);
		// A value that is not a CssResolution makes this cast throw ClassCastException, so
		// construction fails.
		CssResolution resolution = (CssResolution) dom;
		opacityLimit = resolution.getFloatValue((short) 28);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return state.getOpacity().getValue() <= opacityLimit;
	}
}
