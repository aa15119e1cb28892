/*
 * Reads four AutoLength values from a CSS rect value, or sets all four to auto when the value is
 * the AUTO keyword. In the rect case the base class's source is cast to CssRect, and each part of
 * its Quad is parsed by AutoLength.parse.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.core.ColorConstants;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.Quad;
import com.aspose.imaging.internal.css7.CssRect;

public class QuadValueFromSource extends SvgValue
{
	private AutoLength first;
	private AutoLength second;
	private AutoLength third;
	private AutoLength fourth;

	private QuadValueFromSource(CssValue value)
	{
		super(value);
		// Reference comparison with the shared AUTO instance; any other value must be a CssRect,
		// or the cast below throws ClassCastException.
		if (value == ColorConstants.CssKeywords.AUTO)
		{
			this.first = AutoLength.createAuto();
			this.second = AutoLength.createAuto();
			this.third = AutoLength.createAuto();
			this.fourth = AutoLength.createAuto();
		}
		else
		{
			Quad quad = ((CssRect)getSource()).getRect();
			this.first = AutoLength.parse(quad.getFirst());
			this.second = AutoLength.parse(quad.getSecond());
			this.third = AutoLength.parse(quad.getThird());
			this.fourth = AutoLength.parse(quad.getFourth());
		}
	}

	public AutoLength getFirst()
	{
		return first;
	}

	public AutoLength getSecond()
	{
		return second;
	}

	public AutoLength getThird()
	{
		return third;
	}

	public AutoLength getFourth()
	{
		return fourth;
	}

	public static QuadValueFromSource create(CssValue value)
	{
		return new QuadValueFromSource(value);
	}
}
