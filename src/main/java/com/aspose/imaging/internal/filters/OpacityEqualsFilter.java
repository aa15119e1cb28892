/*
 * Matches when the state's opacity value exactly equals, as floats, a value read once from the CSS
 * value cast to CssResolution. A value of another type makes the constructor throw
 * ClassCastException.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css7.CssResolution;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

public class OpacityEqualsFilter extends MediaFeatureCriteria
{
	private float opacity;

	public OpacityEqualsFilter(String description, CssValue dom)
	{
		super(description, dom);
		opacity = ((CssResolution) dom).getFloatValue((short) 28);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return state.getOpacity().getValue() == opacity;
	}
}
