package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.base.FitMode;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

/**
 * Matches a state whose FitMode equals one converted from the CSS text. The constructor uses the
 * enum converter registered for FitMode, and matches compares with equals.
 */
public class StyleEqualsFilter extends MediaFeatureCriteria
{
	private FitMode style;

	public StyleEqualsFilter(String description, CssValue dom)
	{
		super(description, dom);
		try
		{
			style = (FitMode) ConverterRegistry
					.getEnumConverter(FitMode.class).convertFromString(dom.getCssText());
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure during lookup or conversion makes the filter compare against
			// ZERO instead of making the constructor throw.
			style = FitMode.ZERO;
		}
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return style.equals(state.getFitMode());
	}
}
