/*
 * Holds the four numbers of an SVG viewBox (x, y, width, height). It parses them from text, writes
 * them back in the same order, and maps them through a matrix.
 */
package com.aspose.slides.internal.svgtypes;

import com.aspose.slides.internal.config.ConfigFlags;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.svgrender.Matrix2;
import com.aspose.slides.ms.System.StringUtil;

public class ViewBox
{
	private float x, y, width, height;

	public ViewBox()
	{
	}

	public ViewBox(float x, float y, float width, float height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final FloatRectangle transform(Matrix2 matrix)
	{
		// Each of the four numbers goes through matrix.scale separately, and the results become
		// the rectangle's x, y, width and height.
		return new FloatRectangle(matrix.scale(x), matrix.scale(y), matrix.scale(width), matrix.scale(height));
	}

	public static ViewBox parseViewBox(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
			return null;

		// Spaces and commas both separate numbers, so "0 0 100 50" and "0,0,100,50" give the same
		// four components.
		String[] components = StringUtil.splitByStrings(value, new String[] { " ", "," }, 1);
		// Fewer than four components gives null. Components after the fourth are ignored.
		if (components.length < 4)
			return null;

		ViewBox vb = new ViewBox();
		try
		{
			// A component that does not parse falls back to 0, as parseOrDefault's default.
			vb.x = SvgNumber.parseOrDefault(components[0], 0.0f);
			vb.y = SvgNumber.parseOrDefault(components[1], 0.0f);
			vb.width = SvgNumber.parseOrDefault(components[2], 0.0f);
			vb.height = SvgNumber.parseOrDefault(components[3], 0.0f);
		}
		catch (RuntimeException ex)
		{
			if (!ConfigFlags.ignoreParseErrors)
				throw ex;
		}

		return vb;
	}

	public String toString()
	{
		// The order matches parseViewBox, so the result can be parsed back into the same four
		// values.
		return StringUtil.format("{0} {1} {2} {3}",
		    SvgNumber.format(x),
		    SvgNumber.format(y),
		    SvgNumber.format(width),
		    SvgNumber.format(height));
	}
}
