/*
 * Matches the height of a state's dimensions against an integer from IntValueFilter. The
 * one-argument constructor parses the DEFAULT keyword constant.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;

public class HeightFilter extends IntValueFilter
{
	public HeightFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	public HeightFilter(String description)
	{
		super(description, ColorConstants.CssKeywords.DEFAULT);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		/* a zero value matches any positive height */
		if (getValue() == 0)
		{
			return state.getDimensions().getHeight() > getValue();
		}
		else
		{
			// Any nonzero value, including a negative one, needs exact equality, so 480 matches
			// only height 480.
			return state.getDimensions().getHeight() == getValue();
		}
	}
}
