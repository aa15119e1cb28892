/*
 * Matches the depth of a state's dimensions against an integer from IntValueFilter. The
 * one-argument constructor parses the DEFAULT keyword constant.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;

public class DepthFilter extends IntValueFilter
{
	public DepthFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	public DepthFilter(String description)
	{
		super(description, ColorConstants.CssKeywords.DEFAULT);
	}

	@Override
	public boolean matches(DrawingState state)
	{
		/* a zero value matches any positive depth */
		if (getValue() == 0)
		{
			return state.getDimensions().getDepth() > getValue();
		}
		else
		{
			// Any nonzero value, including a negative one, needs exact equality, so 24 matches
			// only depth 24.
			return state.getDimensions().getDepth() == getValue();
		}
	}
}
