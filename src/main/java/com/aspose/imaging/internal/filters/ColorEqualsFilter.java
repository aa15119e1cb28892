/*
 * Matches a state whose AlignMode equals one converted from the CSS text. The constructor uses the
 * enum converter registered for AlignMode, and matches compares with equals.
 */
package com.aspose.imaging.internal.filters;

import com.aspose.imaging.internal.base.AlignMode;
import com.aspose.imaging.internal.base.DrawingState;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.query.MediaFeatureCriteria;

public class ColorEqualsFilter extends MediaFeatureCriteria
{
	private AlignMode color = new AlignMode();

	public ColorEqualsFilter(String description, CssValue dom)
	{
		super(description, dom);
		try
		{
			color = (AlignMode) ConverterRegistry
					.getEnumConverter(AlignMode.class).convertFromString(dom.getCssText());
		}
		catch (RuntimeException ex)
		{
			// Any runtime failure during lookup or conversion leaves the filter compared against
			// END instead of making the constructor throw.
			color = AlignMode.END;
		}
	}

	@Override
	public boolean matches(DrawingState state)
	{
		return color.equals(state.getAlignMode());
	}
}
