/*
 * Matches a state's flag against an integer from IntValueFilter. The one-argument constructor
 * parses the DEFAULT keyword constant instead of a supplied value.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;

public class BooleanFlagFilter extends IntValueFilter
{
	public BooleanFlagFilter(String description, CssValue dom)
	{
		super(description, dom);
	}

	public BooleanFlagFilter(String description)
	{
		super(description, ColorConstants.CssKeywords.DEFAULT);
	}

	/**
	 * For values other than 0 and 1 both clauses are false, so such a filter never matches.
	 */
	@Override
	public boolean matches(DrawingState state)
	{
		// 1 matches a set flag, 0 an unset one
		return ((getValue() == 1) && (state.isFlagSet())) || ((getValue() == 0) && (!state.isFlagSet()));
	}
}
