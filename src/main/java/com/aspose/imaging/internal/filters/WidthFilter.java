/*
 * Matches the width of a state's dimensions against an integer from IntValueFilter. The
 * one-argument constructor parses the DEFAULT keyword constant.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;

public class WidthFilter extends IntValueFilter
{
	public WidthFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	public WidthFilter(String description)
	{
		super(description, ColorConstants.CssKeywords.DEFAULT);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		/* a zero value matches any positive width */
		if (getValue() == 0)
		{
			return state.getDimensions().getWidth() > getValue();
		}
		else
		{
			// Any nonzero value, including a negative one, needs exact equality, so 640 matches
			// only width 640.
			return state.getDimensions().getWidth() == getValue();
		}
	}
}
